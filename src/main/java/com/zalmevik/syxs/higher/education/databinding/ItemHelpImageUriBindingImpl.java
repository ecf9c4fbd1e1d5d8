/*
 * Concrete binding for item_help_image_uri that shows one image in an ImageView, taken as a URI
 * string from a HelpItem. setItem stores the item, marks bit 0x1 under the lock, notifies
 * listeners and requests a rebind. executeBindings then takes and clears the mask and, when the
 * item or a full invalidation is pending, reads the image string and passes it to the ImageView
 * adapter.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHelpImageUriBindingImpl extends ItemHelpImageUriBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views carry binding expressions or are the root, so none has to be located through
        // an id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemHelpImageUriBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root ConstraintLayout and the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHelpImageUriBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit not tied to any variable; the 0x3 mask in executeBindings
                // includes it, so invalidation reapplies the image.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 matches the id setItem passes to notifyPropertyChanged; any other id is rejected with
        // false.
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.model.HelpItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalmevik.syxs.higher.education.model.HelpItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bit already pending until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // The copy and reset happen together under the lock, so a setItem call during the pass
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalmevik.syxs.higher.education.model.HelpItem item = mItem;
        java.lang.String androidxDatabindingAdaptersImageViewBindingAdapterImageUri = null;

        // 0x3 is the item bit 0x1 plus the invalidate bit 0x2; either one means the image must be
        // read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the string stays null, and null is what reaches the adapter.
                if (item != null) {
                    // read item.resImgId
                    androidxDatabindingAdaptersImageViewBindingAdapterImageUri = item.getResImgId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ImageViewBindingAdapter.setImageUri takes the string and sets it on the ImageView as
            // a URI.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.mboundView1, androidxDatabindingAdaptersImageViewBindingAdapterImageUri);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
