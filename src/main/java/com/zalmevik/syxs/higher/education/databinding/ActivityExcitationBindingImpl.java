/*
 * Connects an ExcitationViewModel to activity_excitation: four observable String fields fill four
 * text views, and the view model's onclick becomes the click handler of ivFinish. A six-bit dirty
 * mask drives the work: bits 0 to 3 follow the four fields, bit 4 a new view model and bit 5 a
 * full rebind. Field callbacks and setViewModel set bits and request a rebind. executeBindings
 * takes the bits under the lock, rereads and re-registers only the affected fields, and then
 * writes the matching views.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Binds ExcitationViewModel: the student name, the total, praise and criticism counts, and the
 * back button, which calls the view model's onclick. The score list is filled by the activity.
 */
public class ActivityExcitationBindingImpl extends ActivityExcitationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Slots 1 to 5 are the tagged views; the views found only by id take 6 to 9.
        sViewsWithIds = new SparseIntArray();
        // These views are passed to the base class and take part in no expression.
        sViewsWithIds.put(R.id.ll_title_icon, 6);
        sViewsWithIds.put(R.id.ll_point, 7);
        sViewsWithIds.put(R.id.vw_spite_one, 8);
        sViewsWithIds.put(R.id.rcy_point_detail, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 to mboundView5 show the name, total, praise and criticism values in that order,
     * as executeBindings writes them.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // cached click listener
    @Nullable
    private OnClickListenerImpl mViewModelOnclickAndroidViewViewOnClickListener;

    public ActivityExcitationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slot 0 for the root, 1 to 5 for the tagged views and 6 to 9 for
        // the views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityExcitationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: StudentName 0, StudentPoint 1, StudentPositivePoint 2 and
        // StudentCriticismPoint 3.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Clears the binding tags of the tagged views; the views in slots 6 to 9 are not touched.
        this.ivFinish.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root so that a later bind(root) returns it instead of
        // building another.
        setRootTag(root);
        // Runs before any view model is set, so the first pass writes null texts and installs no
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit; every mask below includes it.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the all-ones start value before invalidateAll
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the viewModel variable id, the same one setViewModel passes to
        // notifyPropertyChanged; any other id is refused with false.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.honorrollactivity.ExcitationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.honorrollactivity.ExcitationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask, so a new model leads to rereading all four fields and
            // rebuilding the listener.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n.
        switch (localFieldId) {
            case 0 :
                // The cast holds because executeBindings registers slot 0 only with
                // viewModel.StudentName; slots 1 to 3 likewise hold only their own fields.
                return onChangeViewModelStudentName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStudentPoint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStudentPositivePoint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStudentCriticismPoint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStudentName(androidx.databinding.ObservableField<java.lang.String> ViewModelStudentName, int fieldId) {
        // Other field ids are ignored and return false, so they cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStudentPoint(androidx.databinding.ObservableField<java.lang.String> ViewModelStudentPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStudentPositivePoint(androidx.databinding.ObservableField<java.lang.String> ViewModelStudentPositivePoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStudentCriticismPoint(androidx.databinding.ObservableField<java.lang.String> ViewModelStudentCriticismPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared together under the lock, so a change that arrives during
        // this pass sets a fresh bit and is handled in the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when the model or a field is null, and the matching text is then set to
        // null.
        androidx.databinding.ObservableField<java.lang.String> viewModelStudentName = null;
        java.lang.String viewModelStudentNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStudentPoint = null;
        java.lang.String viewModelStudentPointGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStudentPositivePoint = null;
        java.lang.String viewModelStudentPositivePointGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStudentCriticismPoint = null;
        java.lang.String viewModelStudentCriticismPointGet = null;
        android.view.View.OnClickListener viewModelOnclickAndroidViewViewOnClickListener = null;
        com.zalmevik.syxs.higher.education.activity.honorrollactivity.ExcitationViewModel viewModel = mViewModel;

        // 0x3f is the union of all six bits; the reads inside happen only when something is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: StudentName.set("A") gives bit 0x1; 0x1 & 0x31 is non-zero, so the name is
            // reread, while 0x1 & 0x32, 0x34, 0x38 and 0x30 are all 0, so the other texts and the
            // listener stay as they were.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.StudentName
                        viewModelStudentName = viewModel.StudentName;
                    }
                    // Switches slot 0 to the current field; with a null model it stops observing
                    // the previous model's field.
                    updateRegistration(0, viewModelStudentName);


                    if (viewModelStudentName != null) {
                        // read viewModel.StudentName.get()
                        viewModelStudentNameGet = viewModelStudentName.get();
                    }
            }
            // Slot 1 and bit 0x2 follow StudentPoint the same way; a change there rewrites only
            // mboundView3.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.StudentPoint
                        viewModelStudentPoint = viewModel.StudentPoint;
                    }
                    updateRegistration(1, viewModelStudentPoint);


                    if (viewModelStudentPoint != null) {
                        // read viewModel.StudentPoint.get()
                        viewModelStudentPointGet = viewModelStudentPoint.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.StudentPositivePoint
                        viewModelStudentPositivePoint = viewModel.StudentPositivePoint;
                    }
                    updateRegistration(2, viewModelStudentPositivePoint);


                    if (viewModelStudentPositivePoint != null) {
                        // read viewModel.StudentPositivePoint.get()
                        viewModelStudentPositivePointGet = viewModelStudentPositivePoint.get();
                    }
            }
            // Slot 3 and bit 0x8 follow StudentCriticismPoint, which feeds mboundView5.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.StudentCriticismPoint
                        viewModelStudentCriticismPoint = viewModel.StudentCriticismPoint;
                    }
                    updateRegistration(3, viewModelStudentCriticismPoint);


                    if (viewModelStudentCriticismPoint != null) {
                        // read viewModel.StudentCriticismPoint.get()
                        viewModelStudentCriticismPointGet = viewModelStudentCriticismPoint.get();
                    }
            }
            // The click listener depends on the view model alone.
            if ((dirtyFlags & 0x30L) != 0) {

                    // The listener object is created once and reused; setValue points it at the
                    // current model.
                    if (viewModel != null) {
                        // read viewModel::onclick
                        viewModelOnclickAndroidViewViewOnClickListener = (((mViewModelOnclickAndroidViewViewOnClickListener == null) ? (mViewModelOnclickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnclickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null model the variable is still null here, so any earlier listener is
            // removed from ivFinish.
            this.ivFinish.setOnClickListener(viewModelOnclickAndroidViewViewOnClickListener);
        }
        // The writes repeat the read masks, so each view is written only in a pass where its value
        // was just read.
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // shown one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStudentNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStudentPointGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStudentPositivePointGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStudentCriticismPointGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose onclick runs; setValue replaces it in each pass that carries bit 4 or 5.
         */
        private com.zalmevik.syxs.higher.education.activity.honorrollactivity.ExcitationViewModel value;
        /**
         * Returns null for a null model, so no listener is installed that would call into a
         * missing model.
         */
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.honorrollactivity.ExcitationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being set: executeBindings calls setValue only with a non-null model
            // and installs the result.
            this.value.onclick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.StudentName
        flag 1 (0x2L): viewModel.StudentPoint
        flag 2 (0x4L): viewModel.StudentPositivePoint
        flag 3 (0x8L): viewModel.StudentCriticismPoint
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
