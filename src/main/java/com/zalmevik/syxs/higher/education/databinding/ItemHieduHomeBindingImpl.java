/*
 * Concrete binding for item_hiedu_home that shows an image and a label, both chosen by resource
 * ids held in a HiEduHomeItem, and makes the whole row clickable. The setters store their value,
 * set a bit under the object lock, notify listeners and request a rebind. executeBindings takes
 * and clears the mask, reads the two ids when the item or a full invalidation is pending, and
 * refreshes the click handler when any bit is set.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHieduHomeBindingImpl extends ItemHieduHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here is the root or carries a binding expression, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemHieduHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root LinearLayout, the ImageView and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHieduHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit not tied to any variable; the masks 0x5 and 0x7 both contain it,
                // so invalidation rewrites the image, the text and the click handler.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 and 1 match the ids the setters pass to notifyPropertyChanged; other ids return false.
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.model.HiEduHomeItem) variable);
        }
        else if (1 == variableId) {
            setItemClickCommand((me.goldze.mvvmhabit.binding.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalmevik.syxs.higher.education.model.HiEduHomeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item; OR keeps bits already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItemClickCommand(@Nullable me.goldze.mvvmhabit.binding.command.BindingCommand ItemClickCommand) {
        this.mItemClickCommand = ItemClickCommand;
        synchronized(this) {
            // Bit 0x2 marks the command alone, so a command change alone does not reload the image
            // or the text.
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
        // Both ids are declared before the lock so they exist in the scope of every later block.
        int itemResStrId = 0;
        int itemResImgId = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear in one locked step, so a setter running during the pass sets a fresh
            // bit.
            mDirtyFlags = 0;
        }
        com.zalmevik.syxs.higher.education.model.HiEduHomeItem item = mItem;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemClickCommand = mItemClickCommand;

        // 0x5 is the item bit plus the invalidate bit; a mask of 0x2 (command only) gives 0x2 &
        // 0x5 = 0, and the ids are not read.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.resStrId
                    itemResStrId = item.getResStrId();
                    // read item.resImgId
                    itemResImgId = item.getResImgId();
                }
        }
        // 0x7 includes the command bit because the handler is built from both the command and the
        // item.
        if ((dirtyFlags & 0x7L) != 0) {

            // Binds the command to the whole row layout, with the current item and true passed
            // along.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.onClickCommand(this.mboundView0, itemClickCommand, item, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image is given as a resource id, not a URI.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setSrc(this.mboundView1, itemResImgId);
            // TextView.setText(int) treats the value as a string resource id, not as a number to
            // display.
            this.mboundView2.setText(itemResStrId);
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
