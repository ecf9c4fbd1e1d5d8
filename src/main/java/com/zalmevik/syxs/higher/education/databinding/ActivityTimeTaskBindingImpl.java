/*
 * Connects the activity_time_task layout to a TimeTaskViewModel: five observable String fields
 * feed five text views, while three commands and a click listener drive the click handling. Each
 * observable takes a local-field slot from 0 to 4 whose change sets its own dirty bit; the model
 * itself uses bit 0x20 and invalidate-all uses 0x40. executeBindings takes the flags, re-reads
 * only the groups whose bits are set, moves observers to the current observables, and then writes
 * values and handlers to the views. Attach the model through setViewModel or through setVariable
 * with id 3.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ActivityTimeTaskBindingImpl extends ActivityTimeTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views get slots 12 to 27; slots 0 to 11 hold the root and the views that carry
        // expressions.
        sViewsWithIds.put(R.id.ll_title_finish, 12);
        sViewsWithIds.put(R.id.ll_title, 13);
        sViewsWithIds.put(R.id.ll_is_count_down_timer, 14);
        sViewsWithIds.put(R.id.vw_splite_minHs, 15);
        sViewsWithIds.put(R.id.tv_minHs, 16);
        sViewsWithIds.put(R.id.ll_set_count_down_timer, 17);
        sViewsWithIds.put(R.id.epv_set_h_time, 18);
        sViewsWithIds.put(R.id.epv_set_m_time, 19);
        sViewsWithIds.put(R.id.epv_set_s_time, 20);
        sViewsWithIds.put(R.id.tv_invisable, 21);
        sViewsWithIds.put(R.id.epv_set_min_time, 22);
        sViewsWithIds.put(R.id.ll_count_down_timer, 23);
        sViewsWithIds.put(R.id.ll_set_timer, 24);
        sViewsWithIds.put(R.id.ll_is_stop_time, 25);
        sViewsWithIds.put(R.id.ll_is_start_time, 26);
        sViewsWithIds.put(R.id.iv_stop_or_start_time, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * The ImageView in slot 9 receives viewModel.OnclickResetStart as its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickListener;

    public ActivityTimeTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots, covering indexes 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityTimeTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observables are watched, matching the slots used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 5
            , (com.zalmevik.syxs.higher.education.commonUtil.EasyPickerView) bindings[18]
            , (com.zalmevik.syxs.higher.education.commonUtil.EasyPickerView) bindings[19]
            , (com.zalmevik.syxs.higher.education.commonUtil.EasyPickerView) bindings[22]
            , (com.zalmevik.syxs.higher.education.commonUtil.EasyPickerView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[15]
            );
        // Clears the placeholder tags that mapBindings used to find each bound view.
        this.fullScreen.setTag(null);
        this.llFinish.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCountDownTimer.setTag(null);
        this.tvStopOrStart.setTag(null);
        this.tvTimer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this bit alone makes the next
                // pass rebuild every view; for example, 0x61 is 0x40, 0x20 and 0x1 together.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so an observable change not yet applied keeps
            // this true until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the model variable; any other id is reported as not set.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.TimeTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.TimeTaskViewModel ViewModel) {
        // The field is written before the lock is taken, and executeBindings reads it after
        // releasing the lock.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Each mask in executeBindings also contains 0x20, so replacing the model refreshes
            // text, listeners and observer registrations together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration below: 0 setTime, 1 setMin, 2 setHour, 3
        // countDownTimer, 4 setS. A true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSetTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSetMin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSetHour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCountDownTimer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSetS((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSetTime(androidx.databinding.ObservableField<java.lang.String> ViewModelSetTime, int fieldId) {
        // An ObservableField reports a set() with field id 0, and any other id is ignored. This
        // handler and the four below differ only in the bit they set, from 0x1 for setTime up to
        // 0x10 for setS.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetMin(androidx.databinding.ObservableField<java.lang.String> ViewModelSetMin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetHour(androidx.databinding.ObservableField<java.lang.String> ViewModelSetHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTimer(androidx.databinding.ObservableField<java.lang.String> ViewModelCountDownTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetS(androidx.databinding.ObservableField<java.lang.String> ViewModelSetS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Taking and clearing the flags in one locked step lets a change that lands during
            // this pass set new bits and schedule another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.zalmevik.syxs.higher.education.activity.TimeTaskViewModel viewModel = mViewModel;
        // Locals start null, and each is filled only when its group's bits are set; the matching
        // write below uses the same mask, so a skipped value is never written.
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnclickZoomSet = null;
        java.lang.String viewModelSetTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSetTime = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnclickResetStart = null;
        java.lang.String viewModelSetMinGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSetMin = null;
        OnClickListenerImpl androidDatabindingMviewModelOnClickListenerIn = null;
        java.lang.String viewModelSetHourGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSetHour = null;
        java.lang.String viewModelCountDownTimerGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnclickStopOrStart = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSetS = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountDownTimer = null;
        java.lang.String viewModelSetSGet = null;

        // 0x7f is the union of all seven bits, so this outer test passes whenever anything is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners and commands depend only on the model reference, so only the model bit and
            // invalidate-all (0x60) refresh them.
            if ((dirtyFlags & 0x60L) != 0) {

                    // With a null model this block is skipped and all four values stay null, so
                    // the handlers below are set with null. The listener object is made once and
                    // reused, with setValue pointing it at the current model.
                    if (viewModel != null) {
                        // read viewModel::onClick
                        androidDatabindingMviewModelOnClickListenerIn  = ((mViewModelOnClickListener == null) ? (mViewModelOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickListener).setValue(viewModel);
                        // read viewModel.OnclickZoomSet
                        viewModelOnclickZoomSet = viewModel.OnclickZoomSet;
                        // read viewModel.OnclickResetStart
                        viewModelOnclickResetStart = viewModel.OnclickResetStart;
                        // read viewModel.OnclickStopOrStart
                        viewModelOnclickStopOrStart = viewModel.OnclickStopOrStart;
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.setTime
                        viewModelSetTime = viewModel.setTime;
                    }
                    // Registration runs even when the field is null, moving slot 0's observer to
                    // the current observable or dropping it when there is none. A later
                    // setTime.set(...) then reaches onFieldChange as slot 0 and sets 0x1, and 0x1
                    // & 0x61 re-reads only this field.
                    updateRegistration(0, viewModelSetTime);


                    // A null field leaves the text null.
                    if (viewModelSetTime != null) {
                        // read viewModel.setTime.get()
                        viewModelSetTimeGet = viewModelSetTime.get();
                    }
            }
            // Slot 1, bit 0x2: setMin, shown in mboundView6.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.setMin
                        viewModelSetMin = viewModel.setMin;
                    }
                    updateRegistration(1, viewModelSetMin);


                    if (viewModelSetMin != null) {
                        // read viewModel.setMin.get()
                        viewModelSetMinGet = viewModelSetMin.get();
                    }
            }
            // Slot 2, bit 0x4: setHour, shown in mboundView5.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.setHour
                        viewModelSetHour = viewModel.setHour;
                    }
                    updateRegistration(2, viewModelSetHour);


                    if (viewModelSetHour != null) {
                        // read viewModel.setHour.get()
                        viewModelSetHourGet = viewModelSetHour.get();
                    }
            }
            // Slot 3, bit 0x8: countDownTimer, shown in mboundView4.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.countDownTimer
                        viewModelCountDownTimer = viewModel.countDownTimer;
                    }
                    updateRegistration(3, viewModelCountDownTimer);


                    if (viewModelCountDownTimer != null) {
                        // read viewModel.countDownTimer.get()
                        viewModelCountDownTimerGet = viewModelCountDownTimer.get();
                    }
            }
            // Slot 4, bit 0x10: setS, shown in mboundView7.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.setS
                        viewModelSetS = viewModel.setS;
                    }
                    updateRegistration(4, viewModelSetS);


                    if (viewModelSetS != null) {
                        // read viewModel.setS.get()
                        viewModelSetSGet = viewModelSetS.get();
                    }
            }
        }
        // fullScreen, mboundView9 and tvStopOrStart take the model's commands through
        // onClickCommand.
        if ((dirtyFlags & 0x60L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.fullScreen, viewModelOnclickZoomSet, false);
            // llFinish, tvCountDownTimer and tvTimer share one listener instance, so each calls
            // the same model's onClick with the clicked view.
            this.llFinish.setOnClickListener(androidDatabindingMviewModelOnClickListenerIn);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelOnclickResetStart, false);
            this.tvCountDownTimer.setOnClickListener(androidDatabindingMviewModelOnClickListenerIn);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvStopOrStart, viewModelOnclickStopOrStart, false);
            this.tvTimer.setOnClickListener(androidDatabindingMviewModelOnClickListenerIn);
        }
        // Worked case: countDownTimer.set(...) gives slot 3 and bit 0x8. 0x8 & 0x68 is nonzero,
        // but 0x8 masked with 0x64, 0x62, 0x70, 0x61 or 0x60 is zero, so only mboundView4 is
        // rewritten.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCountDownTimerGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSetHourGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelSetMinGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelSetSGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // mboundView8 shows setTime, as the mask 0x61 pairs it with bit 0x1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelSetTimeGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, replaced on each setValue.
         */
        private com.zalmevik.syxs.higher.education.activity.TimeTaskViewModel value;
        /**
         * Returns null for a null model, so the result can be handed straight to
         * setOnClickListener to remove the listener.
         */
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.TimeTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this binding the listener is installed only after setValue received a
            // non-null model.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.setTime
        flag 1 (0x2L): viewModel.setMin
        flag 2 (0x4L): viewModel.setHour
        flag 3 (0x8L): viewModel.countDownTimer
        flag 4 (0x10L): viewModel.setS
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
