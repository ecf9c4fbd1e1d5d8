/*
 * Declares the binding for activity_change_nickname, with one bindable variable, a
 * ChangeNickNameViewModel, and the usual ways to obtain the binding. The overloads without a
 * component fill in DataBindingUtil's default one; all of them end in inflateInternal or bind with
 * this layout id, which yield the concrete binding. That binding's setViewModel stores the model
 * and schedules a rebind.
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
import com.zalmevik.syxs.higher.education.setting.viewmodel.ChangeNickNameViewModel;

/**
 * Base binding for layout activity_change_nickname, the nickname change from the settings.
 */
public abstract class ActivityChangeNicknameBinding extends ViewDataBinding {
    /**
     * Read by the subclass's executeBindings and by its text listener; setViewModel replaces it
     * and marks the binding dirty.
     */
    @Bindable
    protected ChangeNickNameViewModel mViewModel;

    protected ActivityChangeNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Until this is called the model is null, so the first pass binds the field to null text and
     * gives both buttons null commands.
     */
    public abstract void setViewModel(@Nullable ChangeNickNameViewModel ViewModel);
    @Nullable
    public ChangeNickNameViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityChangeNicknameBinding>inflateInternal(inflater, R.layout.activity_change_nickname, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root comes back unattached and the caller must place it.
        return androidx.databinding.ViewDataBinding.<ActivityChangeNicknameBinding>inflateInternal(inflater, R.layout.activity_change_nickname, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityChangeNicknameBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChangeNicknameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bind looks up or creates the binding for a view inflated from this layout; the cast
        // relies on that layout id.
        return (ActivityChangeNicknameBinding)bind(bindingComponent, view, R.layout.activity_change_nickname);
    }
}
