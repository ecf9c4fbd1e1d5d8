/*
 * Abstract binding for the item_homework layout: it exposes the icon and the title, teacher, time
 * and info text views, and declares a HomeWorkBean item and a click command as bindable variables.
 * The inflate and bind overloads resolve to inflateInternal or bind with R.layout.item_homework,
 * and the overloads without a component use DataBindingUtil's default component.
 * ItemHomeworkBindingImpl supplies the setters; the getters return the protected fields.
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

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.HomeWorkBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemHomeworkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icHomework;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected HomeWorkBean mItem;

  @Bindable
  protected BindingCommand mItemClickCommand;

  /**
   * The concrete class passes the views already taken from its mapped bindings array; their slot
   * numbers do not follow the parameter order.
   */
  protected ItemHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icHomework, TextView tvInfo, TextView tvTeacher, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icHomework = icHomework;
    this.tvInfo = tvInfo;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete class can mark the item dirty and request a rebind.
   */
  public abstract void setItem(@Nullable HomeWorkBean item);

  @Nullable
  public HomeWorkBean getItem() {
    return mItem;
  }

  public abstract void setItemClickCommand(@Nullable BindingCommand itemClickCommand);

  @Nullable
  public BindingCommand getItemClickCommand() {
    return mItemClickCommand;
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<ItemHomeworkBinding>inflateInternal(inflater, R.layout.item_homework, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached row without parent layout parameters.
    return ViewDataBinding.<ItemHomeworkBinding>inflateInternal(inflater, R.layout.item_homework, null, false, component);
  }

  public static ItemHomeworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_homework layout for the layout id to select this
    // binding class.
    return (ItemHomeworkBinding)bind(component, view, R.layout.item_homework);
  }
}
