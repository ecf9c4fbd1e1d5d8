/*
 * Binds the course list screen's RecyclerView to MyCourseViewModel's courseList and courseBinding.
 * Three dirty bits drive executeBindings: 0x1 for a list change, 0x2 for a new model, and 0x4 for
 * full invalidation, which alone also sets the layout manager. Only courseList is observed, in
 * slot 0; courseBinding is re-read whenever the adapter is rebound.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyCourseViewModel;
import com.zalmevik.syxs.higher.education.model.CourseBean;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityCourseBindingImpl extends ActivityCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The listed ids are views with no binding expression and go to slots 2 to 5. Slot 0 is the
    // DrawerLayout root and slot 1 is rvCourses.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ic_back, 2);
    sViewsWithIds.put(R.id.action_bar_title, 3);
    sViewsWithIds.put(R.id.ic_filter, 4);
    sViewsWithIds.put(R.id.fragment_filter, 5);
  }

  // views
  @NonNull
  private final RecyclerView rvCourses;

  public ActivityCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 6 is the size of the array filled by mapBindings: the two bound views plus the four ids
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityCourseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A single observable slot is needed because courseList is the only watched field.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (DrawerLayout) bindings[0]
        , (FragmentContainerView) bindings[5]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        );
    // drawerLayout is the root (bindings[0]); its tag is cleared along with rvCourses'.
    this.drawerLayout.setTag(null);
    this.rvCourses = (RecyclerView) bindings[1];
    this.rvCourses.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full invalidation sets only 0x4. That bit is in both masks below, so both the layout
        // manager and the adapter are set.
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
    // Id 3 is this layout's model variable; any other id returns false.
    if (3 == variableId) {
      setViewModel((com.zalmevik.syxs.higher.education.activity.MyCourseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.activity.MyCourseViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 0x2 rebinds the adapter with the new model's list and item binding but leaves the
      // layout manager alone. For example, 0x2 & 0x4 is 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field, so any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCourseList((androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.CourseBean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCourseList(
      androidx.databinding.ObservableList<com.zalmevik.syxs.higher.education.model.CourseBean> ViewModelCourseList,
      int fieldId) {
    // Only BR._all marks the list dirty; other field ids are ignored.
    if (fieldId == BR._all) {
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
    synchronized(this) {
      // The flags are taken and reset under the lock, so a list change during binding is kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemBinding viewModelCourseBinding = null;
    MyCourseViewModel viewModel = mViewModel;
    ObservableList<CourseBean> viewModelCourseList = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.courseList
            viewModelCourseList = viewModel.courseList;
            // read viewModel.courseBinding
            viewModelCourseBinding = viewModel.courseBinding;
        }
        // This runs even when the model is null, and registers null, which drops the observer on
        // any previous list.
        updateRegistration(0, viewModelCourseList);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // A linear layout manager is set only once per full invalidation, not on every list or model
      // change.
      ViewAdapter.setLayoutManager(this.rvCourses, LayoutManagers.linear());
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Only the item binding and the list are supplied; the adapter, item ids, view holder
      // factory and differ config are all passed as null.
      BindingRecyclerViewAdapters.setAdapter(this.rvCourses, viewModelCourseBinding, viewModelCourseList, (BindingRecyclerViewAdapter<CourseBean>) null, (BindingRecyclerViewAdapter.ItemIds<? super CourseBean>) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig<CourseBean>) null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.courseList
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
