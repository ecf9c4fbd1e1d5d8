/*
 * Concrete binding for the registration-info screen. It keeps the phone and user name text views
 * in two-way sync with observable string fields on the view model and wires the skip text to a
 * click command. Changes from the model arrive through onFieldChange, which sets a dirty bit for
 * each field. Edits in the views arrive through two text listeners that write straight into those
 * same fields. executeBindings runs after requestRebind: it reads and clears the dirty bits under
 * lock, re-reads only what the bits call for and pushes the values into the views.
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
import com.zalmevik.syxs.higher.education.activity.UserRegisterInfoViewModel;

public class ActivityUserRegisterInfoBindingImpl extends ActivityUserRegisterInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views that have only ids take slots 4 to 7. The bound views use slots 0 to 3 (root, skip,
    // phone, user name), which gives the 8 slots requested from mapBindings.
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.photo, 5);
    sViewsWithIds.put(R.id.layout_user_id, 6);
    sViewsWithIds.put(R.id.layout_user_name, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener phoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.phone.get()
          //         is viewModel.phone.set((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
          // localize variables for thread safety
          // viewModel.phone != null
          boolean viewModelPhoneJavaLangObjectNull = false;
          // viewModel.phone
          androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          com.zalmevik.syxs.higher.education.activity.UserRegisterInfoViewModel viewModel = mViewModel;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelPhone = viewModel.phone;

              viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
              if (viewModelPhoneJavaLangObjectNull) {




                  // Setting the field notifies its observers, this binding included, so an edit
                  // sets dirty bit 0x2 through onChangeViewModelPhone and schedules a rebind of
                  // the phone text.
                  viewModelPhone.set(((java.lang.String) callbackArg_0));
              }
          }
      }
  };
  /**
   * Mirrors the phone listener for the user name view and viewModel.userName.
   */
  private androidx.databinding.InverseBindingListener userNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.userName.get()
          //         is viewModel.userName.set((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
          // localize variables for thread safety
          // viewModel.userName
          androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          com.zalmevik.syxs.higher.education.activity.UserRegisterInfoViewModel viewModel = mViewModel;
          // viewModel.userName != null
          boolean viewModelUserNameJavaLangObjectNull = false;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelUserName = viewModel.userName;

              viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
              if (viewModelUserNameJavaLangObjectNull) {




                  // This write comes back through onChangeViewModelUserName as dirty bit 0x1.
                  viewModelUserName.set(((java.lang.String) callbackArg_0));
              }
          }
      }
  };

  public ActivityUserRegisterInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 8 must cover the highest slot index used below, 7, plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityUserRegisterInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 2 as the local field count because updateRegistration uses slot 0 for
    // viewModel.userName and slot 1 for viewModel.phone.
    super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.phone.setTag(null);
    this.skip.setTag(null);
    this.userName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit and the only bit that installs the text watchers, so they are
        // attached on the first pass and again after any later invalidateAll.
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
    // 3 is the generated id of the viewModel variable
    if (3 == variableId) {
      setViewModel((UserRegisterInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable UserRegisterInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 falls inside every mask in executeBindings (0xd, 0xe and 0xc), so a new model
      // causes both fields to be re-read, their observers to be re-registered and the skip command
      // to be rebound.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true tells the base class
    // that the change needs a rebind; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
    // fieldId 0 means the whole observable changed, which is what ObservableField.set reports;
    // other ids are ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelUserNameGet = null;
    java.lang.String viewModelPhoneGet = null;
    com.zalmevik.syxs.higher.education.activity.UserRegisterInfoViewModel viewModel = mViewModel;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSkipCommand = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;

    // 0xf is the union of all four bits, so no fields are read when nothing is dirty.
    if ((dirtyFlags & 0xfL) != 0) {



        // Example: after a user name edit only 0x1 is set. 0x1 & 0xd is nonzero while 0x1 & 0xe
        // and 0x1 & 0xc are zero, so only the name is re-read and rebound.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                // Runs even when the field is null, so the slot stops observing the field of any
                // earlier model; with a non-null field it starts observing it, and that is what
                // feeds onFieldChange.
                updateRegistration(0, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        // The skip command depends only on the model itself, so its mask 0xc leaves out both field
        // bits.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.skipCommand
                    viewModelSkipCommand = viewModel.skipCommand;
                }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // When the model or field is null, viewModelPhoneGet stays null and that null is passed to
        // the view.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelPhoneGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Only the AfterTextChanged-style inverse listener is supplied; the three null callbacks
        // mean nothing else is notified of phone or name edits.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // When no model is set, the command passed here is null.
        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.skip, viewModelSkipCommand, false);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Uses the same 0xd mask as the read above, so the name view is written only when its
        // value was re-read.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserNameGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.userName
      flag 1 (0x2L): viewModel.phone
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
