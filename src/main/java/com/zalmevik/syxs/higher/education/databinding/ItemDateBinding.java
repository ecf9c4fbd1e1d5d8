/*
 * Declares the typed binding for the item_date row, exposing the date TextView and the bound
 * DateBean. It also offers static inflate and bind factories. The factories without a component
 * argument pass DataBindingUtil's default component to the overload that takes one, and that
 * overload calls the library's inflate or bind for R.layout.item_date. A concrete subclass
 * supplies setItem and the actual writing of the date.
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
import com.zalmevik.syxs.higher.education.model.DateBean;

/**
 * Base binding for layout item_date: the date heading, bound to a DateBean item.
 */
public abstract class ItemDateBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the mapped views. The subclass writes the item's date into
     * it on each rebind.
     */
    @NonNull
    public final TextView tvDate;
    /**
     * Returned by getItem and changed only through setItem. It is null until an item is set, and
     * it may be set to null.
     */
    @Bindable
    protected DateBean mItem;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The date binding
     * passes 0, so nothing inside the bean is observed.
     */
    protected ItemDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
    }

    /**
     * Implementations store the item and schedule a rebind that pushes its date, or null for a
     * null item, into tvDate.
     */
    public abstract void setItem(@Nullable DateBean Item);

    @Nullable
    public DateBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.item_date; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ItemDateBinding>inflateInternal(inflater, R.layout.item_date, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ItemDateBinding>inflateInternal(inflater, R.layout.item_date, null, false, bindingComponent);
    }

    @NonNull
    public static ItemDateBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of item_date, or the cast fails.
        return (ItemDateBinding)bind(bindingComponent, view, R.layout.item_date);
    }
}
