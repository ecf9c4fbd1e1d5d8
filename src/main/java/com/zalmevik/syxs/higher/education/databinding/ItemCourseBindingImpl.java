/*
 * Binds an item_course row to a CourseBean. The setters set dirty bits (0x1 item, 0x2 click
 * command, 0x4 full refresh) and request a rebind. executeBindings takes the bits and rebinds the
 * root's click handler on any of them. The divider's visibility follows the needDivider flag and
 * startClass's follows the opened flag; both are applied only when the item bit or the
 * full-refresh bit is set. No observable fields are tracked.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.CourseBean;
import com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ItemCourseBindingImpl extends ItemCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon and the four detail texts take slots 3 to 7. Slots 0 to 2 (root, startClass and
    // divider) are filled without this map.
    sViewsWithIds.put(R.id.course_icon, 3);
    sViewsWithIds.put(R.id.course_title, 4);
    sViewsWithIds.put(R.id.course_time, 5);
    sViewsWithIds.put(R.id.course_size, 6);
    sViewsWithIds.put(R.id.course_page_count, 7);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final View divider;

  private long mDirtyFlags = -1L;

  public ItemCourseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: root, startClass, divider and the five id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes startClass, and slots 7 down to 4 become coursePageCount, courseSize,
    // courseTime and courseTitle in parameter order.
    super(bindingComponent, root, 0
        , (ShapeableImageView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.divider = (View) bindings[2];
    this.divider.setTag(null);
    // startClass is cleared here because it is found without an id.
    this.startClass.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only 0x4, which passes both masks, so the first pass applies visibility and the
        // click handler.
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
    if (2 == variableId) {
      setItem((CourseBean) variable);
    }
    else if (1 == variableId) {
      setItemClickCommand((BindingCommand) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable CourseBean Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setItemClickCommand(@Nullable BindingCommand ItemClickCommand) {
    this.mItemClickCommand = ItemClickCommand;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset are done under one lock, so a setter running during the pass keeps its
      // bit.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemIsNeedDivider = false;
    boolean itemIsOpen = false;
    com.zalmevik.syxs.higher.education.model.CourseBean item = mItem;
    me.goldze.mvvmhabit.binding.command.BindingCommand itemClickCommand = mItemClickCommand;

    if ((dirtyFlags & 0x7L) != 0) {
      // Example: flags 0x2 from a new click command fail this test, so neither flag is read and
      // both visibility calls below are skipped.
      if ((dirtyFlags & 0x5L) != 0) {
        // A null item leaves both flags false, hiding the divider and startClass.
        if (item != null) {
          // read item.opened
          itemIsOpen = item.isOpened();
          // read item.needDivider
          itemIsNeedDivider = item.isNeedDivider();
        }
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs on every pending bit because the handler takes both the command and the item.
      ViewAdapter.onClickCommand(this.rootLayout, itemClickCommand, item, true);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.divider, itemIsNeedDivider);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.startClass, itemIsOpen);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
