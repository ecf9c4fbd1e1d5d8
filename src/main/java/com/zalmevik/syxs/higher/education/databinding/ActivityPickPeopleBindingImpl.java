/*
 * Keeps the pick-people screen's views in step with a PickPeopleViewModel. The constructor locates
 * every view of the layout in one array. setViewModel, or a change in one of six observed string
 * fields, sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock, re-reads only the fields whose bits are set, re-registers each
 * observable in its slot and writes the strings to the title, the four pairs of chosen-name views
 * and the pick-count box. One shared click listener passes taps on nine views to the view model's
 * onclicks method.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Concrete binding for the pick-people layout: the inherited public view fields and mViewModel are
 * filled here, and this class decides when each view is refreshed.
 */
public class ActivityPickPeopleBindingImpl extends ActivityPickPeopleBinding  {

    /**
     * Null means the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression are found by resource id, and this table gives each
     * such id its slot in the bindings array, slots 20 to 36. Views with expressions fill slots 0
     * to 19 and are found by their layout tags instead, which is why the constructor clears those
     * tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_Random_pick_people, 20);
        sViewsWithIds.put(R.id.ll_start_pick, 21);
        sViewsWithIds.put(R.id.gifImv1, 22);
        sViewsWithIds.put(R.id.two_ll, 23);
        sViewsWithIds.put(R.id.iv_pick_2, 24);
        sViewsWithIds.put(R.id.iv_pick_1, 25);
        sViewsWithIds.put(R.id.iv_pick_3, 26);
        sViewsWithIds.put(R.id.iv_pick_4, 27);
        sViewsWithIds.put(R.id.ll_stop_pick, 28);
        sViewsWithIds.put(R.id.iv_choose_one, 29);
        sViewsWithIds.put(R.id.iv_one, 30);
        sViewsWithIds.put(R.id.iv_choose_two, 31);
        sViewsWithIds.put(R.id.iv_two, 32);
        sViewsWithIds.put(R.id.iv_choose_three, 33);
        sViewsWithIds.put(R.id.iv_three, 34);
        sViewsWithIds.put(R.id.iv_choose_four, 35);
        sViewsWithIds.put(R.id.iv_four, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root LinearLayout and this EditText at slot 6 are kept here because the parent exposes
     * no field for them; the EditText shows pick_number.
     */
    @NonNull
    private final android.widget.EditText mboundView6;
    // listeners
    private OnClickListenerImpl mViewModelOnclicksAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root and fills a 37-slot array, slots 0 to 36, which the private
     * constructor then casts into typed view references.
     */
    public ActivityPickPeopleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of observable slots, matching registration ids 0 to 5 in
     * executeBindings and onFieldChange. Each cast must agree with the view type at that slot in
     * the layout, or a ClassCastException is thrown here.
     */
    private ActivityPickPeopleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[14]
            , (pl.droidsonroids.gif.GifImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            );
        // Clearing the tags that marked bound views gives each view a null tag again once lookup
        // is done.
        this.btnRestartPick.setTag(null);
        this.btnStopPick.setTag(null);
        this.ivAdd.setTag(null);
        this.ivFinish.setTag(null);
        this.ivOtherClass.setTag(null);
        this.ivSub.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.tvChooseNameFour.setTag(null);
        this.tvChooseNameOne.setTag(null);
        this.tvChooseNameThree.setTag(null);
        this.tvChooseNameTwo.setTag(null);
        this.tvHonor.setTag(null);
        this.tvPeopleNotrandom.setTag(null);
        this.tvPeopleRandom.setTag(null);
        this.tvPick1.setTag(null);
        this.tvPick2.setTag(null);
        this.tvPick3.setTag(null);
        this.tvPick4.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag links root to this binding so a later bind on the same view can find it;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, which every mask in executeBindings includes, so the next pass re-reads
     * all six fields and rebinds the listener. Assigning rather than OR-ing is enough because 0x80
     * already forces everything; it also replaces the all-ones starting value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit awaits executeBindings, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is taken, as the view model; any other id returns false so the caller
     * knows nothing was set. A value of another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.PickPeopleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x40 so every field block and the listener block run on the next
     * pass, notifies observers of property 3 and schedules the rebind. Passing null clears all
     * bound texts and click listeners at that pass, since every read then leaves its local null.
     */
    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.PickPeopleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when the observable registered in slot localFieldId reports a change; the slot number
     * picks which field's dirty bit to set. A true result, given only when a bit was set, makes
     * the caller request a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvPickClassTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTvPickChooseOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTvPickChooseTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTvPickChooseFour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPickNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTvPickChooseThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField sends when its whole value is set, marks the title
     * bit 0x1; any other id is ignored. The five handlers below follow the same rule with their
     * own bits.
     */
    private boolean onChangeViewModelTvPickClassTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTvPickClassTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvPickChooseOne(androidx.databinding.ObservableField<java.lang.String> ViewModelTvPickChooseOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvPickChooseTwo(androidx.databinding.ObservableField<java.lang.String> ViewModelTvPickChooseTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The fourth choice uses slot 3 and bit 0x8, while the third uses slot 5 and bit 0x20, so
     * slots do not follow the order of the names.
     */
    private boolean onChangeViewModelTvPickChooseFour(androidx.databinding.ObservableField<java.lang.String> ViewModelTvPickChooseFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * pick_number uses slot 4 and bit 0x10.
     */
    private boolean onChangeViewModelPickNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelPickNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvPickChooseThree(androidx.databinding.ObservableField<java.lang.String> ViewModelTvPickChooseThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: each block whose mask matches reads one field from the captured model,
     * re-registers it and takes its current string, then matching blocks write those strings to
     * views. Every mask is the field's own bit plus 0xc0, the view-model and full-refresh bits.
     * For example, a tv_pick_chooseTwo change alone gives dirtyFlags 0x4, which matches only 0xc4
     * and updates just tvChooseNameTwo and tvPick2.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during this pass sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTvPickChooseThreeGet = null;
        java.lang.String viewModelTvPickChooseFourGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvPickChooseTwo = null;
        // The model is read once into a local so the whole pass uses one reference even if
        // setViewModel runs meanwhile.
        com.zalmevik.syxs.higher.education.activity.PickPeopleViewModel viewModel = mViewModel;
        java.lang.String viewModelTvPickChooseOneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvPickChooseOne = null;
        OnClickListenerImpl viewModelOnclicksAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPickNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvPickChooseFour = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvPickChooseThree = null;
        java.lang.String viewModelTvPickChooseTwoGet = null;
        java.lang.String viewModelPickNumberGet = null;
        java.lang.String viewModelTvPickClassTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvPickClassTitle = null;

        // 0xff covers all eight bits, so reading is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tv_pick_class_title
                        viewModelTvPickClassTitle = viewModel.tv_pick_class_title;
                    }
                    // Called even when the field is null, so slot 0 drops any observable from an
                    // earlier model and watches the current one; without it, later changes in the
                    // new field would never set bit 0x1.
                    updateRegistration(0, viewModelTvPickClassTitle);


                    // A null field leaves the string null, which later clears tvTitle's text.
                    if (viewModelTvPickClassTitle != null) {
                        // read viewModel.tv_pick_class_title.get()
                        viewModelTvPickClassTitleGet = viewModelTvPickClassTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tv_pick_chooseOne
                        viewModelTvPickChooseOne = viewModel.tv_pick_chooseOne;
                    }
                    updateRegistration(1, viewModelTvPickChooseOne);


                    if (viewModelTvPickChooseOne != null) {
                        // read viewModel.tv_pick_chooseOne.get()
                        viewModelTvPickChooseOneGet = viewModelTvPickChooseOne.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tv_pick_chooseTwo
                        viewModelTvPickChooseTwo = viewModel.tv_pick_chooseTwo;
                    }
                    updateRegistration(2, viewModelTvPickChooseTwo);


                    if (viewModelTvPickChooseTwo != null) {
                        // read viewModel.tv_pick_chooseTwo.get()
                        viewModelTvPickChooseTwoGet = viewModelTvPickChooseTwo.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tv_pick_chooseFour
                        viewModelTvPickChooseFour = viewModel.tv_pick_chooseFour;
                    }
                    updateRegistration(3, viewModelTvPickChooseFour);


                    if (viewModelTvPickChooseFour != null) {
                        // read viewModel.tv_pick_chooseFour.get()
                        viewModelTvPickChooseFourGet = viewModelTvPickChooseFour.get();
                    }
            }
            // The pick_number string feeds the EditText mboundView6.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pick_number
                        viewModelPickNumber = viewModel.pick_number;
                    }
                    updateRegistration(4, viewModelPickNumber);


                    if (viewModelPickNumber != null) {
                        // read viewModel.pick_number.get()
                        viewModelPickNumberGet = viewModelPickNumber.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tv_pick_chooseThree
                        viewModelTvPickChooseThree = viewModel.tv_pick_chooseThree;
                    }
                    updateRegistration(5, viewModelTvPickChooseThree);


                    if (viewModelTvPickChooseThree != null) {
                        // read viewModel.tv_pick_chooseThree.get()
                        viewModelTvPickChooseThreeGet = viewModelTvPickChooseThree.get();
                    }
            }
            // Only bits 0x40 and 0x80 rebind the listener, since a field change does not alter
            // which model receives clicks.
            if ((dirtyFlags & 0xc0L) != 0) {



                    // One OnClickListenerImpl is created on first need and then reused; setValue
                    // points it at the current model and returns null when the model is null, so
                    // the views below then get no listener.
                    if (viewModel != null) {
                        // read viewModel::onclicks
                        viewModelOnclicksAndroidViewViewOnClickListener = (((mViewModelOnclicksAndroidViewViewOnClickListener == null) ? (mViewModelOnclicksAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnclicksAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // All nine clickable views share the one listener; the model tells them apart by the View
        // passed to onclicks.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.btnRestartPick.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
            this.btnStopPick.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
            this.ivAdd.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
            this.ivFinish.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
            this.ivOtherClass.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
            this.ivSub.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
            this.tvHonor.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
            this.tvPeopleNotrandom.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
            this.tvPeopleRandom.setOnClickListener(viewModelOnclicksAndroidViewViewOnClickListener);
        }
        // Each write mask repeats its read mask, so a view is touched only in a pass that actually
        // read its string.
        if ((dirtyFlags & 0xd0L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the shown
            // text, so a rebind with the same pick_number leaves this EditText's contents as they
            // are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPickNumberGet);
        }
        // Each choice string appears twice, in a tvChooseName view and a tvPick view, and both are
        // written from the same value.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseNameFour, viewModelTvPickChooseFourGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPick4, viewModelTvPickChooseFourGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseNameOne, viewModelTvPickChooseOneGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPick1, viewModelTvPickChooseOneGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseNameThree, viewModelTvPickChooseThreeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPick3, viewModelTvPickChooseThreeGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseNameTwo, viewModelTvPickChooseTwoGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPick2, viewModelTvPickChooseTwoGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTvPickClassTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that receives clicks; setValue replaces it on each listener rebind.
         */
        private com.zalmevik.syxs.higher.education.activity.PickPeopleViewModel value;
        /**
         * Returns this only for a non-null model; the null result lets executeBindings clear the
         * listeners.
         */
        public OnClickListenerImpl setValue(com.zalmevik.syxs.higher.education.activity.PickPeopleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes each click, with the tapped view, to the model's onclicks.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onclicks(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tv_pick_class_title
        flag 1 (0x2L): viewModel.tv_pick_chooseOne
        flag 2 (0x4L): viewModel.tv_pick_chooseTwo
        flag 3 (0x8L): viewModel.tv_pick_chooseFour
        flag 4 (0x10L): viewModel.pick_number
        flag 5 (0x20L): viewModel.tv_pick_chooseThree
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/

}
