/*
 * Binds the item_ppt layout. It exposes the main ImageView and the tag TextView as final fields
 * and holds two bindable variables: a PictureCourseWare item and a HomeViewModel. A concrete
 * subclass applies those variables to the views. Each static factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.item_ppt. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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
import com.zalmevik.syxs.higher.education.activity.HomeViewModel;
import com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare;

public abstract class ItemPptBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's view array, and final afterwards.
   */
  @NonNull
  public final ImageView mvActivityMain;

  /**
   * Like the image view, it is fixed for the life of this binding.
   */
  @NonNull
  public final TextView tvTag;

  /**
   * Holds the row's courseware entry. It is null until the subclass's setItem stores one.
   */
  @Bindable
  protected PictureCourseWare mItem;

  /**
   * Holds the view model shared with the hosting screen. It is null until setViewModel is called.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  protected ItemPptBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView mvActivityMain, @NonNull TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mvActivityMain = mvActivityMain;
    this.tvTag = tvTag;
  }

  /**
   * Abstract, so the concrete binding controls what a new item marks for rebind.
   */
  public abstract void setItem(@Nullable PictureCourseWare item);

  @Nullable
  public PictureCourseWare getItem() {
    return mItem;
  }

  /**
   * The subclass defines how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPptBinding>inflateInternal(inflater, R.layout.item_ppt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout params.
    return ViewDataBinding.<ItemPptBinding>inflateInternal(inflater, R.layout.item_ppt, null, false, component);
  }

  public static ItemPptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_ppt layout.
    return (ItemPptBinding)bind(component, view, R.layout.item_ppt);
  }
}
