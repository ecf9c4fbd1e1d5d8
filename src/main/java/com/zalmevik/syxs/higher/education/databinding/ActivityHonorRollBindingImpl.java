/*
 * Connects the honor roll screen to a HonorRollViewModel. The view model's MyClass text fills
 * mboundView2, a tap on ivFinish calls its onclcik method, and its OnClickIntent command is
 * attached to mboundView1. mDirtyFlags has bit 0x1 for MyClass changes, 0x2 for view model
 * replacement and 0x4 for full invalidation. executeBindings takes and clears these bits and then
 * updates only the views whose masks match.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ActivityHonorRollBindingImpl extends ActivityHonorRollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids take slots 4 and 5 of the 6-slot bindings array; slots 0 to 3 are the views
        // the layout marks for binding.
        sViewsWithIds.put(R.id.iv_otherClass_honor, 4);
        sViewsWithIds.put(R.id.Rcy_HonorRoll, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Created on the first pass that has a view model and reused afterwards, with only its target
     * replaced.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnclcikAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ActivityHonorRollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHonorRollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (slot 0, MyClass), matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.ivFinish.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
                // 0x4 is in both masks 0x6 and 0x7, so a full invalidation reruns the listener,
                // command and text updates.
                mDirtyFlags = 0x4L;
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
        // Only variable id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both masks, so a new model re-reads MyClass, rebuilds the click target and
            // reattaches the command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyClass((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyClass(androidx.databinding.ObservableField<java.lang.String> ViewModelMyClass, int fieldId) {
        // A notification with fieldId 0 marks MyClass dirty and requests a rebind; any other
        // fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so changes arriving mid-pass are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnclcikAndroidViewViewOnClickListenerValue = null;
        com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollViewModel viewModel = mViewModel;
        java.lang.String viewModelMyClassGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMyClass = null;
        BindingCommand viewModelOnClickIntent = null;

        // Example: when only MyClass changed (0x1), this block and the listener update are
        // skipped, because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no model, the listener and the command stay null, so the views below lose
                // their click handling.
                if (viewModel != null) {
                    // read viewModel::onclcik
                    viewModelOnclcikAndroidViewViewOnClickListenerValue = (((mViewModelOnclcikAndroidViewViewOnClickListener == null) ? (mViewModelOnclcikAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnclcikAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.OnClickIntent
                    viewModelOnClickIntent = viewModel.OnClickIntent;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.MyClass
                    viewModelMyClass = viewModel.MyClass;
                }
                // Moves the listener from any earlier MyClass field to the current one, or drops
                // it when no model is set.
                updateRegistration(0, viewModelMyClass);


                if (viewModelMyClass != null) {
                    // read viewModel.MyClass.get()
                    viewModelMyClassGet = viewModelMyClass.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same listener instance is reused across passes; only its target view model
            // changes.
            this.ivFinish.setOnClickListener(viewModelOnclcikAndroidViewViewOnClickListenerValue);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClickIntent, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMyClassGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollViewModel value;
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollViewModel value) {
            this.value = value;
            // Returns null for a null target, so callers attach no listener rather than one with
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates the tap and the tapped view to the view model that setValue last stored.
            value.onclcik(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.MyClass
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
