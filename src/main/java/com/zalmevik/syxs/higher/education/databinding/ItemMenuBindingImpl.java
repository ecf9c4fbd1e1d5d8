/*
 * Binds item_menu. The item's title goes into tvTag, and the click command goes on the root view
 * with the item as its parameter. Each setter ORs its own bit into a 64-bit mask under a lock,
 * notifies observers and requests a rebind. executeBindings then takes the mask and redoes only
 * the view updates whose bits are set. Bit 0 is item, bit 1 is itemClickCommand, and bit 2 stands
 * for everything.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ItemMenuBindingImpl extends ItemMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon has an id, and it lands in slot 2. The root in slot 0 and tvTag in slot 1
        // are found through their binding tags, so mapBindings gets a size of 3.
        sViewsWithIds.put(R.id.ic_menu, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: the icon comes from slot 2 and the text
        // view from slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that marked tvTag for mapBindings, leaving the view's tag free.
        this.tvTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) falls inside both masks 0x5 and 0x7. The next executeBindings
                // therefore sets the text and re-wires the click.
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
        // Variable id 2 routes to setItem and id 1 routes to setItemClickCommand. Any other id is
        // reported as not set.
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.model.MenuBean) variable);
        }
        else if (1 == variableId) {
            setItemClickCommand((me.goldze.mvvmhabit.binding.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalmevik.syxs.higher.education.model.MenuBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 falls in masks 0x5 and 0x7, so a new item refreshes both the title and the
            // click parameter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItemClickCommand(@Nullable me.goldze.mvvmhabit.binding.command.BindingCommand ItemClickCommand) {
        this.mItemClickCommand = ItemClickCommand;
        synchronized(this) {
            // Bit 1 falls in 0x7 but not in 0x5, so a new command re-wires the click without
            // touching the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies both fields into locals after the mask is taken, so the whole pass works from one
        // pair of values.
        com.zalmevik.syxs.higher.education.model.MenuBean item = mItem;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemClickCommand = mItemClickCommand;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves itemTitle null, and tvTag then receives null text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // Handles both variables. For example, a mask of 0x1 (item changed) gives 0x1 & 0x7 = 0x1,
        // so the handler is registered again with the new item as its argument.
        if ((dirtyFlags & 0x7L) != 0) {

            // The root view receives the command, and the current item is passed as the command's
            // parameter.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.onClickCommand(this.mboundView0, itemClickCommand, item, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, after only setItemClickCommand the mask is 0x2, and 0x2 & 0x5 is 0, so
            // the existing text is left as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClickCommand
        flag 2 (0x4L): null
    flag mapping end*/
}
