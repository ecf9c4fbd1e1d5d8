/*
 * Declares the typed binding for the password-reset layout. It keeps the current
 * ForgetPasswordViewModel and offers static factories that inflate or bind
 * R.layout.activity_forget_password. The overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call the
 * ViewDataBinding entry points. Storing a model and pushing it into the views is left to the
 * subclass through the abstract setViewModel.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.ForgetPasswordViewModel;

/**
 * Base binding for layout activity_forget_password, the password reset by SMS code.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
    /**
     * Holds the last model given to setViewModel and stays null until then; the subclass reads it
     * on each binding pass and whenever a text watcher fires.
     */
    @Bindable
    protected ForgetPasswordViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass will register.
     */
    protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ForgetPasswordViewModel ViewModel);
    @Nullable
    public ForgetPasswordViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root is used
        // only for layout parameters.
        return androidx.databinding.ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent and no attach, so the caller must add the returned root view itself.
        return androidx.databinding.ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of activity_forget_password.
        return (ActivityForgetPasswordBinding)bind(bindingComponent, view, R.layout.activity_forget_password);
    }
}
