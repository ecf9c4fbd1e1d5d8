/*
 * Base binding for the login layout: it holds typed references to the login button, the phone and
 * password fields, a login row, the show-password image and three text views, plus the bindable
 * LoginViewModel. The static inflate and bind factories all go through ViewDataBinding with
 * R.layout.activity_login, so the data binding component supplies the concrete subclass that finds
 * the views. setViewModel is abstract and implemented by that subclass, while getViewModel returns
 * the stored mViewModel.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zalmevik.syxs.higher.education.activity.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvLosePassword;

  /**
   * Protected so the generated subclass can assign it; it is null until setViewModel has been
   * called.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass passes the views already found and cast, and the count of observable slots it
   * watches.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, EditText etLoginPhone, EditText etPassword, LinearLayout llWechatLogin,
      ImageView showPassword, TextView tvAppName, TextView tvLoginRegister,
      TextView tvLosePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etLoginPhone = etLoginPhone;
    this.etPassword = etPassword;
    this.llWechatLogin = llWechatLogin;
    this.showPassword = showPassword;
    this.tvAppName = tvAppName;
    this.tvLoginRegister = tvLoginRegister;
    this.tvLosePassword = tvLosePassword;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the root view itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_login layout, and casts the generic
    // result to this binding type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
