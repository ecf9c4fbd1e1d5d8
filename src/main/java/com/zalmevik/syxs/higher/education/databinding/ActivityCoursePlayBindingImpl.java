/*
 * Binds a course-play view model to its views: a ViewPager2 fed from the view model's pager list
 * and item binding, and a RecyclerView fed from its tool list and item binding. setViewModel and
 * list-change callbacks routed to onFieldChange each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then reads and clears those bits under the object lock and rebuilds only
 * the adapters whose bits are set. The two list registrations use local field slots 0 and 1,
 * matching the count of 2 passed to the superclass.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public class ActivityCoursePlayBindingImpl extends ActivityCoursePlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.btn_ctrl, 5);
        sViewsWithIds.put(R.id.page_count, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCoursePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6; the private constructor casts each slot to a fixed
        // view type, so the slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCoursePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags on the mapped views are cleared once the views are held in fields.
        this.rvTools.setTag(null);
        this.viewpager.setTag(null);
        setRootTag(root);
        // Starts from the full-invalidation bit so the first pass sets the layout manager and both
        // adapters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones initial value; 0x8
                // alone passes both the 0xd and 0xe tests in executeBindings, so every binding
                // reruns.
                mDirtyFlags = 0x8L;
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
        // any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((com.zalmevik.syxs.higher.education.activity.CoursePlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.CoursePlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model rereads both lists and rebuilds
            // both adapters; a null view model leaves them null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the pager list, 1 for the
        // tool list; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagerList((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.CoursePagerBean>) object, fieldId);
            case 1 :
                return onChangeViewModelToolList((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.ToolBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagerList(androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.CoursePagerBean> ViewModelPagerList, int fieldId) {
        // Only fieldId 0 marks the list dirty; other ids return false and leave no bit set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolList(androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.ToolBean> ViewModelToolList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalmevik.syxs.higher.education.activity.CoursePlayViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalmevik.syxs.higher.education.model.CoursePagerBean> viewModelPagerItemBindingViewpager = null;
        androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.CoursePagerBean> viewModelPagerList = null;
        androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.ToolBean> viewModelToolList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalmevik.syxs.higher.education.model.ToolBean> viewModelToolItemBindingRvTools = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is pager list, view model or full invalidation. Example: a tool-list edit sets
            // only 0x2; 0x2 & 0xd is 0, so the pager is left alone, while 0x2 & 0xe rebuilds the
            // tool adapter.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.pagerItemBinding
                    viewModelPagerItemBindingViewpager = viewModel.pagerItemBinding;
                    // read viewModel.pagerList
                    viewModelPagerList = viewModel.pagerList;
                }
                // Registering after the read moves the list listener onto the current list, or
                // drops it when the view model is null.
                updateRegistration(0, viewModelPagerList);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.toolList
                    viewModelToolList = viewModel.toolList;
                    // read viewModel.toolItemBinding
                    viewModelToolItemBindingRvTools = viewModel.toolItemBinding;
                }
                updateRegistration(1, viewModelToolList);
            }
        }
        // Runs only on full invalidation, so the tool list's layout manager is set once per
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rvTools, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvTools, viewModelToolItemBindingRvTools, viewModelToolList, null, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingViewPager2Adapters.setAdapter(this.viewpager, viewModelPagerItemBindingViewpager, viewModelPagerList, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pagerList
        flag 1 (0x2L): viewModel.toolList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
