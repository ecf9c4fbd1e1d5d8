/*
 * Concrete binding for item_main_picture_c. The constructor uses mapBindings to collect the root
 * and three id-bearing views into an array, and passes the id views to the base class. It then
 * marks everything dirty and requests a rebind. A 64-bit dirty mask records pending work and is
 * guarded by synchronizing on this binding; executeBindings takes it and clears it. The item
 * variable is stored, but no view reads from it.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ItemMainPictureCBindingImpl extends ItemMainPictureCBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why mapBindings is given a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_isChoose, 1);
        sViewsWithIds.put(R.id.mv_activity_main, 2);
        sViewsWithIds.put(R.id.tv_tag, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemMainPictureCBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Private, so the bindings array always comes from mapBindings with the slots set in the
     * static block.
     */
    private ItemMainPictureCBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so a later bind(view)
        // can return this same binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the first bind pass sees all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with bit 1 instead of OR-ing into it. Any per-variable bit
                // set earlier is replaced by this all-bindings flag.
                mDirtyFlags = 0x2L;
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
        // Variable id 2 is the only one this binding accepts. Any other id returns false, telling
        // the caller the variable does not belong here.
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare Item) {
        // Only stores the item. It sets no dirty bit and requests no rebind.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the same lock. A setter that runs during the bind
            // then sets bits in the fresh mask, and no bits are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
