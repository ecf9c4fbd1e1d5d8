/*
 * Abstract binding for the item_hiedu_home layout, with two bindable variables, a HiEduHomeItem
 * and a click command, and no public view fields. The inflate and bind overloads resolve to
 * inflateInternal or bind with R.layout.item_hiedu_home, and the overloads without a component use
 * DataBindingUtil's default component. ItemHieduHomeBindingImpl supplies the setters; the getters
 * return the fields those setters write.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.HiEduHomeItem;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemHieduHomeBinding extends ViewDataBinding {
  @Bindable
  protected HiEduHomeItem mItem;

  @Bindable
  protected BindingCommand mItemClickCommand;

  /**
   * No view arguments: the views in this layout are held only privately by the concrete class.
   */
  protected ItemHieduHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete class can set the item's dirty bit and request a rebind.
   */
  public abstract void setItem(@Nullable HiEduHomeItem item);

  @Nullable
  public HiEduHomeItem getItem() {
    return mItem;
  }

  /**
   * Abstract for the same reason; the command has its own dirty bit in the concrete class.
   */
  public abstract void setItemClickCommand(@Nullable BindingCommand itemClickCommand);

  @Nullable
  public BindingCommand getItemClickCommand() {
    return mItemClickCommand;
  }

  @NonNull
  public static ItemHieduHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHieduHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<ItemHieduHomeBinding>inflateInternal(inflater, R.layout.item_hiedu_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHieduHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHieduHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view without parent layout parameters.
    return ViewDataBinding.<ItemHieduHomeBinding>inflateInternal(inflater, R.layout.item_hiedu_home, null, false, component);
  }

  public static ItemHieduHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHieduHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_hiedu_home layout so that the layout id selects this
    // binding class.
    return (ItemHieduHomeBinding)bind(component, view, R.layout.item_hiedu_home);
  }
}
