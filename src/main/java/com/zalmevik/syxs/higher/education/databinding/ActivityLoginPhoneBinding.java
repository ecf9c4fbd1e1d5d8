/*
 * Holds the views of the activity_login_phone layout that other code reaches by field, plus a
 * LoginPhoneViewModel slot that subclasses fill through setViewModel. The static inflate and bind
 * methods are how an instance is obtained. The short overloads add DataBindingUtil's default
 * component and forward to the longer ones. Those pass R.layout.activity_login_phone to
 * ViewDataBinding, which builds the matching concrete binding. The subclass locates the views and
 * hands them to the constructor, so this base only stores them.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.LoginPhoneViewModel;

/**
 * Base binding for layout activity_login_phone, the SMS sign-in and first registration screen.
 */
public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextInputLayout inputPwd;
    @NonNull
    public final TextInputLayout inputSms;
    @NonNull
    public final TextInputLayout inputUsername;
    @NonNull
    public final View pwdLine;
    @NonNull
    public final TextView pwdLogin;
    /**
     * Protected, so only subclasses assign it; getViewModel returns whatever was last stored, or
     * null before any assignment.
     */
    @Bindable
    protected LoginPhoneViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass tracks. The view arguments are stored as given, with no lookup or check here.
     */
    protected ActivityLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnBack
        , TextInputLayout inputPwd
        , TextInputLayout inputSms
        , TextInputLayout inputUsername
        , View pwdLine
        , TextView pwdLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.inputPwd = inputPwd;
        this.inputSms = inputSms;
        this.inputUsername = inputUsername;
        this.pwdLine = pwdLine;
        this.pwdLogin = pwdLogin;
    }
    /**
     * Each subclass decides whether storing the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable LoginPhoneViewModel ViewModel);
    @Nullable
    public LoginPhoneViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, null, false, bindingComponent);
    }
    /**
     * view must be the root of activity_login_phone, because the result is cast to this type.
     */
    @NonNull
    public static ActivityLoginPhoneBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityLoginPhoneBinding)bind(bindingComponent, view, R.layout.activity_login_phone);
    }
}
