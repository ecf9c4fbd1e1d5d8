/*
 * Declares the binding type for the horizontal PPT layout: a PPTViewModel variable plus seven
 * non-null view references supplied by a subclass constructor. The static inflate and bind methods
 * create an instance for R.layout.activity_ppt_horizontal_screen or attach one to an existing
 * view. The shorter overloads fill in DataBindingUtil's default component and delegate to the
 * longer ones.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.PPTViewModel;

public abstract class ActivityPptHorizontalScreenBinding extends ViewDataBinding{

    // variables
    @Bindable
    protected PPTViewModel mViewModel;

    /**
     * _localFieldCount goes up to ViewDataBinding as the number of observable slots a subclass
     * will register; the views arrive already cast by that subclass.
     */
    protected ActivityPptHorizontalScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivPpt
        , android.widget.LinearLayout pagesControllerBg
        , androidx.recyclerview.widget.RecyclerView pttPages
        , android.widget.TextView tvCurrentPage
        , android.widget.TextView tvLine
        , android.widget.TextView tvTotalPage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPpt = ivPpt;
        this.pagesControllerBg = pagesControllerBg;
        this.pttPages = pttPages;
        this.tvCurrentPage = tvCurrentPage;
        this.tvLine = tvLine;
        this.tvTotalPage = tvTotalPage;
    }

    /**
     * Returns the last model stored by the subclass's setViewModel, or null before any.
     */
    public PPTViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each subclass decides whether storing the model also schedules a rebind.
     */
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
    public final android.widget.TextView tvCurrentPage;
    @NonNull
    public final android.widget.TextView tvLine;
    @NonNull
    public final android.widget.TextView tvTotalPage;
    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ActivityPptHorizontalScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPptHorizontalScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPptHorizontalScreenBinding>inflateInternal(inflater, R.layout.activity_ppt_horizontal_screen, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPptHorizontalScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the root view is never attached
     * anywhere.
     */
    @NonNull
    @Deprecated
    public static ActivityPptHorizontalScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPptHorizontalScreenBinding>inflateInternal(inflater, R.layout.activity_ppt_horizontal_screen, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, looking up the binding by this layout's id.
     */
    public static ActivityPptHorizontalScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPptHorizontalScreenBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ActivityPptHorizontalScreenBinding)bind(component, view, R.layout.activity_ppt_horizontal_screen);
    }
}
