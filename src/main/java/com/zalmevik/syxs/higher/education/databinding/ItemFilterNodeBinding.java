/*
 * Declares the typed binding for the item_filter_node row, exposing a CheckedTextView and the
 * bound FilterNode. Static inflate and bind factories build the binding. Those without a component
 * argument forward DataBindingUtil's default component to the deprecated overload. That overload
 * calls the library's inflateInternal or bind for R.layout.item_filter_node and casts the result.
 * A concrete subclass implements setItem and sets both the text and the checked state.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.FilterNode;

/**
 * Base binding for layout item_filter_node: one option, bound to a FilterNode item.
 */
public abstract class ItemFilterNodeBinding extends ViewDataBinding {
    /**
     * A CheckedTextView, so one view carries both the option's text and whether it is checked. It
     * is assigned once from the mapped views.
     */
    @NonNull
    public final CheckedTextView tvNodeName;
    /**
     * Returned by getItem and written only by setItem in the subclass. It stays null until a node
     * is bound.
     */
    @Bindable
    protected FilterNode mItem;

    /**
     * The node binding passes 0 observable slots. Toggling a node's selection therefore shows only
     * after the item is set again or the binding is invalidated.
     */
    protected ItemFilterNodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckedTextView tvNodeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNodeName = tvNodeName;
    }

    /**
     * Implementations store the node and request a rebind that updates both the text and the
     * checked state.
     */
    public abstract void setItem(@Nullable FilterNode Item);

    @Nullable
    public FilterNode getItem() {
        return mItem;
    }

    @NonNull
    public static ItemFilterNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.item_filter_node; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ItemFilterNodeBinding>inflateInternal(inflater, R.layout.item_filter_node, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFilterNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ItemFilterNodeBinding>inflateInternal(inflater, R.layout.item_filter_node, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFilterNodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterNodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of item_filter_node, or the cast fails.
        return (ItemFilterNodeBinding)bind(bindingComponent, view, R.layout.item_filter_node);
    }
}
