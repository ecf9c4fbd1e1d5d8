/*
 * Abstract binding for R.layout.activity_course. It exposes the title, drawer, filter container
 * and two icons as final fields, and holds a MyCourseViewModel variable whose setter a subclass
 * must supply. The static inflate and bind overloads all use the same layout id; the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyCourseViewModel;

public abstract class ActivityCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentFilter;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icFilter;

  /**
   * Written by the subclass's setViewModel and returned as-is by getViewModel; it is null until a
   * model is set.
   */
  @Bindable
  protected MyCourseViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass can register, and it is handed
   * straight to ViewDataBinding. The views arrive already looked up and are stored unchanged.
   */
  protected ActivityCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionBarTitle, DrawerLayout drawerLayout, FragmentContainerView fragmentFilter,
      ImageView icBack, ImageView icFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTitle = actionBarTitle;
    this.drawerLayout = drawerLayout;
    this.fragmentFilter = fragmentFilter;
    this.icBack = icBack;
    this.icFilter = icFilter;
  }

  public abstract void setViewModel(@Nullable MyCourseViewModel viewModel);

  @Nullable
  public MyCourseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into an optional parent. attachToRoot chooses whether the new tree is added to root
   * or only takes its layout parameters.
   */
  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseBinding>inflateInternal(inflater, R.layout.activity_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to the hierarchy.
   */
  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseBinding>inflateInternal(inflater, R.layout.activity_course, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_course tree, because the result is cast to
   * this type.
   */
  public static ActivityCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCourseBinding)bind(component, view, R.layout.activity_course);
  }
}
