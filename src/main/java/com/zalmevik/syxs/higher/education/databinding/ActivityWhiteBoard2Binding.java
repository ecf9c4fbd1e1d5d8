/*
 * Supplies the typed binding for activity_white_board2, which binds nothing beyond its root. The
 * inflate overloads build a new tree through ViewDataBinding.inflateInternal, while the bind
 * overloads wrap a tree that already exists through ViewDataBinding.bind. The short forms pass
 * DataBindingUtil's default component.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Base binding for layout activity_white_board2. It declares no view fields and no variables.
 */
public abstract class ActivityWhiteBoard2Binding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable slots the base class reserves. It is handed up
     * without change.
     */
    protected ActivityWhiteBoard2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityWhiteBoard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWhiteBoard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_white_board2; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityWhiteBoard2Binding>inflateInternal(inflater, R.layout.activity_white_board2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWhiteBoard2Binding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component and delegates to the two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWhiteBoard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching. The caller must add the returned root
        // to a container before its layout_ attributes take effect.
        return ViewDataBinding.<ActivityWhiteBoard2Binding>inflateInternal(inflater, R.layout.activity_white_board2, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWhiteBoard2Binding bind(@NonNull View view) {
        // Wraps a tree inflated elsewhere, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWhiteBoard2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_white_board2, or the cast fails.
        return (ActivityWhiteBoard2Binding)bind(bindingComponent, view, R.layout.activity_white_board2);
    }
}
