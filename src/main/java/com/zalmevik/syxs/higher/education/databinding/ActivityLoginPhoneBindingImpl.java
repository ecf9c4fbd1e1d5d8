/*
 * Keeps the phone-login screen's views and a LoginPhoneViewModel in step in both directions.
 * Changes in the view model's observable fields reach onFieldChange, which sets a bit in
 * mDirtyFlags. requestRebind then schedules executeBindings, which pushes only the values whose
 * bits are set into the views. Edits going the other way arrive through the five
 * InverseBindingListener fields, which copy view text or checked state back into those same
 * fields. The listeners are attached once, on the full bind that invalidateAll triggers, while
 * setViewModel forces every value taken from the view model to be read again.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.LoginPhoneViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityLoginPhoneBindingImpl extends ActivityLoginPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 10 to 14 in the bindings
        // array. The constructor reads slots 0 to 9 as the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 10);
        sViewsWithIds.put(R.id.input_username, 11);
        sViewsWithIds.put(R.id.input_sms, 12);
        sViewsWithIds.put(R.id.input_pwd, 13);
        sViewsWithIds.put(R.id.pwd_line, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView1;
    @NonNull
    private final TextInputEditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextInputEditText mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final RadioButton mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Copies the phone field's current text into viewModel.phoneNo whenever that text changes.
        // Setting the field fires onFieldChange with id 1, so the text comes back through
        // executeBindings. There TextViewBindingAdapter.setText leaves an unchanged text alone,
        // which ends the round trip.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNo.get()
            //         is viewModel.phoneNo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            LoginPhoneViewModel viewModel = mViewModel;
            // viewModel.phoneNo != null
            boolean viewModelPhoneNoJavaLangObjectNull = false;
            // viewModel.phoneNo
            ObservableField<java.lang.String> viewModelPhoneNo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // The view model is read into a local once. If there is no view model, or its phoneNo
            // field is null, the typed text is dropped without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhoneNo = viewModel.phoneNo;
                viewModelPhoneNoJavaLangObjectNull = (viewModelPhoneNo) != (null);
                if (viewModelPhoneNoJavaLangObjectNull) {
                    viewModelPhoneNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the SMS-code field: the text is written to viewModel.smsCode, which is
     * watched under registration id 2.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel.smsCode
            ObservableField<java.lang.String> viewModelSmsCode = null;
            // viewModel
            LoginPhoneViewModel viewModel = mViewModel;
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
     * mboundView3 is a plain TextView, yet it also feeds its text back, into viewModel.getSmsText
     * (registration id 4). It fires on any change of that text, whether the change comes from the
     * user or from executeBindings.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSmsText.get()
            //         is viewModel.getSmsText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.getSmsText != null
            boolean viewModelGetSmsTextJavaLangObjectNull = false;
            // viewModel.getSmsText
            ObservableField<java.lang.String> viewModelGetSmsText = null;
            // viewModel
            LoginPhoneViewModel viewModel = mViewModel;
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
     * The password field's text goes to viewModel.pwd, which uses registration id 3.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd.get()
            //         is viewModel.pwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pwd
            ObservableField<java.lang.String> viewModelPwd = null;
            // viewModel
            LoginPhoneViewModel viewModel = mViewModel;
            // viewModel.pwd != null
            boolean viewModelPwdJavaLangObjectNull = false;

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
    /**
     * Reads the radio button's checked state into viewModel.rbCheck (registration id 5).
     * CompoundButtonBindingAdapter.setListeners in executeBindings hooks this listener to the
     * button.
     */
    private InverseBindingListener mboundView7androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.rbCheck.get()
            //         is viewModel.rbCheck.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView7.isChecked();
            // localize variables for thread safety
            // viewModel
            LoginPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.rbCheck != null
            boolean viewModelRbCheckJavaLangObjectNull = false;
            // viewModel.rbCheck
            ObservableBoolean viewModelRbCheck = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelRbCheck = viewModel.rbCheck;
                viewModelRbCheckJavaLangObjectNull = (viewModelRbCheck) != (null);
                if (viewModelRbCheckJavaLangObjectNull) {
                    viewModelRbCheck.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the layout's 15 views, slots 0 to 14, from root into one array and hands it to the
     * private constructor.
     */
    public ActivityLoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observables this binding can watch at once; it matches registration
        // ids 0 to 5 used by updateRegistration and onFieldChange. Slots 10 to 14 and slot 5 go to
        // the base class's view fields.
        super(bindingComponent, root, 6
            , (ImageView) bindings[10]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[11]
            , (View) bindings[14]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag drops the marker mapBindings used to locate that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pwdLogin.setTag(null);
        // setRootTag ties the root view to this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout of mDirtyFlags: 0x1 smsEnable, 0x2 phoneNo, 0x4 smsCode, 0x8 pwd,
                // 0x10 getSmsText, 0x20 rbCheck, 0x40 view model replaced, 0x80 full rebind.
                // Assigning 0x80, rather than OR-ing it in, also wipes the all-ones start value.
                // This is harmless because 0x80 alone passes every mask in executeBindings, so all
                // values and the listeners still get set.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including bits from onFieldChange that no pass
            // has handled yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id is refused by returning false.
        if (3 == variableId) {
            setViewModel((LoginPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 makes the next executeBindings read every view-model field and command again
            // and re-register the observables, since a new view model may hold different
            // instances.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged reports property 3 of this binding to its own listeners.
        // requestRebind then schedules executeBindings to apply the 0x40 bit.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable, so ids 0 to 5
        // map to smsEnable, phoneNo, smsCode, pwd, getSmsText and rbCheck. Returning true asks for
        // a rebind; returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmsEnable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNo((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPwd((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelGetSmsText((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRbCheck((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChangeViewModel method below sets its own dirty bit under the lock, from 0x1 here up
     * to 0x20 for rbCheck. It does so only for field id 0; any other field id returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModelSmsEnable(ObservableBoolean ViewModelSmsEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNo(ObservableField<java.lang.String> ViewModelPhoneNo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(ObservableField<java.lang.String> ViewModelSmsCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPwd(ObservableField<java.lang.String> ViewModelPwd, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelGetSmsText(ObservableField<java.lang.String> ViewModelGetSmsText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRbCheck(ObservableBoolean ViewModelRbCheck, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. Bits set by a change that arrives
        // mid-pass are therefore kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as false or null, and that is what a view receives when the view
        // model or one of its fields is missing.
        boolean viewModelSmsEnableGet = false;
        ObservableField<java.lang.String> viewModelPhoneNo = null;
        ObservableBoolean viewModelSmsEnable = null;
        boolean viewModelRbCheckGet = false;
        java.lang.String viewModelSmsCodeGet = null;
        ObservableField<java.lang.String> viewModelPwd = null;
        LoginPhoneViewModel viewModel = mViewModel;
        java.lang.String viewModelPhoneNoGet = null;
        ObservableBoolean viewModelRbCheck = null;
        java.lang.String viewModelGetSmsTextGet = null;
        BindingCommand viewModelGetSmsCommand = null;
        BindingCommand viewModelLoginByPwdCommand = null;
        BindingCommand viewModelPrivacyAgreementCommand = null;
        ObservableField<java.lang.String> viewModelGetSmsText = null;
        BindingCommand viewModelLoginCommand = null;
        BindingCommand viewModelServiceAgreementCommand = null;
        ObservableField<java.lang.String> viewModelSmsCode = null;
        java.lang.String viewModelPwdGet = null;

        // 0xff spans every bit in use, so an empty flag set skips all reads.
        if ((dirtyFlags & 0xffL) != 0) {

            // Commands are plain fields, not observables, so they are read again only on a full
            // bind or after a new view model is set (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSmsCommand
                        viewModelGetSmsCommand = viewModel.getSmsCommand;
                        // read viewModel.loginByPwdCommand
                        viewModelLoginByPwdCommand = viewModel.loginByPwdCommand;
                        // read viewModel.privacyAgreementCommand
                        viewModelPrivacyAgreementCommand = viewModel.privacyAgreementCommand;
                        // read viewModel.loginCommand
                        viewModelLoginCommand = viewModel.loginCommand;
                        // read viewModel.serviceAgreementCommand
                        viewModelServiceAgreementCommand = viewModel.serviceAgreementCommand;
                    }
            }
            // Each observable block runs on its own bit or on 0xc0. For example, if only smsEnable
            // changed, dirtyFlags is 0x1: 0x1 & 0xc1 is nonzero, so this block runs, while 0x1 &
            // 0xc2 is zero, so phoneNo is not read again.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsEnable
                        viewModelSmsEnable = viewModel.smsEnable;
                    }
                    // updateRegistration moves the id-0 listener to the current field instance, or
                    // drops it when the field is null. Changes to a field that has been replaced
                    // are then no longer reported.
                    updateRegistration(0, viewModelSmsEnable);

                    // A null field leaves viewModelSmsEnableGet false, which makes the get-SMS
                    // text view not clickable.
                    if (viewModelSmsEnable != null) {
                        // read viewModel.smsEnable.get()
                        viewModelSmsEnableGet = viewModelSmsEnable.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNo
                        viewModelPhoneNo = viewModel.phoneNo;
                    }
                    updateRegistration(1, viewModelPhoneNo);

                    // A null phoneNo leaves the text null, and that null is what gets written to
                    // the phone field.
                    if (viewModelPhoneNo != null) {
                        // read viewModel.phoneNo.get()
                        viewModelPhoneNoGet = viewModelPhoneNo.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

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
            if ((dirtyFlags & 0xc8L) != 0) {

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
            if ((dirtyFlags & 0xd0L) != 0) {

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
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rbCheck
                        viewModelRbCheck = viewModel.rbCheck;
                    }
                    updateRegistration(5, viewModelRbCheck);

                    if (viewModelRbCheck != null) {
                        // read viewModel.rbCheck.get()
                        viewModelRbCheckGet = viewModelRbCheck.get();
                    }
            }
        }
        // The phone text is written when bit 0x2 or either bit of 0xc0 is set: after phoneNo
        // changed, after a new view model was set, or on a full bind.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNoGet);
        }
        // The text watchers and the check listener are attached only on the full bind (0x80), so
        // setViewModel alone does not attach them again. The listeners read mViewModel at call
        // time, so they still pick up a new view model.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, (CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelGetSmsTextGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The get-SMS text view takes its clickability from smsEnable; this is the same view
            // that runs getSmsCommand below.
            this.mboundView3.setClickable(viewModelSmsEnableGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Click commands are set as follows: get SMS on mboundView3, login on mboundView6, the
            // two agreements on mboundView8 and mboundView9, and the password-login command on
            // pwdLogin. All of them are null when there is no view model.
            ViewAdapter.onClickCommand(this.mboundView3, viewModelGetSmsCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelLoginCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelServiceAgreementCommand, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelPrivacyAgreementCommand, false);
            ViewAdapter.onClickCommand(this.pwdLogin, viewModelLoginByPwdCommand, false);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelPwdGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Runs on bit 0x20 or on 0xc0. A null rbCheck gives false, which unchecks the button.
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelRbCheckGet);
        }
    }
}
