/*
 * Declares the abstract binding base for activity_register_one. It holds the seven views as public
 * final fields and a bindable RegisterViewModel, and leaves setViewModel and the binding work to a
 * subclass. Callers get an instance from the static inflate or bind factories, all of which pass
 * R.layout.activity_register_one to ViewDataBinding, and then hand it a view model.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.RegisterViewModel;

/**
 * Base binding for layout activity_register_one, the registration and password-reset steps.
 */
public abstract class ActivityRegisterOneBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNextStep;
    @NonNull
    public final EditText etReisterName;
    @NonNull
    public final LinearLayout llPhoneName;
    @NonNull
    public final LinearLayout llPhonePassword;
    @NonNull
    public final LinearLayout llRegisterName;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final View vwForgetVisable;
    /**
     * Written by the subclass's setViewModel and null until then; getViewModel returns it as it
     * is.
     */
    @Bindable
    protected RegisterViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The views arrive
     * already located and cast by the subclass from its mapped bindings array.
     */
    protected ActivityRegisterOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNextStep
        , EditText etReisterName
        , LinearLayout llPhoneName
        , LinearLayout llPhonePassword
        , LinearLayout llRegisterName
        , TextView tvGetCode
        , View vwForgetVisable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNextStep = btnNextStep;
        this.etReisterName = etReisterName;
        this.llPhoneName = llPhoneName;
        this.llPhonePassword = llPhonePassword;
        this.llRegisterName = llRegisterName;
        this.tvGetCode = tvGetCode;
        this.vwForgetVisable = vwForgetVisable;
    }
    public abstract void setViewModel(@Nullable RegisterViewModel ViewModel);
    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityRegisterOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The forms without a component use DataBindingUtil.getDefaultComponent(), so adapters
        // installed as the default component apply.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and creates the binding whose type matches it;
        // attachToRoot decides whether root becomes the parent or only supplies layout params.
        return androidx.databinding.ViewDataBinding.<ActivityRegisterOneBinding>inflateInternal(inflater, R.layout.activity_register_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root's layout params are not resolved against any container.
        return androidx.databinding.ViewDataBinding.<ActivityRegisterOneBinding>inflateInternal(inflater, R.layout.activity_register_one, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterOneBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRegisterOneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_register_one, or no binding of this type comes
        // back for the cast.
        return (ActivityRegisterOneBinding)bind(bindingComponent, view, R.layout.activity_register_one);
    }
}
