/*
 * Declares the binding for the activity_screen layout: ten views exposed as public final fields,
 * set once from the constructor, plus a bindable ScreenViewModel. The view model is read through
 * getViewModel and set through the abstract setViewModel, whose body lives in a concrete subclass.
 * The static inflate and bind overloads pass the activity_screen layout id to ViewDataBinding,
 * filling in DataBindingUtil's default component when none is given, and return the result as this
 * type.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenViewModel;

public abstract class ActivityScreenBinding extends ViewDataBinding {

    public final ImageView close;

    public final ImageView ivFinish;

    public final ImageView livePlay;

    public final TextView liveText;

    public final FrameLayout liveVideo;

    public final LinearLayout llScreenPc;

    public final LinearLayout llScreenPhone;

    public final LinearLayout screenPc;

    public final LinearLayout screenSync;

    public final SurfaceView surfaceView;

    @Bindable
    protected ScreenViewModel mViewModel;

    /**
     * Each view argument is stored in the field of the same name; the local field count goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, ImageView ivFinish, ImageView livePlay, TextView liveText, FrameLayout liveVideo, LinearLayout llScreenPc, LinearLayout llScreenPhone, LinearLayout screenPc, LinearLayout screenSync, SurfaceView surfaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.ivFinish = ivFinish;
        this.livePlay = livePlay;
        this.liveText = liveText;
        this.liveVideo = liveVideo;
        this.llScreenPc = llScreenPc;
        this.llScreenPhone = llScreenPhone;
        this.screenPc = screenPc;
        this.screenSync = screenSync;
        this.surfaceView = surfaceView;
    }

    public abstract void setViewModel(@Nullable ScreenViewModel mViewModel);
    @Nullable
    public ScreenViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflates under parent; with attachToParent true the layout's root is added to that
        // parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_screen, 
            parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and must be added by the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_screen, 
        null, false, bindingComponent);
    }

    public static ActivityScreenBinding bind(@NonNull View view) {
        // Binds an existing view hierarchy with the default component; the overload below casts
        // the result, so the view is expected to come from the activity_screen layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityScreenBinding)bind(bindingComponent, view, R.layout.activity_screen);
    }
}
