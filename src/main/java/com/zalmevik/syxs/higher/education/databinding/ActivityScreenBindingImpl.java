/*
 * Binds the screen layout to a ScreenViewModel so that taps on four of its views reach the view
 * model's onClick. The public constructor maps the inflated hierarchy into an 11-slot array. The
 * private constructor passes the typed views to the parent, resets their tags and calls
 * invalidateAll. setViewModel, or setVariable with id 3, stores the model and sets dirty bit 0x1,
 * then asks for a rebind. executeBindings later takes and clears mDirtyFlags under the lock and
 * installs one shared listener. mDirtyFlags is the only state the setters and executeBindings
 * share.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.syxs.higher.education.R;

public class ActivityScreenBindingImpl extends ActivityScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id get fixed slots 5 to 10 in the bindings array. The constructor reads
        // slots 0 to 4 by index and resets their tags.
        sViewsWithIds.put(R.id.live_video, 5);
        sViewsWithIds.put(R.id.surfaceView, 6);
        sViewsWithIds.put(R.id.live_text, 7);
        sViewsWithIds.put(R.id.live_play, 8);
        sViewsWithIds.put(R.id.screen_sync, 9);
        sViewsWithIds.put(R.id.screen_pc, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ActivityScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 must be one more than the highest slot used, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange returns false. The cast order must match the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.view.SurfaceView) bindings[6]
        );
        // mapBindings has already captured these views, so their tags are set back to null.
        this.close.setTag(null);
        this.ivFinish.setTag(null);
        this.llScreenPc.setTag(null);
        this.llScreenPhone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating here means the first rebind runs even before any view model is set, and it
        // installs a null listener until one is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is assigned, not ORed, so it replaces the initial all-ones value.
            // executeBindings tests the mask 0x3, so either this bit or the view-model bit 0x1
            // refreshes the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled. Any other id returns false, so the caller learns that
        // this layout has no such variable.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the rebind that follows reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A bit set while binding runs is
        // therefore kept for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        // With a null view model the listener stays null, so all four views lose their click
        // handler.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // reuse one listener instance bound to the current view model
                viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.close.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.ivFinish.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.llScreenPc.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.llScreenPhone.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * This is the view model that clicks are forwarded to. It is replaced on each rebind that
         * reaches setValue.
         */
        private com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenViewModel value;

        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, which removes any handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through, so one handler serves close, ivFinish,
            // llScreenPc and llScreenPhone.
            this.value.onClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
