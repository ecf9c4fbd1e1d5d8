/*
 * Declares the abstract binding for the nickname screen, holding the current
 * ModifyNickNameViewModel and offering static inflate and bind factories. Each factory without a
 * component argument forwards to its deprecated twin, passing DataBindingUtil's default component.
 * The twin then calls ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_modify_nickname, and the data binding library picks the concrete subclass.
 * Storing into mViewModel is left to the subclass's setViewModel, which getViewModel depends on.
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
import com.zalmevik.syxs.higher.education.activity.ModifyNickNameViewModel;

/**
 * Base binding for layout activity_modify_nickname, the nickname change.
 */
public abstract class ActivityModifyNicknameBinding extends ViewDataBinding {
    @Bindable
    protected ModifyNickNameViewModel mViewModel;

    protected ActivityModifyNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation stores the model, marks it dirty and schedules a rebind; null is accepted
     * and leaves the views with no text and no click commands.
     */
    public abstract void setViewModel(@Nullable ModifyNickNameViewModel ViewModel);
    @Nullable
    public ModifyNickNameViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // root supplies layout parameters; with attachToRoot false the inflated view is returned
        // without being added to root.
        return androidx.databinding.ViewDataBinding.<ActivityModifyNicknameBinding>inflateInternal(inflater, R.layout.activity_modify_nickname, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the layout's root view gets no parent-based layout parameters and is
        // returned unattached.
        return androidx.databinding.ViewDataBinding.<ActivityModifyNicknameBinding>inflateInternal(inflater, R.layout.activity_modify_nickname, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityModifyNicknameBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityModifyNicknameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_modify_nickname layout for the result to be
        // this binding type.
        return (ActivityModifyNicknameBinding)bind(bindingComponent, view, R.layout.activity_modify_nickname);
    }
}
