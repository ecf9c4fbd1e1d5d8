/*
 * Concrete binding for item_function that records changed inputs in a bit mask and applies them to
 * the views in a single later pass. setItem and setItemClickCommand store their value, set a bit
 * under the object lock, notify property listeners and request a rebind. executeBindings then
 * takes and clears the mask, reads title and info from the item, and writes them, plus the row
 * click handler, to the views. The constructor calls invalidateAll so the first pass writes every
 * view.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ItemFunctionBindingImpl extends ItemFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ic_func has an id but no binding expression, so it is located by id and stored in slot
        // 3, after the root and the two bound text views in slots 0 to 2.
        sViewsWithIds.put(R.id.ic_func, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array: root, tvFunc, tvTag and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's tag is reset to null once its reference is held.
        this.mboundView0.setTag(null);
        this.tvFunc.setTag(null);
        this.tvTag.setTag(null);
        // Stores this binding on the root view so a later bind(view) on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this lock.
        synchronized(this) {
                // 0x4 is the bit not tied to any variable; every mask tested in executeBindings
                // (0x5 and 0x7) contains it, so a full invalidation rewrites the texts and the
                // click handler even when item and command are null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 2 and 1 are the same ids the setters pass to notifyPropertyChanged; any other id returns
     * false and changes nothing, while an object of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.model.FunctionBean) variable);
        }
        else if (1 == variableId) {
            setItemClickCommand((me.goldze.mvvmhabit.binding.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalmevik.syxs.higher.education.model.FunctionBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps bits that are already pending, so two setter calls before one pass are
            // applied together.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 2 are told at once; the views themselves only change when
        // executeBindings later runs.
        notifyPropertyChanged(2);
        // Schedules a pass instead of running executeBindings here, so several changes share one
        // pass.
        super.requestRebind();
    }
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
        // The binding observes no fields (local field count 0), so there is never a field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared together under the lock; a setter that runs during
            // the pass sets a new bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemInfo = null;
        com.zalmevik.syxs.higher.education.model.FunctionBean item = mItem;
        me.goldze.mvvmhabit.binding.command.BindingCommand itemClickCommand = mItemClickCommand;

        // 0x5 is the item bit 0x1 plus the invalidate bit 0x4. For example, with only the command
        // changed the mask is 0x2, 0x2 & 0x5 is 0, and the item is not read again.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item both strings stay null, and the text views are set from null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.info
                    itemInfo = item.getInfo();
                }
        }
        // 0x7 covers all three bits because the click handler depends on both the command and the
        // item passed with it.
        if ((dirtyFlags & 0x7L) != 0) {

            // Attaches the command to the whole row layout, handing over the current item and true
            // along with it.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.onClickCommand(this.mboundView0, itemClickCommand, item, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFunc, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, itemInfo);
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
