/*
 * Fills an item_check_course row from a CourseBean. Each setter stores its variable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits to choose
 * which views to update. Bit 0x1 marks the item, 0x2 the click command and 0x4 a full refresh. The
 * row's click handler is rebound on any of them. The divider and the expanded area are shown or
 * hidden from the course's opened flag only when the item bit or the full-refresh bit is set.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class ItemCheckCourseBindingImpl extends ItemCheckCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the five id'd views to slots 4 to 8 of the array built by mapBindings. Slots 0 to 3 are
    // filled without this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.course_icon, 4);
    sViewsWithIds.put(R.id.course_title, 5);
    sViewsWithIds.put(R.id.course_time, 6);
    sViewsWithIds.put(R.id.course_size, 7);
    sViewsWithIds.put(R.id.course_page_count, 8);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final RelativeLayout itemLayout;

  @NonNull
  private final View divider;

  @NonNull
  private final FrameLayout expandedArea;

  /**
   * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  public ItemCheckCourseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemCheckCourseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields, so no observable objects are tracked and onFieldChange has nothing to
    // report. Slot order must match the superclass parameters: slot 8 becomes coursePageCount and
    // slot 5 becomes courseTitle.
    super(bindingComponent, root, 0
        , (ShapeableImageView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.itemLayout = (RelativeLayout) bindings[1];
    this.itemLayout.setTag(null);
    this.divider = (View) bindings[2];
    this.divider.setTag(null);
    this.expandedArea = (FrameLayout) bindings[3];
    this.expandedArea.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, leaving only 0x4. Both masks in executeBindings contain that
        // bit, so every view is refreshed.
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
    // Ids 2 and 1 match the ids the setters pass to notifyPropertyChanged. Any other id returns
    // false to signal it was not handled.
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
      // Reading and clearing happen under one lock, so a bit set by a setter during this pass
      // survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zalmevik.syxs.higher.education.model.CourseBean item = mItem;
    me.goldze.mvvmhabit.binding.command.BindingCommand itemClickCommand = mItemClickCommand;

    boolean itemIsOpen = false;
    // Example: after only setItemClickCommand the flags are 0x2. That passes the 0x7 test but
    // fails the 0x5 test, so isOpened is not read and both visibility calls are skipped.
    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x5L) != 0) {
        // A null item leaves itemIsOpen false, which hides the divider and the expanded area.
        if (item != null) {
          // read item.opened
          itemIsOpen = item.isOpened();
        }
      }
    }

    if ((dirtyFlags & 0x7L) != 0) {
      ViewAdapter.onClickCommand(this.itemLayout, itemClickCommand, item, true);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.divider, itemIsOpen);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.expandedArea, itemIsOpen);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
