/*
 * Binds the item_main_picture_c layout. It keeps that layout's three id-bearing views as final
 * fields and holds one PictureCourseWare item variable, which a concrete subclass applies. Each
 * static factory either inflates the layout or binds a view that is already inflated. All of them
 * end in ViewDataBinding's inflateInternal or bind with R.layout.item_main_picture_c. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare;

public abstract class ItemMainPictureCBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view array the subclass builds, and never reassigned
   * afterwards.
   */
  @NonNull
  public final FrameLayout llIsChoose;

  @NonNull
  public final ImageView mvActivityMain;

  @NonNull
  public final TextView tvTag;

  /**
   * Written only through the subclass's setItem. getItem returns what was last stored, which is
   * null before any set.
   */
  @Bindable
  protected PictureCourseWare mItem;

  protected ItemMainPictureCBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FrameLayout llIsChoose, @NonNull ImageView mvActivityMain,
      @NonNull TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIsChoose = llIsChoose;
    this.mvActivityMain = mvActivityMain;
    this.tvTag = tvTag;
  }

  /**
   * Abstract, so the concrete binding decides what storing an item triggers. getItem only reads
   * the field back.
   */
  public abstract void setItem(@Nullable PictureCourseWare item);

  @Nullable
  public PictureCourseWare getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMainPictureCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, following LayoutInflater's
    // rule. When it is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainPictureCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainPictureCBinding>inflateInternal(inflater, R.layout.item_main_picture_c, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainPictureCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainPictureCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout params are applied
    // to the new root.
    return ViewDataBinding.<ItemMainPictureCBinding>inflateInternal(inflater, R.layout.item_main_picture_c, null, false, component);
  }

  public static ItemMainPictureCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainPictureCBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of item_main_picture_c. The layout id passed here
    // selects which binding class is built.
    return (ItemMainPictureCBinding)bind(component, view, R.layout.item_main_picture_c);
  }
}
