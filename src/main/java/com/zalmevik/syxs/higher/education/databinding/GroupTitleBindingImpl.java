/*
 * Binds the group_title layout. It locates the two text views by resource id and keeps the item
 * and click command variables. The setters only store the values, raising no dirty bit and no
 * property notice. executeBindings only takes and clears the dirty flags and does not write to any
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

public class GroupTitleBindingImpl extends GroupTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id map places tv_group_name in slot 1 and tv_more in slot 2 of the bindings array;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_group_name, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GroupTitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots match the root plus the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x4 and requests a rebind, which here just
                // clears the flags.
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
            setItem((com.zalmevik.syxs.higher.education.model.GroupTitleBean) variable);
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
    public void setItem(@Nullable com.zalmevik.syxs.higher.education.model.GroupTitleBean Item) {
        // Only the field is assigned: no dirty bit, no notifyPropertyChanged and no rebind
        // request.
        this.mItem = Item;
    }
    @Override
    public void setItemClickCommand(@Nullable me.goldze.mvvmhabit.binding.command.BindingCommand ItemClickCommand) {
        this.mItemClickCommand = ItemClickCommand;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the only effect, so hasPendingBindings turns false after a
            // pass.
            mDirtyFlags = 0;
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
