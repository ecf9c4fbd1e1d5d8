/*
 * Declares the view fields and viewModel holder of the binding for the change-phone-next layout,
 * leaving setViewModel to a subclass. It also offers static factories that inflate
 * R.layout.activity_change_phone_next or bind an existing view. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the work through
 * inflateInternal or bind.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.ChangePhoneNextModel;

public abstract class ActivityChangePhoneNextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView setTitle;

  /**
   * The model is held here and read through getViewModel; it is null until a subclass's
   * setViewModel stores one.
   */
  @Bindable
  protected ChangePhoneNextModel mViewModel;

  /**
   * The subclass finds the views and passes them in. _localFieldCount tells the base class how
   * many observables it will track.
   */
  protected ActivityChangePhoneNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, ImageView ivBack, LinearLayout ll, TextView setTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ll = ll;
    this.setTitle = setTitle;
  }

  public abstract void setViewModel(@Nullable ChangePhoneNextModel viewModel);

  @Nullable
  public ChangePhoneNextModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePhoneNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePhoneNextBinding>inflateInternal(inflater, R.layout.activity_change_phone_next, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and never attaches the result.
    return ViewDataBinding.<ActivityChangePhoneNextBinding>inflateInternal(inflater, R.layout.activity_change_phone_next, null, false, component);
  }

  public static ActivityChangePhoneNextBinding bind(@NonNull View view) {
    // bind wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneNextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangePhoneNextBinding)bind(component, view, R.layout.activity_change_phone_next);
  }
}
