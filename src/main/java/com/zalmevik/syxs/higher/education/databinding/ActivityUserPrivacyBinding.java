/*
 * Abstract view binding for the activity_user_privacy layout. It keeps final references to the
 * back button and the web view, plus the bindable view model. Its static inflate and bind
 * factories pass the layout id to ViewDataBinding, which builds the concrete subclass. Callers
 * inflate or bind once, then call setViewModel so the subclass can attach the model's back command
 * to the button.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.UserPrivacyViewModel;

public abstract class ActivityUserPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final WebView webView;

  @Bindable
  protected UserPrivacyViewModel mViewModel;

  protected ActivityUserPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, WebView webView) {
    // The local field count sizes the base class's table of observed fields; the subclass passes 0
    // because it watches no observable fields here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable UserPrivacyViewModel viewModel);

  @Nullable
  public UserPrivacyViewModel getViewModel() {
    // Null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so only the deprecated overload accepts
    // an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserPrivacyBinding>inflateInternal(inflater, R.layout.activity_user_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree unattached, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<ActivityUserPrivacyBinding>inflateInternal(inflater, R.layout.activity_user_privacy, null, false, component);
  }

  public static ActivityUserPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated instead of building a new tree; the layout id
    // picks the binding class.
    return (ActivityUserPrivacyBinding)bind(component, view, R.layout.activity_user_privacy);
  }
}
