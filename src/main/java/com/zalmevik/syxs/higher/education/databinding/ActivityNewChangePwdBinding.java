/*
 * Declares the abstract binding for the new-password screen, holding the current
 * NewChangePWDViewModel and offering static inflate and bind factories. The factories without a
 * component forward to their deprecated twins with DataBindingUtil's default component. Those
 * twins call ViewDataBinding's inflateInternal or bind with R.layout.activity_new_change_pwd, and
 * the library returns the concrete subclass. The subclass's setViewModel must store into
 * mViewModel for getViewModel to return it.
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
import com.zalmevik.syxs.higher.education.activity.NewChangePWDViewModel;

/**
 * Base binding for layout activity_new_change_pwd, the second step of a password change.
 */
public abstract class ActivityNewChangePwdBinding extends ViewDataBinding {
    @Bindable
    protected NewChangePWDViewModel mViewModel;

    protected ActivityNewChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the model and schedule a rebind; null is accepted and leaves both
     * password fields empty and the buttons without commands.
     */
    public abstract void setViewModel(@Nullable NewChangePWDViewModel ViewModel);
    @Nullable
    public NewChangePWDViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityNewChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // root supplies layout parameters; attachToRoot decides whether the inflated view is also
        // added to it.
        return androidx.databinding.ViewDataBinding.<ActivityNewChangePwdBinding>inflateInternal(inflater, R.layout.activity_new_change_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the view is returned detached and without parent-based layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ActivityNewChangePwdBinding>inflateInternal(inflater, R.layout.activity_new_change_pwd, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityNewChangePwdBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewChangePwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of an activity_new_change_pwd layout for the cast to this
        // type to succeed.
        return (ActivityNewChangePwdBinding)bind(bindingComponent, view, R.layout.activity_new_change_pwd);
    }
}
