/*
 * Concrete binding for item_homework that copies four strings from a HomeWorkBean into the title,
 * teacher, time and info text views. setItem stores the item, marks bit 0x1 under the object lock,
 * notifies listeners and requests a rebind. executeBindings later takes and clears the mask and,
 * when the item bit or the invalidate bit 0x4 is set, reads all four values and writes them to
 * their views. The constructor calls invalidateAll so the first pass fills every view.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ItemHomeworkBindingImpl extends ItemHomeworkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ic_homework has an id but no binding expression, so it is found by id and placed in slot
        // 5, after the root and the four text views.
        sViewsWithIds.put(R.id.ic_homework, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemHomeworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the four text views and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to the views as title 1, teacher 2, time 3, info 4 and icon 5; changing
        // the layout can change this order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInfo.setTag(null);
        this.tvTeacher.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass writes all four texts, even before an item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit not tied to any variable; the 0x5 mask in executeBindings
                // contains it.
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
        // 2 and 1 match the ids used for the item and the command; any other id returns false.
        if (2 == variableId) {
            setItem((com.zalmevik.syxs.higher.education.model.HomeWorkBean) variable);
        }
        else if (1 == variableId) {
            setItemClickCommand((me.goldze.mvvmhabit.binding.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalmevik.syxs.higher.education.model.HomeWorkBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps bits already pending until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 2 are told now; the text views change only in the later pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItemClickCommand(@Nullable me.goldze.mvvmhabit.binding.command.BindingCommand ItemClickCommand) {
        this.mItemClickCommand = ItemClickCommand;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so no field change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and the reset happen together under the lock, so a setItem during the pass
            // gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemInfo = null;
        java.lang.String itemTitle = null;
        java.lang.String itemTimeText = null;
        java.lang.String itemTeacherName = null;
        com.zalmevik.syxs.higher.education.model.HomeWorkBean item = mItem;

        // 0x5 is the item bit 0x1 plus the invalidate bit 0x4; for example, right after
        // construction the mask is 0x4 and 0x4 & 0x5 is nonzero, so the values are read.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item all four strings stay null, and null reaches each text view.
                if (item != null) {
                    // read item.info
                    itemInfo = item.getInfo();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.timeText
                    itemTimeText = item.getTimeText();
                    // read item.teacherName
                    itemTeacherName = item.getTeacherName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four views are written together from the values read above, whichever of the two
            // bits caused the pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, itemInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacher, itemTeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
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
