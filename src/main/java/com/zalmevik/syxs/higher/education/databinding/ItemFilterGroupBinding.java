/*
 * Declares the typed binding for the item_filter_group row, exposing the group-name TextView and
 * the bound FilterGroup. Static inflate and bind factories create or attach the binding. Those
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * deprecated overload. That overload calls the library's inflateInternal or bind for
 * R.layout.item_filter_group. A concrete subclass implements setItem and writes the group's title
 * into tvGroupName.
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
import com.zalmevik.syxs.higher.education.model.FilterGroup;

/**
 * Base binding for layout item_filter_group: a group heading, bound to a FilterGroup item.
 */
public abstract class ItemFilterGroupBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the mapped views. The subclass sets it to the group's
     * title, or to null when the item is null.
     */
    @NonNull
    public final TextView tvGroupName;
    /**
     * Read by getItem and written only by setItem in the subclass. It holds null until a group is
     * bound.
     */
    @Bindable
    protected FilterGroup mItem;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve. The group
     * binding passes 0, so edits inside a FilterGroup are not watched.
     */
    protected ItemFilterGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvGroupName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGroupName = tvGroupName;
    }

    /**
     * Implementations store the group and request a rebind, so the title reaches the view on the
     * next binding pass.
     */
    public abstract void setItem(@Nullable FilterGroup Item);

    @Nullable
    public FilterGroup getItem() {
        return mItem;
    }

    @NonNull
    public static ItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.item_filter_group; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ItemFilterGroupBinding>inflateInternal(inflater, R.layout.item_filter_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ItemFilterGroupBinding>inflateInternal(inflater, R.layout.item_filter_group, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFilterGroupBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of item_filter_group, or the cast fails.
        return (ItemFilterGroupBinding)bind(bindingComponent, view, R.layout.item_filter_group);
    }
}
