/*
 * Declares the four typed views and the view-model slot for the subject stage layout, along with
 * static inflate and bind factories. Overloads without a component pass DataBindingUtil's default
 * component on. The overloads that take a component use ViewDataBinding to inflate or attach
 * R.layout.activity_subjectstage and cast the result to this type. setViewModel is left to a
 * subclass, which must store mViewModel for getViewModel to return.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.SubjectStageViewModel;

public abstract class ActivitySubjectstageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final TextView tvClickRight;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SubjectStageViewModel mViewModel;

  protected ActivitySubjectstageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout navigationBar, TextView tvClickRight, TextView tvTitle) {
    // _localFieldCount is the number of observable fields the subclass will register. The views
    // are kept as passed, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.navigationBar = navigationBar;
    this.tvClickRight = tvClickRight;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SubjectStageViewModel viewModel);

  @Nullable
  public SubjectStageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubjectstageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubjectstageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubjectstageBinding>inflateInternal(inflater, R.layout.activity_subjectstage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubjectstageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubjectstageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivitySubjectstageBinding>inflateInternal(inflater, R.layout.activity_subjectstage, null, false, component);
  }

  public static ActivitySubjectstageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubjectstageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // activity_subjectstage.
    return (ActivitySubjectstageBinding)bind(component, view, R.layout.activity_subjectstage);
  }
}
