/*
 * Base binding for the picture-list layout: it holds typed references to five clickable
 * LinearLayouts, a MoveView and a RecyclerView, plus the bindable ListPictureViewModel. Every
 * static inflate and bind factory goes through ViewDataBinding with
 * R.layout.activity_list_picture, so the data binding component builds the concrete subclass that
 * finds and wires the views. setViewModel is left abstract; the subclass stores the model in
 * mViewModel and schedules a rebind.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.ListPictureViewModel;
import com.zalmevik.syxs.higher.education.commonUtil.MoveView;

public abstract class ActivityListPictureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ivFinish;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFoucus;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final MoveView mvMovePage;

  @NonNull
  public final RecyclerView rcyPictureList;

  /**
   * Protected so the generated subclass can assign it in setViewModel; getViewModel only reads it
   * back and returns null until a model has been set.
   */
  @Bindable
  protected ListPictureViewModel mViewModel;

  /**
   * The subclass finds the views and passes them in already cast; _localFieldCount is the number
   * of observable slots it tracks (the implementation passes 2).
   */
  protected ActivityListPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivFinish, LinearLayout llDelete, LinearLayout llFoucus, LinearLayout llMove,
      LinearLayout llRotate, MoveView mvMovePage, RecyclerView rcyPictureList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinish = ivFinish;
    this.llDelete = llDelete;
    this.llFoucus = llFoucus;
    this.llMove = llMove;
    this.llRotate = llRotate;
    this.mvMovePage = mvMovePage;
    this.rcyPictureList = rcyPictureList;
  }

  public abstract void setViewModel(@Nullable ListPictureViewModel viewModel);

  @Nullable
  public ListPictureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityListPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<ActivityListPictureBinding>inflateInternal(inflater, R.layout.activity_list_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters and is never
    // attached.
    return ViewDataBinding.<ActivityListPictureBinding>inflateInternal(inflater, R.layout.activity_list_picture, null, false, component);
  }

  public static ActivityListPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an already inflated activity_list_picture layout; the cast
    // narrows the generic result to this binding type.
    return (ActivityListPictureBinding)bind(component, view, R.layout.activity_list_picture);
  }
}
