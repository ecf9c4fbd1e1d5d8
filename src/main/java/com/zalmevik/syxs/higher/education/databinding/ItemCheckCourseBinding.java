/*
 * Declares the typed binding for the item_check_course layout. Its public fields hold the icon and
 * the four text views taken from the inflated tree. Two bindable variables hold the data: the
 * CourseBean the row shows and the BindingCommand a tap runs. Every inflate and bind factory ends
 * in the data binding library, which creates the concrete subclass for this layout. The setters
 * are abstract, so storing a variable and refreshing the views is left to that subclass.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.CourseBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemCheckCourseBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView courseIcon;

  @NonNull
  public final TextView coursePageCount;

  @NonNull
  public final TextView courseSize;

  @NonNull
  public final TextView courseTime;

  @NonNull
  public final TextView courseTitle;

  /**
   * Read back by getItem. The subclass's setItem writes it and also marks the binding dirty, so
   * assigning the field directly would not refresh any view.
   */
  @Bindable
  protected CourseBean mItem;

  @Bindable
  protected BindingCommand mItemClickCommand;

  protected ItemCheckCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView courseIcon, TextView coursePageCount, TextView courseSize,
      TextView courseTime, TextView courseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseIcon = courseIcon;
    this.coursePageCount = coursePageCount;
    this.courseSize = courseSize;
    this.courseTime = courseTime;
    this.courseTitle = courseTitle;
  }

  /**
   * Implementations accept null, store the value and schedule a rebind rather than updating the
   * views at once.
   */
  public abstract void setItem(@Nullable CourseBean item);

  @Nullable
  public CourseBean getItem() {
    return mItem;
  }

  public abstract void setItemClickCommand(@Nullable BindingCommand itemClickCommand);

  @Nullable
  public BindingCommand getItemClickCommand() {
    return mItemClickCommand;
  }

  @NonNull
  public static ItemCheckCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component argument is passed straight to the library. The public overloads fill it with
    // the default component.
    return ViewDataBinding.<ItemCheckCourseBinding>inflateInternal(inflater, R.layout.item_check_course, null, false, component);
  }

  @NonNull
  public static ItemCheckCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckCourseBinding>inflateInternal(inflater, R.layout.item_check_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from item_check_course, because the binding is looked up
    // by that layout id.
    return (ItemCheckCourseBinding)bind(component, view, R.layout.item_check_course);
  }
}
