/*
 * Abstract binding for the activity_register_page layout. It holds typed references to a back
 * button and four TextInputLayouts, plus a bindable UserRegisterViewModel that a concrete subclass
 * stores through setViewModel. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil, which pick the subclass for this layout.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.UserRegisterViewModel;

public abstract class ActivityRegisterPageBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView btnBack;
    
    @NonNull
    public final TextInputLayout confirmPwd;
    
    @NonNull
    public final TextInputLayout inputNewPwd;
    
    @NonNull
    public final TextInputLayout inputSms;
    
    @NonNull
    public final TextInputLayout inputUsername;
    
    /**
     * Written by the subclass's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected UserRegisterViewModel mViewModel;
    
    /**
     * _localFieldCount is the number of observable slots the subclass tracks, passed straight to
     * ViewDataBinding.
     */
    protected ActivityRegisterPageBinding(Object _bindingComponent, View _root, int _localFieldCount,@NonNull ImageView btnBack,@NonNull TextInputLayout confirmPwd,@NonNull TextInputLayout inputNewPwd,@NonNull TextInputLayout inputSms,@NonNull TextInputLayout inputUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.confirmPwd = confirmPwd;
        this.inputNewPwd = inputNewPwd;
        this.inputSms = inputSms;
        this.inputUsername = inputUsername;
    }

    public abstract void setViewModel(@Nullable UserRegisterViewModel ViewModel);

    @Nullable
    public UserRegisterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityRegisterPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRegisterPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id tells inflateInternal which binding class to create for the inflated
        // views.
        return ViewDataBinding.<ActivityRegisterPageBinding>inflateInternal(inflater, R.layout.activity_register_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRegisterPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityRegisterPageBinding>inflateInternal(inflater, R.layout.activity_register_page, null, false, bindingComponent);
    }
    /**
     * Binds a view tree that is already inflated. The cast assumes the tree came from
     * activity_register_page.
     */
    public static ActivityRegisterPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityRegisterPageBinding)bind(bindingComponent, view, R.layout.activity_register_page);
    }
}
