/*
 * Binds an end-screen-send view model to its layout: the view model's timerCount string goes into
 * a TextView, and one shared click listener forwarding to the view model's onClick is set on the
 * cancel button, the send button and the send text. setViewModel and changes to the observed
 * timerCount field set bits in mDirtyFlags and request a rebind. executeBindings reads and clears
 * those bits under the lock, then updates only the views whose bits are set. timerCount uses local
 * field slot 0, the only one, matching the count of 1 passed to the superclass.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.screenActivity.EndScreensendViewModel;

public class ActivityEndScreensendBindingImpl extends ActivityEndScreensendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the title bar and avatar are located by id; slots 1 to 4 are not listed here.
        sViewsWithIds.put(R.id.titleRL, 5);
        sViewsWithIds.put(R.id.avatarImg, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ActivityEndScreensendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEndScreensendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 are the send text, cancel button and send button; slot 1 is held
        // privately as mboundView1 for the timer text.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.cancleBt.setTag(null);
        this.endSendBt.setTag(null);
        this.endSendTxt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts from the full-invalidation bit 0x4, which passes both the 0x6 and 0x7 tests, so
        // the first pass sets the listeners and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 3 is accepted, the same id announced by notifyPropertyChanged in setViewModel;
        // any other id returns false.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.screenActivity.EndScreensendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.screenActivity.EndScreensendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both 0x6 and 0x7, so a new view model resets the listeners and rereads
            // timerCount.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimerCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimerCount(androidx.databinding.ObservableField<java.lang.String> ViewModelTimerCount, int fieldId) {
        // Only fieldId 0 marks the timer dirty; any other id returns false and sets no bit.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during this pass sets fresh bits and
        // triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalmevik.syxs.higher.education.activity.screenActivity.EndScreensendViewModel viewModel = mViewModel;
        java.lang.String viewModelTimerCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTimerCount = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The listener is read only when the view model changed or everything was
                // invalidated; with a null view model it stays null, so the three views lose their
                // listener.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel::onClick, reusing the cached listener
                    if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        // One instance is kept and pointed at each new view model, instead of a
                        // new listener on every rebind.
                        mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                }

                if (viewModel != null) {
                    // read viewModel.timerCount
                    viewModelTimerCount = viewModel.timerCount;
                }
                // Moves the field callback onto the current timerCount, or drops it when the view
                // model is null.
                updateRegistration(0, viewModelTimerCount);


                if (viewModelTimerCount != null) {
                    // read viewModel.timerCount.get()
                    viewModelTimerCountGet = viewModelTimerCount.get();
                }
        }
        // Example: a timerCount update sets only 0x1; 0x1 & 0x6 is 0, so the listeners are
        // untouched, while 0x1 & 0x7 updates the text.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cancleBt.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.endSendBt.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.endSendTxt.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null field leaves the text value null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTimerCountGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private EndScreensendViewModel value;
        /**
         * Returns null for a null view model, so the caller sets no listener rather than one whose
         * value is null.
         */
        public OnClickListenerImpl setValue(EndScreensendViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view unchanged to the current view model.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timerCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
