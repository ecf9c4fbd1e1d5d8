/*
 * Declares the binding for the group_title layout. It exposes the group name and "more" text views
 * as final public fields and holds two bindable variables, a GroupTitleBean item and a click
 * command. The static factories inflate group_title or attach to an existing view. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * resolve to the concrete subclass.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.GroupTitleBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public abstract class GroupTitleBinding extends ViewDataBinding {
  /**
   * Both views are handed in once by the subclass constructor from its mapped view array and never
   * change afterwards.
   */
  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMore;

  @Bindable
  protected GroupTitleBean mItem;

  @Bindable
  protected BindingCommand mItemClickCommand;

  protected GroupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGroupName, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGroupName = tvGroupName;
    this.tvMore = tvMore;
  }

  /**
   * The implementing class decides whether assignment triggers a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable GroupTitleBean item);

  @Nullable
  public GroupTitleBean getItem() {
    return mItem;
  }

  public abstract void setItemClickCommand(@Nullable BindingCommand itemClickCommand);

  @Nullable
  public BindingCommand getItemClickCommand() {
    return mItemClickCommand;
  }

  @NonNull
  public static GroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.group_title and returns the binding created for it.
    return ViewDataBinding.<GroupTitleBinding>inflateInternal(inflater, R.layout.group_title, root, attachToRoot, component);
  }

  @NonNull
  public static GroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root.
    return ViewDataBinding.<GroupTitleBinding>inflateInternal(inflater, R.layout.group_title, null, false, component);
  }

  public static GroupTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from group_title.
    return (GroupTitleBinding)bind(component, view, R.layout.group_title);
  }
}
