/*
 * Declares the abstract binding for the QR code screen, exposing the back icon and the QR image as
 * public fields and holding the current QRCodeViewModel. The constructor receives both image views
 * from the subclass, which takes them out of the array that mapBindings fills. The inflate and
 * bind factories without a component use DataBindingUtil's default component. Callers reach the
 * image through ivQrcode, because the layout binds no expression to it.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.QRCodeViewModel;

/**
 * Base binding for layout activity_qr_code: back and the QR code image, bound to a
 * QRCodeViewModel.
 */
public abstract class ActivityQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivQrcode;
    @Bindable
    protected QRCodeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots; the subclass passes 0 because it watches
     * no observable fields.
     */
    protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , ImageView ivQrcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivQrcode = ivQrcode;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; null leaves the back
     * icon without a command.
     */
    public abstract void setViewModel(@Nullable QRCodeViewModel ViewModel);

    @Nullable
    public QRCodeViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before any model is set.
        return mViewModel;
    }

    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_qr_code; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // The root view is created with no parent and is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View view) {
        // Looks up or creates the binding for an already inflated activity_qr_code root.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_qr_code, or the cast fails.
        return (ActivityQrCodeBinding)bind(bindingComponent, view, R.layout.activity_qr_code);
    }
}
