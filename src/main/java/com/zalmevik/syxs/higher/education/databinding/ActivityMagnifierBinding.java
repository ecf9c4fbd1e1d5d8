/*
 * Gives typed access to the drag_scale_view magnifier in activity_magnifier and offers static ways
 * to create or attach the binding. Each short inflate or bind overload adds DataBindingUtil's
 * default component and forwards to its long form. The long form hands R.layout.activity_magnifier
 * to ViewDataBinding, which builds the concrete binding.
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
import com.zalmevik.syxs.higher.education.commonUtil.DragScaleView;

/**
 * Base binding for activity_magnifier. It exposes the drag_scale_view magnifier and declares no
 * variables.
 */
public abstract class ActivityMagnifierBinding extends ViewDataBinding {

    @NonNull
    public final DragScaleView dragScaleView;

    /**
     * The subclass has already located the view, so it is only stored here; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ActivityMagnifierBinding(Object _bindingComponent, View _root, int _localFieldCount, DragScaleView dragScaleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragScaleView = dragScaleView;
    }

    /**
     * When attachToParent is false, parent still supplies layout parameters for the inflated root.
     */
    @NonNull
    public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // attachToParent decides whether the inflated root is added to parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_magnifier,
            parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root is not attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_magnifier,
        null, false, bindingComponent);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static ActivityMagnifierBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMagnifierBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of activity_magnifier for this cast to hold.
        return (ActivityMagnifierBinding)bind(bindingComponent, view, R.layout.activity_magnifier);
    }
}
