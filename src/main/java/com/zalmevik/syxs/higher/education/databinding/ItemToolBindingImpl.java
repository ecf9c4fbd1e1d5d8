/*
 * Binds a tool item row: the root layout's click runs the bound command with the item, the image
 * shows the item's resId, and the label shows its text. setItem and setItemClickCommand set dirty
 * bits (0x1 item, 0x2 command) and request a rebind. invalidateAll sets the full-refresh bit 0x4.
 * executeBindings takes and clears the bits under a lock and then updates only the views that
 * depend on them. The layout holds no observable fields, so nothing outside the two setters and
 * invalidateAll triggers a rebind.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemToolBindingImpl extends ItemToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: slot 0 is the root layout, 1 the image and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange below never has a field to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mvActivityMain.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first binding pass fills the icon, label and click
        // handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is item and 1 is itemClickCommand; other ids return false.
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.model.ToolBean) variable);
        }
        else if (1 == variableId) {
            setItemClickCommand((me.goldze.mvvmhabit.binding.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalmevik.syxs.higher.education.model.ToolBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 later causes both the image and label to be rewritten and the click binding
            // to be refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItemClickCommand(@Nullable me.goldze.mvvmhabit.binding.command.BindingCommand ItemClickCommand) {
        this.mItemClickCommand = ItemClickCommand;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change can never require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then zeroing under the lock keeps bits set during view updates for the next
            // pass.
            mDirtyFlags = 0;
        }
        int itemResId = 0;
        com.zalmevik.syxs.higher.education.model.ToolBean item = mItem;
        java.lang.String itemText = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemClickCommand = mItemClickCommand;

        // 0x7 is any of item, command or full refresh; 0x5 narrows the reads to item or full
        // refresh, since the command alone does not change resId or text.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null item, resId stays 0 and text stays null, and both are still
                    // passed to the views below.
                    if (item != null) {
                        // read item.resId
                        itemResId = item.resId;
                        // read item.text
                        itemText = item.text;
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Rebound on any change because the click argument is the item and the handler is the
            // command; either one changing alters the click behaviour.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.onClickCommand(this.mboundView0, itemClickCommand, item, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setSrc(this.mvActivityMain, itemResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, itemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
