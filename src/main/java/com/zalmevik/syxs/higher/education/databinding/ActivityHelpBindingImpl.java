/*
 * Drives the help screen from a HelpActivityViewModel, with three kinds of work tracked by
 * separate dirty bits: the feedback text in slot 0, the picture list in slot 1, and the click
 * commands tied to the model itself. Observable changes and setViewModel only set bits.
 * executeBindings snapshots them and uses the masks 0xd, 0xe and 0xc, so that a text edit, a list
 * change or a model swap each redo only their own part. Typed text flows back to the model through
 * one text watcher installed on the first pass.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds HelpActivityViewModel: back, choose picture and submit run its commands, the feedback text
 * is two-way bound to feedbookContent, and the picture list shows items through itemBinding. The
 * activity sets the grid layout manager itself.
 */
public class ActivityHelpBindingImpl extends ActivityHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so all six views are found through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etFeedbackandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies typed text back into viewModel.feedbookContent; dropped while the view model or
        // the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.feedbookContent.get()
            //         is viewModel.feedbookContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFeedback);
            // localize variables for thread safety
            // viewModel.feedbookContent
            androidx.databinding.ObservableField<java.lang.String> viewModelFeedbookContent = null;
            // viewModel
            com.zalmevik.syxs.higher.education.activity.HelpActivityViewModel viewModel = mViewModel;

            // mViewModel is read when the watcher fires, so after setViewModel swaps models the
            // text goes to the new one.
            if ((viewModel) != (null)) {


                viewModelFeedbookContent = viewModel.feedbookContent;
                if ((viewModelFeedbookContent) != (null)) {




                    // Setting the field notifies slot 0, which marks 0x1 and schedules a pass.
                    // That pass finds the view already holds this text, so setText changes nothing
                    // and the watcher does not fire again.
                    viewModelFeedbookContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six views indexed by tag: 0 the root, 1 back, 2 feedback, 3 list, 4
        // choose picture, 5 submit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: feedbookContent 0 and items 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.btnSubmit.setTag(null);
        this.etFeedback.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvChooseImage.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the one-time bit; it is the only path that installs the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true after an observable change, until its scheduled pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id accepted; other ids return false and leave the binding
        // unchanged.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.HelpActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.HelpActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside all three masks 0xd, 0xe and 0xc, so a new model redoes the text,
            // the list and the commands, but not the watcher.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds feedbookContent and slot 1 the items list; each cast matches what
        // executeBindings registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedbookContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeedbookContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFeedbookContent, int fieldId) {
        // Any fieldId 0 change marks 0x1; the observable argument itself is not used.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem> ViewModelItems, int fieldId) {
        // A change to the registered list marks 0x2, which rebinds the adapter on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // The bits are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFeedbookContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeedbookContent = null;
        androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.BaseItem> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalmevik.syxs.higher.education.model.BaseItem> viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseImageViewCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelUploadContentCommand = null;
        // The model is read once into a local, so every step of this pass uses the same one even
        // if setViewModel runs meanwhile.
        com.zalmevik.syxs.higher.education.activity.HelpActivityViewModel viewModel = mViewModel;

        // 0xf is every bit, so the reads are skipped only when nothing is pending; each inner mask
        // then limits the reads to what the set bits need.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = feedbookContent 0x1 | viewModel 0x4 | initial 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedbookContent
                        viewModelFeedbookContent = viewModel.feedbookContent;
                    }
                    // With no model this registers null, dropping the listener on the previous
                    // model's field.
                    updateRegistration(0, viewModelFeedbookContent);


                    if (viewModelFeedbookContent != null) {
                        // read viewModel.feedbookContent.get()
                        viewModelFeedbookContentGet = viewModelFeedbookContent.get();
                    }
            }
            // 0xe = items 0x2 | viewModel 0x4 | initial 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }
                    // Registering the list lets item additions and removals reach
                    // onChangeViewModelItems and rebind the adapter.
                    updateRegistration(1, viewModelItems);
            }
            // The commands are plain fields, re-read only when the view model is replaced.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.chooseImageViewCommand
                        viewModelChooseImageViewCommand = viewModel.chooseImageViewCommand;
                        // read viewModel.uploadContentCommand
                        viewModelUploadContentCommand = viewModel.uploadContentCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: a new model sets 0x4, 0x4 & 0xc is nonzero, and all three views get the new
            // commands; typing sets only 0x1, 0x1 & 0xc is 0, and the handlers stay.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSubmit, viewModelUploadContentCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvChooseImage, viewModelChooseImageViewCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value, as with no model or field, empties the feedback box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFeedback, viewModelFeedbookContentGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFeedback, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFeedbackandroidTextAttrChanged);
        }
        // Runs on a list change, a new model or the first pass. itemBinding and items are passed
        // as read, with nulls when there is no model, and no custom adapter, item ids, view holder
        // factory or diff config is given.
        if ((dirtyFlags & 0xeL) != 0) {

            // No layout manager is set here: HelpActivity installs its own 12-span grid.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.zalmevik.syxs.higher.education.model.BaseItem>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.zalmevik.syxs.higher.education.model.BaseItem>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig<com.zalmevik.syxs.higher.education.model.BaseItem>)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.feedbookContent
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
