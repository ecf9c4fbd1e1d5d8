/*
 * Declares the abstract binding for the item_function layout: it holds that layout's icon and two
 * text views and two bindable variables, a FunctionBean item and a click command. Each inflate and
 * bind overload resolves to ViewDataBinding.inflateInternal or bind with R.layout.item_function,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent().
 * ItemFunctionBindingImpl supplies the setters, which mark dirty bits and schedule a rebind. The
 * getters here only return the protected fields those setters write.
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
import com.zalmevik.syxs.higher.education.model.FunctionBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView icFunc;

  @NonNull
  public final TextView tvFunc;

  @NonNull
  public final TextView tvTag;

  @Bindable
  protected FunctionBean mItem;

  @Bindable
  protected BindingCommand mItemClickCommand;

  /**
   * The view arguments are already resolved by the concrete class from its mapped bindings array;
   * they are kept final so callers reach the views directly without findViewById.
   */
  protected ItemFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView icFunc, TextView tvFunc, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icFunc = icFunc;
    this.tvFunc = tvFunc;
    this.tvTag = tvTag;
  }

  /**
   * Abstract so the concrete class can record which variable changed and request a rebind when it
   * is stored.
   */
  public abstract void setItem(@Nullable FunctionBean item);

  @Nullable
  public FunctionBean getItem() {
    return mItem;
  }

  public abstract void setItemClickCommand(@Nullable BindingCommand itemClickCommand);

  @Nullable
  public BindingCommand getItemClickCommand() {
    return mItemClickCommand;
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent registered with DataBindingUtil, so callers that
    // do not care about components get the same one everywhere.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated row to root; with false, root
    // only provides layout parameters.
    return ViewDataBinding.<ItemFunctionBinding>inflateInternal(inflater, R.layout.item_function, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is neither attached nor given layout parameters
    // from a parent.
    return ViewDataBinding.<ItemFunctionBinding>inflateInternal(inflater, R.layout.item_function, null, false, component);
  }

  public static ItemFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_function layout, because the layout id tells
    // the binder which binding class to build for it.
    return (ItemFunctionBinding)bind(component, view, R.layout.item_function);
  }
}
