/*
 * Connects the home screen's views to a HomeViewModel, so that nine of the view model's observable
 * fields drive text, visibility and two horizontal RecyclerViews. Each observable owns one bit of
 * mDirtyFlags (0x1 to 0x100, slots 0 to 8). Replacing the view model sets 0x200 and a full
 * invalidation sets 0x400. Change callbacks arrive through onFieldChange and only set bits. Later,
 * executeBindings takes and clears the bits, re-reads the fields whose masks match, moves listener
 * registrations to the observables it read, and pushes the values into the views.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that are reached only by id to slots 15 to 21 of the 22-slot bindings
        // array; slots 0 to 14 hold the views that the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scanner_fragment, 15);
        sViewsWithIds.put(R.id.action_bar, 16);
        sViewsWithIds.put(R.id.btn_scanner, 17);
        sViewsWithIds.put(R.id.btn_setting, 18);
        sViewsWithIds.put(R.id.ppt_title_icon, 19);
        sViewsWithIds.put(R.id.iv_choose_ppt, 20);
        sViewsWithIds.put(R.id.ppt_next, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x400 before
     * any pass runs; every read and write of it is guarded by this.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: 15 marked views plus the 7 id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange and the slot
        // ids passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 9
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is cleared after mapBindings has located it, so the tag is not
        // left holding layout data.
        this.classContent.setTag(null);
        this.layoutPptList.setTag(null);
        this.leftHandBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pptBackLeft.setTag(null);
        this.pptBackRight.setTag(null);
        this.rightHandBtn.setTag(null);
        this.rvPpt.setTag(null);
        this.rvTools.setTag(null);
        this.scannerContent.setTag(null);
        this.tvPptTitle.setTag(null);
        // Associates the root view with this binding so it can later be found from the view.
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first pass can touch all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough: every mask tested in
                // executeBindings contains 0x400, so this single bit reruns every read and every
                // view update.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or invalidation, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves the view model
        // unchanged.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.HomeViewModel ViewModel) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every per-field mask (0x601, 0x602 … 0x700), so the next pass
            // re-reads every observable from the new model and moves each registration away from
            // the old model's fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration, so
        // each case casts to the type it registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActionBarTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCoursewareTitleState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCoursewareListTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPptList((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare>) object, fieldId);
            case 4 :
                return onChangeViewModelTeachState((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelToolList((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.ToolBean>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentPage((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelHandType((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelAllPage((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot returns false, which asks for no rebind.
        return false;
    }
    /**
     * Each onChange handler below sets only its own bit, and only when fieldId is 0; it then
     * returns true so that a rebind is scheduled. Any other fieldId returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeViewModelActionBarTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelActionBarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoursewareTitleState(androidx.databinding.ObservableBoolean ViewModelCoursewareTitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoursewareListTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelCoursewareListTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPptList(androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare> ViewModelPptList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTeachState(androidx.databinding.ObservableInt ViewModelTeachState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolList(androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.ToolBean> ViewModelToolList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPage(androidx.databinding.ObservableInt ViewModelCurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHandType(androidx.databinding.ObservableBoolean ViewModelHandType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllPage(androidx.databinding.ObservableInt ViewModelAllPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelActionBarTitleGet = null;
        com.zalmevik.syxs.higher.education.activity.HomeViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalmevik.syxs.higher.education.model.ToolBean> viewModelToolItemBinding = null;
        java.lang.String viewModelCoursewareListTitleGet = null;
        com.zalmevik.syxs.higher.education.view.recycler.adapter.BindingRecyclerAdapter viewModelAdapter = null;
        java.lang.String viewModelCurrentPageGetViewModelCurrentPageGetInteger = null;
        int viewModelCurrentPageGet = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare> viewModelPptItemBinding = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelActionBarTitle = null;
        androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.ToolBean> viewModelToolList = null;
        androidx.databinding.ObservableInt viewModelCurrentPage = null;
        androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare> viewModelPptList = null;
        java.lang.String viewModelAllPageGetViewModelAllPageGetInteger = null;
        int viewModelAllPageGet = 0;
        androidx.databinding.ObservableInt viewModelAllPage = null;
        int viewModelTeachStateInt1ViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoursewareListTitle = null;
        int viewModelTeachStateGet = 0;
        androidx.databinding.ObservableBoolean viewModelCoursewareTitleState = null;
        boolean viewModelTeachStateIntNotEqual0 = false;
        boolean viewModelTeachStateIntEqual1 = false;
        boolean viewModelTeachStateIntEqual0 = false;
        boolean viewModelHandTypeGet = false;
        boolean viewModelHandTypeGetNot = false;
        boolean viewModelCoursewareTitleStateGet = false;
        androidx.databinding.ObservableInt viewModelTeachState = null;
        androidx.databinding.ObservableBoolean viewModelHandType = null;

        // 0x7ff covers bits 0 to 10, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: 0x601 = 0x400 | 0x200 | 0x1, so the title is re-read after a full
            // invalidation, a new view model or an actionBarTitle change, and for no other change.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionBarTitle
                        viewModelActionBarTitle = viewModel.actionBarTitle;
                    }
                    // When viewModel is null, the slot is registered with null, which drops the
                    // listener on any earlier actionBarTitle; the text then gets null.
                    updateRegistration(0, viewModelActionBarTitle);


                    if (viewModelActionBarTitle != null) {
                        // read viewModel.actionBarTitle.get()
                        viewModelActionBarTitleGet = viewModelActionBarTitle.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coursewareTitleState
                        viewModelCoursewareTitleState = viewModel.coursewareTitleState;
                    }
                    updateRegistration(1, viewModelCoursewareTitleState);


                    if (viewModelCoursewareTitleState != null) {
                        // read viewModel.coursewareTitleState.get()
                        viewModelCoursewareTitleStateGet = viewModelCoursewareTitleState.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coursewareListTitle
                        viewModelCoursewareListTitle = viewModel.coursewareListTitle;
                    }
                    updateRegistration(2, viewModelCoursewareListTitle);


                    if (viewModelCoursewareListTitle != null) {
                        // read viewModel.coursewareListTitle.get()
                        viewModelCoursewareListTitleGet = viewModelCoursewareListTitle.get();
                    }
            }
            // Only toolList is observed; toolItemBinding is re-read whenever toolList changes or
            // the model is replaced, but a change to it alone sets no bit.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolItemBinding
                        viewModelToolItemBinding = viewModel.toolItemBinding;
                        // read viewModel.toolList
                        viewModelToolList = viewModel.toolList;
                    }
                    updateRegistration(5, viewModelToolList);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pptItemBinding
                        viewModelPptItemBinding = viewModel.pptItemBinding;
                        // read viewModel.pptList
                        viewModelPptList = viewModel.pptList;
                    }
                    updateRegistration(3, viewModelPptList);
            }
            // The three comparisons below are derived from one read of teachState; with a null
            // model or a null field, teachState is taken as 0.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.teachState
                        viewModelTeachState = viewModel.teachState;
                    }
                    updateRegistration(4, viewModelTeachState);


                    if (viewModelTeachState != null) {
                        // read viewModel.teachState.get()
                        viewModelTeachStateGet = viewModelTeachState.get();
                    }


                        // read viewModel.teachState.get() == 1
                        viewModelTeachStateIntEqual1 = (viewModelTeachStateGet) == (1);
                        // read viewModel.teachState.get() != 0
                        viewModelTeachStateIntNotEqual0 = (viewModelTeachStateGet) != (0);
                        // read viewModel.teachState.get() == 0
                        viewModelTeachStateIntEqual0 = (viewModelTeachStateGet) == (0);
                    if((dirtyFlags & 0x610L) != 0) {
                        if(viewModelTeachStateIntEqual1) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // read viewModel.teachState.get() == 1 ? View.VISIBLE : View.INVISIBLE
                        viewModelTeachStateInt1ViewVISIBLEViewINVISIBLE = (viewModelTeachStateIntEqual1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPage
                        viewModelCurrentPage = viewModel.currentPage;
                    }
                    updateRegistration(6, viewModelCurrentPage);


                    if (viewModelCurrentPage != null) {
                        // read viewModel.currentPage.get()
                        viewModelCurrentPageGet = viewModelCurrentPage.get();
                    }


                        // read String.valueOf(viewModel.currentPage.get())
                        viewModelCurrentPageGetViewModelCurrentPageGetInteger = java.lang.String.valueOf(viewModelCurrentPageGet);
            }
            // 0x600 means only model replacement or full invalidation; adapter is a plain field
            // with no registration, so replacing it inside the same model is not seen.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
            }
            // With no model, handType is treated as false, which also decides the negated value
            // used for the mirrored views.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.handType
                        viewModelHandType = viewModel.handType;
                    }
                    updateRegistration(7, viewModelHandType);


                    if (viewModelHandType != null) {
                        // read viewModel.handType.get()
                        viewModelHandTypeGet = viewModelHandType.get();
                    }


                        // read !viewModel.handType.get()
                        viewModelHandTypeGetNot = !viewModelHandTypeGet;
            }
            // allPage is handled like currentPage: a missing model or field gives "0".
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allPage
                        viewModelAllPage = viewModel.allPage;
                    }
                    updateRegistration(8, viewModelAllPage);


                    if (viewModelAllPage != null) {
                        // read viewModel.allPage.get()
                        viewModelAllPageGet = viewModelAllPage.get();
                    }


                        // read String.valueOf(viewModel.allPage.get())
                        viewModelAllPageGetViewModelAllPageGetInteger = java.lang.String.valueOf(viewModelAllPageGet);
            }
        }
        // Example: teachState 0 shows only scannerContent; 1 shows classContent and mboundView6; 2
        // shows classContent while mboundView6 stays INVISIBLE.
        if ((dirtyFlags & 0x610L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.classContent, viewModelTeachStateIntNotEqual0);
            this.mboundView6.setVisibility(viewModelTeachStateInt1ViewVISIBLEViewINVISIBLE);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.scannerContent, viewModelTeachStateIntEqual0);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.layoutPptList, viewModelCoursewareTitleStateGet);
        }
        // The four views form mirrored pairs: handType true shows pptBackLeft and rightHandBtn,
        // and false shows leftHandBtn and pptBackRight.
        if ((dirtyFlags & 0x680L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.leftHandBtn, viewModelHandTypeGetNot);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.pptBackLeft, viewModelHandTypeGet);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.pptBackRight, viewModelHandTypeGetNot);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.rightHandBtn, viewModelHandTypeGet);
        }
        // Total page count text; it is updated only on allPage changes, model replacement or full
        // invalidation.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelAllPageGetViewModelAllPageGetInteger);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelActionBarTitleGet);
        }
        // Current page text; it is driven by bit 0x40 together with the model and invalidation
        // bits.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelCurrentPageGetViewModelCurrentPageGetInteger);
        }
        // The view model's adapter is bound to rvPpt first; when the 0x608 block below also runs,
        // it acts on the same RecyclerView afterwards.
        if ((dirtyFlags & 0x600L) != 0) {

            com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter.bindNoAnimAdapter(this.rvPpt, viewModelAdapter);
        }
        // Layout managers do not depend on the model, so they are set only on a full invalidation:
        // horizontal and not reversed, for both lists.
        if ((dirtyFlags & 0x400L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rvPpt, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rvTools, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        }
        // pptList with pptItemBinding feed rvPpt; the four trailing nulls pass no adapter, item
        // ids, view holder factory or differ config.
        if ((dirtyFlags & 0x608L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvPpt, viewModelPptItemBinding, viewModelPptList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare>) null);
        }
        // toolList with toolItemBinding feed rvTools, using the same pattern as rvPpt.
        if ((dirtyFlags & 0x620L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvTools, viewModelToolItemBinding, viewModelToolList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.zalmevik.syxs.higher.education.model.ToolBean>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.zalmevik.syxs.higher.education.model.ToolBean>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.zalmevik.syxs.higher.education.model.ToolBean>) null);
        }
        // Courseware list title text, driven by bit 0x4.
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPptTitle, viewModelCoursewareListTitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.actionBarTitle
        flag 1 (0x2L): viewModel.coursewareTitleState
        flag 2 (0x4L): viewModel.coursewareListTitle
        flag 3 (0x8L): viewModel.pptList
        flag 4 (0x10L): viewModel.teachState
        flag 5 (0x20L): viewModel.toolList
        flag 6 (0x40L): viewModel.currentPage
        flag 7 (0x80L): viewModel.handType
        flag 8 (0x100L): viewModel.allPage
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
