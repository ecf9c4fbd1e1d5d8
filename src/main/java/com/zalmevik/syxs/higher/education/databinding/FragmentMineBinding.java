/*
 * Declares the views and bindable view model of the fragment_mine layout, plus static factories
 * that inflate or bind that layout and return its binding. A subclass supplies setViewModel and
 * the binding logic. The constructor only stores the views it is handed, and getViewModel returns
 * whatever setViewModel last assigned to mViewModel.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.fragments.MineFragmentViewModel;
import com.king.zxing.ViewfinderView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RelativeLayout erweimaTeacher;

  @NonNull
  public final ImageView icHelp;

  @NonNull
  public final ImageView icOur;

  @NonNull
  public final ImageView icSetting;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutMethod;

  @NonNull
  public final View lineQrcode;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RelativeLayout rlQrcode;

  @NonNull
  public final ImageView scann;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Written by the subclass's setViewModel and read by getViewModel. It may be null until a view
   * model is set.
   */
  @Bindable
  protected MineFragmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The remaining
   * arguments are the layout's views, already cast from the bindings array by the subclass.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatar, RelativeLayout erweimaTeacher, ImageView icHelp, ImageView icOur,
      ImageView icSetting, ImageView ivTorch, LinearLayout layout, LinearLayout layoutMethod,
      View lineQrcode, ImageView qrCode, RelativeLayout rlQrcode, ImageView scann,
      SurfaceView surfaceView, TextView tvNickName, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.erweimaTeacher = erweimaTeacher;
    this.icHelp = icHelp;
    this.icOur = icOur;
    this.icSetting = icSetting;
    this.ivTorch = ivTorch;
    this.layout = layout;
    this.layoutMethod = layoutMethod;
    this.lineQrcode = lineQrcode;
    this.qrCode = qrCode;
    this.rlQrcode = rlQrcode;
    this.scann = scann;
    this.surfaceView = surfaceView;
    this.tvNickName = tvNickName;
    this.viewfinderView = viewfinderView;
  }

  /**
   * The implementation stores the view model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MineFragmentViewModel viewModel);

  @Nullable
  public MineFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_mine under root and returns its binding. attachToRoot decides
    // whether the inflated view is added to root.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached and no parent layout parameters are applied
    // while inflating.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_mine root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_mine layout, since that layout id
    // decides which binding class is created.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
