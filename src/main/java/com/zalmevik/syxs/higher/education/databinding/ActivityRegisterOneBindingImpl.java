/*
 * Binds a registration screen to a RegisterViewModel in both directions. Six ObservableField
 * strings (title, name, phone, code, password, password check) are pushed into text views, and
 * edits in five EditTexts are written back through InverseBindingListeners. Pending work is
 * tracked in the bitmask mDirtyFlags: setViewModel and the field-change callbacks set bits,
 * requestRebind schedules executeBindings, and executeBindings snapshots and clears the mask, then
 * refreshes only the views whose bits are set. Three BindingCommands from the view model become
 * click handlers. Every read or write of the mask happens under the instance lock, so a bit set
 * during a pass is kept for the next pass.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalmevik.syxs.higher.education.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityRegisterOneBindingImpl extends ActivityRegisterOneBinding   {

    /**
     * No included layouts, so mapBindings is handed null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of views that have no binding expressions to fixed slots 10 to 13 of the
     * bindings array, which the private constructor passes to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_phone_name, 10);
        sViewsWithIds.put(R.id.ll_phone_password, 11);
        sViewsWithIds.put(R.id.ll_register_name, 12);
        sViewsWithIds.put(R.id.vw_forget_visable, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Outer LinearLayout whose clicks run the view model's finishCommand.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows RegisterTitle; it is one-way only, so it has no inverse listener.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Two-way bound to registerPhone.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * Two-way bound to RegisterPhoneCode.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * Two-way bound to RegisterPhonePassword.
     */
    @NonNull
    private final android.widget.EditText mboundView7;
    /**
     * Two-way bound to RegisterPhonePasswordCheck.
     */
    @NonNull
    private final android.widget.EditText mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener etReisterNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change in etReisterName once executeBindings has installed the
        // watcher, and copies the current text into viewModel.RegisterName. It reads mViewModel at
        // call time, so it follows a newly set model without being reinstalled. If the model or
        // its field is null the text stays in the view and no model is updated.
        @Override
        public void onChange() {
            // Inverse of viewModel.RegisterName.get()
            //         is viewModel.RegisterName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etReisterName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalmevik.syxs.higher.education.activity.RegisterViewModel viewModel = mViewModel;
            // viewModel.RegisterName != null
            boolean viewModelRegisterNameJavaLangObjectNull = false;
            // viewModel.RegisterName
            ObservableField<java.lang.String> viewModelRegisterName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRegisterName = viewModel.RegisterName;

                viewModelRegisterNameJavaLangObjectNull = (viewModelRegisterName) != (null);
                if (viewModelRegisterNameJavaLangObjectNull) {




                    // set() reports back through onFieldChange slot 1, which sets bit 0x2, and the
                    // rebind writes the same string back to etReisterName.
                    // TextViewBindingAdapter.setText returns early when the text already matches,
                    // so this round trip does not reset the cursor.
                    viewModelRegisterName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the name listener: text from mboundView3 goes into registerPhone when
        // the model and field are non-null.
        @Override
        public void onChange() {
            // Inverse of viewModel.registerPhone.get()
            //         is viewModel.registerPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalmevik.syxs.higher.education.activity.RegisterViewModel viewModel = mViewModel;
            // viewModel.registerPhone != null
            boolean viewModelRegisterPhoneJavaLangObjectNull = false;
            // viewModel.registerPhone
            ObservableField<java.lang.String> viewModelRegisterPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRegisterPhone = viewModel.registerPhone;

                viewModelRegisterPhoneJavaLangObjectNull = (viewModelRegisterPhone) != (null);
                if (viewModelRegisterPhoneJavaLangObjectNull) {




                    viewModelRegisterPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView4's text into RegisterPhoneCode, with the same null guards.
        @Override
        public void onChange() {
            // Inverse of viewModel.RegisterPhoneCode.get()
            //         is viewModel.RegisterPhoneCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel.RegisterPhoneCode != null
            boolean viewModelRegisterPhoneCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalmevik.syxs.higher.education.activity.RegisterViewModel viewModel = mViewModel;
            // viewModel.RegisterPhoneCode
            ObservableField<java.lang.String> viewModelRegisterPhoneCode = null;





            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRegisterPhoneCode = viewModel.RegisterPhoneCode;

                viewModelRegisterPhoneCodeJavaLangObjectNull = (viewModelRegisterPhoneCode) != (null);
                if (viewModelRegisterPhoneCodeJavaLangObjectNull) {




                    viewModelRegisterPhoneCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView7's text into RegisterPhonePassword, with the same null guards.
        @Override
        public void onChange() {
            // Inverse of viewModel.RegisterPhonePassword.get()
            //         is viewModel.RegisterPhonePassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalmevik.syxs.higher.education.activity.RegisterViewModel viewModel = mViewModel;
            // viewModel.RegisterPhonePassword != null
            boolean viewModelRegisterPhonePasswordJavaLangObjectNull = false;
            // viewModel.RegisterPhonePassword
            ObservableField<java.lang.String> viewModelRegisterPhonePassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRegisterPhonePassword = viewModel.RegisterPhonePassword;

                viewModelRegisterPhonePasswordJavaLangObjectNull = (viewModelRegisterPhonePassword) != (null);
                if (viewModelRegisterPhonePasswordJavaLangObjectNull) {




                    viewModelRegisterPhonePassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView8's text into RegisterPhonePasswordCheck, with the same null guards.
        @Override
        public void onChange() {
            // Inverse of viewModel.RegisterPhonePasswordCheck.get()
            //         is viewModel.RegisterPhonePasswordCheck.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalmevik.syxs.higher.education.activity.RegisterViewModel viewModel = mViewModel;
            // viewModel.RegisterPhonePasswordCheck != null
            boolean viewModelRegisterPhonePasswordCheckJavaLangObjectNull = false;
            // viewModel.RegisterPhonePasswordCheck
            ObservableField<java.lang.String> viewModelRegisterPhonePasswordCheck = null;





            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRegisterPhonePasswordCheck = viewModel.RegisterPhonePasswordCheck;

                viewModelRegisterPhonePasswordCheckJavaLangObjectNull = (viewModelRegisterPhonePasswordCheck) != (null);
                if (viewModelRegisterPhonePasswordCheckJavaLangObjectNull) {




                    viewModelRegisterPhonePasswordCheck.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    /**
     * Pending-update bitmask, with bits as listed in the flag mapping at the end. Starting at -1
     * sets every bit, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills a 14-slot array (indices 0 to 13): tagged bound
     * views land at their tag indices and the ID-only views at slots 10 to 13.
     */
    public ActivityRegisterOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots (0 to 5) that updateRegistration and
        // onFieldChange use. The superclass receives slot 9 as the button, 6 as the name EditText,
        // 10 to 12 as layouts, 5 as the get-code TextView and 13 as a plain view.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            );
        // Clears the layout tags that mapBindings used to locate each bound view, once that view
        // is stored in a field.
        this.btnNextStep.setTag(null);
        this.etReisterName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.tvGetCode.setTag(null);
        // Attaches this binding to the root view so later lookups by view can return it.
        setRootTag(root);
        // Sets bit 0x80 so the first pass reads every field and installs the text watchers.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x80 instead of OR-ing bits in. This is enough because every group
     * mask tested in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0, 0xc0) includes 0x80, so
     * every view refreshes and the watchers are reinstalled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. No nested bindings need checking.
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
     * Variable id 3 is the view model, the same id setViewModel passes to notifyPropertyChanged.
     * Any other id returns false so the caller knows this layout does not declare that variable.
     * An object of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, which every field group mask includes. The next pass therefore re-reads all
     * six fields and three commands from the new model and moves the listener registrations to its
     * fields. A null model clears every bound text and unregisters all six slots.
     */
    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings (0 password check, 1
     * name, 2 phone, 3 code, 4 password, 5 title). That order must stay in step with those calls
     * and with the bit each handler sets. Returning true tells the base class a rebind is needed,
     * and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRegisterPhonePasswordCheck((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRegisterName((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRegisterPhone((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRegisterPhoneCode((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRegisterPhonePassword((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRegisterTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRegisterPhonePasswordCheck(ObservableField<java.lang.String> ViewModelRegisterPhonePasswordCheck, int fieldId) {
        // fieldId 0 is the whole-object notification that ObservableField sends from set(). Any
        // other property id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisterName(ObservableField<java.lang.String> ViewModelRegisterName, int fieldId) {
        // Slot 1 maps to bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisterPhone(ObservableField<java.lang.String> ViewModelRegisterPhone, int fieldId) {
        // Slot 2 maps to bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisterPhoneCode(ObservableField<java.lang.String> ViewModelRegisterPhoneCode, int fieldId) {
        // Slot 3 maps to bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisterPhonePassword(ObservableField<java.lang.String> ViewModelRegisterPhonePassword, int fieldId) {
        // Slot 4 maps to bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisterTitle(ObservableField<java.lang.String> ViewModelRegisterTitle, int fieldId) {
        // Slot 5 maps to bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the mask and zeroes it inside the lock, then does the slow work outside it. A change
     * that arrives mid-pass sets a fresh bit and schedules another pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRegisterPhonePasswordCheckGet = null;
        com.zalmevik.syxs.higher.education.activity.RegisterViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelRegisterName = null;
        BindingCommand viewModelFinishCommand = null;
        ObservableField<java.lang.String> viewModelRegisterPhoneCode = null;
        ObservableField<java.lang.String> viewModelRegisterPhone = null;
        ObservableField<java.lang.String> viewModelRegisterPhonePasswordCheck = null;
        java.lang.String viewModelRegisterPhoneCodeGet = null;
        BindingCommand viewModelRegisterCommand = null;
        ObservableField<java.lang.String> viewModelRegisterTitle = null;
        java.lang.String viewModelRegisterPhoneGet = null;
        java.lang.String viewModelRegisterNameGet = null;
        BindingCommand viewModelGetCodeCommand = null;
        java.lang.String viewModelRegisterTitleGet = null;
        ObservableField<java.lang.String> viewModelRegisterPhonePassword = null;
        java.lang.String viewModelRegisterPhonePasswordGet = null;

        // 0xff covers all eight bits; the six field reads below sit behind it.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each group mask is the field's own bit plus 0x40 (new model) and 0x80 (full
            // refresh). For example, editing the password-check box sets 0x1: 0x1 & 0xc1 is
            // nonzero but 0x1 & 0xc2 is 0, so only this read and the setText into mboundView8 run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.RegisterPhonePasswordCheck
                        viewModelRegisterPhonePasswordCheck = viewModel.RegisterPhonePasswordCheck;
                    }
                    // Moves listener slot 0 onto the current field object, or removes it when that
                    // object is null, so onFieldChange hears only the field of the model now
                    // bound. It runs even with a null model so the old model's field stops
                    // reporting.
                    updateRegistration(0, viewModelRegisterPhonePasswordCheck);


                    // A null field leaves the value null, and the matching setText then clears the
                    // view.
                    if (viewModelRegisterPhonePasswordCheck != null) {
                        // read viewModel.RegisterPhonePasswordCheck.get()
                        viewModelRegisterPhonePasswordCheckGet = viewModelRegisterPhonePasswordCheck.get();
                    }
            }
            // Name group: bit 0x2 plus 0x40 and 0x80, re-registered on slot 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.RegisterName
                        viewModelRegisterName = viewModel.RegisterName;
                    }
                    updateRegistration(1, viewModelRegisterName);


                    if (viewModelRegisterName != null) {
                        // read viewModel.RegisterName.get()
                        viewModelRegisterNameGet = viewModelRegisterName.get();
                    }
            }
            // Phone group: bit 0x4, slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.registerPhone
                        viewModelRegisterPhone = viewModel.registerPhone;
                    }
                    updateRegistration(2, viewModelRegisterPhone);


                    if (viewModelRegisterPhone != null) {
                        // read viewModel.registerPhone.get()
                        viewModelRegisterPhoneGet = viewModelRegisterPhone.get();
                    }
            }
            // Code group: bit 0x8, slot 3.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.RegisterPhoneCode
                        viewModelRegisterPhoneCode = viewModel.RegisterPhoneCode;
                    }
                    updateRegistration(3, viewModelRegisterPhoneCode);


                    if (viewModelRegisterPhoneCode != null) {
                        // read viewModel.RegisterPhoneCode.get()
                        viewModelRegisterPhoneCodeGet = viewModelRegisterPhoneCode.get();
                    }
            }
            // Password group: bit 0x10, slot 4.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.RegisterPhonePassword
                        viewModelRegisterPhonePassword = viewModel.RegisterPhonePassword;
                    }
                    updateRegistration(4, viewModelRegisterPhonePassword);


                    if (viewModelRegisterPhonePassword != null) {
                        // read viewModel.RegisterPhonePassword.get()
                        viewModelRegisterPhonePasswordGet = viewModelRegisterPhonePassword.get();
                    }
            }
            // Title group: bit 0x20, slot 5.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.RegisterTitle
                        viewModelRegisterTitle = viewModel.RegisterTitle;
                    }
                    updateRegistration(5, viewModelRegisterTitle);


                    if (viewModelRegisterTitle != null) {
                        // read viewModel.RegisterTitle.get()
                        viewModelRegisterTitleGet = viewModelRegisterTitle.get();
                    }
            }
        }
        // Commands are plain fields, not observables, so they are re-read only when the model is
        // replaced (0x40) or on a full refresh (0x80). Replacing a command object inside the same
        // model changes no click handler until one of those happens.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.finishCommand
                    viewModelFinishCommand = viewModel.finishCommand;
                    // read viewModel.RegisterCommand
                    viewModelRegisterCommand = viewModel.RegisterCommand;
                    // read viewModel.getCodeCommand
                    viewModelGetCodeCommand = viewModel.getCodeCommand;
                }
        }
        // This is also where text typed into etReisterName comes back after its inverse listener
        // sets RegisterName.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.etReisterName, viewModelRegisterNameGet);
        }
        // Watchers are installed only on a full refresh (0x80). setViewModel alone does not
        // reinstall them, since the listeners look up mViewModel each time they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            // With null before, on and after callbacks, the installed watcher only calls the
            // inverse listener after each change.
            TextViewBindingAdapter.setTextWatcher(this.etReisterName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etReisterNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Button runs RegisterCommand, the outer layout runs finishCommand, and the get-code
            // text runs getCodeCommand. These are null when no model is set.
            ViewAdapter.onClickCommand(this.btnNextStep, viewModelRegisterCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelFinishCommand, false);
            ViewAdapter.onClickCommand(this.tvGetCode, viewModelGetCodeCommand, false);
        }
        // The title and the four remaining text fields are each refreshed only when their own
        // group mask matches, mirroring the read blocks above.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelRegisterTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelRegisterPhoneGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelRegisterPhoneCodeGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelRegisterPhonePasswordGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelRegisterPhonePasswordCheckGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.RegisterPhonePasswordCheck
        flag 1 (0x2L): viewModel.RegisterName
        flag 2 (0x4L): viewModel.registerPhone
        flag 3 (0x8L): viewModel.RegisterPhoneCode
        flag 4 (0x10L): viewModel.RegisterPhonePassword
        flag 5 (0x20L): viewModel.RegisterTitle
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
