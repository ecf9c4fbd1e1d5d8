/*
 * Keeps a SettingViewModel's eight observable string fields and its click handler in step with the
 * setting screen's views. Each observable field owns one dirty bit, 0x1 to 0x80, in the order of
 * the flag mapping. The view model owns 0x100 and invalidateAll owns 0x200. A change to an
 * observed field reaches onFieldChange, which routes by local id to a handler that sets that
 * field's bit, and setViewModel sets 0x100. executeBindings takes and clears the bits, then
 * re-reads and re-registers only the fields whose own bit or one of the 0x300 bits is set. Finally
 * it writes text and listeners to the matching views.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.syxs.higher.education.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id into slots 16 to 19. The constructor reads slots 0 to
        // 15 by index.
        sViewsWithIds.put(R.id.ivTitleIcon, 16);
        sViewsWithIds.put(R.id.setting_db_progress, 17);
        sViewsWithIds.put(R.id.tv_class, 18);
        sViewsWithIds.put(R.id.iv_voiceOnOff, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These TextViews have no public name. executeBindings writes VersionName into 13, titleName
     * into 2, phoneNumber into 4, SettingDB into 5 and SettingClass into 7.
     */
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    // variables
    private OnClickListenerImpl mViewModelOnclickAndroidViewViewOnClickListener;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is one more than the highest slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, ids 0 to 7, one per observable field. These ids must match both the
        // onFieldChange cases and the first argument of each updateRegistration call.
        super(bindingComponent, root, 8
                , (android.widget.Button) bindings[15]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[17]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
        );
        // The views are captured by now, so their tags are reset to null.
        this.btnUnLogin.setTag(null);
        this.imgInfoChangeName.setTag(null);
        this.ivBindWeChat.setTag(null);
        this.ivChangePassword.setTag(null);
        this.ivInformationCallback.setTag(null);
        this.ivReturn.setTag(null);
        this.llVoiceOnOff.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBindWeChat.setTag(null);
        this.tvSchool.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        // Sets bit 0x200 so that the first pass reads every field and installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x200 appears in every mask executeBindings tests: 0x3ff and each 0x3xx. For
            // example, 0x200 & 0x301 = 0x200, which is nonzero, so a full invalidation refreshes
            // all eight texts and the listener.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x100 is also in every 0x3xx mask. A new model therefore re-reads all eight
            // fields, and updateRegistration moves each observer from the old model's fields to
            // the new ones.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id it was registered under. An id outside 0 to 7 returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAppVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSettingSchool((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSettingDB((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSettingClass((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSettingBindWeChat((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersionName(androidx.databinding.ObservableField<java.lang.String> ViewModelVersionName, int fieldId) {
        // ObservableField.set reports a change with field id 0. Returning true makes the base
        // class request a rebind, and bit 0x1 limits that pass to VersionName. Any other field id
        // returns false and does nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelAppVersion, int fieldId) {
        // Same pattern for AppVersion with bit 0x2. The handlers below use 0x4 through 0x80 in
        // flag-mapping order.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleName(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingSchool(androidx.databinding.ObservableField<java.lang.String> ViewModelSettingSchool, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the text of mboundView5. No binding here touches the settingDbProgress
     * bar.
     */
    private boolean onChangeViewModelSettingDB(androidx.databinding.ObservableField<java.lang.String> ViewModelSettingDB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingClass(androidx.databinding.ObservableField<java.lang.String> ViewModelSettingClass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingBindWeChat(androidx.databinding.ObservableField<java.lang.String> ViewModelSettingBindWeChat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a field changed during this pass
        // sets a fresh bit and gets another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null. A missing view model or field therefore produces null text
        // and a null listener, not an exception.
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionName = null;
        java.lang.String viewModelSettingSchoolGet = null;
        java.lang.String viewModelSettingDBGet = null;
        java.lang.String viewModelTitleNameGet = null;
        java.lang.String viewModelPhoneNumberGet = null;
        com.zalmevik.syxs.higher.education.activity.SettingViewModel viewModel = mViewModel;
        java.lang.String viewModelSettingBindWeChatGet = null;
        java.lang.String viewModelAppVersionGet = null;
        java.lang.String viewModelVersionNameGet = null;
        java.lang.String viewModelSettingClassGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSettingDB = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSettingBindWeChat = null;
        OnClickListenerImpl viewModelOnclickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAppVersion = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSettingSchool = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSettingClass = null;

        // 0x3ff is the union of all ten bits. When none is set, every read below is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // For example, if only VersionName changed, dirtyFlags is 0x1. Since 0x1 & 0x301 is
            // nonzero, only this block runs, and later only mboundView13 is rewritten.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.VersionName
                    viewModelVersionName = viewModel.VersionName;
                }
                // This call is made even when the field is null. Passing null for id 0 drops the
                // observer on whatever field was registered before, such as the old model's.
                updateRegistration(0, viewModelVersionName);
                if (viewModelVersionName != null) {
                    // read viewModel.VersionName.get()
                    viewModelVersionNameGet = viewModelVersionName.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.AppVersion
                    viewModelAppVersion = viewModel.AppVersion;
                }
                updateRegistration(1, viewModelAppVersion);
                if (viewModelAppVersion != null) {
                    // read viewModel.AppVersion.get()
                    viewModelAppVersionGet = viewModelAppVersion.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.phoneNumber;
                }
                updateRegistration(2, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleName
                    viewModelTitleName = viewModel.titleName;
                }
                updateRegistration(3, viewModelTitleName);
                if (viewModelTitleName != null) {
                    // read viewModel.titleName.get()
                    viewModelTitleNameGet = viewModelTitleName.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.SettingSchool
                    viewModelSettingSchool = viewModel.SettingSchool;
                }
                updateRegistration(4, viewModelSettingSchool);
                if (viewModelSettingSchool != null) {
                    // read viewModel.SettingSchool.get()
                    viewModelSettingSchoolGet = viewModelSettingSchool.get();
                }
            }
            // The listener depends only on the model, so it is rebuilt only when the model changes
            // or on full invalidation. One instance is reused and re-pointed with setValue.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // reuse one listener instance bound to the current view model
                    viewModelOnclickAndroidViewViewOnClickListener = (((mViewModelOnclickAndroidViewViewOnClickListener == null) ? (mViewModelOnclickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnclickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.SettingDB
                    viewModelSettingDB = viewModel.SettingDB;
                }
                updateRegistration(5, viewModelSettingDB);
                if (viewModelSettingDB != null) {
                    // read viewModel.SettingDB.get()
                    viewModelSettingDBGet = viewModelSettingDB.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.SettingClass
                    viewModelSettingClass = viewModel.SettingClass;
                }
                updateRegistration(6, viewModelSettingClass);
                if (viewModelSettingClass != null) {
                    // read viewModel.SettingClass.get()
                    viewModelSettingClassGet = viewModelSettingClass.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.SettingBindWeChat
                    viewModelSettingBindWeChat = viewModel.SettingBindWeChat;
                }
                updateRegistration(7, viewModelSettingBindWeChat);
                if (viewModelSettingBindWeChat != null) {
                    // read viewModel.SettingBindWeChat.get()
                    viewModelSettingBindWeChatGet = viewModelSettingBindWeChat.get();
                }
            }
        }
        // Nine views share the one listener. A null model passes null here, which removes their
        // click handlers.
        if ((dirtyFlags & 0x300L) != 0) {
            this.btnUnLogin.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.imgInfoChangeName.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.ivBindWeChat.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.ivChangePassword.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.ivInformationCallback.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.ivReturn.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.llVoiceOnOff.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.tvBindWeChat.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
            this.tvVersion.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelVersionNameGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleNameGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSettingDBGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelSettingClassGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // tvBindWeChat receives both this text and the shared click listener above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBindWeChat, viewModelSettingBindWeChatGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchool, viewModelSettingSchoolGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // tvVersion shows AppVersion, while VersionName goes to mboundView13.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelAppVersionGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the view model that clicks are forwarded to. It is re-pointed on each rebind
         * that sets bit 0x100 or 0x200.
         */
        private com.zalmevik.syxs.higher.education.activity.SettingViewModel value;
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.SettingViewModel value) {
            this.value = value;
            // Returns null for a null model so the caller can pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through so one Onclick handler can serve all nine views.
            this.value.Onclick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.VersionName
        flag 1 (0x2L): viewModel.AppVersion
        flag 2 (0x4L): viewModel.phoneNumber
        flag 3 (0x8L): viewModel.titleName
        flag 4 (0x10L): viewModel.SettingSchool
        flag 5 (0x20L): viewModel.SettingDB
        flag 6 (0x40L): viewModel.SettingClass
        flag 7 (0x80L): viewModel.SettingBindWeChat
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
