/*
 * Declares the fragment_main binding with a public RecyclerView, a bindable MainFragmentViewModel
 * slot and inflate and bind factories. Each factory without a component substitutes
 * DataBindingUtil.getDefaultComponent() and ends in inflateInternal or bind with
 * R.layout.fragment_main. A subclass passes the list view to the constructor and implements
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentViewModel;

/**
 * Base binding for R.layout.fragment_main: the course list and the two shortcut buttons, bound to
 * MainFragmentViewModel.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Set only by a subclass's setViewModel; getViewModel returns it, and it is null before the
     * first set.
     */
    @Bindable
    protected MainFragmentViewModel mViewModel;

    /**
     * The subclass states how many observable slots it uses and supplies the list view it located.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MainFragmentViewModel viewModel);

    @Nullable
    public MainFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is
        // left detached.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
    }

    /**
     * Looks up the binding for an existing fragment_main root with the default component; the cast
     * in the overload below fails if the view comes from another layout.
     */
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainBinding) bind(component, view, R.layout.fragment_main);
    }
}

