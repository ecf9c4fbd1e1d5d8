/*
 * Abstract binding for R.layout.activity_course_play. It exposes the back button, control text,
 * page counter, tools RecyclerView, title and ViewPager2 as final fields, and holds a
 * CoursePlayViewModel variable whose setter is left to a subclass. Each inflate and bind overload
 * targets that one layout id, and the overloads without a component use DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.CoursePlayViewModel;

public abstract class ActivityCoursePlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCtrl;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * This is the model last given to the subclass's setViewModel; getViewModel returns it as-is, so
   * it is null until set.
   */
  @Bindable
  protected CoursePlayViewModel mViewModel;

  /**
   * The views are passed in already looked up and stored unchanged. _localFieldCount goes to
   * ViewDataBinding as the number of observable slots.
   */
  protected ActivityCoursePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, TextView btnCtrl, TextView pageCount, RecyclerView rvTools, TextView title,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCtrl = btnCtrl;
    this.pageCount = pageCount;
    this.rvTools = rvTools;
    this.title = title;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable CoursePlayViewModel viewModel);

  @Nullable
  public CoursePlayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under an optional parent. attachToRoot chooses between adding the tree to root and
   * only using root's layout parameters.
   */
  @NonNull
  public static ActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCoursePlayBinding>inflateInternal(inflater, R.layout.activity_course_play, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view.
   */
  @NonNull
  public static ActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCoursePlayBinding>inflateInternal(inflater, R.layout.activity_course_play, null, false, component);
  }

  /**
   * The given view must be the root of an activity_course_play tree, because the result is cast to
   * this type.
   */
  public static ActivityCoursePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoursePlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCoursePlayBinding)bind(component, view, R.layout.activity_course_play);
  }
}
