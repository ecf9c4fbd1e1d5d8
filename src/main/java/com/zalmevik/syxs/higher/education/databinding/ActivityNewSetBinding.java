/*
 * Exposes the views of the activity_new_set layout as typed final fields and holds a nullable
 * NewSettingModelModel for a subclass to bind. Callers get an instance through the static inflate
 * or bind methods, and every one of them ends in ViewDataBinding with the same layout id.
 * setViewModel is left abstract, for the subclass to store into mViewModel.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.NewSettingModelModel;

public abstract class ActivityNewSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearCache;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView setTitle;

  /**
   * Written only by the subclass's setViewModel and null until then; getViewModel returns exactly
   * this value.
   */
  @Bindable
  protected NewSettingModelModel mViewModel;

  /**
   * Receives views that are already located in the inflated tree; _localFieldCount is handed to
   * the base class unchanged.
   */
  protected ActivityNewSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearCache, ConstraintLayout constraintLayout, ImageView ivBack, TextView setTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearCache = clearCache;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.setTitle = setTitle;
  }

  public abstract void setViewModel(@Nullable NewSettingModelModel viewModel);

  @Nullable
  public NewSettingModelModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers of the three-argument form need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewSetBinding>inflateInternal(inflater, R.layout.activity_new_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityNewSetBinding>inflateInternal(inflater, R.layout.activity_new_set, null, false, component);
  }

  public static ActivityNewSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding; the cast assumes view is the root of an
    // activity_new_set layout.
    return (ActivityNewSetBinding)bind(component, view, R.layout.activity_new_set);
  }
}
