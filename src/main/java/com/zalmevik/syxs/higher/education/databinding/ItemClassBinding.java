/*
 * Declares the typed binding for the item_class layout. It exposes the class icon and two text
 * views, and holds a ClassBean and the BindingCommand run on tap. The inflate and bind factories
 * resolve through the data binding library to the concrete subclass for this layout. That subclass
 * implements the abstract setters that store each variable and refresh the views.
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
import com.zalmevik.syxs.higher.education.model.ClassBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemClassBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView icClass;

  @NonNull
  public final TextView tvClassCount;

  @NonNull
  public final TextView tvClassName;

  /**
   * Read by getItem. It is written through setItem, so the change is flagged for the next binding
   * pass.
   */
  @Bindable
  protected ClassBean mItem;

  @Bindable
  protected BindingCommand mItemClickCommand;

  protected ItemClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView icClass, TextView tvClassCount, TextView tvClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icClass = icClass;
    this.tvClassCount = tvClassCount;
    this.tvClassName = tvClassName;
  }

  /**
   * Null is accepted; the subclass then writes null into both text views.
   */
  public abstract void setItem(@Nullable ClassBean item);

  @Nullable
  public ClassBean getItem() {
    return mItem;
  }

  public abstract void setItemClickCommand(@Nullable BindingCommand itemClickCommand);

  @Nullable
  public BindingCommand getItemClickCommand() {
    return mItemClickCommand;
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassBinding>inflateInternal(inflater, R.layout.item_class, null, false, component);
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters to the inflated tree.
    return ViewDataBinding.<ItemClassBinding>inflateInternal(inflater, R.layout.item_class, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_class layout, since the binding is resolved by that
    // layout id.
    return (ItemClassBinding)bind(component, view, R.layout.item_class);
  }
}
