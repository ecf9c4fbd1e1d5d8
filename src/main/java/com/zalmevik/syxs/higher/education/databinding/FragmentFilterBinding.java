/*
 * Declares the fragment_filter binding: a public RecyclerView handle, a bindable
 * FilterFragmentViewModel slot and static factories. Callers without a component are routed to
 * DataBindingUtil's default one and then to inflateInternal with R.layout.fragment_filter. bind
 * wraps a view that already exists. The subclass hands in the list view through the constructor
 * and implements setViewModel.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.fragments.FilterFragmentViewModel;

/**
 * Base binding for layout fragment_filter: the filter list, bound to a FilterFragmentViewModel.
 * The fragment supplies the grid layout manager.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Null until a subclass's setViewModel writes it; getViewModel returns whatever was stored
     * last.
     */
    @Bindable
    protected FilterFragmentViewModel mViewModel;

    /**
     * The local field count is the number of observable slots the subclass will register.
     */
    protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Left to the subclass, which decides how the model reaches the list.
     */
    public abstract void setViewModel(@Nullable FilterFragmentViewModel ViewModel);

    @Nullable
    public FilterFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that accepts the component as a plain Object.
     */
    @Deprecated
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_filter; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, bindingComponent);
    }

    /**
     * Fills in the default component and delegates to the parentless overload below.
     */
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, bindingComponent);
    }

    /**
     * Wraps an already-inflated view using the default component.
     */
    @NonNull
    public static FragmentFilterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of fragment_filter, or the cast fails.
        return (FragmentFilterBinding)bind(bindingComponent, view, R.layout.fragment_filter);
    }
}
