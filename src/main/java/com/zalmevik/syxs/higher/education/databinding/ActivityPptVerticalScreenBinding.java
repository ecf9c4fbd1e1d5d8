/*
 * Declares the binding type for the vertical PPT layout, holding a PPTViewModel variable and five
 * non-null view references: back and slide images, the page-controller background, the page list
 * and a line text view. A subclass constructor supplies the views. The static inflate overloads
 * build them from R.layout.activity_ppt_vertical_screen and the bind overloads wrap an existing
 * view, with the shorter forms using DataBindingUtil's default component.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.PPTViewModel;

public abstract class ActivityPptVerticalScreenBinding extends ViewDataBinding{

    // variables
    @Bindable
    protected PPTViewModel mViewModel;

    /**
     * The views arrive already cast by the subclass; the local field count tells ViewDataBinding
     * how many observable slots to reserve.
     */
    protected ActivityPptVerticalScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivPpt
        , android.widget.LinearLayout pagesControllerBg
        , androidx.recyclerview.widget.RecyclerView pttPages
        , android.widget.TextView tvLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPpt = ivPpt;
        this.pagesControllerBg = pagesControllerBg;
        this.pttPages = pttPages;
        this.tvLine = tvLine;
    }

    /**
     * Returns the last model stored through the subclass's setViewModel, or null before any.
     */
    public PPTViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PPTViewModel viewModel);
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivPpt;
    @NonNull
    public final android.widget.LinearLayout pagesControllerBg;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pttPages;
    @NonNull
    public final android.widget.TextView tvLine;
    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ActivityPptVerticalScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPptVerticalScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPptVerticalScreenBinding>inflateInternal(inflater, R.layout.activity_ppt_vertical_screen, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPptVerticalScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * root is null and attachToRoot false, so the inflated view stands alone.
     */
    @NonNull
    @Deprecated
    public static ActivityPptVerticalScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPptVerticalScreenBinding>inflateInternal(inflater, R.layout.activity_ppt_vertical_screen, null, false, component);
    }
    /**
     * Wraps an existing view from this layout, looking up the binding by the vertical layout's id.
     */
    public static ActivityPptVerticalScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPptVerticalScreenBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ActivityPptVerticalScreenBinding)bind(component, view, R.layout.activity_ppt_vertical_screen);
    }
}
