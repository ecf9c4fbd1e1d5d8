/*
 * Keeps a six-bit dirty mask: bits 0 to 3 follow the observable fields inputTitle, titleLength,
 * input and inputLength, bit 4 the model itself, and bit 5 the first full pass. Setting the model
 * or a change to a watched field sets bits and requests a rebind. executeBindings then takes and
 * clears the mask under the lock, re-reads and re-registers only the fields whose bits are set,
 * and pushes their values and the click listener to the views. Text typed into either EditText
 * goes back into the model through the two inverse listeners.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Binds InformationFeedbackViewModel: the title and description are two-way bound to inputTitle
 * and input, their counters show titleLength and inputLength, and back and submit call OnClick.
 * The picture grid is set up by the activity.
 */
public class ActivityInformationFeedbackBindingImpl extends ActivityInformationFeedbackBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The picture grid carries no binding expression, so mapBindings locates it by id and
        // stores it at index 7; the views at indexes 0 to 6 are located through their binding
        // tags.
        sViewsWithIds.put(R.id.recyclerview_feedback_img, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Counter under the title input; it shows viewModel.titleLength.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Counter under the description input; it shows viewModel.inputLength.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // cached click listener
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTitleInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies typed text back into viewModel.inputTitle; dropped while the view model or the field
        // is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputTitle.get()
            //         is viewModel.inputTitle.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTitleInput);
            // localize variables for thread safety
            // viewModel.inputTitle
            androidx.databinding.ObservableField<java.lang.String> viewModelInputTitle = null;
            // viewModel
            com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel viewModel = mViewModel;

            // mViewModel is read when the callback fires, not when the listener is created, so a
            // model set later still receives the typed text.
            if ((viewModel) != (null)) {


                viewModelInputTitle = viewModel.inputTitle;
                if ((viewModelInputTitle) != (null)) {




                    // The set notifies slot 0, which sets bit 0x1 and schedules a pass that writes
                    // the same text back; TextViewBindingAdapter.setText skips text that already
                    // matches, so this does not loop or move the cursor.
                    viewModelInputTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies typed text back into viewModel.input; dropped while the view model or the field
        // is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.input.get()
            //         is viewModel.input.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel.input
            androidx.databinding.ObservableField<java.lang.String> viewModelInput = null;
            // viewModel
            com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {


                viewModelInput = viewModel.input;
                if ((viewModelInput) != (null)) {




                    // Same round trip as for the title, through slot 2 and bit 0x4.
                    viewModelInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityInformationFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of eight views, indexes 0 to 7, which the
        // private constructor casts into the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityInformationFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: inputTitle 0, titleLength 1, input 2 and inputLength 3.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the tags that were used to locate the views, so those tags are free again once
        // mapping is done.
        this.btnSubmit.setTag(null);
        this.etInput.setTag(null);
        this.etTitleInput.setTag(null);
        this.ivFinish.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to root, so a later bind(root) returns this instance and does not
        // create a second one.
        setRootTag(root);
        // Replaces the all-ones starting mask with the single first-pass bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the one-time bit; it is the only path that installs the text watchers.
                mDirtyFlags = 0x20L;
        }
        // The pass is deferred; executePendingBindings is needed when the views must be current at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a first pass that has not yet run, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 stands for viewModel; it is the same id that setViewModel hands to
        // notifyPropertyChanged, and any other id is refused with false.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel ViewModel) {
        // The field is written before the bit is set, so the pass that the bit schedules reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in every mask that executeBindings tests except the watcher mask
            // 0x20, so a new model re-reads all four fields and rebuilds the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n.
        switch (localFieldId) {
            case 0 :
                // Slot n sets dirty bit 1 << n, for example slot 2 (input) sets 0x4.
                return onChangeViewModelInputTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleLength((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInputLength((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelInputTitle, int fieldId) {
        // fieldId 0 means the whole value of the observable changed, which is what a set on an
        // ObservableField reports; any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLength(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInput(androidx.databinding.ObservableField<java.lang.String> ViewModelInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputLength(androidx.databinding.ObservableField<java.lang.String> ViewModelInputLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives while this
            // pass runs sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelInputTitle = null;
        java.lang.String viewModelInputTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleLength = null;
        java.lang.String viewModelTitleLengthGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInput = null;
        java.lang.String viewModelInputGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputLength = null;
        java.lang.String viewModelInputLengthGet = null;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel viewModel = mViewModel;

        // 0x3f covers all six bits; with none of them set nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 joins bit 0 (inputTitle) with the model and first-pass bits; after setViewModel
            // the mask is 0x10, and 0x10 & 0x31 is nonzero, so the title is read again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputTitle
                        viewModelInputTitle = viewModel.inputTitle;
                    }
                    // Moves slot 0 to the current model's field or, when that field is null, drops
                    // the registration, so edits to a replaced model's field no longer mark this
                    // binding dirty.
                    updateRegistration(0, viewModelInputTitle);


                    if (viewModelInputTitle != null) {
                        // read viewModel.inputTitle.get()
                        viewModelInputTitleGet = viewModelInputTitle.get();
                    }
            }
            // 0x32 is bit 1 (titleLength) plus the model and first-pass bits.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLength
                        viewModelTitleLength = viewModel.titleLength;
                    }
                    updateRegistration(1, viewModelTitleLength);


                    if (viewModelTitleLength != null) {
                        // read viewModel.titleLength.get()
                        viewModelTitleLengthGet = viewModelTitleLength.get();
                    }
            }
            // 0x34 is bit 2 (input) plus the model and first-pass bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.input
                        viewModelInput = viewModel.input;
                    }
                    updateRegistration(2, viewModelInput);


                    if (viewModelInput != null) {
                        // read viewModel.input.get()
                        viewModelInputGet = viewModelInput.get();
                    }
            }
            // 0x38 is bit 3 (inputLength) plus the model and first-pass bits.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputLength
                        viewModelInputLength = viewModel.inputLength;
                    }
                    updateRegistration(3, viewModelInputLength);


                    if (viewModelInputLength != null) {
                        // read viewModel.inputLength.get()
                        viewModelInputLengthGet = viewModelInputLength.get();
                    }
            }
            // The click listener depends on the view model alone.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::OnClick
                        viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // Back and submit share one listener, so the model's OnClick has to tell them apart by
            // the view it receives.
            this.btnSubmit.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.ivFinish.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitleInput, viewModelInputTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleLengthGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelInputGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelInputLengthGet);
        }
        // Only the first-pass bit installs the text watchers, which happens on each invalidateAll
        // and not when the model changes; the inverse listeners read mViewModel themselves.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitleInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTitleInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel value;
        /**
         * Returns null for a null model, so no listener is installed that would call into a
         * missing model.
         */
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view; value is never null here, because setValue returns null
            // for a null model and then no listener is installed.
            this.value.OnClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputTitle
        flag 1 (0x2L): viewModel.titleLength
        flag 2 (0x4L): viewModel.input
        flag 3 (0x8L): viewModel.inputLength
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
