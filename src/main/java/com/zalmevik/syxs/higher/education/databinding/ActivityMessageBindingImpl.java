/*
 * Builds the binding for activity_message and keeps the back button's click listener in step with
 * the current MessageViewModel. setViewModel stores the model, marks flag 0x1, notifies observers
 * and requests a rebind. executeBindings later reads and clears the flags, and when 0x1 or 0x2 is
 * set it resets the back button's listener from the model. A single OnClickListenerImpl is created
 * lazily and reused, with setValue pointing it at the newest model.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Binds MessageViewModel: the back button calls its onclick. The message list is filled by
 * MessageActivity.
 */
public class ActivityMessageBindingImpl extends ActivityMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the list is found by id. ivBack carries a binding expression, so mapBindings places
        // it in slot 1 through its layout tag, and with the root in slot 0 that makes 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_choose_msg, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // cached click listener
    @Nullable
    private OnClickListenerImpl mViewModelOnclickAndroidViewViewOnClickListener;

    public ActivityMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the whole-layout flag, and executeBindings tests 0x3L, so the listener
                // is recomputed even if setViewModel was never called.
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
            setViewModel((com.zalmevik.syxs.higher.education.activity.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 is set under the same lock that executeBindings uses, so it is not lost
            // while a pass is clearing flags.
            mDirtyFlags |= 0x1L;
        }
        // 3 is the viewModel id that setVariable accepts. Observers of this binding are notified
        // before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnclickAndroidViewViewOnClickListener = null;
        com.zalmevik.syxs.higher.education.activity.MessageViewModel viewModel = mViewModel;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so this
        // block runs; after setViewModel alone the flags are 0x1, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves every command and listener null; the views then do
                // nothing when tapped.
                if (viewModel != null) {
                    // read viewModel::onclick
                    viewModelOnclickAndroidViewViewOnClickListener = (((mViewModelOnclickAndroidViewViewOnClickListener == null) ? (mViewModelOnclickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnclickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here replaces whatever listener an earlier pass installed.
            this.ivBack.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of onClick, replaced on each pass by setValue, so the cached instance forwards to
         * the model of the most recent pass.
         */
        private com.zalmevik.syxs.higher.education.activity.MessageViewModel value;
        /**
         * Returns null for a null model, so no listener is installed that would call into a
         * missing model.
         */
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.MessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model; the listener is installed only after
            // setValue received a non-null model.
            this.value.onclick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
