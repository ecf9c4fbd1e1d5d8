/*
 * Declares the abstract binding for the classroom layout, holding final references to seventeen of
 * its views and a bindable HomeViewModel slot. The static inflate and bind factories pass
 * R.layout.activity_home to ViewDataBinding, which returns the concrete binding for that layout,
 * and that class supplies setViewModel. Callers inflate or bind first, then set a model, and read
 * views through the public fields.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.HomeViewModel;

/**
 * Base binding for R.layout.activity_home, the classroom screen: title bar, courseware list bar,
 * scanner area, tool row, slide thumbnails and the step buttons for either hand, bound to HomeViewModel.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout actionBar;

    @NonNull
    public final ImageView btnScanner;

    @NonNull
    public final ImageView btnSetting;

    @NonNull
    public final LinearLayout classContent;

    @NonNull
    public final ImageView ivChoosePpt;

    @NonNull
    public final LinearLayout layoutPptList;

    @NonNull
    public final LinearLayout leftHandBtn;

    @NonNull
    public final ImageView pptBackLeft;

    @NonNull
    public final ImageView pptBackRight;

    @NonNull
    public final ImageView pptNext;

    @NonNull
    public final ImageView pptTitleIcon;

    @NonNull
    public final LinearLayout rightHandBtn;

    @NonNull
    public final RecyclerView rvPpt;

    @NonNull
    public final RecyclerView rvTools;

    @NonNull
    public final FrameLayout scannerContent;

    @NonNull
    public final FrameLayout scannerFragment;

    @NonNull
    public final TextView tvPptTitle;

    /**
     * Subclasses write this field when a model is set; getViewModel only reads it back, so it
     * stays null until a model has been set.
     */
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the concrete binding watches; each view
     * argument is stored unchanged in its matching final field, so the order of the arguments must
     * match the order of the fields.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout actionBar, ImageView btnScanner, ImageView btnSetting, LinearLayout classContent, ImageView ivChoosePpt, LinearLayout layoutPptList, LinearLayout leftHandBtn, ImageView pptBackLeft, ImageView pptBackRight, ImageView pptNext, ImageView pptTitleIcon, LinearLayout rightHandBtn, RecyclerView rvPpt, RecyclerView rvTools, FrameLayout scannerContent, FrameLayout scannerFragment, TextView tvPptTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.btnScanner = btnScanner;
        this.btnSetting = btnSetting;
        this.classContent = classContent;
        this.ivChoosePpt = ivChoosePpt;
        this.layoutPptList = layoutPptList;
        this.leftHandBtn = leftHandBtn;
        this.pptBackLeft = pptBackLeft;
        this.pptBackRight = pptBackRight;
        this.pptNext = pptNext;
        this.pptTitleIcon = pptTitleIcon;
        this.rightHandBtn = rightHandBtn;
        this.rvPpt = rvPpt;
        this.rvTools = rvTools;
        this.scannerContent = scannerContent;
        this.scannerFragment = scannerFragment;
        this.tvPptTitle = tvPptTitle;
    }

    /**
     * Left abstract because only the concrete binding knows which views and observables depend on
     * the model.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component returned by DataBindingUtil.getDefaultComponent, so a default
        // component set there is applied to every binding inflated through this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates activity_home with root as parent; the new tree is added to
        // root only when attachToRoot is true.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout params on the layout's root element are not
        // resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false for attach, the caller has to add the returned root view to
        // a container itself.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
    }

    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view tree already inflated from activity_home; view
        // has to be that layout's root for the cast to hold.
        return (ActivityHomeBinding) bind(component, view, R.layout.activity_home);
    }
}

