/*
 * Gives callers a typed handle on the activity_login_new layout. The inflate overloads create it
 * and the bind overloads wrap an already inflated root. All are routed through ViewDataBinding
 * with this layout's id and cast from the generated subclass to this type. Overloads lacking a
 * component argument supply DataBindingUtil's default component. The view model is kept in a
 * @Bindable field that only the subclass's setViewModel writes.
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
import com.zalmevik.syxs.higher.education.activity.LoginNewViewModel;

/**
 * Base binding for layout activity_login_new, the password / SMS sign-in tabs.
 */
public abstract class ActivityLoginNewBinding extends ViewDataBinding {
    /**
     * Null until setViewModel is called. The subclass rereads its observables and commands from
     * here on each pass.
     */
    @Bindable
    protected LoginNewViewModel mViewModel;

    protected ActivityLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable LoginNewViewModel ViewModel);
    @Nullable
    public LoginNewViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With attachToRoot false, a non-null root is not joined, and the caller adds the returned
        // view.
        return androidx.databinding.ViewDataBinding.<ActivityLoginNewBinding>inflateInternal(inflater, R.layout.activity_login_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginNewBinding>inflateInternal(inflater, R.layout.activity_login_new, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_login_new layout. The result is cast
        // to this type.
        return (ActivityLoginNewBinding)bind(bindingComponent, view, R.layout.activity_login_new);
    }
}
