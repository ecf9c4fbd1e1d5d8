/*
 * Holds the back ImageView and the ListView of activity_message, plus a MessageViewModel slot
 * assigned through the abstract setViewModel. The inflate and bind overloads that take no
 * component add DataBindingUtil's default component and forward to the deprecated forms. Those
 * pass R.layout.activity_message to ViewDataBinding, which builds the concrete binding. Views
 * arrive through the constructor already located, so this class only stores them.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MessageViewModel;

/**
 * Base binding for layout activity_message: back and the message list, bound to a
 * MessageViewModel.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ListView lvChooseMsg;
    /**
     * The subclass writes this in setViewModel, and it stays null until the first call.
     */
    @Bindable
    protected MessageViewModel mViewModel;

    /**
     * _localFieldCount passes straight to ViewDataBinding, and the two views are stored as given.
     */
    protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , ListView lvChooseMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.lvChooseMsg = lvChooseMsg;
    }

    /**
     * Each implementation decides whether a new model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable MessageViewModel ViewModel);

    @Nullable
    public MessageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_message; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_message, using the default component.
     */
    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_message, or the cast fails.
        return (ActivityMessageBinding)bind(bindingComponent, view, R.layout.activity_message);
    }
}
