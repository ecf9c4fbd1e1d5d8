/*
 * Declares the binding for the item_book_menu2 layout. It exposes one TextView as a final public
 * field and holds two bindable variables, a SecondMenuBean item and a click command. The static
 * factories inflate item_book_menu2 or attach to an existing view. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which resolve to
 * the concrete subclass.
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

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.SecondMenuBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemBookMenu2Binding extends ViewDataBinding {
  /**
   * Supplied once by the subclass constructor from slot 1 of its mapped view array.
   */
  @NonNull
  public final TextView text;

  @Bindable
  protected SecondMenuBean mItem;

  @Bindable
  protected BindingCommand mItemClickCommand;

  protected ItemBookMenu2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * The implementing class stores the item, marks bit 0x1 and requests a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable SecondMenuBean item);

  @Nullable
  public SecondMenuBean getItem() {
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
  public static ItemBookMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_book_menu2 and returns its binding.
    return ViewDataBinding.<ItemBookMenu2Binding>inflateInternal(inflater, R.layout.item_book_menu2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookMenu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root.
    return ViewDataBinding.<ItemBookMenu2Binding>inflateInternal(inflater, R.layout.item_book_menu2, null, false, component);
  }

  public static ItemBookMenu2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookMenu2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_book_menu2.
    return (ItemBookMenu2Binding)bind(component, view, R.layout.item_book_menu2);
  }
}
