/*
 * Exposes the views of the activity_pick_people layout as typed final fields and keeps a nullable
 * PickPeopleViewModel for a subclass to bind. All of the static inflate and bind methods reach
 * ViewDataBinding with the activity_pick_people layout id. The forms that take no component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it is given, so
 * locating them in the inflated tree is the subclass's work, as is setViewModel.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.PickPeopleViewModel;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityPickPeopleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRestartPick;

  @NonNull
  public final Button btnStopPick;

  /**
   * A GifImageView from the pl.droidsonroids.gif library, so it can play animated GIFs, which a
   * plain ImageView cannot.
   */
  @NonNull
  public final GifImageView gifImv1;

  /**
   * Despite the iv prefix this is a RelativeLayout, as is ivSub, so code that reaches it through
   * this field must treat it as a container, not as an ImageView.
   */
  @NonNull
  public final RelativeLayout ivAdd;

  /**
   * ivChooseOne to ivChooseFour are LinearLayout containers, each paired by name with one of the
   * tvChooseName TextViews further down.
   */
  @NonNull
  public final LinearLayout ivChooseFour;

  @NonNull
  public final LinearLayout ivChooseOne;

  @NonNull
  public final LinearLayout ivChooseThree;

  @NonNull
  public final LinearLayout ivChooseTwo;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivOtherClass;

  /**
   * ivPick1 to ivPick4 pair by number with the TextViews tvPick1 to tvPick4.
   */
  @NonNull
  public final ImageView ivPick1;

  @NonNull
  public final ImageView ivPick2;

  @NonNull
  public final ImageView ivPick3;

  @NonNull
  public final ImageView ivPick4;

  @NonNull
  public final RelativeLayout ivSub;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llRandomPickPeople;

  @NonNull
  public final LinearLayout llStartPick;

  @NonNull
  public final LinearLayout llStopPick;

  @NonNull
  public final TextView tvChooseNameFour;

  @NonNull
  public final TextView tvChooseNameOne;

  @NonNull
  public final TextView tvChooseNameThree;

  @NonNull
  public final TextView tvChooseNameTwo;

  @NonNull
  public final TextView tvHonor;

  @NonNull
  public final TextView tvPeopleNotrandom;

  @NonNull
  public final TextView tvPeopleRandom;

  @NonNull
  public final TextView tvPick1;

  @NonNull
  public final TextView tvPick2;

  @NonNull
  public final TextView tvPick3;

  @NonNull
  public final TextView tvPick4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout twoLl;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until that call.
   */
  @Bindable
  protected PickPeopleViewModel mViewModel;

  /**
   * Views arrive sorted by field name. Many neighbours share a type, for example the ten
   * ImageViews and the twelve TextViews, so two of them passed in swapped order still compile but
   * wire the wrong view to a field.
   */
  protected ActivityPickPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRestartPick, Button btnStopPick, GifImageView gifImv1, RelativeLayout ivAdd,
      LinearLayout ivChooseFour, LinearLayout ivChooseOne, LinearLayout ivChooseThree,
      LinearLayout ivChooseTwo, ImageView ivFinish, ImageView ivFour, ImageView ivOne,
      ImageView ivOtherClass, ImageView ivPick1, ImageView ivPick2, ImageView ivPick3,
      ImageView ivPick4, RelativeLayout ivSub, ImageView ivThree, ImageView ivTwo,
      LinearLayout llRandomPickPeople, LinearLayout llStartPick, LinearLayout llStopPick,
      TextView tvChooseNameFour, TextView tvChooseNameOne, TextView tvChooseNameThree,
      TextView tvChooseNameTwo, TextView tvHonor, TextView tvPeopleNotrandom,
      TextView tvPeopleRandom, TextView tvPick1, TextView tvPick2, TextView tvPick3,
      TextView tvPick4, TextView tvTitle, LinearLayout twoLl) {
    // _localFieldCount goes to the base class unchanged; the subclass decides how many observable
    // fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRestartPick = btnRestartPick;
    this.btnStopPick = btnStopPick;
    this.gifImv1 = gifImv1;
    this.ivAdd = ivAdd;
    this.ivChooseFour = ivChooseFour;
    this.ivChooseOne = ivChooseOne;
    this.ivChooseThree = ivChooseThree;
    this.ivChooseTwo = ivChooseTwo;
    this.ivFinish = ivFinish;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivOtherClass = ivOtherClass;
    this.ivPick1 = ivPick1;
    this.ivPick2 = ivPick2;
    this.ivPick3 = ivPick3;
    this.ivPick4 = ivPick4;
    this.ivSub = ivSub;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llRandomPickPeople = llRandomPickPeople;
    this.llStartPick = llStartPick;
    this.llStopPick = llStopPick;
    this.tvChooseNameFour = tvChooseNameFour;
    this.tvChooseNameOne = tvChooseNameOne;
    this.tvChooseNameThree = tvChooseNameThree;
    this.tvChooseNameTwo = tvChooseNameTwo;
    this.tvHonor = tvHonor;
    this.tvPeopleNotrandom = tvPeopleNotrandom;
    this.tvPeopleRandom = tvPeopleRandom;
    this.tvPick1 = tvPick1;
    this.tvPick2 = tvPick2;
    this.tvPick3 = tvPick3;
    this.tvPick4 = tvPick4;
    this.tvTitle = tvTitle;
    this.twoLl = twoLl;
  }

  public abstract void setViewModel(@Nullable PickPeopleViewModel viewModel);

  @Nullable
  public PickPeopleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPickPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root;
    // otherwise root is not changed.
    return ViewDataBinding.<ActivityPickPeopleBinding>inflateInternal(inflater, R.layout.activity_pick_people, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityPickPeopleBinding>inflateInternal(inflater, R.layout.activity_pick_people, null, false, component);
  }

  public static ActivityPickPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_pick_people layout.
    return (ActivityPickPeopleBinding)bind(component, view, R.layout.activity_pick_people);
  }
}
