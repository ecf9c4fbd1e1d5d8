/*
 * Declares the typed view references and the view-model slot for the setting layout, plus static
 * factories that inflate or bind it. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one. Those overloads go through
 * ViewDataBinding, inflating or attaching R.layout.activity_setting and casting the result to this
 * type. Subclasses must implement setViewModel and store mViewModel, which getViewModel returns
 * unchanged.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUnLogin;

  @NonNull
  public final ImageView imgInfoChangeName;

  @NonNull
  public final LinearLayout ivBindWeChat;

  @NonNull
  public final LinearLayout ivChangePassword;

  @NonNull
  public final ImageView ivInformationCallback;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final ImageView ivVoiceOnOff;

  @NonNull
  public final LinearLayout llVoiceOnOff;

  @NonNull
  public final ContentLoadingProgressBar settingDbProgress;

  @NonNull
  public final TextView tvBindWeChat;

  @NonNull
  public final LinearLayout tvClass;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * The views are stored exactly as passed. Subclasses supply them by position, so reordering
   * these parameters would silently put views in the wrong fields.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUnLogin, ImageView imgInfoChangeName, LinearLayout ivBindWeChat,
      LinearLayout ivChangePassword, ImageView ivInformationCallback, ImageView ivReturn,
      ImageView ivTitleIcon, ImageView ivVoiceOnOff, LinearLayout llVoiceOnOff,
      ContentLoadingProgressBar settingDbProgress, TextView tvBindWeChat, LinearLayout tvClass,
      TextView tvSchool, TextView tvVersion) {
    // _localFieldCount tells the base class how many observable fields the subclass will register
    // by local id.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnLogin = btnUnLogin;
    this.imgInfoChangeName = imgInfoChangeName;
    this.ivBindWeChat = ivBindWeChat;
    this.ivChangePassword = ivChangePassword;
    this.ivInformationCallback = ivInformationCallback;
    this.ivReturn = ivReturn;
    this.ivTitleIcon = ivTitleIcon;
    this.ivVoiceOnOff = ivVoiceOnOff;
    this.llVoiceOnOff = llVoiceOnOff;
    this.settingDbProgress = settingDbProgress;
    this.tvBindWeChat = tvBindWeChat;
    this.tvClass = tvClass;
    this.tvSchool = tvSchool;
    this.tvVersion = tvVersion;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component set in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_setting and returns its binding. attachToRoot decides
    // whether the new view is added to root, and root may be null.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated. The cast assumes that the view came from
    // activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
