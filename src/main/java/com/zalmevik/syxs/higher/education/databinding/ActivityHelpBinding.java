/*
 * Declares the typed binding for the help and feedback layout: it exposes five views by name and
 * keeps the current HelpActivityViewModel for the subclass to bind. Callers create it through the
 * static inflate or bind overloads. Those without a binding component use DataBindingUtil's
 * default and delegate to the deprecated forms, which pass R.layout.activity_help to
 * ViewDataBinding.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.HelpActivityViewModel;

/**
 * Base binding for layout activity_help: back, the feedback text, the picture list, the
 * add-picture button and submit, bound to a HelpActivityViewModel.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
    /**
     * The five view fields are public and final, assigned once in the constructor from the views
     * the subclass found, so code holding the binding can reach them without findViewById.
     */
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etFeedback;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvChooseImage;
    /**
     * Only the subclass writes this, through setViewModel; it is null until then.
     */
    @Bindable
    protected HelpActivityViewModel mViewModel;

    /**
     * The views arrive in the order listed here, not in layout order, and the subclass must pass
     * them in this order.
     */
    protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , EditText etFeedback
        , ImageView ivBack
        , RecyclerView recyclerView
        , TextView tvChooseImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etFeedback = etFeedback;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvChooseImage = tvChooseImage;
    }

    /**
     * Abstract because storing the model also has to mark it dirty and request a rebind, which the
     * subclass does.
     */
    public abstract void setViewModel(@Nullable HelpActivityViewModel ViewModel);

    @Nullable
    public HelpActivityViewModel getViewModel() {
        // May return null before setViewModel is called or after it was given null.
        return mViewModel;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_help; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Two-argument form with the default component; the result has no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_help, or the cast fails.
        return (ActivityHelpBinding)bind(bindingComponent, view, R.layout.activity_help);
    }
}
