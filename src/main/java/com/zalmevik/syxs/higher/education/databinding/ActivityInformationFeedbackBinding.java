/*
 * Declares the abstract binding for the feedback form, with five view references and a bindable
 * InformationFeedbackViewModel. ActivityInformationFeedbackBindingImpl fills these fields from its
 * bindings array and implements setViewModel. The static inflate and bind factories all lead to
 * ViewDataBinding with either the default component or one passed in.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.setting.viewmodel.InformationFeedbackViewModel;

/**
 * Base binding for layout activity_information_feedback: title and description inputs with
 * their counters, the picture grid and submit, bound to an InformationFeedbackViewModel.
 */
public abstract class ActivityInformationFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final EditText etTitleInput;
    @NonNull
    public final ImageView ivFinish;
    /**
     * This picture grid is not driven by any binding expression; the concrete binding finds it by
     * id.
     */
    @NonNull
    public final RecyclerView recyclerviewFeedbackImg;
    /**
     * Written by setViewModel in the concrete binding and read there by executeBindings and by the
     * inverse text listeners, so it is null until a model is set.
     */
    @Bindable
    protected InformationFeedbackViewModel mViewModel;

    /**
     * The concrete binding passes four as _localFieldCount, one slot for each observable string
     * field of the model.
     */
    protected ActivityInformationFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , EditText etInput
        , EditText etTitleInput
        , ImageView ivFinish
        , RecyclerView recyclerviewFeedbackImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etInput = etInput;
        this.etTitleInput = etTitleInput;
        this.ivFinish = ivFinish;
        this.recyclerviewFeedbackImg = recyclerviewFeedbackImg;
    }

    /**
     * The concrete binding stores the model, marks its dirty bit and requests a rebind, so the
     * views update on the next binding pass and not at once.
     */
    public abstract void setViewModel(@Nullable InformationFeedbackViewModel ViewModel);

    @Nullable
    public InformationFeedbackViewModel getViewModel() {
        // Returns whatever setViewModel stored, or null when no model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityInformationFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInformationFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_information_feedback; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityInformationFeedbackBinding>inflateInternal(inflater, R.layout.activity_information_feedback, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes a null parent and false for attach, so the caller has to add the returned root view
     * to a container itself.
     */
    @NonNull
    public static ActivityInformationFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInformationFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ActivityInformationFeedbackBinding>inflateInternal(inflater, R.layout.activity_information_feedback, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityInformationFeedbackBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil, the same one the parentless inflate
        // overloads fall back to.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInformationFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_information_feedback, or the cast fails.
        return (ActivityInformationFeedbackBinding)bind(bindingComponent, view, R.layout.activity_information_feedback);
    }
}
