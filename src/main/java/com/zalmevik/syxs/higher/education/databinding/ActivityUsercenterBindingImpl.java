/*
 * Keeps the user center's two texts and six click targets in step with the view model, doing only
 * the work the dirty bits call for. setViewModel, onFieldChange and invalidateAll set bits and
 * request a rebind. executeBindings takes the bits, clears them under the lock and tests masks
 * against them, so a nickname change rereads and rewrites only the nickname text. The flag mapping
 * at the end of the class gives what each bit means.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.UserCenterViewModel;

/**
 * Binds activity_usercenter to UserCenterViewModel: the phone number and nickname texts follow
 * viewModel.phoneNo and viewModel.nickName, and the back button, the phone, nickname and password
 * rows and the two WeChat actions run the view model's commands.
 */
public class ActivityUsercenterBindingImpl extends ActivityUsercenterBinding  {

    /**
     * Null because nothing is included, so there are no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression, looked up by id. Slots 0 to 8 are the root and the
        // views tagged binding_1 to binding_8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigationBar, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.upload_avatar, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.iv_arrow_psd, 13);
        sViewsWithIds.put(R.id.rl_wechat, 14);
        sViewsWithIds.put(R.id.iv_arrow_wx, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView3 shows phoneNo and mboundView5 shows nickName; in this class only executeBindings
     * writes them.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityUsercenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 to 8 come from binding tags and 9 to 15 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityUsercenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 viewModel.phoneNo, 1 viewModel.nickName.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            );
        // Only the tagged views clear their tag; the id-only views in slots 9 to 15 never carried
        // a binding tag.
        this.bindWeChat.setTag(null);
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlPsd.setTag(null);
        this.rlSchool.setTag(null);
        this.rlSubject.setTag(null);
        this.unbind.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; every mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        // Schedules a pass instead of running executeBindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the starting all-ones value included, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((UserCenterViewModel) variable);
        }
        else {
            // Unknown ids leave the binding unchanged and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 alone is enough. Every mask in executeBindings (0xf, 0xd, 0xe, 0xc) contains it,
            // so a new model rereads both texts, re-registers both fields and rewires all six
            // commands.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners that viewModel, id 3, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is phoneNo and slot 1 is nickName, matching the updateRegistration calls; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNo(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNo, int fieldId) {
        // An ObservableField reports set() with field id 0 (BR._all).
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is tested only by the 0xf and 0xd masks. Example: flags 0x1 give 0x1 &
                    // 0xe = 0 and 0x1 & 0xc = 0, so the nickname and the commands are left as they
                    // are.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(androidx.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is tested only by the 0xf and 0xe masks, so a nickname change rewrites
                    // mboundView5 alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change made during the pass sets fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves the texts null and the commands null, and it unregisters both slots.
        UserCenterViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
        java.lang.String viewModelPhoneNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;
        java.lang.String viewModelNickNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPhoneNoCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNickNameCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChangePwdCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBindWeChat = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBindWeChatCommand = null;

        // 0xf covers all four bits, so this gathering block runs on every pass that has any flag
        // set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is phoneNo, viewModel or full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNo
                        viewModelPhoneNo = viewModel.phoneNo;
                    }
                    // Moves the slot 0 listener onto the current model's field, which detaches it
                    // from a replaced model's field; with null it unregisters.
                    updateRegistration(0, viewModelPhoneNo);


                    if (viewModelPhoneNo != null) {
                        // read viewModel.phoneNo.get()
                        viewModelPhoneNoGet = viewModelPhoneNo.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.nickName;
                    }
                    // Same for slot 1. The 0xe mask is nickName, viewModel or full rebind.
                    updateRegistration(1, viewModelNickName);


                    if (viewModelNickName != null) {
                        // read viewModel.nickName.get()
                        viewModelNickNameGet = viewModelNickName.get();
                    }
            }
            // Commands are plain fields, re-read only when the view model is replaced or on a full
            // rebind.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.phoneNoCommand
                        viewModelPhoneNoCommand = viewModel.phoneNoCommand;
                        // read viewModel.nickNameCommand
                        viewModelNickNameCommand = viewModel.nickNameCommand;
                        // read viewModel.changePwdCommand
                        viewModelChangePwdCommand = viewModel.changePwdCommand;
                        // read viewModel.bindWeChat
                        viewModelBindWeChat = viewModel.bindWeChat;
                        // read viewModel.bindWeChatCommand
                        viewModelBindWeChatCommand = viewModel.bindWeChatCommand;
                    }
            }
        }
        // This is the same 0xc mask as the read above, so the commands set here are the freshly
        // read values, or null only when viewModel itself is null.
        if ((dirtyFlags & 0xcL) != 0) {

            // false turns off mvvmhabit's click throttling, so repeated taps all run the command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnBack, viewModelBackCommand, false);
            // rlSchool carries phoneNoCommand and rlSubject carries nickNameCommand.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlSchool, viewModelPhoneNoCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlSubject, viewModelNickNameCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlPsd, viewModelChangePwdCommand, false);
            // bindWeChat starts WeChat authorization; bindWeChatCommand, despite its name, unbinds.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bindWeChat, viewModelBindWeChat, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.unbind, viewModelBindWeChatCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Guarded by 0xd, the same mask that read viewModelPhoneNoGet, so the view is never
            // overwritten with an unread default.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneNoGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Likewise guarded by 0xe, the mask that read viewModelNickNameGet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelNickNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNo
        flag 1 (0x2L): viewModel.nickName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
