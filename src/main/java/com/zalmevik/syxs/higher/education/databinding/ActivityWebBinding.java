/*
 * Supplies the typed binding for activity_web, with nothing to bind beyond the root. Each inflate
 * overload creates the view tree through ViewDataBinding.inflateInternal, and each bind overload
 * attaches to an existing tree through ViewDataBinding.bind. The shorter overloads pass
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
 * Base binding for layout activity_web. It declares no view fields and no variables.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    /**
     * The count is the number of observable slots the base allocates. A subclass passes it through
     * unchanged.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and calls the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_web; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Adds the default component and calls the two-argument form.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, so its layout_ attributes
        // wait for the caller to add it to a parent.
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        // Attaches to a tree inflated elsewhere, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_web, or the cast fails.
        return (ActivityWebBinding)bind(bindingComponent, view, R.layout.activity_web);
    }
}
