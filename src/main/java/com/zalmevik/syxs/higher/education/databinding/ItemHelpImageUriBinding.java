/*
 * Abstract binding for the item_help_image_uri layout, with a single bindable HelpItem variable
 * and no public view fields, since the concrete class keeps the layout's views private. The
 * inflate and bind overloads all resolve to inflateInternal or bind with
 * R.layout.item_help_image_uri, and the overloads without a component use DataBindingUtil's
 * default component.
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
import com.zalmevik.syxs.higher.education.model.HelpItem;

public abstract class ItemHelpImageUriBinding extends ViewDataBinding {
  @Bindable
  protected HelpItem mItem;

  /**
   * Takes no view arguments because this layout exposes no views by field.
   */
  protected ItemHelpImageUriBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete class can mark the item dirty and request a rebind.
   */
  public abstract void setItem(@Nullable HelpItem item);

  @Nullable
  public HelpItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHelpImageUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpImageUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemHelpImageUriBinding>inflateInternal(inflater, R.layout.item_help_image_uri, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHelpImageUriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpImageUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached and without parent layout parameters.
    return ViewDataBinding.<ItemHelpImageUriBinding>inflateInternal(inflater, R.layout.item_help_image_uri, null, false, component);
  }

  public static ItemHelpImageUriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpImageUriBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_help_image_uri layout for the layout id to select this
    // binding class.
    return (ItemHelpImageUriBinding)bind(component, view, R.layout.item_help_image_uri);
  }
}
