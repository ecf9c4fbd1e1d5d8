/*
 * Declares the fragment_main_hiedu binding: 23 public view handles, a bindable
 * MainFragmentHiEduViewModel slot and static inflate and bind factories. A subclass constructor
 * passes each view in, after which the final handles do not change. Factories without a component
 * use DataBindingUtil.getDefaultComponent() and reach inflateInternal or bind with
 * R.layout.fragment_main_hiedu. The subclass's setViewModel decides how the model reaches the
 * views.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.king.zxing.ViewfinderView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEduViewModel;

/**
 * Base binding for R.layout.fragment_main_hiedu: the home tab's connection page (scan or pincode),
 * its function page and the inline scanner views, plus the bindable MainFragmentHiEduViewModel.
 */
public abstract class FragmentMainHieduBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final LinearLayout connectPage;

    @NonNull
    public final LinearLayout connectPagePincode;

    @NonNull
    public final RelativeLayout connectTitleStudent;

    @NonNull
    public final RadioGroup connectTitleTeacher;

    @NonNull
    public final TextView connectdevicename;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView duankaitext;

    @NonNull
    public final RelativeLayout erweimaTeacher;

    @NonNull
    public final LinearLayout functionPage;

    /**
     * grscanRB, pincodeRB and pincodeEdit keep their widget types, so callers can read checked
     * state or text without casting.
     */
    @NonNull
    public final RadioButton grscanRB;

    @NonNull
    public final TextView homeSubtitle;

    @NonNull
    public final TextView homeTitle;

    @NonNull
    public final ImageView icScanner;

    @NonNull
    public final ImageView iconCourse;

    @NonNull
    public final ImageView ivTorch;

    @NonNull
    public final EditText pincodeEdit;

    @NonNull
    public final RadioButton pincodeRB;

    @NonNull
    public final RelativeLayout pincodeTeacher;

    /**
     * The only RecyclerView handle in this binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * surfaceView and viewfinderView are exposed side by side; ViewfinderView comes from the
     * com.king.zxing library.
     */
    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Written only by the subclass's setViewModel; getViewModel returns it, and it is null until
     * the first set.
     */
    @Bindable
    protected MainFragmentHiEduViewModel mViewModel;

    /**
     * Parameters follow the field order, so the subclass must pass its views in exactly this
     * sequence. Swapping two of the same type, such as two RelativeLayouts, would still compile
     * but bind the wrong views.
     */
    protected FragmentMainHieduBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView avatar, LinearLayout connectPage, LinearLayout connectPagePincode, RelativeLayout connectTitleStudent, RadioGroup connectTitleTeacher, TextView connectdevicename, FrameLayout content, TextView duankaitext, RelativeLayout erweimaTeacher, LinearLayout functionPage, RadioButton grscanRB, TextView homeSubtitle, TextView homeTitle, ImageView icScanner, ImageView iconCourse, ImageView ivTorch, EditText pincodeEdit, RadioButton pincodeRB, RelativeLayout pincodeTeacher, RecyclerView recyclerView, ScrollView scrollView, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.connectPage = connectPage;
        this.connectPagePincode = connectPagePincode;
        this.connectTitleStudent = connectTitleStudent;
        this.connectTitleTeacher = connectTitleTeacher;
        this.connectdevicename = connectdevicename;
        this.content = content;
        this.duankaitext = duankaitext;
        this.erweimaTeacher = erweimaTeacher;
        this.functionPage = functionPage;
        this.grscanRB = grscanRB;
        this.homeSubtitle = homeSubtitle;
        this.homeTitle = homeTitle;
        this.icScanner = icScanner;
        this.iconCourse = iconCourse;
        this.ivTorch = ivTorch;
        this.pincodeEdit = pincodeEdit;
        this.pincodeRB = pincodeRB;
        this.pincodeTeacher = pincodeTeacher;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    /**
     * Abstract here; the subclass chooses which views the model updates.
     */
    public abstract void setViewModel(@Nullable MainFragmentHiEduViewModel viewModel);

    @Nullable
    public MainFragmentHiEduViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Shortcut to the overload below, using the default component.
     */
    @NonNull
    public static FragmentMainHieduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainHieduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, also becomes the parent.
        return ViewDataBinding.<FragmentMainHieduBinding>inflateInternal(inflater, R.layout.fragment_main_hiedu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainHieduBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant taking the component as a plain Object; it inflates with no parent.
     */
    @NonNull
    @Deprecated
    public static FragmentMainHieduBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainHieduBinding>inflateInternal(inflater, R.layout.fragment_main_hiedu, null, false, component);
    }

    /**
     * Wraps an existing view, which must be the root of fragment_main_hiedu or the cast below
     * fails.
     */
    public static FragmentMainHieduBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainHieduBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainHieduBinding) bind(component, view, R.layout.fragment_main_hiedu);
    }
}

