/*
 * Declares the typed binding for the item_empty row, exposing the empty-state TextView and the
 * bound NoDataBean. The static inflate and bind factories come in pairs. The pair without a
 * component argument forwards DataBindingUtil's default component to the deprecated overload. That
 * overload asks the library to inflate or bind R.layout.item_empty and casts the result. A
 * concrete subclass implements setItem and pushes the bean's text into tvEmpty.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.NoDataBean;

/**
 * Base binding for layout item_empty: the "no data" text, bound to a NoDataBean item.
 */
public abstract class ItemEmptyBinding extends ViewDataBinding {
    /**
     * Assigned once from the mapped views. On each rebind it receives the item's text, or null
     * when no item is set.
     */
    @NonNull
    public final TextView tvEmpty;
    /**
     * Backs getItem. Only the subclass's setItem assigns it, so it stays null until an item is
     * bound.
     */
    @Bindable
    protected NoDataBean mItem;

    /**
     * The count of observable slots. The empty-row binding passes 0 because it reads the bean only
     * when the item is set.
     */
    protected ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmpty = tvEmpty;
    }

    /**
     * Implementations keep the item, mark it changed and request a rebind, so the text appears on
     * the next binding pass rather than at once.
     */
    public abstract void setItem(@Nullable NoDataBean Item);

    @Nullable
    public NoDataBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.item_empty; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ItemEmptyBinding>inflateInternal(inflater, R.layout.item_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ItemEmptyBinding>inflateInternal(inflater, R.layout.item_empty, null, false, bindingComponent);
    }

    @NonNull
    public static ItemEmptyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEmptyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of item_empty, or the cast fails.
        return (ItemEmptyBinding)bind(bindingComponent, view, R.layout.item_empty);
    }
}
