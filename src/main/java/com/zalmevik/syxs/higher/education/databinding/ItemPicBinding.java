/*
 * Binds the item_pic layout. It exposes no view fields and holds two bindable variables: a
 * LocalFileBean item and a ListPictureViewModel. A concrete subclass uses them to drive the views.
 * Each static factory ends in ViewDataBinding's inflateInternal or bind with R.layout.item_pic.
 * The overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.zalmevik.syxs.higher.education.activity.ListPictureViewModel;
import com.zalmevik.syxs.higher.education.socket.message.LocalFileBean;

public abstract class ItemPicBinding extends ViewDataBinding {
  /**
   * Holds the picture this row shows. It is null until the subclass's setItem stores one.
   */
  @Bindable
  protected LocalFileBean mItem;

  /**
   * Holds the shared view model that the subclass reads for selection and clicks. It is null until
   * set.
   */
  @Bindable
  protected ListPictureViewModel mViewModel;

  /**
   * Takes no views as arguments, so the subclass keeps its own references to the views it updates.
   */
  protected ItemPicBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding can flag the change and request a rebind.
   */
  public abstract void setItem(@Nullable LocalFileBean item);

  @Nullable
  public LocalFileBean getItem() {
    return mItem;
  }

  /**
   * Setting the view model is left to the subclass, for the same reason as setItem.
   */
  public abstract void setViewModel(@Nullable ListPictureViewModel viewModel);

  @Nullable
  public ListPictureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root right away.
    return ViewDataBinding.<ItemPicBinding>inflateInternal(inflater, R.layout.item_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemPicBinding>inflateInternal(inflater, R.layout.item_pic, null, false, component);
  }

  public static ItemPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Correct only for a root view of item_pic, because the result is cast to this type.
    return (ItemPicBinding)bind(component, view, R.layout.item_pic);
  }
}
