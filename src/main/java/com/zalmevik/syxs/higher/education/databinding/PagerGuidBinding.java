/*
 * Declares the binding type for the guide pager page: its root RelativeLayout is exposed as
 * guidContent, and a GuidFragmentViewModel is held as the only bindable variable. Subclasses
 * supply setViewModel; getViewModel returns the stored value. The static inflate and bind methods
 * create or attach a binding for R.layout.pager_guid and return it typed as this class.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.fragments.GuidFragmentViewModel;

public abstract class PagerGuidBinding extends ViewDataBinding {
    /**
     * This is the layout's root view, passed in from the mapped bindings array at slot 0.
     */
    @NonNull
    public final RelativeLayout guidContent;
    @Bindable
    protected GuidFragmentViewModel mViewModel;

    protected PagerGuidBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout guidContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidContent = guidContent;
    }
    /**
     * Implementations decide whether storing the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable GuidFragmentViewModel ViewModel);
    @Nullable
    public GuidFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PagerGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PagerGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.pager_guid into root, attaching only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<PagerGuidBinding>inflateInternal(inflater, R.layout.pager_guid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PagerGuidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PagerGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, leaving placement to the caller.
        return androidx.databinding.ViewDataBinding.<PagerGuidBinding>inflateInternal(inflater, R.layout.pager_guid, null, false, bindingComponent);
    }
    @NonNull
    public static PagerGuidBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PagerGuidBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from R.layout.pager_guid.
        return (PagerGuidBinding)bind(bindingComponent, view, R.layout.pager_guid);
    }
}
