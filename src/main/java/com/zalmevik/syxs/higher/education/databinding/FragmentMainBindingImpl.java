/*
 * Connects a MainFragmentViewModel to fragment_main. mapBindings gathers four tagged views: the
 * root at 0, two TextViews at 1 and 2 that get click commands, and the RecyclerView at 3. A rebind
 * reads the model's items and itemBinding for the list and its two BindingCommand fields for the
 * TextViews. It then applies them through BindingRecyclerViewAdapters.setAdapter and
 * ViewAdapter.onClickCommand. Changes inside the items list arrive on observable slot 0 and
 * refresh only the list, while a new model refreshes everything.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Binds MainFragmentViewModel to fragment_main: the two shortcut commands on slots 1 and 2 and the
 * items list on recyclerView. Dirty bit 0x1 is viewModel.items, 0x2 the view model and 0x4 a full
 * invalidation.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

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
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: viewModel.items.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass binds both the commands and the list.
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
        // Id 3 is the id setViewModel passes to notifyPropertyChanged; anything else returns
        // false.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.fragments.MainFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.fragments.MainFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 selects both the command path and the list path in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem> ViewModelItems, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, which makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared together under the lock, so a change during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        com.zalmevik.syxs.higher.education.fragments.MainFragmentViewModel viewModel = mViewModel;
        // These locals start as null, and null is what gets bound when the model is null.
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPaizhaoshangchuanClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSuitangzhiboClick = null;
        androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalmevik.syxs.higher.education.model.BaseItem> viewModelItemBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // Called even when viewModel is null, so the observer leaves a list that is no
                    // longer shown; with a new model it moves to that model's items.
                    updateRegistration(0, viewModelItems);
            }
            // The commands are plain fields, re-read only for a new view model or a full rebind.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paizhaoshangchuanClick
                        viewModelPaizhaoshangchuanClick = viewModel.paizhaoshangchuanClick;
                        // read viewModel.suitangzhiboClick
                        viewModelSuitangzhiboClick = viewModel.suitangzhiboClick;
                    }
            }
        }
        // For example, a list change alone gives dirty 0x1, and 0x1 & 0x6 is 0, so the click
        // handlers are not set again; a new model gives 0x2 and both blocks run.
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelPaizhaoshangchuanClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSuitangzhiboClick, false);
        }
        // With a null model both arguments are null here, and the adapter call still runs.
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.zalmevik.syxs.higher.education.model.BaseItem>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.zalmevik.syxs.higher.education.model.BaseItem>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.zalmevik.syxs.higher.education.model.BaseItem>) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
