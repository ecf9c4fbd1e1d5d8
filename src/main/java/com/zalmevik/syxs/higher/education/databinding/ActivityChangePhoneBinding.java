/*
 * Declares the binding for activity_change_phone: five views with ids exposed as final fields, a
 * bindable ChangePhoneViewModel, and the inflate and bind factories that create the concrete
 * binding. The overloads without a component fill in DataBindingUtil's default one and then use
 * inflateInternal or bind with this layout id. A subclass passes the located views to the
 * constructor and implements setViewModel.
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

import com.google.android.material.textfield.TextInputLayout;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.ChangePhoneViewModel;

/**
 * Base binding for activity_change_phone. It holds the views that have ids and the viewModel;
 * ActivityChangePhoneBindingImpl binds the fields and commands.
 */
public abstract class ActivityChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextInputLayout inputPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView setTitle;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; it is null until that
   * call.
   */
  @Bindable
  protected ChangePhoneViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots that the subclass watches; the views arrive
   * already located from the root.
   */
  protected ActivityChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, TextInputLayout inputPwd, ImageView ivBack, LinearLayout ll,
      TextView setTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.inputPwd = inputPwd;
    this.ivBack = ivBack;
    this.ll = ll;
    this.setTitle = setTitle;
  }

  /**
   * The subclass implements the storing and any rebinding; getViewModel returns whatever it put in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable ChangePhoneViewModel viewModel);

  @Nullable
  public ChangePhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a view with no parent; the caller attaches it.
    return ViewDataBinding.<ActivityChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, null, false, component);
  }

  public static ActivityChangePhoneBinding bind(@NonNull View view) {
    // Reuses or creates the binding for an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_change_phone layout.
    return (ActivityChangePhoneBinding)bind(component, view, R.layout.activity_change_phone);
  }
}
