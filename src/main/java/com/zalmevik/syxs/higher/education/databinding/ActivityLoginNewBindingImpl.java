/*
 * Keeps the password and SMS panels of activity_login_new in step with LoginNewViewModel. Five
 * text views are two-way: executeBindings pushes each ObservableField into its view, and a text
 * watcher installed on full invalidate writes user edits back through the matching
 * InverseBindingListener. Seven observables occupy slots 0 to 6. A change to any of them, a new
 * view model or an invalidate sets a dirty bit and schedules a pass. Each pass re-registers all
 * slots and rewrites every text, the send-code view's clickability and the panels' visibility. It
 * rebinds the five click commands only when the model was replaced or everything was invalidated.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalmevik.syxs.higher.education.activity.LoginNewViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding for activity_login_new: the password and SMS tabs (shown by viewModel.loginMode), their fields two-way
 * and their buttons.
 */
public class ActivityLoginNewBindingImpl extends ActivityLoginNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone: every view is reached through the binding tags that
        // mapBindings reads.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * As executeBindings uses them: 1 and 2 run the password and SMS mode commands, and 3 and 7
     * are the panels shown per loginMode. 4 and 5 hold username and password, 8 and 9 hold phone
     * and code, 10 is the send-code text, and 6 and 11 are the two sign-in buttons.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.Button mboundView11;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            LoginNewViewModel viewModel = mViewModel;
            // The null checks let the watcher fire harmlessly before a view model is set or when a
            // field is absent. In that case the edit stays only in the view.
            if (viewModel != null && viewModel.username != null) {
                // The set notifies slot 0, which schedules a pass. That pass's setText finds the
                // same content and changes nothing, so the round trip stops.
                viewModel.username.set(TextViewBindingAdapter.getTextString(mboundView4));
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd.get()
            LoginNewViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.pwd != null) {
                viewModel.pwd.set(TextViewBindingAdapter.getTextString(mboundView5));
            }
        }
    };
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNo.get()
            LoginNewViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.phoneNo != null) {
                viewModel.phoneNo.set(TextViewBindingAdapter.getTextString(mboundView8));
            }
        }
    };
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            LoginNewViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.smsCode != null) {
                viewModel.smsCode.set(TextViewBindingAdapter.getTextString(mboundView9));
            }
        }
    };
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSmsText.get()
            LoginNewViewModel viewModel = mViewModel;
            // The send-code text is two-way as well, so any text written into mboundView10 flows
            // back to getSmsText under the same guards.
            if (viewModel != null && viewModel.getSmsText != null) {
                viewModel.getSmsText.set(TextViewBindingAdapter.getTextString(mboundView10));
            }
        }
    };
    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve entries, indexes 0 to 11, matching the twelve view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots, the same count that onFieldChange accepts and executeBindings
        // registers.
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the marker that data binding used to locate that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // Sets the 0x100 bit, so the first pass installs the text watchers and the click commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit. The slot and view-model bits are not needed,
                // because every pass already rereads all observables.
                mDirtyFlags = 0x100L;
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
        if (3 == variableId) {
            setViewModel((LoginNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is the view-model bit. Within executeBindings it only gates the command
            // rebinding.
            mDirtyFlags |= 0x80L;
        }
        // Lets listeners on this binding know that its viewModel property changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration (0 username, 1 pwd, 2 phoneNo, 3 smsCode, 4 getSmsText, 5 smsEnable, 6 loginMode); fieldId 0 is
     * the change an observable sends from set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The upper bound matches the seven slots. Any fieldId other than 0 returns false and
        // marks nothing.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 7) {
            synchronized(this) {
                // Example: smsEnable in slot 5 sets 1L << 5 = 0x20. That bit hits neither 0x100
                // nor 0x180, so the pass only redoes the unconditional updates.
                mDirtyFlags |= 1L << localFieldId;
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
            // Zeroing inside the lock keeps any bit set after the snapshot for the following pass.
            mDirtyFlags = 0;
        }
        // Read once, so a view model swapped mid-pass is handled entirely by the next pass, which
        // its 0x80 bit requests.
        LoginNewViewModel viewModel = mViewModel;
        // With no view model these defaults stay: null texts, a non-clickable send-code view, and
        // mode 0 for the visibility tests.
        androidx.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        java.lang.String viewModelUsernameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
        java.lang.String viewModelPwdGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
        java.lang.String viewModelPhoneNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        java.lang.String viewModelSmsCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetSmsText = null;
        java.lang.String viewModelGetSmsTextGet = null;
        androidx.databinding.ObservableBoolean viewModelSmsEnable = null;
        boolean viewModelSmsEnableGet = false;
        androidx.databinding.ObservableInt viewModelLoginMode = null;
        int viewModelLoginModeGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGetSmsCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginByPwdCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginBySmsCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPwdModeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSmsModeCommand = null;

        // Dirty bits: one per observable slot, 0x80 the view model, 0x100 a full invalidate.
        // Every pass rereads all fields; setText leaves a view alone when its text already matches.
        if (viewModel != null) {
            // Commands are read on every pass but applied only under the 0x180 mask below.
            viewModelGetSmsCommand = viewModel.getSmsCommand;
            viewModelLoginByPwdCommand = viewModel.loginByPwdCommand;
            viewModelLoginBySmsCommand = viewModel.loginBySmsCommand;
            viewModelPwdModeCommand = viewModel.pwdModeCommand;
            viewModelSmsModeCommand = viewModel.smsModeCommand;
            viewModelUsername = viewModel.username;
            viewModelPwd = viewModel.pwd;
            viewModelPhoneNo = viewModel.phoneNo;
            viewModelSmsCode = viewModel.smsCode;
            viewModelGetSmsText = viewModel.getSmsText;
            viewModelSmsEnable = viewModel.smsEnable;
            viewModelLoginMode = viewModel.loginMode;
        }
        // updateRegistration moves slot 0's listener to this field. It drops the old listener when
        // the view model changed, and drops the slot's listener entirely when the field is null.
        updateRegistration(0, viewModelUsername);
        if (viewModelUsername != null) {
            viewModelUsernameGet = viewModelUsername.get();
        }
        updateRegistration(1, viewModelPwd);
        if (viewModelPwd != null) {
            viewModelPwdGet = viewModelPwd.get();
        }
        updateRegistration(2, viewModelPhoneNo);
        if (viewModelPhoneNo != null) {
            viewModelPhoneNoGet = viewModelPhoneNo.get();
        }
        updateRegistration(3, viewModelSmsCode);
        if (viewModelSmsCode != null) {
            viewModelSmsCodeGet = viewModelSmsCode.get();
        }
        updateRegistration(4, viewModelGetSmsText);
        if (viewModelGetSmsText != null) {
            viewModelGetSmsTextGet = viewModelGetSmsText.get();
        }
        updateRegistration(5, viewModelSmsEnable);
        if (viewModelSmsEnable != null) {
            viewModelSmsEnableGet = viewModelSmsEnable.get();
        }
        // loginMode sits in slot 6, so changing it reruns the pass and flips the panels without a
        // new view model.
        updateRegistration(6, viewModelLoginMode);
        if (viewModelLoginMode != null) {
            viewModelLoginModeGet = viewModelLoginMode.get();
        }
        TextViewBindingAdapter.setText(this.mboundView4, viewModelUsernameGet);
        TextViewBindingAdapter.setText(this.mboundView5, viewModelPwdGet);
        TextViewBindingAdapter.setText(this.mboundView8, viewModelPhoneNoGet);
        TextViewBindingAdapter.setText(this.mboundView9, viewModelSmsCodeGet);
        TextViewBindingAdapter.setText(this.mboundView10, viewModelGetSmsTextGet);
        // Clickability of the send-code view follows smsEnable, and is false when there is no view
        // model.
        this.mboundView10.setClickable(viewModelSmsEnableGet);
        // Exactly one panel shows for the two known modes. For example, LOGIN_MODE_SMS hides
        // mboundView3 and shows mboundView7, and any other value hides both.
        this.mboundView3.setVisibility(viewModelLoginModeGet == LoginNewViewModel.LOGIN_MODE_PWD ? View.VISIBLE : View.GONE);
        this.mboundView7.setVisibility(viewModelLoginModeGet == LoginNewViewModel.LOGIN_MODE_SMS ? View.VISIBLE : View.GONE);
        // Watchers are installed only on full invalidate, which the constructor triggers.
        // setTextWatcher replaces the view's previous watcher, so repeated invalidates do not
        // stack them.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
        }
        // 0x180 is the view-model bit 0x80 or the invalidate bit 0x100. The commands are plain
        // fields with no slot, so only those events reread them, and a null view model passes null
        // to all five views.
        if ((dirtyFlags & 0x180L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelPwdModeCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelSmsModeCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelLoginByPwdCommand, false);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelGetSmsCommand, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelLoginBySmsCommand, false);
        }
    }
}
