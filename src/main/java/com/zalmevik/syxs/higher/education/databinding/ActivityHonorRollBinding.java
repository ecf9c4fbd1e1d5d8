/*
 * Declares the honor roll screen's binding type: it holds a RecyclerView and two ImageViews, plus
 * a HonorRollViewModel that subclasses set through setViewModel. The static inflate and bind
 * overloads all create instances for the activity_honor_roll layout.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollViewModel;

public abstract class ActivityHonorRollBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView RcyHonorRoll;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivOtherClassHonor;

  @Bindable
  protected HonorRollViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ActivityHonorRollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RcyHonorRoll, ImageView ivFinish, ImageView ivOtherClassHonor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RcyHonorRoll = RcyHonorRoll;
    this.ivFinish = ivFinish;
    this.ivOtherClassHonor = ivOtherClassHonor;
  }

  public abstract void setViewModel(@Nullable HonorRollViewModel viewModel);

  @Nullable
  public HonorRollViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHonorRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the default component from DataBindingUtil and forward
    // to the component overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHonorRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHonorRollBinding>inflateInternal(inflater, R.layout.activity_honor_roll, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHonorRollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHonorRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form inflates without a parent and never attaches, so the caller must add the root view
    // itself.
    return ViewDataBinding.<ActivityHonorRollBinding>inflateInternal(inflater, R.layout.activity_honor_roll, null, false, component);
  }

  public static ActivityHonorRollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHonorRollBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_honor_roll.
    return (ActivityHonorRollBinding)bind(component, view, R.layout.activity_honor_roll);
  }
}
