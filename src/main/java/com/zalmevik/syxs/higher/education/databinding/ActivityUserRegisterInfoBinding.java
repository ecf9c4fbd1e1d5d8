/*
 * Abstract binding for the activity_user_register_info layout. It holds final references to two
 * row layouts, the phone, skip, title and user name text views and the avatar image, plus the
 * bindable view model. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, which returns the concrete subclass. Once that instance exists, setViewModel is
 * the call that starts two-way text binding of the phone and name fields and the skip click.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.UserRegisterInfoViewModel;

public abstract class ActivityUserRegisterInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutUserId;

  @NonNull
  public final RelativeLayout layoutUserName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @Bindable
  protected UserRegisterInfoViewModel mViewModel;

  protected ActivityUserRegisterInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutUserId, RelativeLayout layoutUserName,
      TextView phone, ShapeableImageView photo, TextView skip, TextView title, TextView userName) {
    // The count passed up is the number of observable slots the subclass watches: it passes 2, one
    // for the user name field and one for the phone field.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUserId = layoutUserId;
    this.layoutUserName = layoutUserName;
    this.phone = phone;
    this.photo = photo;
    this.skip = skip;
    this.title = title;
    this.userName = userName;
  }

  public abstract void setViewModel(@Nullable UserRegisterInfoViewModel viewModel);

  @Nullable
  public UserRegisterInfoViewModel getViewModel() {
    // Null until setViewModel runs; the subclass's text listeners read this field on every edit,
    // so edits made while it is null reach no model.
    return mViewModel;
  }

  @NonNull
  public static ActivityUserRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; only the deprecated overload takes an
    // explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityUserRegisterInfoBinding>inflateInternal(inflater, R.layout.activity_user_register_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserRegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityUserRegisterInfoBinding>inflateInternal(inflater, R.layout.activity_user_register_info, null, false, component);
  }

  public static ActivityUserRegisterInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserRegisterInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for an already inflated view of this layout instead of
    // inflating a new one.
    return (ActivityUserRegisterInfoBinding)bind(component, view, R.layout.activity_user_register_info);
  }
}
