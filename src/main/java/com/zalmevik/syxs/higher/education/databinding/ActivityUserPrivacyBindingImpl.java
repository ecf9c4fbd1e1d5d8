/*
 * Concrete binding for the privacy screen. The constructor maps the layout's views into an array,
 * keeps the root layout and marks every binding dirty so the first pass runs. setViewModel stores
 * the model, sets a dirty bit and schedules a rebind. executeBindings then reads and clears the
 * bits under the object lock and, when any relevant bit is set, installs the model's back command
 * as the back button's click handler, or null when no model is set.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.UserPrivacyViewModel;

public class ActivityUserPrivacyBindingImpl extends ActivityUserPrivacyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The web view fills slot 2; the back button and root fill slots 1 and 0, which is why
    // mapBindings is asked for 3 slots.
    sViewsWithIds.put(R.id.web_view, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityUserPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityUserPrivacyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.webkit.WebView) bindings[2]
        );
    this.btnBack.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: 0x2 is the full-rebind bit, and executeBindings tests 0x3,
        // so either this bit or the view model bit rebinds the click handler.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock that setViewModel and executeBindings use, so a bit set on
        // another thread is seen here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the generated id of the viewModel variable
    if (3 == variableId) {
      setViewModel((UserPrivacyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable UserPrivacyViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property id 3 and then schedules a rebind instead of updating the
    // button right away.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Because the bits are cleared inside the lock, a setViewModel call made during this pass
      // sets a fresh bit and triggers another pass, so the call is not lost.
      mDirtyFlags = 0;
    }
    com.zalmevik.syxs.higher.education.activity.UserPrivacyViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x3L) != 0) {

      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnBack, ((viewModel != null) ? viewModel.backCommond : null), false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
