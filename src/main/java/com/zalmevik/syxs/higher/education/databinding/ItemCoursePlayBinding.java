/*
 * Declares the typed binding for the item_course_play layout. It holds an image view and two text
 * views. It has no bindable variables, so callers fill these views directly through the public
 * fields. The inflate and bind factories resolve through the data binding library to the concrete
 * binding for that layout.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public abstract class ItemCoursePlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courseIcon;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView tvInfo;

  /**
   * Stores the three views in the order passed. A subclass must hand them in as icon, title, then
   * info text.
   */
  protected ItemCoursePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView courseIcon, TextView courseTitle, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseIcon = courseIcon;
    this.courseTitle = courseTitle;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ItemCoursePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoursePlayBinding>inflateInternal(inflater, R.layout.item_course_play, null, false, component);
  }

  @NonNull
  public static ItemCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ItemCoursePlayBinding>inflateInternal(inflater, R.layout.item_course_play, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoursePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_course_play layout, because the binding is resolved by
    // that layout id.
    return (ItemCoursePlayBinding)bind(component, view, R.layout.item_course_play);
  }
}
