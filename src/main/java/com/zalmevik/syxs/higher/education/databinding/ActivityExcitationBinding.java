/*
 * Declares the typed view fields and view-model slot of the excitation layout, with static
 * factories that inflate or bind that layout and return the concrete binding. The overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated ones.
 * Every path therefore reaches inflateInternal or bind with the activity_excitation resource;
 * setViewModel is left to the subclass.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.ExcitationViewModel;

public abstract class ActivityExcitationBinding extends ViewDataBinding {
  /**
   * Typed as a RelativeLayout, so callers get layout methods on it, not image-view ones.
   */
  @NonNull
  public final RelativeLayout ivFinish;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llTitleIcon;

  @NonNull
  public final RecyclerView rcyPointDetail;

  @NonNull
  public final View vwSpiteOne;

  /**
   * Set by the subclass's setViewModel and read back by getViewModel; null until set.
   */
  @Bindable
  protected ExcitationViewModel mViewModel;

  /**
   * Each view is stored once in a final field, so a binding's views never change after
   * construction.
   */
  protected ActivityExcitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ivFinish, LinearLayout llPoint, LinearLayout llTitleIcon,
      RecyclerView rcyPointDetail, View vwSpiteOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinish = ivFinish;
    this.llPoint = llPoint;
    this.llTitleIcon = llTitleIcon;
    this.rcyPointDetail = rcyPointDetail;
    this.vwSpiteOne = vwSpiteOne;
  }

  public abstract void setViewModel(@Nullable ExcitationViewModel viewModel);

  @Nullable
  public ExcitationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityExcitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged to inflation of activity_excitation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExcitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExcitationBinding>inflateInternal(inflater, R.layout.activity_excitation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExcitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned binding's root is detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivityExcitationBinding>inflateInternal(inflater, R.layout.activity_excitation, null, false, component);
  }

  public static ActivityExcitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcitationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding class, and the result is cast, so view must be
    // the root of activity_excitation.
    return (ActivityExcitationBinding)bind(component, view, R.layout.activity_excitation);
  }
}
