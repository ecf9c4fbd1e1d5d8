/*
 * Abstract binding for the activity_time_task layout, exposing its timer and countdown views as
 * public final fields and holding the TimeTaskViewModel variable. A concrete subclass passes the
 * views in from its bindings array and implements setViewModel. The static inflate and bind
 * factories create instances from a LayoutInflater or from an already inflated view. Callers read
 * views from the fields and push the model through setViewModel.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.TimeTaskViewModel;
import com.zalmevik.syxs.higher.education.commonUtil.EasyPickerView;

public abstract class ActivityTimeTaskBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so it can be cached for
   * the binding's lifetime.
   */
  @NonNull
  public final EasyPickerView epvSetHTime;

  @NonNull
  public final EasyPickerView epvSetMTime;

  @NonNull
  public final EasyPickerView epvSetMinTime;

  @NonNull
  public final EasyPickerView epvSetSTime;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView ivStopOrStartTime;

  @NonNull
  public final LinearLayout llCountDownTimer;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llIsCountDownTimer;

  @NonNull
  public final LinearLayout llIsStartTime;

  @NonNull
  public final LinearLayout llIsStopTime;

  @NonNull
  public final LinearLayout llSetCountDownTimer;

  @NonNull
  public final LinearLayout llSetTimer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitleFinish;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvInvisable;

  @NonNull
  public final TextView tvMinHs;

  @NonNull
  public final LinearLayout tvStopOrStart;

  @NonNull
  public final TextView tvTimer;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vwSpliteMinHs;

  /**
   * Null until setViewModel runs; the subclass writes it there and its executeBindings reads it.
   */
  @Bindable
  protected TimeTaskViewModel mViewModel;

  /**
   * Views arrive in the same alphabetical order as the fields; many share a type, so a swapped
   * argument would still compile and land in the wrong field.
   */
  protected ActivityTimeTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyPickerView epvSetHTime, EasyPickerView epvSetMTime, EasyPickerView epvSetMinTime,
      EasyPickerView epvSetSTime, ImageView fullScreen, ImageView ivStopOrStartTime,
      LinearLayout llCountDownTimer, LinearLayout llFinish, LinearLayout llIsCountDownTimer,
      LinearLayout llIsStartTime, LinearLayout llIsStopTime, LinearLayout llSetCountDownTimer,
      LinearLayout llSetTimer, LinearLayout llTitle, LinearLayout llTitleFinish,
      TextView tvCountDownTimer, TextView tvInvisable, TextView tvMinHs, LinearLayout tvStopOrStart,
      TextView tvTimer, View vwSpliteMinHs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epvSetHTime = epvSetHTime;
    this.epvSetMTime = epvSetMTime;
    this.epvSetMinTime = epvSetMinTime;
    this.epvSetSTime = epvSetSTime;
    this.fullScreen = fullScreen;
    this.ivStopOrStartTime = ivStopOrStartTime;
    this.llCountDownTimer = llCountDownTimer;
    this.llFinish = llFinish;
    this.llIsCountDownTimer = llIsCountDownTimer;
    this.llIsStartTime = llIsStartTime;
    this.llIsStopTime = llIsStopTime;
    this.llSetCountDownTimer = llSetCountDownTimer;
    this.llSetTimer = llSetTimer;
    this.llTitle = llTitle;
    this.llTitleFinish = llTitleFinish;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvInvisable = tvInvisable;
    this.tvMinHs = tvMinHs;
    this.tvStopOrStart = tvStopOrStart;
    this.tvTimer = tvTimer;
    this.vwSpliteMinHs = vwSpliteMinHs;
  }

  /**
   * The implementation also sets the model's dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TimeTaskViewModel viewModel);

  @Nullable
  public TimeTaskViewModel getViewModel() {
    // Returns whatever setViewModel stored last, possibly null.
    return mViewModel;
  }

  @NonNull
  public static ActivityTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the inflated root takes layout params from it and is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeTaskBinding>inflateInternal(inflater, R.layout.activity_time_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeTaskBinding>inflateInternal(inflater, R.layout.activity_time_task, null, false, component);
  }

  public static ActivityTimeTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_time_task layout.
    return (ActivityTimeTaskBinding)bind(component, view, R.layout.activity_time_task);
  }
}
