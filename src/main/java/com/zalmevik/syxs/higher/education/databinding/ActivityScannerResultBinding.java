/*
 * Declares the binding for the activity_scanner_result layout, which holds one TextView exposed as
 * scannerResult. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id, passing DataBindingUtil's default component when the caller gives
 * none.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;

public abstract class ActivityScannerResultBinding extends ViewDataBinding {

    public final TextView scannerResult;

    /**
     * The root view and local field count go to ViewDataBinding; the TextView is stored once and
     * the field never changes.
     */
    protected ActivityScannerResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView scannerResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scannerResult = scannerResult;
    }

    @NonNull
    public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflates under parent; with attachToParent true the layout's root is added to that
        // parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scanner_result, 
            parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToParent false, the inflated root is attached nowhere and
        // the caller must add it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scanner_result, 
        null, false, bindingComponent);
    }

    public static ActivityScannerResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScannerResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is bound as an activity_scanner_result layout and the result is cast to this
        // type.
        return (ActivityScannerResultBinding)bind(bindingComponent, view, R.layout.activity_scanner_result);
    }
}
