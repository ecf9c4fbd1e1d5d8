/*
 * Declares the binding type for the tool item layout: it exposes the icon image and label text
 * views, and holds a ToolBean item and a click command as bindable variables. Concrete setters are
 * left abstract, so an implementation decides how each assignment marks views for rebinding. The
 * static inflate and bind methods create or attach the binding for R.layout.item_tool and return
 * it typed as this class.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.ToolBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class ItemToolBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mvActivityMain;
    @NonNull
    public final TextView tvTag;
    /**
     * Exposed through getItem; the subclass setter writes it and marks it dirty.
     */
    @Bindable
    protected ToolBean mItem;
    @Bindable
    protected BindingCommand mItemClickCommand;

    protected ItemToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mvActivityMain, TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mvActivityMain = mvActivityMain;
        this.tvTag = tvTag;
    }
    /**
     * Implementations also schedule a rebind so the icon and label follow the new bean.
     */
    public abstract void setItem(@Nullable ToolBean Item);
    @Nullable
    public ToolBean getItem() {
        return mItem;
    }
    public abstract void setItemClickCommand(@Nullable BindingCommand ItemClickCommand);
    @Nullable
    public BindingCommand getItemClickCommand() {
        return mItemClickCommand;
    }
    @NonNull
    public static ItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.item_tool into root, attaching it only when
        // attachToRoot is true, and returns the binding tied to the new view tree.
        return androidx.databinding.ViewDataBinding.<ItemToolBinding>inflateInternal(inflater, R.layout.item_tool, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false attach give a detached view whose layout parameters are not
        // resolved against any parent.
        return androidx.databinding.ViewDataBinding.<ItemToolBinding>inflateInternal(inflater, R.layout.item_tool, null, false, bindingComponent);
    }
    @NonNull
    public static ItemToolBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemToolBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view was inflated from R.layout.item_tool; another layout yields
        // a different binding class.
        return (ItemToolBinding)bind(bindingComponent, view, R.layout.item_tool);
    }
}
