/*
 * Binds the book menu popup layout, exposing its FragmentContainerView as fragmentBookMenu and
 * declaring no binding variables. The static inflate and bind methods create or attach the binding
 * for R.layout.popup_book_menu and return it typed as this class. Any fragment placed in the
 * container is handled outside this class.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zalmevik.syxs.higher.education.R;

public abstract class PopupBookMenuBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentBookMenu;

    protected PopupBookMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentBookMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        // The container view comes from the mapped layout views passed in by a subclass
        // constructor.
        this.fragmentBookMenu = fragmentBookMenu;
    }
    @NonNull
    public static PopupBookMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupBookMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.popup_book_menu, attaching to root only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<PopupBookMenuBinding>inflateInternal(inflater, R.layout.popup_book_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupBookMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupBookMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, leaving the popup free to use the returned root view as its
        // content.
        return androidx.databinding.ViewDataBinding.<PopupBookMenuBinding>inflateInternal(inflater, R.layout.popup_book_menu, null, false, bindingComponent);
    }
    @NonNull
    public static PopupBookMenuBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupBookMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views whose layout is R.layout.popup_book_menu.
        return (PopupBookMenuBinding)bind(bindingComponent, view, R.layout.popup_book_menu);
    }
}
