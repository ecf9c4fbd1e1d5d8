/*
 * Declares the typed binding for the guide screen layout: it exposes the pager and tab strip views
 * and keeps the current GuidViewModel. The static inflate and bind overloads without a binding
 * component fall back to DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that name R.layout.activity_guid.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.GuidViewModel;

/**
 * Base binding for layout activity_guid: the guide pages, their dots and the start button bound to
 * a GuidViewModel.
 */
public abstract class ActivityGuidBinding extends ViewDataBinding {
    /**
     * These are public so that code holding the binding can drive the pager and tabs directly; the
     * subclass only passes them in and sets no values on them.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewpager;
    @Bindable
    protected GuidViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the two views
     * come from the subclass's id lookup.
     */
    protected ActivityGuidBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
        , ViewPager2 viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }
    public abstract void setViewModel(@Nullable GuidViewModel ViewModel);
    @Nullable
    public GuidViewModel getViewModel() {
        // Null until setViewModel is called.
        return mViewModel;
    }
    @NonNull
    public static ActivityGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root is kept
        // only for layout parameters.
        return androidx.databinding.ViewDataBinding.<ActivityGuidBinding>inflateInternal(inflater, R.layout.activity_guid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGuidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent and no attach, so the caller adds the returned root itself.
        return androidx.databinding.ViewDataBinding.<ActivityGuidBinding>inflateInternal(inflater, R.layout.activity_guid, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityGuidBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGuidBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects view to be the root of activity_guid.
        return (ActivityGuidBinding)bind(bindingComponent, view, R.layout.activity_guid);
    }
}
