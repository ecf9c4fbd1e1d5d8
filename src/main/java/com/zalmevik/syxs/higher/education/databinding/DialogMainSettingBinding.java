/*
 * Typed access to the dialog_main_setting layout: four LinearLayout rows and two TextViews, all
 * fixed once by the constructor, and no bindable variable. Callers get an instance through the
 * static inflate or bind factories. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads inflate
 * R.layout.dialog_main_setting or cast the binding found for an existing view. A concrete subclass
 * must supply the views in constructor order.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

/**
 * Base binding for layout dialog_main_setting. It exposes the menu rows and their labels and
 * declares no variables; MainSettingDialog itself finds the views by id.
 */
public abstract class DialogMainSettingBinding extends ViewDataBinding {
    /**
     * A LinearLayout row, so a click set on it covers its whole area rather than one label.
     */
    @NonNull
    public final LinearLayout layoutScanner;
    @NonNull
    public final LinearLayout layoutUser;
    /**
     * Declared as a LinearLayout despite the tv prefix, so code that treats it as a TextView will
     * not compile.
     */
    @NonNull
    public final LinearLayout tvDropClass;
    /**
     * A plain TextView, unlike the rows, so its text can be set directly.
     */
    @NonNull
    public final TextView tvIsLogin;
    /**
     * Also a LinearLayout despite its tv prefix.
     */
    @NonNull
    public final LinearLayout tvSetting;
    /**
     * The second plain TextView; with tvIsLogin, these are the only two fields typed as TextView.
     */
    @NonNull
    public final TextView tvTag;

    /**
     * Views arrive in alphabetical field order; all are kept as final references for the binding's
     * lifetime.
     */
    protected DialogMainSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutScanner
        , LinearLayout layoutUser
        , LinearLayout tvDropClass
        , TextView tvIsLogin
        , LinearLayout tvSetting
        , TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutScanner = layoutScanner;
        this.layoutUser = layoutUser;
        this.tvDropClass = tvDropClass;
        this.tvIsLogin = tvIsLogin;
        this.tvSetting = tvSetting;
        this.tvTag = tvTag;
    }

    @NonNull
    public static DialogMainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.dialog_main_setting; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<DialogMainSettingBinding>inflateInternal(inflater, R.layout.dialog_main_setting, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as passing a null parent and attachToRoot false, with the default component.
     */
    @NonNull
    public static DialogMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<DialogMainSettingBinding>inflateInternal(inflater, R.layout.dialog_main_setting, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated dialog_main_setting root with the default component instead of
     * inflating a new tree.
     */
    @NonNull
    public static DialogMainSettingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMainSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of dialog_main_setting, or the cast fails.
        return (DialogMainSettingBinding)bind(bindingComponent, view, R.layout.dialog_main_setting);
    }
}
