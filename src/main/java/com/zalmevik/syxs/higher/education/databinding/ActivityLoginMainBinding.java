/*
 * Gives callers a typed handle on the activity_login_main layout. The inflate overloads create it
 * and the bind overloads wrap an already inflated root. Each goes through ViewDataBinding with
 * this layout's id before casting the generated subclass to this type. Overloads without a
 * component argument fill in DataBindingUtil's default component. The view model lives in a
 * @Bindable field, written by the subclass's setViewModel and read back here.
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
import com.zalmevik.syxs.higher.education.activity.LoginMainViewModel;

/**
 * Base binding for layout activity_login_main, the choice between phone and WeChat sign-in.
 */
public abstract class ActivityLoginMainBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs. The subclass reads it when binding the two sign-in commands.
     */
    @Bindable
    protected LoginMainViewModel mViewModel;

    protected ActivityLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable LoginMainViewModel ViewModel);
    @Nullable
    public LoginMainViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginMainBinding>inflateInternal(inflater, R.layout.activity_login_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root view comes back detached for the caller to
        // place.
        return androidx.databinding.ViewDataBinding.<ActivityLoginMainBinding>inflateInternal(inflater, R.layout.activity_login_main, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_login_main layout. The result is cast
        // to this type.
        return (ActivityLoginMainBinding)bind(bindingComponent, view, R.layout.activity_login_main);
    }
}
