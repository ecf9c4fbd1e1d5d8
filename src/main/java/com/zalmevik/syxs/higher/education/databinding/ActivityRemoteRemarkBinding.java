/*
 * Declares the typed binding for activity_remote_remark: the draw board found in that layout, and
 * a bindable view model that a concrete subclass applies in setViewModel. Every inflate overload
 * ends in ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind.
 * The shorter forms pass DataBindingUtil's default component.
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
import com.zalmevik.syxs.higher.education.activity.DrawBoardViewModel;
import com.zalmevik.syxs.higher.education.view.DrawBoardView;

/**
 * Base binding for layout activity_remote_remark: the draw board that DrawBoardActivity drives,
 * and the DrawBoardViewModel whose pen state the subclass binds to the tool bar.
 */
public abstract class ActivityRemoteRemarkBinding extends ViewDataBinding {
    /**
     * Final and set once, from the view the subclass resolved in its constructor.
     */
    @NonNull
    public final DrawBoardView remarkDrawBoard;
    @Bindable
    protected DrawBoardViewModel mViewModel;

    protected ActivityRemoteRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawBoardView remarkDrawBoard) {
        // _localFieldCount sets how many observable slots the base class allocates for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.remarkDrawBoard = remarkDrawBoard;
    }

    public abstract void setViewModel(@Nullable DrawBoardViewModel ViewModel);

    @Nullable
    public DrawBoardViewModel getViewModel() {
        // Returns null until setViewModel has been called with a model.
        return mViewModel;
    }

    @NonNull
    public static ActivityRemoteRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRemoteRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_remote_remark; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityRemoteRemarkBinding>inflateInternal(inflater, R.layout.activity_remote_remark, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRemoteRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, with DataBindingUtil's default component filled in.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRemoteRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is detached. Its root
        // layout_ attributes have no parent to apply to until it is added to one.
        return ViewDataBinding.<ActivityRemoteRemarkBinding>inflateInternal(inflater, R.layout.activity_remote_remark, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityRemoteRemarkBinding bind(@NonNull View view) {
        // Wraps an already inflated tree, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRemoteRemarkBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_remote_remark, or the cast fails.
        return (ActivityRemoteRemarkBinding)bind(bindingComponent, view, R.layout.activity_remote_remark);
    }
}
