/*
 * Binds the item_menu layout. It exposes the icon and the tag TextView as final fields and holds
 * two bindable variables: a MenuBean item and a BindingCommand for clicks. A concrete subclass
 * turns those variables into view updates. Every static factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.item_menu. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.zalmevik.syxs.higher.education.model.MenuBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemMenuBinding extends ViewDataBinding {
  /**
   * Final reference set by the constructor. The subclass takes it from slot 2 of its bindings
   * array.
   */
  @NonNull
  public final ShapeableImageView icMenu;

  @NonNull
  public final TextView tvTag;

  /**
   * Holds the row's data. Only the abstract setter writes it, and the getter returns null until a
   * value is set.
   */
  @Bindable
  protected MenuBean mItem;

  /**
   * Holds the command the subclass attaches to the row's click handling. It stays null until
   * setItemClickCommand is called.
   */
  @Bindable
  protected BindingCommand mItemClickCommand;

  protected ItemMenuBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ShapeableImageView icMenu, @NonNull TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMenu = icMenu;
    this.tvTag = tvTag;
  }

  /**
   * Abstract so the subclass can mark this variable dirty and schedule a rebind when it is set.
   */
  public abstract void setItem(@Nullable MenuBean item);

  @Nullable
  public MenuBean getItem() {
    return mItem;
  }

  /**
   * Same contract as setItem. The subclass decides how a new command reaches the views.
   */
  public abstract void setItemClickCommand(@Nullable BindingCommand itemClickCommand);

  @Nullable
  public BindingCommand getItemClickCommand() {
    return mItemClickCommand;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When attachToRoot is true,
    // root becomes the parent of the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with no attaching, so the inflated root receives no parent layout
    // params.
    return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, null, false, component);
  }

  public static ItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result. This holds only when view is the root of an item_menu layout.
    return (ItemMenuBinding)bind(component, view, R.layout.item_menu);
  }
}
