/*
 * Connects activity_register_page to UserRegisterViewModel in both directions. executeBindings
 * writes five ObservableField<String> values into the text views, and five InverseBindingListeners
 * copy user edits back into the same fields. smsEnable controls whether the code view is
 * clickable, and two BindingCommands handle clicks. setViewModel, onFieldChange and invalidateAll
 * set bits in mDirtyFlags and request a rebind; executeBindings takes the bits and clears them
 * under the lock before it touches any view.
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

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.UserRegisterViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding for activity_register_page: phone, code and both password fields two-way, the code button and the
 * register button.
 */
public class ActivityRegisterPageBindingImpl extends ActivityRegisterPageBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 11 are id-only views that have no expressions: the back image and the four
        // input layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 7);
        sViewsWithIds.put(R.id.input_username, 8);
        sViewsWithIds.put(R.id.input_sms, 9);
        sViewsWithIds.put(R.id.input_new_pwd, 10);
        sViewsWithIds.put(R.id.confirm_pwd, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNo.get()
            UserRegisterViewModel viewModel = mViewModel;
            // Checks both the view model and the field because a text change can arrive while no
            // model is set. The set notifies this binding through slot 0, and the pass it
            // schedules calls setText with the text the view already shows, so the round trip
            // stops there.
            if (viewModel != null && viewModel.phoneNo != null) {
                viewModel.phoneNo.set(TextViewBindingAdapter.getTextString(mboundView1));
            }
        }
    };
    /**
     * Same pattern for smsCode, which is registered in slot 1.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            UserRegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.smsCode != null) {
                viewModel.smsCode.set(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    /**
     * Same pattern for pwdText, in slot 2.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwdText.get()
            UserRegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.pwdText != null) {
                viewModel.pwdText.set(TextViewBindingAdapter.getTextString(mboundView3));
            }
        }
    };
    /**
     * Same pattern for passwordConfirmText, in slot 3.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordConfirmText.get()
            UserRegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.passwordConfirmText != null) {
                viewModel.passwordConfirmText.set(TextViewBindingAdapter.getTextString(mboundView4));
            }
        }
    };
    /**
     * The code view's text is fed back too, into getSmsText in slot 4, so whatever that view shows
     * is also what the model holds.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSmsText.get()
            UserRegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getSmsText != null) {
                viewModel.getSmsText.set(TextViewBindingAdapter.getTextString(mboundView5));
            }
        }
    };
    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRegisterPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array: indexes 0 to 6 from the binding tags in the layout,
        // and 7 to 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the observable slot count and matches updateRegistration slots 0 to 5. The base
        // class receives bindings 7 to 11.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears the binding tag that mapBindings used to find each view, which frees
        // the tag for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Replaces the all-ones starting value with only the full-rebind bit, 0x80, which is all
        // the first pass needs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the only bit that installs the text watchers, so a path that never sets
                // it leaves user edits unsynced with the model.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; executeBindings clears the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is this layout's id for viewModel. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((UserRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 makes the next pass reapply clickability and both commands; the texts are
            // reread on every pass anyway.
            mDirtyFlags |= 0x40L;
        }
        // Tells property listeners on this binding that viewModel, id 3, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration (0 phoneNo, 1 smsCode, 2 pwdText, 3 passwordConfirmText, 4 getSmsText, 5 smsEnable); fieldId 0 is
     * the change an observable sends from set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A set on an observable reports fieldId 0, and any other fieldId or slot is ignored.
        // Example: smsEnable arrives as localFieldId 5, so 1L << 5 = 0x20 is set, and the 0xe0
        // mask in executeBindings picks that up.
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
        // The flags are copied and zeroed inside the lock, so a change that arrives during the
        // pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model, every value below stays null or false, so the views are cleared and
        // the commands are unset.
        UserRegisterViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
        java.lang.String viewModelPhoneNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        java.lang.String viewModelSmsCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPwdText = null;
        java.lang.String viewModelPwdTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordConfirmText = null;
        java.lang.String viewModelPasswordConfirmTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetSmsText = null;
        java.lang.String viewModelGetSmsTextGet = null;
        androidx.databinding.ObservableBoolean viewModelSmsEnable = null;
        boolean viewModelSmsEnableGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGetSmsCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRegisterCommand = null;

        // Dirty bits: one per observable slot, 0x40 the view model, 0x80 a full invalidate.
        // Every pass rereads all fields; setText leaves a view alone when its text already matches.
        if (viewModel != null) {
            viewModelGetSmsCommand = viewModel.getSmsCommand;
            viewModelRegisterCommand = viewModel.registerCommand;
            viewModelPhoneNo = viewModel.phoneNo;
            viewModelSmsCode = viewModel.smsCode;
            viewModelPwdText = viewModel.pwdText;
            viewModelPasswordConfirmText = viewModel.passwordConfirmText;
            viewModelGetSmsText = viewModel.getSmsText;
            viewModelSmsEnable = viewModel.smsEnable;
        }
        // Registering on every pass moves the listener to whatever field object the current model
        // holds; passing null drops the old listener. Slot numbers must match the range 0 to 5
        // that onFieldChange accepts.
        updateRegistration(0, viewModelPhoneNo);
        if (viewModelPhoneNo != null) {
            viewModelPhoneNoGet = viewModelPhoneNo.get();
        }
        updateRegistration(1, viewModelSmsCode);
        if (viewModelSmsCode != null) {
            viewModelSmsCodeGet = viewModelSmsCode.get();
        }
        updateRegistration(2, viewModelPwdText);
        if (viewModelPwdText != null) {
            viewModelPwdTextGet = viewModelPwdText.get();
        }
        updateRegistration(3, viewModelPasswordConfirmText);
        if (viewModelPasswordConfirmText != null) {
            viewModelPasswordConfirmTextGet = viewModelPasswordConfirmText.get();
        }
        updateRegistration(4, viewModelGetSmsText);
        if (viewModelGetSmsText != null) {
            viewModelGetSmsTextGet = viewModelGetSmsText.get();
        }
        updateRegistration(5, viewModelSmsEnable);
        if (viewModelSmsEnable != null) {
            viewModelSmsEnableGet = viewModelSmsEnable.get();
        }
        TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNoGet);
        TextViewBindingAdapter.setText(this.mboundView2, viewModelSmsCodeGet);
        TextViewBindingAdapter.setText(this.mboundView3, viewModelPwdTextGet);
        TextViewBindingAdapter.setText(this.mboundView4, viewModelPasswordConfirmTextGet);
        TextViewBindingAdapter.setText(this.mboundView5, viewModelGetSmsTextGet);
        // clickability follows smsEnable only when it changes: the click listener set below makes the
        // button clickable, and a pass for a typed field must not undo that
        if ((dirtyFlags & 0xe0L) != 0) {
            // 0xe0 is 0x20 smsEnable, 0x40 viewModel and 0x80 full rebind. Example: a password
            // edit sets only 0x04, and 0x04 & 0xe0 = 0, so clickability stays as it was.
            this.mboundView5.setClickable(viewModelSmsEnableGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The watchers are installed only on a full rebind. The listener objects never change,
            // and setTextWatcher replaces the watcher it set before, so installing them again
            // would add nothing.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        // 0xc0 means a new model or a full rebind. The commands are plain fields, so a pass caused
        // by a field change never gets here.
        if ((dirtyFlags & 0xc0L) != 0) {
            // The third argument, false, turns off click throttling in mvvmhabit's ViewAdapter, so
            // every tap reaches the command.
            ViewAdapter.onClickCommand(this.mboundView5, viewModelGetSmsCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelRegisterCommand, false);
        }
    }
}
