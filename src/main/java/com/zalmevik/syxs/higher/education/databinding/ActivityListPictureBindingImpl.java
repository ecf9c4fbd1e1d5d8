/*
 * Pushes ListPictureViewModel state into the picture-list views. mDirtyFlags records what changed:
 * bit 0 for picList contents, bit 1 for currentPic, bit 2 for a new viewModel and bit 3 for the
 * first full bind. Setters and observable callbacks set bits under the object lock and request a
 * rebind. executeBindings takes and clears the bits, then refreshes only the views that depend on
 * them. The five buttons share one reused OnClickListenerImpl that forwards to viewModel.onclick,
 * the RecyclerView shows picList through picItemBinding, and the MoveView gets the local URI of
 * currentPic.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityListPictureBindingImpl extends ActivityListPictureBinding {

    /**
     * Both are null: the layout has no included layouts and no id-only views, so mapBindings finds
     * every bound view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Cached and reused across rebinds; it is created only the first time a non-null viewModel is
     * bound.
     */
    private OnClickListenerImpl mViewModelOnclickAndroidViewViewOnClickListener;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the full-bind bit.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityListPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, the root at index 0 plus seven bound views, which the private constructor
        // below unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityListPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 watches picList and slot 1 watches currentPic. The indices
        // map to views, for example bindings[1] is ivFinish and bindings[2] is rcyPictureList.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zalmevik.syxs.higher.education.commonUtil.MoveView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // mapBindings only needs the binding tags to find the views, so they are cleared here and
        // the tags are free for other use.
        this.ivFinish.setTag(null);
        this.llDelete.setTag(null);
        this.llFoucus.setTag(null);
        this.llMove.setTag(null);
        this.llRotate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mvMovePage.setTag(null);
        this.rcyPictureList.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first executeBindings, which must run once before any view shows model
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because bit 3 alone passes every mask in
                // executeBindings (0xd, 0xe, 0xc and 0x8), so it already forces a full refresh.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown variable id so the caller knows nothing was set.
        boolean variableSet = true;
        // 3 is the generated id of the "viewModel" variable
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.ListPictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.ListPictureViewModel ViewModel) {
        // Bit 2 is part of every per-view mask (0xd, 0xe, 0xc), so a new model, including null,
        // refreshes every view except the layout manager.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration in executeBindings, so 0 is
        // picList and 1 is currentPic; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPicList((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPic((androidx.databinding.ObservableField<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPicList(androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean> ViewModelPicList, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a list change sets 0x1; 0x1 & 0xd is non-zero but 0x1 & 0xe and 0x1
                    // & 0xc are zero, so only the adapter call runs.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPic(androidx.databinding.ObservableField<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean> ViewModelCurrentPic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 meets only the 0xe mask, so a new current picture refreshes just the
                    // MoveView's URI.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change made while views update sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, so a null viewModel pushes null values: no adapter data, no
        // URI and no click listener.
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean> ViewModelPicListItemBinding = null;
        android.net.Uri viewModelCurrentPicLocalUri = null;
        com.zalmevik.syxs.higher.education.activity.ListPictureViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean> viewModelPicList = null;
        com.zalmevik.syxs.higher.education.socket.message.LocalFileBean viewModelCurrentPicGetValue = null;
        androidx.databinding.ObservableField<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean> viewModelCurrentPic = null;
        OnClickListenerImpl viewModelOnclickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.picItemBinding
                    ViewModelPicListItemBinding = viewModel.picItemBinding;
                    // read viewModel.picList
                    viewModelPicList = viewModel.picList;
                }
                // Points slot 0 at the current list, dropping any listener on the previous list; a
                // null list leaves the slot unregistered.
                updateRegistration(0, viewModelPicList);
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPic
                        viewModelCurrentPic = viewModel.currentPic;
                    }
                    // Points slot 1 at the current ObservableField, so a later set on that field
                    // calls onChangeViewModelCurrentPic.
                    updateRegistration(1, viewModelCurrentPic);


                    // Null-safe chain: if currentPic or its value is null, the URI stays null and
                    // the MoveView is still updated, with null.
                    if (viewModelCurrentPic != null) {
                        // read viewModel.currentPic.get()
                        viewModelCurrentPicGetValue = viewModelCurrentPic.get();
                    }


                    if (viewModelCurrentPicGetValue != null) {
                        // read viewModel.currentPic.get().getLocal_uri()
                        viewModelCurrentPicLocalUri = viewModelCurrentPicGetValue.getLocal_uri();
                    }
            }

            if ((dirtyFlags & 0xcL) != 0) {

                        // A single listener instance is reused; setValue points it at the current
                        // model and hands back null when there is none.
                        if (viewModel != null) {
                            // read viewModel::onclick
                            viewModelOnclickAndroidViewViewOnClickListener = (((mViewModelOnclickAndroidViewViewOnClickListener == null) ? (mViewModelOnclickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnclickAndroidViewViewOnClickListener).setValue(viewModel));
                        }
            }
        }
        if ((0xcL & dirtyFlags) != 0) {

            // All five views share one listener, so viewModel.onclick receives the clicked View to
            // tell them apart.
            this.ivFinish.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.llDelete.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.llFoucus.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.llMove.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.llRotate.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Called whenever bits 1, 2 or 3 are set, even when the URI did not change.
            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.setMoveUri(this.mvMovePage, viewModelCurrentPicLocalUri);
        }
        if ((0x8L & dirtyFlags) != 0) {

            // Runs only on the full bind (bit 3), since the layout manager does not depend on any
            // model state.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rcyPictureList, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
        }
        if ((0xdL & dirtyFlags) != 0) {

            // Runs for bits 0, 2 or 3 with the current item binding and list, and passes no custom
            // adapter, item ids, view-holder factory or diff config.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcyPictureList, ViewModelPicListItemBinding, viewModelPicList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.zalmevik.syxs.higher.education.socket.message.LocalFileBean>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, replaced on each rebind through setValue.
         */
        private com.zalmevik.syxs.higher.education.activity.ListPictureViewModel value;
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.ListPictureViewModel value) {
            this.value = value;
            // Returning null for a null model means the views get no listener instead of one
            // holding a null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the model can tell which button fired.
            this.value.onclick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.picList
        flag 1 (0x2L): viewModel.currentPic
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
