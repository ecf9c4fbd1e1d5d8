/*
 * Gives callers a typed handle on the activity_login_confirm layout. The inflate overloads create
 * it and the bind overloads wrap an already inflated root, all through ViewDataBinding with this
 * layout's id, casting the generated subclass to this type. Overloads without a component argument
 * pass DataBindingUtil's default component on. The close icon and the two buttons are final
 * fields, set once by the constructor from views the subclass located by id. The view model sits
 * in a @Bindable field that the subclass's setViewModel writes.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.LoginConfirmViewModel;

/**
 * Base binding for layout activity_login_confirm, the confirmation of a sign-in by scanned code.
 */
public abstract class ActivityLoginConfirmBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final ImageView icClose;
    @Bindable
    protected LoginConfirmViewModel mViewModel;

    /**
     * The three views arrive in parameter order from the subclass, which picks them out of its
     * bindings array. They are never reassigned.
     */
    protected ActivityLoginConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , Button btnLogin
        , ImageView icClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnLogin = btnLogin;
        this.icClose = icClose;
    }
    public abstract void setViewModel(@Nullable LoginConfirmViewModel ViewModel);
    @Nullable
    public LoginConfirmViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityLoginConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With attachToRoot false, a non-null root is only used as a parent reference and the view
        // is returned unattached, so the caller adds it.
        return androidx.databinding.ViewDataBinding.<ActivityLoginConfirmBinding>inflateInternal(inflater, R.layout.activity_login_confirm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginConfirmBinding>inflateInternal(inflater, R.layout.activity_login_confirm, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginConfirmBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginConfirmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_login_confirm layout. The generic
        // result is cast to this type.
        return (ActivityLoginConfirmBinding)bind(bindingComponent, view, R.layout.activity_login_confirm);
    }
}
