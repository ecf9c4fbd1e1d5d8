/*
 * Connects the two sign-in TextViews of activity_login_main to the view model's loginByPhone and
 * loginByWeChat commands. setViewModel stores the model, marks bit 0x1 and requests a rebind,
 * while invalidateAll marks 0x2. executeBindings then takes and clears the flags under the lock
 * and hands both commands to ViewAdapter.onClickCommand whenever either bit is set. No observable
 * is registered, so the commands are read again only on those two events.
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

import com.zalmevik.syxs.higher.education.activity.LoginMainViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding for activity_login_main: the phone and WeChat sign-in buttons run the view model's commands.
 */
public class ActivityLoginMainBindingImpl extends ActivityLoginMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries, the root and two TextViews. All are found through their binding tags,
        // since no id table exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLoginMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing here is watched for changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that data binding used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is the full-invalidate bit. It also replaces the all-ones initial
                // value.
                mDirtyFlags = 0x2L;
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
            setViewModel((LoginMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration (); fieldId 0 is
     * the change an observable sends from set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero slots, the range check admits no id, so every call returns false and no flag
        // is set.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 0) {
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
            dirtyFlags = mDirtyFlags;
            // Because the flags are snapshotted and then zeroed under the lock, a flag set after
            // the snapshot stays set for the next pass.
            mDirtyFlags = 0;
        }
        LoginMainViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginByPhone = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginByWeChat = null;

        // Dirty bits: one per observable slot, 0x1 the view model, 0x2 a full invalidate.
        // Every pass rereads all fields; setText leaves a view alone when its text already matches.
        if (viewModel != null) {
            viewModelLoginByPhone = viewModel.loginByPhone;
            viewModelLoginByWeChat = viewModel.loginByWeChat;
        }
        // 0x3 covers both events: a setViewModel (0x1) or an invalidate (0x2). A null view model
        // passes null commands to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelLoginByPhone, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelLoginByWeChat, false);
        }
    }
}
