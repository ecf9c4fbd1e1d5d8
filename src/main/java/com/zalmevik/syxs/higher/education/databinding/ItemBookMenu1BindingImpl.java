/*
 * Binds a FirstMenuBean to the item_book_menu1 layout. It sets the label text from the item and
 * attaches the click command, with the item, to the root layout. Setters and invalidateAll record
 * changes in mDirtyFlags under synchronized(this). executeBindings takes and clears those bits,
 * then runs only the blocks whose mask matches.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ItemBookMenu1BindingImpl extends ItemBookMenu1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ic_menu is found by id, in slot 2; the root and the text view are found through
        // their binding tags, in slots 0 and 1.
        sViewsWithIds.put(R.id.ic_menu, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemBookMenu1BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root, the text view and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBookMenu1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The text view carried a binding tag for mapping; it is cleared once captured.
        this.text.setTag(null);
        setRootTag(root);
        // The first pass sets both the click handler and the text, because 0x4 falls inside both
        // masks.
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
        // 2: item, 1: itemClickCommand
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.model.FirstMenuBean) variable);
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
    public void setItem(@Nullable com.zalmevik.syxs.higher.education.model.FirstMenuBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item changed; listeners hear of property 2 before the rebind is
            // requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItemClickCommand(@Nullable me.goldze.mvvmhabit.binding.command.BindingCommand ItemClickCommand) {
        this.mItemClickCommand = ItemClickCommand;
        synchronized(this) {
            // Bit 0x2 marks the command changed, followed by a notice for property 1 and a rebind
            // request.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set while the pass runs are kept for a later pass because the flags are zeroed
            // under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalmevik.syxs.higher.education.model.FirstMenuBean item = mItem;
        java.lang.String itemText = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemClickCommand = mItemClickCommand;

        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x5 means the item or invalidate-all. A command-only change gives 0x2 & 0x5 =
            // 0, so the text is neither read nor set.
            if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits, so a new item or a new command rebinds the root click
            // with both current values.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.onClickCommand(this.mboundView0, itemClickCommand, item, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item gives null text, which clears the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemText);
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
