/*
 * Connects four clickable views of the settings layout to BindingCommand fields read from a
 * NewSettingModelModel. Setting the view model or calling invalidateAll marks a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock; when
 * either bit is set, it rereads all four commands and installs them through
 * ViewAdapter.onClickCommand. No observable fields are tracked, so changes to the command fields
 * inside the view model reach the views only after another setViewModel or invalidateAll.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ActivityNewSetBindingImpl extends ActivityNewSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the set_title id to slot 5 of the bindings array; this is the only entry, so
        // mapBindings fills the other slots without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.set_title, 5);
    }
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;

    public ActivityNewSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 6 slots, indices 0 to 5, which the private constructor
        // casts to the expected view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNewSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 is ivBack, 2 is clearCache and 5 is setTitle;
        // slots 3 and 4 are held only in this class, as mboundView3 and mboundView4. The local
        // field count of 0 matches onFieldChange never observing anything.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.clearCache.setTag(null);
        this.constraintLayout.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings runs even before any view model is set, and
        // it passes null for all four click commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 is the only variable this binding accepts; any other id is left alone and reported
        // as false.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.NewSettingModelModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.NewSettingModelModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable matches. Example: with the flags at 0, this call
        // leaves them at 0x1, and 0x1 & 0x3 is nonzero, so the next executeBindings rebinds.
        notifyPropertyChanged(3);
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
            // Copy, then clear, under the lock: a setViewModel that arrives during binding sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalmevik.syxs.higher.education.activity.NewSettingModelModel ViewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearCacheCommandViewAdapterOnClickCommandClearCache = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBtnBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDeleteUserCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLogoutCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves all four commands null, and those nulls are still
                // passed to the views below.
                if (ViewModel != null) {
                    // read viewModel.clearCacheCommand
                    viewModelClearCacheCommandViewAdapterOnClickCommandClearCache = ViewModel.clearCacheCommand;
                    // read viewModel.btnBackCommand
                    viewModelBtnBackCommand = ViewModel.btnBackCommand;
                    // read viewModel.deleteUserCommand
                    viewModelDeleteUserCommand = ViewModel.deleteUserCommand;
                    // read viewModel.logoutCommand
                    viewModelLogoutCommand = ViewModel.logoutCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clearCache, viewModelClearCacheCommandViewAdapterOnClickCommandClearCache, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBtnBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelDeleteUserCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelLogoutCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
