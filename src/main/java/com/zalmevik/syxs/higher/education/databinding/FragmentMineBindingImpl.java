/*
 * Binds the fragment_mine layout to a MineFragmentViewModel with the same dirty-flag scheme: bits
 * 0x1, 0x2 and 0x4 track the phoneNo, chooseText and nickName observables, 0x8 a view model swap,
 * and 0x10 a full invalidation. Observable callbacks and setViewModel only set bits under the
 * instance lock and request a rebind. executeBindings snapshots and clears the mask, re-registers
 * the three observables, sets three texts, and wires eight click commands to views. button9's text
 * is two-way: an inverse listener writes edits back into chooseText, which in turn rebinds the
 * button's text.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.fragments.MineFragmentViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout has no included layouts.
    sIncludes = null;
    // Views without binding expressions get fixed slots 11 to 23. Slots 0 to 10 are the root and
    // the ten views that have expressions, all taken from the array in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout, 11);
    sViewsWithIds.put(R.id.avatar, 12);
    sViewsWithIds.put(R.id.layout_method, 13);
    sViewsWithIds.put(R.id.scann, 14);
    sViewsWithIds.put(R.id.ic_help, 15);
    sViewsWithIds.put(R.id.ic_our, 16);
    sViewsWithIds.put(R.id.qr_code, 17);
    sViewsWithIds.put(R.id.line_qrcode, 18);
    sViewsWithIds.put(R.id.ic_setting, 19);
    sViewsWithIds.put(R.id.erweima_teacher, 20);
    sViewsWithIds.put(R.id.surfaceView, 21);
    sViewsWithIds.put(R.id.viewfinderView, 22);
    sViewsWithIds.put(R.id.ivTorch, 23);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout rootFrame;
  @NonNull
  private final android.widget.Button button10;
  @NonNull
  private final android.widget.TextView textView2;
  @NonNull
  private final android.widget.ImageView imageView3;
  @NonNull
  private final android.widget.RelativeLayout relativeLayout4;
  @NonNull
  private final android.widget.RelativeLayout relativeLayout5;
  @NonNull
  private final android.widget.RelativeLayout relativeLayout6;
  @NonNull
  private final android.widget.RelativeLayout relativeLayout8;
  @NonNull
  private final android.widget.Button button9;
  // Inverse Binding Event Handlers
  private InverseBindingListener button9TextAttrChanged = new InverseBindingListener() {
    // Copies button9's current text into viewModel.chooseText. It does nothing when the view model
    // or that field is null.
    @Override
    public void onChange() {
      // Inverse of viewModel.chooseText.get()
      String chooseText0 = TextViewBindingAdapter.getTextString(button9);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.chooseText != null
      boolean viewModelChooseTextJavaLangObjectNull = false;
      // viewModel
      MineFragmentViewModel viewModel = mViewModel;
      // viewModel.chooseText
      androidx.databinding.ObservableField<java.lang.String> viewModelChooseText = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelChooseText = viewModel.chooseText;

        viewModelChooseTextJavaLangObjectNull = (viewModelChooseText) != (null);
        if (viewModelChooseTextJavaLangObjectNull) {




          // A changed value notifies the field's callbacks, which set bit 0x2. The next pass then
          // writes the same text back to button9.
          viewModelChooseText.set(((java.lang.String) chooseText0));
        }
      }
    }
  };

  /**
   * mapBindings fills a 24-slot array, indices 0 to 23, before the private constructor casts the
   * entries.
   */
  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observable slots: 0 for phoneNo, 1 for chooseText and 2 for nickName. rlQrcode (slot 7)
    // and tvNickName (slot 1) are bound views owned by the superclass, while the other bound views
    // are kept in fields here.
    super(bindingComponent, root, 3
        , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[13]
        , (android.view.View) bindings[18]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[14]
        , (android.view.SurfaceView) bindings[21]
        , (android.widget.TextView) bindings[1]
        , (com.king.zxing.ViewfinderView) bindings[22]
        );
    // Each bound view has its tag cleared once it has been taken from the array.
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.button10 = (android.widget.Button) bindings[10];
    this.button10.setTag(null);
    this.textView2 = (android.widget.TextView) bindings[2];
    this.textView2.setTag(null);
    this.imageView3 = (android.widget.ImageView) bindings[3];
    this.imageView3.setTag(null);
    this.relativeLayout4 = (android.widget.RelativeLayout) bindings[4];
    this.relativeLayout4.setTag(null);
    this.relativeLayout5 = (android.widget.RelativeLayout) bindings[5];
    this.relativeLayout5.setTag(null);
    this.relativeLayout6 = (android.widget.RelativeLayout) bindings[6];
    this.relativeLayout6.setTag(null);
    this.relativeLayout8 = (android.widget.RelativeLayout) bindings[8];
    this.relativeLayout8.setTag(null);
    this.button9 = (android.widget.Button) bindings[9];
    this.button9.setTag(null);
    this.rlQrcode.setTag(null);
    this.tvNickName.setTag(null);
    // Ties the root view to this binding, then schedules the first full pass, which replaces the
    // all-ones initial mask with 0x10.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs 0x10. Every mask in executeBindings includes 0x10, so one bit
        // re-applies all bindings, including the watcher that only 0x10 triggers.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from any change until executeBindings clears the mask.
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
    // 3 is the id of the viewModel variable
    if (3 == variableId) {
      setViewModel((com.zalmevik.syxs.higher.education.fragments.MineFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zalmevik.syxs.higher.education.fragments.MineFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPhoneNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelChooseText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0, a whole-value change, sets a bit and returns true so the base class requests a
   * rebind. The other two handlers follow the same rule for bits 0x2 and 0x4.
   */
  private boolean onChangeViewModelPhoneNo(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNo,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelChooseText(
      androidx.databinding.ObservableField<java.lang.String> ViewModelChooseText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelNickName(
      androidx.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so changes made while this pass runs set bits
    // for a later pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPhoneNoGet = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelUserCenterClick = null;
    java.lang.String viewModelNickNameGet = null;
    java.lang.String viewModelChooseTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelChooseText = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelChooseStuCommand = null;
    com.zalmevik.syxs.higher.education.fragments.MineFragmentViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelSettingClick = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelQrCode = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelAboutUsClick = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelTest = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelHelpFeedbackClick = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelScanner = null;

    if ((dirtyFlags & 0x1fL) != 0) {



      // 0x18 means a view model swap or a full pass. The eight commands are plain fields, so
      // observable changes never re-read them. For example, dirtyFlags 0x4 & 0x18 = 0.
      if ((dirtyFlags & 0x18L) != 0) {

        if (viewModel != null) {
          // read viewModel.UserCenterClick
          viewModelUserCenterClick = viewModel.UserCenterClick;
          // read viewModel.settingClick
          viewModelSettingClick = viewModel.settingClick;
          // read viewModel.scanner
          viewModelScanner = viewModel.scanner;
          // read viewModel.qrCode
          viewModelQrCode = viewModel.qrCode;
          // read viewModel.chooseStuCommand
          viewModelChooseStuCommand = viewModel.chooseStuCommand;
          // read viewModel.aboutUsClick
          viewModelAboutUsClick = viewModel.aboutUsClick;
          // read viewModel.helpFeedbackClick
          viewModelHelpFeedbackClick = viewModel.helpFeedbackClick;
          // read viewModel.test
          viewModelTest = viewModel.test;
        }
      }
      // 0x19 means phoneNo, the view model or a full pass.
      if ((dirtyFlags & 0x19L) != 0) {


        if (viewModel != null) {
          // read viewModel.phoneNo
          viewModelPhoneNo = viewModel.phoneNo;
        }
        // Moves slot 0's listener to the current phoneNo, or clears it when that field is null.
        updateRegistration(0, viewModelPhoneNo);


        if (viewModelPhoneNo != null) {
          // read viewModel.phoneNo.get()
          viewModelPhoneNoGet = viewModelPhoneNo.get();
        }
      }
      // 0x1a means chooseText, the view model or a full pass. For example, an edit on button9 sets
      // 0x2, and 0x2 & 0x1a = 0x2, so only this branch and the button9 text update run.
      if ((dirtyFlags & 0x1aL) != 0) {


        if (viewModel != null) {
          // read viewModel.chooseText
          viewModelChooseText = viewModel.chooseText;
        }
        updateRegistration(1, viewModelChooseText);


        if (viewModelChooseText != null) {
          // read viewModel.chooseText.get()
          viewModelChooseTextGet = viewModelChooseText.get();
        }
      }
      // 0x1c means nickName, the view model or a full pass. For example, 0x4 & 0x1c = 0x4 re-reads
      // the name, while 0x4 & 0x19 = 0 leaves phoneNo untouched.
      if ((dirtyFlags & 0x1cL) != 0) {


        if (viewModel != null) {
          // read viewModel.nickName
          viewModelNickName = viewModel.nickName;
        }
        updateRegistration(2, viewModelNickName);


        if (viewModelNickName != null) {
          // read viewModel.nickName.get()
          viewModelNickNameGet = viewModelNickName.get();
        }
      }
    }
    // Attaches each command as a click handler on its view. With a null view model, every command
    // passed is null.
    if ((dirtyFlags & 0x18L) != 0) {

      ViewAdapter.onClickCommand(this.button10, viewModelTest, false);
      ViewAdapter.onClickCommand(this.imageView3, viewModelUserCenterClick, false);
      ViewAdapter.onClickCommand(this.relativeLayout4, viewModelScanner, false);
      ViewAdapter.onClickCommand(this.relativeLayout5, viewModelHelpFeedbackClick, false);
      ViewAdapter.onClickCommand(this.relativeLayout6, viewModelAboutUsClick, false);
      ViewAdapter.onClickCommand(this.relativeLayout8, viewModelSettingClick, false);
      ViewAdapter.onClickCommand(this.button9, viewModelChooseStuCommand, false);
      ViewAdapter.onClickCommand(this.rlQrcode, viewModelQrCode, false);
    }
    // A null view model or phoneNo field sets null text on textView2.
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelPhoneNoGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button9, viewModelChooseTextGet);
    }
    // Attached only on a full pass, because button9TextAttrChanged is the same object for the life
    // of the binding.
    if ((dirtyFlags & 0x10L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.button9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, button9TextAttrChanged);
    }
    // A null view model or nickName field sets null text on tvNickName.
    if ((dirtyFlags & 0x1cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, viewModelNickNameGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.phoneNo
      flag 1 (0x2L): viewModel.chooseText
      flag 2 (0x4L): viewModel.nickName
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
