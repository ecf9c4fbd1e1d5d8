/*
 * Declares the password-login screen's binding: public final references to the layout's views, the
 * bindable LoginPwdViewModel slot, and static factories. The inflate overloads all inflate
 * R.layout.activity_login_pwd through ViewDataBinding.inflateInternal, and bind wraps a view that
 * is already inflated. Both hand back a concrete subclass that supplies setViewModel, which
 * callers then use to attach the view model.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.LoginPwdViewModel;

public abstract class ActivityLoginPwdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextInputEditText etLoginSchool;
    @NonNull
    public final TextInputEditText etLoginUsername;
    @NonNull
    public final FrameLayout frameSchoolList;
    @NonNull
    public final FrameLayout frameUserList;
    @NonNull
    public final TextInputLayout inputPwd;
    @NonNull
    public final TextInputLayout inputSchoolName;
    @NonNull
    public final TextInputLayout inputUsername;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final RecyclerView rlSchoolList;
    @NonNull
    public final RecyclerView rlUserList;
    @NonNull
    public final TextView tvLogin;
    /**
     * Stays null until setViewModel is called; getViewModel just returns it.
     */
    @Bindable
    protected LoginPwdViewModel mViewModel;

    protected ActivityLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnBack, TextInputEditText etLoginSchool, TextInputEditText etLoginUsername,
        FrameLayout frameSchoolList, FrameLayout frameUserList, TextInputLayout inputPwd,
        TextInputLayout inputSchoolName, TextInputLayout inputUsername, LinearLayout llContainer,
        RecyclerView rlSchoolList, RecyclerView rlUserList, TextView tvLogin) {
        // _localFieldCount tells the base class how many observables the subclass can register at
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.etLoginSchool = etLoginSchool;
        this.etLoginUsername = etLoginUsername;
        this.frameSchoolList = frameSchoolList;
        this.frameUserList = frameUserList;
        this.inputPwd = inputPwd;
        this.inputSchoolName = inputSchoolName;
        this.inputUsername = inputUsername;
        this.llContainer = llContainer;
        this.rlSchoolList = rlSchoolList;
        this.rlUserList = rlUserList;
        this.tvLogin = tvLogin;
    }

    public abstract void setViewModel(@Nullable LoginPwdViewModel viewModel);

    @Nullable
    public LoginPwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. When attachToRoot is true, the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginPwdBinding>inflateInternal(inflater, R.layout.activity_login_pwd, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginPwdBinding>inflateInternal(inflater, R.layout.activity_login_pwd, null, false, component);
    }

    @NonNull
    public static ActivityLoginPwdBinding bind(@NonNull View view) {
        // Binds an existing view with the default component. The layout id activity_login_pwd is
        // passed on, so the view is expected to be that layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginPwdBinding)bind(component, view, R.layout.activity_login_pwd);
    }
}
