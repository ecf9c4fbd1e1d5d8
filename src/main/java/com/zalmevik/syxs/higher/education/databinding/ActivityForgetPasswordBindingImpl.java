/*
 * Connects a ForgetPasswordViewModel to eight views of the reset screen in both directions. From
 * model to view, executeBindings registers a listener on six observables, each in its own slot. It
 * copies their values into four edit texts and a code TextView, sets that view's clickable state,
 * and binds the back, code and submit clicks to the model's commands. From view to model, five
 * text watchers, installed once, write typed text back into the matching observable. Changes on
 * either side only set bits in mDirtyFlags and request a rebind; the next executeBindings pass
 * consumes the bits and decides which parts to redo.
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

import com.zalmevik.syxs.higher.education.activity.ForgetPasswordViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding for activity_forget_password: phone, code, new password fields two-way, the code button and the
 * submit button.
 */
public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id, so mapBindings locates all eight
        // views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * The code view is a TextView yet is two-way bound: it shows getSmsText, runs getSmsCommand on
     * click and takes its clickability from smsEnable.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNo.get()
            ForgetPasswordViewModel viewModel = mViewModel;
            // mViewModel is read when the watcher fires, so after a model swap typed text goes to
            // the new model; with no model or a null field the text stays in the view only.
            if (viewModel != null && viewModel.phoneNo != null) {
                viewModel.phoneNo.set(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.smsCode != null) {
                viewModel.smsCode.set(TextViewBindingAdapter.getTextString(mboundView3));
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSmsText.get()
            ForgetPasswordViewModel viewModel = mViewModel;
            // Fires on any text change of this TextView, including one made by setText during a
            // pass, and writes the text back into getSmsText.
            if (viewModel != null && viewModel.getSmsText != null) {
                viewModel.getSmsText.set(TextViewBindingAdapter.getTextString(mboundView4));
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.newPassword != null) {
                viewModel.newPassword.set(TextViewBindingAdapter.getTextString(mboundView5));
            }
        }
    };
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPwd.get()
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.confirmPwd != null) {
                viewModel.confirmPwd.set(TextViewBindingAdapter.getTextString(mboundView6));
            }
        }
    };
    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings returns the views in an eight-entry array indexed by their tag, from 0 (the root
     * LinearLayout) through 7 (the Button).
     */
    public ActivityForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves six slots, one for each updateRegistration index 0 to 5 used in
        // executeBindings.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag lets the binding be found again from its root view; invalidateAll then
        // schedules the first pass with the 0x80 bit, which binds everything including the
        // watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced; 0x80 alone still makes
                // the next pass redo the texts, the watchers and the click commands, so nothing is
                // skipped.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true between an observable change and the pass it scheduled, since
            // onFieldChange only sets bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id this binding accepts for its view model. Other ids return false and change
        // nothing, and an object of another type under id 3 fails the cast.
        if (3 == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 marks a new model; apart from 0x80, it is the only bit that rebinds the click
            // commands.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding hear about id 3 before the rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration (0 phoneNo, 1 smsCode, 2 getSmsText, 3 newPassword, 4 confirmPwd, 5 smsEnable); fieldId 0 is
     * the change an observable sends from set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each accepted slot sets the bit 1L << slot: smsCode in slot 1 gives 0x2, and smsEnable
        // in slot 5 gives 0x20. Returning true makes the base class request a rebind; other ids or
        // slots are ignored.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 6) {
            synchronized(this) {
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
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgetPasswordViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
        java.lang.String viewModelPhoneNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        java.lang.String viewModelSmsCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetSmsText = null;
        java.lang.String viewModelGetSmsTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
        java.lang.String viewModelNewPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPwd = null;
        java.lang.String viewModelConfirmPwdGet = null;
        androidx.databinding.ObservableBoolean viewModelSmsEnable = null;
        boolean viewModelSmsEnableGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChangePwdCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGetSmsCommand = null;

        // Dirty bits: one per observable slot, 0x40 the view model, 0x80 a full invalidate.
        // Every pass rereads all fields; setText leaves a view alone when its text already matches.
        if (viewModel != null) {
            // The commands are plain fields; they are read on every pass but applied only when
            // 0x40 or 0x80 is set.
            viewModelBackCommand = viewModel.backCommand;
            viewModelChangePwdCommand = viewModel.changePwdCommand;
            viewModelGetSmsCommand = viewModel.getSmsCommand;
            viewModelPhoneNo = viewModel.phoneNo;
            viewModelSmsCode = viewModel.smsCode;
            viewModelGetSmsText = viewModel.getSmsText;
            viewModelNewPassword = viewModel.newPassword;
            viewModelConfirmPwd = viewModel.confirmPwd;
            viewModelSmsEnable = viewModel.smsEnable;
        }
        // Registration runs on every pass whatever the bits. It moves slot 0 to the current
        // phoneNo field, and with no model it receives null and stops listening to the previous
        // field.
        updateRegistration(0, viewModelPhoneNo);
        if (viewModelPhoneNo != null) {
            viewModelPhoneNoGet = viewModelPhoneNo.get();
        }
        updateRegistration(1, viewModelSmsCode);
        if (viewModelSmsCode != null) {
            viewModelSmsCodeGet = viewModelSmsCode.get();
        }
        updateRegistration(2, viewModelGetSmsText);
        if (viewModelGetSmsText != null) {
            viewModelGetSmsTextGet = viewModelGetSmsText.get();
        }
        updateRegistration(3, viewModelNewPassword);
        if (viewModelNewPassword != null) {
            viewModelNewPasswordGet = viewModelNewPassword.get();
        }
        updateRegistration(4, viewModelConfirmPwd);
        if (viewModelConfirmPwd != null) {
            viewModelConfirmPwdGet = viewModelConfirmPwd.get();
        }
        updateRegistration(5, viewModelSmsEnable);
        // Without a model or an smsEnable field the value stays false, and the code view ends up
        // unclickable.
        if (viewModelSmsEnable != null) {
            viewModelSmsEnableGet = viewModelSmsEnable.get();
        }
        // A null value, as with no model, empties the view. When a watcher has just pushed typed
        // text into the model, the value read back equals the view's text, so the watcher does not
        // fire again and the round trip stops here.
        TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneNoGet);
        TextViewBindingAdapter.setText(this.mboundView3, viewModelSmsCodeGet);
        TextViewBindingAdapter.setText(this.mboundView4, viewModelGetSmsTextGet);
        TextViewBindingAdapter.setText(this.mboundView5, viewModelNewPasswordGet);
        TextViewBindingAdapter.setText(this.mboundView6, viewModelConfirmPwdGet);
        // Runs on every pass, so clickability follows smsEnable even when only a text bit is set.
        this.mboundView4.setClickable(viewModelSmsEnableGet);
        // Only the invalidateAll bit installs watchers. A model swap keeps the existing ones,
        // which works because they look up mViewModel each time they fire.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
        }
        // 0xc0 is 0x40 | 0x80. After setViewModel the flags hold 0x40, 0x40 & 0xc0 is nonzero, and
        // all three views get the new model's commands. After a text change only a low bit such as
        // 0x1 is set, 0x1 & 0xc0 is 0, and the click handlers stay as they are.
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelGetSmsCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelChangePwdCommand, false);
        }
    }
}
