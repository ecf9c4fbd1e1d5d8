/*
 * Binds the change-phone screen's views to a ChangePhoneNextModel in both directions. Setting the
 * view model, or a whole-value change in one of the four watched model fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the parts they cover, moves observers onto the current field objects, and pushes text,
 * click commands and clickability into the views. The three inverse listeners work the other way:
 * they copy text from etPhone, etSmsCode and tvGetSms back into the matching ObservableField.
 * Every method here that reads or writes mDirtyFlags does so inside synchronized(this).
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.ChangePhoneNextModel;

public class ActivityChangePhoneNextBindingImpl extends ActivityChangePhoneNextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Runs when etPhone's text changes, through the watcher installed in executeBindings. It
     * writes the current text into viewModel.phoneNo, and does nothing when either the view model
     * or that field is null, so text typed before a model is set is not kept.
     */
    private InverseBindingListener etPhoneTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNo.get()
            //         is viewModel.phoneNo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            ChangePhoneNextModel viewModel = mViewModel;
            // viewModel.phoneNo != null
            boolean viewModelPhoneNoJavaLangObjectNull = false;
            // viewModel.phoneNo
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNo = viewModel.phoneNo;

                viewModelPhoneNoJavaLangObjectNull = (viewModelPhoneNo) != (null);
                if (viewModelPhoneNoJavaLangObjectNull) {

                    // This set fires the phoneNo observer, which marks flag 0x2 and schedules a
                    // rebind that writes the same string back to etPhone through
                    // TextViewBindingAdapter.setText.
                    viewModelPhoneNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the SMS code box: whatever the user types in etSmsCode is stored in
     * viewModel.smsCode when both the model and the field exist.
     */
    private InverseBindingListener etSmsCodeTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSmsCode);
            // localize variables for thread safety
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel
            ChangePhoneNextModel viewModel = mViewModel;
            // viewModel.smsCode
            androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSmsCode = viewModel.smsCode;

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {

                    viewModelSmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvGetSms. Its text normally comes from getSmsText, so this listener mostly
     * writes back the string that was just bound; a null model or field makes it a no-op.
     */
    private InverseBindingListener tvGetSmsTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSmsText.get()
            //         is viewModel.getSmsText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvGetSms);
            // localize variables for thread safety
            // viewModel
            ChangePhoneNextModel viewModel = mViewModel;
            // viewModel.getSmsText != null
            boolean viewModelGetSmsTextJavaLangObjectNull = false;
            // viewModel.getSmsText
            androidx.databinding.ObservableField<java.lang.String> viewModelGetSmsText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGetSmsText = viewModel.getSmsText;

                viewModelGetSmsTextJavaLangObjectNull = (viewModelGetSmsText) != (null);
                if (viewModelGetSmsTextJavaLangObjectNull) {

                    viewModelGetSmsText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    static {
        // There are no included layouts. sViewsWithIds lists views that have an id but no binding
        // expression: set_title goes to slot 6 and ll to slot 7 of the array that mapBindings
        // fills.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.set_title, 6);
        sViewsWithIds.put(R.id.ll, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.EditText etSmsCode;
    @NonNull
    private final android.widget.TextView tvGetSms;
    @NonNull
    private final android.widget.Button btnNext;

    public ActivityChangePhoneNextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an 8-slot array. Slots 0 to 5 are the bound
        // views in layout order, and slots 6 and 7 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangePhoneNextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can watch, matching localFieldId 0
        // to 3 in onFieldChange and the four updateRegistration calls.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's tag is cleared once the view has been taken from the array, so the tag
        // no longer holds the layout's binding marker.
        this.etPhone.setTag(null);
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etSmsCode = (android.widget.EditText) bindings[3];
        this.etSmsCode.setTag(null);
        this.tvGetSms = (android.widget.TextView) bindings[4];
        this.tvGetSms.setTag(null);
        this.btnNext = (android.widget.Button) bindings[5];
        this.btnNext.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then schedules the first
        // full bind, replacing the all-ones initial value of mDirtyFlags with 0x20.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is the flag with no variable behind it. Every mask tested in executeBindings includes
     * it, so setting it alone forces every block to run. It is also the only flag that installs
     * the three text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a rebind is still owed, whether it comes from invalidation, a new
     * model or a field change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 3 is the view model, the same id that setViewModel passes to
     * notifyPropertyChanged. Any other id returns false, so the caller can tell the variable was
     * not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.ChangePhoneNextModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x10 is part of every read and write mask except the watcher-only 0x20 block. A new
     * model (or null) therefore has all of its fields and commands re-read and all observers
     * moved, but the watchers are not reinstalled.
     */
    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.ChangePhoneNextModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is smsEnable, 1 phoneNo, 2 smsCode
     * and 3 getSmsText. It returns true only when a dirty bit was actually set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGetSmsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change of the whole value, marks flag 0x1. Any other fieldId is ignored and
     * reported as unhandled.
     */
    private boolean onChangeViewModelSmsEnable(androidx.databinding.ObservableBoolean ViewModelSmsEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 0x2 for phoneNo, under the same BR._all-only rule.
     */
    private boolean onChangeViewModelPhoneNo(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 0x4 for smsCode, under the same BR._all-only rule.
     */
    private boolean onChangeViewModelSmsCode(androidx.databinding.ObservableField<java.lang.String> ViewModelSmsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 0x8 for getSmsText, under the same BR._all-only rule.
     */
    private boolean onChangeViewModelGetSmsText(androidx.databinding.ObservableField<java.lang.String> ViewModelGetSmsText, int fieldId) {
        if (fieldId == BR._all) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being updated sets new bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneNoGet = null;
        com.zalmevik.syxs.higher.education.activity.ChangePhoneNextModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        boolean viewModelSmsEnableGet = false;
        java.lang.String viewModelSmsCodeGet = null;
        androidx.databinding.ObservableBoolean viewModelSmsEnable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGetSmsCommand = null;
        java.lang.String viewModelGetSmsTextGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBtnBackCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetSmsText = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBtnNextCommand = null;

        // Example: if only phoneNo changed, dirtyFlags is 0x2. Only 0x2 & 0x32 is nonzero, so
        // phoneNo alone is re-read and etPhone alone gets new text; every other mask gives 0 and
        // its views are left untouched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The three commands are plain fields with no observer, so they are re-read only for a
            // new model or a full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSmsCommand
                        viewModelGetSmsCommand = viewModel.getSmsCommand;
                        // read viewModel.btnBackCommand
                        viewModelBtnBackCommand = viewModel.btnBackCommand;
                        // read viewModel.btnNextCommand
                        viewModelBtnNextCommand = viewModel.btnNextCommand;
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                        // read viewModel.smsEnable
                        viewModelSmsEnable = viewModel != null ? viewModel.smsEnable : null;
                        // Moves observer slot 0 onto the current smsEnable object, or clears it
                        // when the value is null, so later changes reach onFieldChange case 0.
                        updateRegistration(0, viewModelSmsEnable);


                        // When smsEnable is missing, viewModelSmsEnableGet stays false, and
                        // tvGetSms is later made non-clickable.
                        if (viewModelSmsEnable != null) {
                            // read viewModel.smsEnable.get()
                            viewModelSmsEnableGet = viewModelSmsEnable.get();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        // read viewModel.phoneNo
                        viewModelPhoneNo = viewModel != null ? viewModel.phoneNo : null;
                        // Slot 1 follows the current phoneNo object. A null model or field leaves
                        // viewModelPhoneNoGet null, and that null is what gets bound.
                        updateRegistration(1, viewModelPhoneNo);


                        if (viewModelPhoneNo != null) {
                            // read viewModel.phoneNo.get()
                            viewModelPhoneNoGet = viewModelPhoneNo.get();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel != null ? viewModel.smsCode : null;
                        // Slot 2 follows the current smsCode object, with the same null handling
                        // as phoneNo.
                        updateRegistration(2, viewModelSmsCode);


                        if (viewModelSmsCode != null) {
                            // read viewModel.smsCode.get()
                            viewModelSmsCodeGet = viewModelSmsCode.get();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.getSmsText
                        viewModelGetSmsText = viewModel != null ? viewModel.getSmsText : null;
                        // Slot 3 follows getSmsText, the label shown on tvGetSms.
                        updateRegistration(3, viewModelGetSmsText);


                        if (viewModelGetSmsText != null) {
                            // read viewModel.getSmsText.get()
                            viewModelGetSmsTextGet = viewModelGetSmsText.get();
                        }
            }
        }
        // The write phase tests the same masks as the read phase, so a view is only written when
        // the value it shows was just re-read.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNoGet);
        }
        // The watchers are installed only on full invalidation. They read mViewModel at the moment
        // of each text change, so they keep working after setViewModel without being reinstalled.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSmsCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSmsCodeTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvGetSms, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvGetSmsTextChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null model these commands are null and are passed on as null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBtnBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvGetSms, viewModelGetSmsCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnNext, viewModelBtnNextCommand, false);
        }
        // Writes the smsCode value read above into etSmsCode.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSmsCode, viewModelSmsCodeGet);
        }
        // Writes the getSmsText value read above as tvGetSms's label.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetSms, viewModelGetSmsTextGet);
        }
        // Whether tvGetSms can be clicked follows smsEnable. Its click command is bound
        // separately, in the 0x30 block.
        if ((dirtyFlags & 0x31L) != 0) {

            this.tvGetSms.setClickable(viewModelSmsEnableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smsEnable
        flag 1 (0x2L): viewModel.phoneNo
        flag 2 (0x4L): viewModel.smsCode
        flag 3 (0x8L): viewModel.getSmsText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
