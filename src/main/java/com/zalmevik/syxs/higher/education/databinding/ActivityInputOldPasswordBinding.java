/*
 * Gives callers a typed handle on the activity_input_old_password layout. The inflate overloads
 * create the views, and the bind overloads wrap a root that is already inflated. Each one goes
 * through ViewDataBinding with this layout's id and returns the generated subclass as this type.
 * The overloads without a component argument fetch DataBindingUtil's default component and pass it
 * to the deprecated overloads that take one. The view model is held in a @Bindable field that only
 * the subclass's setViewModel writes.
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
import com.zalmevik.syxs.higher.education.activity.InputOldPWDViewModel;

/**
 * Base binding for layout activity_input_old_password, the first step of a password change.
 */
public abstract class ActivityInputOldPasswordBinding extends ViewDataBinding {
    /**
     * getViewModel reads this back. It stays null until setViewModel is called, so callers must
     * handle null.
     */
    @Bindable
    protected InputOldPWDViewModel mViewModel;

    protected ActivityInputOldPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable InputOldPWDViewModel ViewModel);
    @Nullable
    public InputOldPWDViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityInputOldPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInputOldPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates under root when one is given. With attachToRoot false the view comes back
        // unattached, and the caller adds it.
        return androidx.databinding.ViewDataBinding.<ActivityInputOldPasswordBinding>inflateInternal(inflater, R.layout.activity_input_old_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInputOldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInputOldPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root view belongs to no container until
        // the caller adds it.
        return androidx.databinding.ViewDataBinding.<ActivityInputOldPasswordBinding>inflateInternal(inflater, R.layout.activity_input_old_password, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityInputOldPasswordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInputOldPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityInputOldPasswordBinding)bind(bindingComponent, view, R.layout.activity_input_old_password);
    }
}
