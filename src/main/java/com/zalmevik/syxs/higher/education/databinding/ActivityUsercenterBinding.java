/*
 * Abstract binding for the activity_usercenter layout. It holds final references to thirteen
 * views: the title bar, the back button, the avatar image, the school, subject, password and
 * WeChat rows with their arrow icons, and the bind and unbind texts. It also keeps the bindable
 * UserCenterViewModel. The static inflate and bind factories pass the activity_usercenter layout
 * id to ViewDataBinding. setViewModel is left to the concrete subclass, which decides which of
 * these views the model drives.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.UserCenterViewModel;

public abstract class ActivityUsercenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindWeChat;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowPsd;

  @NonNull
  public final ImageView ivArrowWx;

  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final RelativeLayout rlPsd;

  @NonNull
  public final RelativeLayout rlSchool;

  @NonNull
  public final RelativeLayout rlSubject;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView unbind;

  @NonNull
  public final ShapeableImageView uploadAvatar;

  /**
   * Protected so the subclass's setViewModel can assign it; getViewModel reads it back.
   */
  @Bindable
  protected UserCenterViewModel mViewModel;

  protected ActivityUsercenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindWeChat, ImageView btnBack, ImageView ivArrow, ImageView ivArrowPsd,
      ImageView ivArrowWx, RelativeLayout navigationBar, RelativeLayout rlPsd,
      RelativeLayout rlSchool, RelativeLayout rlSubject, RelativeLayout rlWechat, TextView tvTitle,
      TextView unbind, ShapeableImageView uploadAvatar) {
    // The local field count tells the base class how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bindWeChat = bindWeChat;
    this.btnBack = btnBack;
    this.ivArrow = ivArrow;
    this.ivArrowPsd = ivArrowPsd;
    this.ivArrowWx = ivArrowWx;
    this.navigationBar = navigationBar;
    this.rlPsd = rlPsd;
    this.rlSchool = rlSchool;
    this.rlSubject = rlSubject;
    this.rlWechat = rlWechat;
    this.tvTitle = tvTitle;
    this.unbind = unbind;
    this.uploadAvatar = uploadAvatar;
  }

  /**
   * Abstract because storing the model, marking it dirty and scheduling a rebind is the concrete
   * subclass's work.
   */
  public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

  @Nullable
  public UserCenterViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so only the deprecated overload takes an
    // explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view.
    return ViewDataBinding.<ActivityUsercenterBinding>inflateInternal(inflater, R.layout.activity_usercenter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so getRoot() must be added to a container by the caller.
    return ViewDataBinding.<ActivityUsercenterBinding>inflateInternal(inflater, R.layout.activity_usercenter, null, false, component);
  }

  public static ActivityUsercenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsercenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating; the cast expects that view to
    // come from activity_usercenter.
    return (ActivityUsercenterBinding)bind(component, view, R.layout.activity_usercenter);
  }
}
