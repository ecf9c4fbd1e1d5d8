/*
 * Abstract binding for the activity_test_new layout, giving static inflate and bind factories that
 * hand back its concrete binding; the layout exposes no views or variables, so the class holds no
 * fields.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public abstract class ActivityTestNewBinding extends ViewDataBinding {
  @NonNull
  public static ActivityTestNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component forward the default component to the deprecated overloads that
    // take one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestNewBinding>inflateInternal(inflater, R.layout.activity_test_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is never attached to anything.
    return ViewDataBinding.<ActivityTestNewBinding>inflateInternal(inflater, R.layout.activity_test_new, null, false, component);
  }

  public static ActivityTestNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_test_new layout.
    return (ActivityTestNewBinding)bind(component, view, R.layout.activity_test_new);
  }

  /**
   * The local field count is how many observables the subclass watches; the concrete binding
   * passes zero.
   */
  protected ActivityTestNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
