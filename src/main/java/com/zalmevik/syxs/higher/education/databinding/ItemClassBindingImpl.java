/*
 * Binds an item_class row to a ClassBean. The setters set dirty bits (0x1 item, 0x2 click command,
 * 0x4 full refresh) and request a rebind. executeBindings consumes the bits. Any set bit rebinds
 * the click handler on the root layout. The item bit or the full-refresh bit copies the class name
 * and the student count text into the two text views. No observable fields are tracked.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.ClassBean;
import com.zalmevik.syxs.higher.education.view.adapter.ViewAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ItemClassBindingImpl extends ItemClassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the icon is located by id, in slot 3. Slots 0 to 2 (the root and both text views) are
    // filled without this map.
    sViewsWithIds.put(R.id.ic_class, 3);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ItemClassBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: root, name text, count text and icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed as tvClassCount and slot 1 as tvClassName, matching the superclass
    // parameter order.
    super(bindingComponent, root, 0
        , (ShapeableImageView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Both text views are cleared of their tag here, because they are found without an id.
    this.tvClassCount.setTag(null);
    this.tvClassName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only 0x4, which satisfies both the 0x7 and 0x5 tests, so the first pass sets both
        // texts and the click handler.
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
    // Any id other than 2 or 1 returns false.
    if (2 == variableId) {
      setItem((ClassBean) variable);
    }
    else if (1 == variableId) {
      setItemClickCommand((BindingCommand) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ClassBean Item) {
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
      dirtyFlags = mDirtyFlags;
      // Taken and cleared under the lock shared with the setters, so no concurrent flag is lost.
      mDirtyFlags = 0;
    }
    java.lang.String itemStudentCountText = null;
    java.lang.String itemName = null;
    com.zalmevik.syxs.higher.education.model.ClassBean item = mItem;
    me.goldze.mvvmhabit.binding.command.BindingCommand itemClickCommand = mItemClickCommand;

    if ((dirtyFlags & 0x7L) != 0) {
      // Runs on every pending bit because the handler needs both the current command and the
      // current item.
      ViewAdapter.onClickCommand(this.rootLayout, itemClickCommand, item, true);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Example: setItem(null) sets flags 0x1, so this branch runs, both strings stay null and
        // null is written into both text views.
        if (item != null) {
          // read item.name
          itemName = item.getName();
          // read item.studentCountText
          itemStudentCountText = item.getStudentCountText();
        }

      TextViewBindingAdapter.setText(this.tvClassCount, itemStudentCountText);
      TextViewBindingAdapter.setText(this.tvClassName, itemName);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
