/*
 * Declares the binding for the item_book_menu1 layout. It exposes a ShapeableImageView and a
 * TextView as final public fields and holds two bindable variables, a FirstMenuBean item and a
 * click command. The static factories inflate item_book_menu1 or attach to an existing view. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which resolve to the concrete subclass.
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
import com.zalmevik.syxs.higher.education.model.FirstMenuBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemBookMenu1Binding extends ViewDataBinding {
  /**
   * Both views are supplied once by the subclass constructor from its mapped view array.
   */
  @NonNull
  public final ShapeableImageView icMenu;

  @NonNull
  public final TextView text;

  @Bindable
  protected FirstMenuBean mItem;

  @Bindable
  protected BindingCommand mItemClickCommand;

  protected ItemBookMenu1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView icMenu, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMenu = icMenu;
    this.text = text;
  }

  /**
   * The implementing class stores the item, marks bit 0x1 and requests a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable FirstMenuBean item);

  @Nullable
  public FirstMenuBean getItem() {
    return mItem;
  }

  /**
   * The implementing class stores the command, marks bit 0x2 and requests a rebind.
   */
  public abstract void setItemClickCommand(@Nullable BindingCommand itemClickCommand);

  @Nullable
  public BindingCommand getItemClickCommand() {
    return mItemClickCommand;
  }

  @NonNull
  public static ItemBookMenu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookMenu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_book_menu1 and returns its binding.
    return ViewDataBinding.<ItemBookMenu1Binding>inflateInternal(inflater, R.layout.item_book_menu1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookMenu1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookMenu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root.
    return ViewDataBinding.<ItemBookMenu1Binding>inflateInternal(inflater, R.layout.item_book_menu1, null, false, component);
  }

  public static ItemBookMenu1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookMenu1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_book_menu1.
    return (ItemBookMenu1Binding)bind(component, view, R.layout.item_book_menu1);
  }
}
