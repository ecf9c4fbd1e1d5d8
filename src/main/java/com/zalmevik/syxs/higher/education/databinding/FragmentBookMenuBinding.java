/*
 * Declares the fragment_book_menu binding: a public RecyclerView handle, a bindable
 * BookMenuFragmentViewModel slot and static factories. The inflate overloads without a component
 * fall through to DataBindingUtil's default component and then to inflateInternal with
 * R.layout.fragment_book_menu. The bind overloads attach to a view that is already inflated.
 * Subclasses supply the view through the constructor and decide in setViewModel how the model
 * reaches the views.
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
import com.zalmevik.syxs.higher.education.fragments.BookMenuFragmentViewModel;

/**
 * Base binding for layout fragment_book_menu: the filter list, bound to a
 * BookMenuFragmentViewModel. The fragment supplies the grid layout manager.
 */
public abstract class FragmentBookMenuBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Written only through setViewModel in a subclass, so it stays null until then; getViewModel
     * returns it as is.
     */
    @Bindable
    protected BookMenuFragmentViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to track, and the list view
     * comes from the subclass's slot lookup.
     */
    protected FragmentBookMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the model and schedule a rebind; this class leaves the wiring to them.
     */
    public abstract void setViewModel(@Nullable BookMenuFragmentViewModel ViewModel);

    @Nullable
    public BookMenuFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBookMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBookMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_book_menu; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<FragmentBookMenuBinding>inflateInternal(inflater, R.layout.fragment_book_menu, root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates in two steps: the default component first, then the deprecated overload that
     * inflates with no parent.
     */
    @NonNull
    public static FragmentBookMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBookMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<FragmentBookMenuBinding>inflateInternal(inflater, R.layout.fragment_book_menu, null, false, bindingComponent);
    }

    /**
     * Binds a view that was inflated some other way, using the default component.
     */
    @NonNull
    public static FragmentBookMenuBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBookMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of fragment_book_menu, or the cast fails.
        return (FragmentBookMenuBinding)bind(bindingComponent, view, R.layout.fragment_book_menu);
    }
}
