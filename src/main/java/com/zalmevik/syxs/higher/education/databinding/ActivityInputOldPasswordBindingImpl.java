package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalmevik.syxs.higher.education.activity.InputOldPWDViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binding for activity_input_old_password, the first step of a password change: the field is
 * two-way bound to viewModel.oldPwd; back runs btnBackCommand, the button btnNextCommand.
 */
public class ActivityInputOldPasswordBindingImpl extends ActivityInputOldPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;

    /**
     * Puts the typed text into viewModel.oldPwd (slot 0). The text set back is the same, which
     * TextViewBindingAdapter.setText leaves alone, so the round trip ends there.
     */
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            InputOldPWDViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.oldPwd != null) {
                viewModel.oldPwd.set(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };

    public ActivityInputOldPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityInputOldPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: 0 viewModel.oldPwd.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((InputOldPWDViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InputOldPWDViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An ObservableField reports set() with field id 0; its slot's bit marks it dirty.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputOldPWDViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> oldPwd = viewModel != null ? viewModel.oldPwd : null;
            updateRegistration(0, oldPwd);
            TextViewBindingAdapter.setText(this.mboundView2, oldPwd != null ? oldPwd.get() : null);
        }
        // Commands are plain fields, read again only when the view model is replaced.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModel != null ? viewModel.btnBackCommand : null, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModel != null ? viewModel.btnNextCommand : null, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oldPwd
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
