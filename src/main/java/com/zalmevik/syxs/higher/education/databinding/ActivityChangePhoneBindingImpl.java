/*
 * Binds a change-phone screen to a ChangePhoneViewModel. It copies the model's phone, SMS code,
 * password and SMS-button text observables into the views, wires the back, get-SMS and next click
 * commands, and writes text typed into the views back into those observables. setViewModel,
 * invalidateAll and the onChange helpers record changes as bits in mDirtyFlags. executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views whose bits
 * are set. The constructor ends with invalidateAll because the text watchers are attached only on
 * a pass carrying bit 0x40.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.ChangePhoneViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityChangePhoneBindingImpl extends ActivityChangePhoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views with no expressions that are still kept as fields. Each id maps to its
        // slot in the bindings array, so slots 7, 8 and 9 become the TextView, LinearLayout and
        // TextInputLayout handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.set_title, 7);
        sViewsWithIds.put(R.id.ll, 8);
        sViewsWithIds.put(R.id.input_pwd, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Two-way binding for the phone field reads etPhone's current text and stores it into
     * viewModel.phoneNo. If the model or its phoneNo field is null, the typed text is simply
     * dropped. Once executeBindings has registered phoneNo in slot 1, that set reaches
     * onFieldChange and marks bit 0x2.
     */
    private InverseBindingListener etPhoneTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNo.get()
            //         is viewModel.phoneNo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.phoneNo
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
            // viewModel
            ChangePhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNo = viewModel.phoneNo;

                boolean viewModelPhoneNoJavaLangObjectNull = false;
                viewModelPhoneNoJavaLangObjectNull = (viewModelPhoneNo) != (null);
                if (viewModelPhoneNoJavaLangObjectNull) {




                    viewModelPhoneNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This uses the same pattern as the phone watcher: etSmsCode's text goes into
     * viewModel.smsCode, guarded against a null model or field, and a registered change marks bit
     * 0x4.
     */
    private InverseBindingListener etSmsCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSmsCode);
            // localize variables for thread safety
            // viewModel.smsCode
            androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
            // viewModel
            ChangePhoneViewModel viewModel = mViewModel;
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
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
     * tvGetSms is a label, yet its displayed text is still pushed back into viewModel.getSmsText,
     * the same observable executeBindings reads to set that text.
     */
    private InverseBindingListener tvGetSmsTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSmsText.get()
            //         is viewModel.getSmsText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvGetSms);
            // localize variables for thread safety
            // viewModel.getSmsText
            androidx.databinding.ObservableField<java.lang.String> viewModelGetSmsText = null;
            // viewModel
            ChangePhoneViewModel viewModel = mViewModel;
            // viewModel.getSmsText != null
            boolean viewModelGetSmsTextJavaLangObjectNull = false;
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
    /**
     * The password input's text goes into viewModel.pwd under the same two null checks, and a
     * registered change marks bit 0x8.
     */
    private InverseBindingListener etPwdTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd.get()
            //         is viewModel.pwd.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel.pwd != null
            boolean viewModelPwdJavaLangObjectNull = false;
            // viewModel
            ChangePhoneViewModel viewModel = mViewModel;
            // viewModel.pwd
            androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPwd = viewModel.pwd;

                viewModelPwdJavaLangObjectNull = (viewModelPwd) != (null);
                if (viewModelPwdJavaLangObjectNull) {




                    viewModelPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // views
    @NonNull
    private final android.widget.EditText etSmsCode;
    @NonNull
    private final android.widget.TextView tvGetSms;
    @NonNull
    private final TextInputEditText etPwd;
    /**
     * btnNext receives only the next command as a click handler in executeBindings.
     */
    @NonNull
    private final Button btnNext;

    /**
     * mapBindings collects the views under root into a 10-slot array (indexes 0 to 9), using
     * sViewsWithIds for slots 7 to 9, then hands it to the private constructor.
     */
    public ActivityChangePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChangePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observables this binding tracks, matching localFieldId 0 to 4 in
        // onFieldChange and the updateRegistration slots in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The bound views carry tags that mapBindings uses to find them; clearing them afterwards
        // leaves the tags free for other use.
        this.etPhone.setTag(null);
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etSmsCode = (android.widget.EditText) bindings[3];
        this.etSmsCode.setTag(null);
        this.tvGetSms = (android.widget.TextView) bindings[4];
        this.tvGetSms.setTag(null);
        this.etPwd = (TextInputEditText) bindings[5];
        this.etPwd.setTag(null);
        this.btnNext = (Button) bindings[6];
        this.btnNext.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones initial value is replaced by the
                // single bit 0x40. Every group mask in executeBindings (0x61, 0x62, 0x64, 0x68,
                // 0x70, 0x60) contains 0x40, so this one bit refreshes every view and also
                // attaches the watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a pass is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is recognised. Any other id returns false and leaves the binding untouched,
        // while a value that is not a ChangePhoneViewModel fails the cast.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((ChangePhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangePhoneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 appears in every group mask, so a new model makes the next pass re-read all
            // five observables and all three commands. notifyPropertyChanged(3) reports the change
            // of the bindable viewModel property.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 smsEnable, 1
        // phoneNo, 2 smsCode, 3 pwd, 4 getSmsText. Unknown slots return false, so nothing is
        // marked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPwd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelGetSmsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * The five helpers below differ only in the bit they set: 0x1, 0x2, 0x4, 0x8 and 0x10,
     * matching the flag mapping at the end of the class.
     */
    private boolean onChangeViewModelSmsEnable(androidx.databinding.ObservableBoolean viewModelSmsEnable, int fieldId) {
        // Only fieldId 0, a change to the observable's whole value, is recorded. Any other id
        // returns false without touching mDirtyFlags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNo(androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo, int fieldId) {
        // A phoneNo change marks bit 0x2, which drives the etPhone setText step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode, int fieldId) {
        // An smsCode change marks bit 0x4, which drives the etSmsCode setText step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwd(androidx.databinding.ObservableField<java.lang.String> viewModelPwd, int fieldId) {
        // A pwd change marks bit 0x8, which drives the etPwd setText step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetSmsText(androidx.databinding.ObservableField<java.lang.String> viewModelGetSmsText, int fieldId) {
        // A getSmsText change marks bit 0x10, which drives the tvGetSms setText step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSmsEnableGet = false;
        // The model is read once into a local, so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        com.zalmevik.syxs.higher.education.activity.ChangePhoneViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
        java.lang.String viewModelSmsCodeGet = null;
        BindingCommand viewModelBtnBackCommand = null;
        java.lang.String viewModelPwdGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetSmsText = null;
        java.lang.String viewModelPhoneNoGet = null;
        java.lang.String viewModelGetSmsTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        BindingCommand viewModelBtnNextCommand = null;
        BindingCommand viewModelGetSmsCommand = null;
        androidx.databinding.ObservableBoolean viewModelSmsEnable = null;

        // 0x7f is the union of all seven bits; with none set, nothing is read and every update
        // below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each group mask is its own observable bit plus 0x20 (new model) and 0x40 (full
            // refresh). For example, smsEnable changing alone gives dirtyFlags 0x1, which matches
            // only 0x61, so only the clickability of tvGetSms is updated.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsEnable
                        viewModelSmsEnable = viewModel.smsEnable;
                    }
                    // updateRegistration points slot 0's listener at the current smsEnable, or
                    // drops it when that is null, so later changes reach onFieldChange case 0.
                    // With a null model, the value read stays false.
                    updateRegistration(0, viewModelSmsEnable);


                    if (viewModelSmsEnable != null) {
                        // read viewModel.smsEnable.get()
                        viewModelSmsEnableGet = viewModelSmsEnable.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNo
                        viewModelPhoneNo = viewModel.phoneNo;
                    }
                    // Re-registering slot 1 keeps phoneNo changes flowing into bit 0x2. A null
                    // model leaves the text to set as null.
                    updateRegistration(1, viewModelPhoneNo);


                    if (viewModelPhoneNo != null) {
                        // read viewModel.phoneNo.get()
                        viewModelPhoneNoGet = viewModelPhoneNo.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.smsCode;
                    }
                    updateRegistration(2, viewModelSmsCode);


                    if (viewModelSmsCode != null) {
                        // read viewModel.smsCode.get()
                        viewModelSmsCodeGet = viewModelSmsCode.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwd
                        viewModelPwd = viewModel.pwd;
                    }
                    updateRegistration(3, viewModelPwd);


                    if (viewModelPwd != null) {
                        // read viewModel.pwd.get()
                        viewModelPwdGet = viewModelPwd.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSmsText
                        viewModelGetSmsText = viewModel.getSmsText;
                    }
                    updateRegistration(4, viewModelGetSmsText);


                    if (viewModelGetSmsText != null) {
                        // read viewModel.getSmsText.get()
                        viewModelGetSmsTextGet = viewModelGetSmsText.get();
                    }
            }
            // The three commands are plain fields, not observables, so only a new model (0x20) or
            // a full refresh (0x40) re-reads them.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                        // read viewModel.getSmsCommand, viewModel.btnBackCommand, viewModel.btnNextCommand
                        viewModelGetSmsCommand = viewModel.getSmsCommand;
                        viewModelBtnBackCommand = viewModel.btnBackCommand;
                        viewModelBtnNextCommand = viewModel.btnNextCommand;
                }
            }
        }
        // Null text, from a null model or a null phoneNo, is passed on to setText as is.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNoGet);
        }
        // The watcher objects are fixed fields of this class, so attaching them once on a
        // full-refresh pass (bit 0x40) keeps them in place for later passes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etPhoneTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSmsCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etSmsCodeTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvGetSms, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , tvGetSmsTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etPwdTextAttrChanged);
        }
        // With a null model all three commands are null here and are passed on that way.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewAdapter.onClickCommand(this.ivBack, viewModelBtnBackCommand, false);
            ViewAdapter.onClickCommand(this.tvGetSms, viewModelGetSmsCommand, false);
            ViewAdapter.onClickCommand(this.btnNext, viewModelBtnNextCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSmsCode, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetSms, viewModelGetSmsTextGet);
        }
        // tvGetSms clickability follows smsEnable, and with a null model or null smsEnable it is
        // set to false.
        if ((dirtyFlags & 0x61L) != 0) {

            this.tvGetSms.setClickable(viewModelSmsEnableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelPwdGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smsEnable
        flag 1 (0x2L): viewModel.phoneNo
        flag 2 (0x4L): viewModel.smsCode
        flag 3 (0x8L): viewModel.pwd
        flag 4 (0x10L): viewModel.getSmsText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
