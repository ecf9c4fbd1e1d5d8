/*
 * Declares the typed view fields and view-model slot of the end-screen-send layout, plus static
 * factories that inflate or bind that layout and return the concrete binding. Each overload
 * without a component passes DataBindingUtil's default component to the one that takes it. Every
 * inflation therefore goes through inflateInternal, and every bind through bind, with the
 * activity_end_screensend resource; setViewModel is left to the subclass.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.screenActivity.EndScreensendViewModel;

public abstract class ActivityEndScreensendBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatarImg;

  @NonNull
  public final Button cancleBt;

  @NonNull
  public final Button endSendBt;

  @NonNull
  public final TextView endSendTxt;

  @NonNull
  public final RelativeLayout titleRL;

  /**
   * Stored by the subclass's setViewModel; getViewModel returns it as is, null until one is set.
   */
  @Bindable
  protected EndScreensendViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable slots the subclass registers.
   */
  protected ActivityEndScreensendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImg, Button cancleBt, Button endSendBt, TextView endSendTxt,
      RelativeLayout titleRL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.cancleBt = cancleBt;
    this.endSendBt = endSendBt;
    this.endSendTxt = endSendTxt;
    this.titleRL = titleRL;
  }

  public abstract void setViewModel(@Nullable EndScreensendViewModel viewModel);

  @Nullable
  public EndScreensendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEndScreensendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged to inflation of activity_end_screensend.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEndScreensendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEndScreensendBinding>inflateInternal(inflater, R.layout.activity_end_screensend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEndScreensendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEndScreensendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityEndScreensendBinding>inflateInternal(inflater, R.layout.activity_end_screensend, null, false, component);
  }

  public static ActivityEndScreensendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEndScreensendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding class, and the result is cast, so view must be
    // the root of activity_end_screensend.
    return (ActivityEndScreensendBinding)bind(component, view, R.layout.activity_end_screensend);
  }
}
