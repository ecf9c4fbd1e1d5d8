/*
 * Gives typed access to the activity_video layout: four views that are fixed once by the
 * constructor, plus a slot for a VideoRecordViewModel. Callers get an instance through the static
 * inflate or bind factories. The factories without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads end in ViewDataBinding's own
 * inflation or lookup for R.layout.activity_video. The concrete subclass finds the views and
 * decides what storing a view model does.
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

import com.pedro.rtplibrary.view.OpenGlView;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.screenActivity.VideoRecordViewModel;

/**
 * Base binding for layout activity_video: the camera preview and its three buttons. The
 * VideoRecordViewModel is only held; VideoRecordActivity wires the views itself.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
    /**
     * Final and non-null: the subclass passes in the view it found in the inflated tree, so the
     * field names the same view for the binding's whole life.
     */
    @NonNull
    public final ImageView backbutton;
    /**
     * Typed as OpenGlView rather than a plain View, so callers can use the preview surface's own
     * methods without a cast.
     */
    @NonNull
    public final OpenGlView camerasurfaceview;
    @NonNull
    public final ImageView cameraswitch;
    @NonNull
    public final ImageView videoplay;
    /**
     * Written only by the subclass's setViewModel, which routes variable id 3 here, and read back
     * through getViewModel.
     */
    @Bindable
    protected VideoRecordViewModel mViewModel;

    /**
     * The subclass supplies the views in this argument order, even though its slot numbers for
     * them differ; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backbutton
        , OpenGlView camerasurfaceview
        , ImageView cameraswitch
        , ImageView videoplay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backbutton = backbutton;
        this.camerasurfaceview = camerasurfaceview;
        this.cameraswitch = cameraswitch;
        this.videoplay = videoplay;
    }

    /**
     * Abstract because storing a new view model can mean different work per layout; the video
     * implementation only stores it.
     */
    public abstract void setViewModel(@Nullable VideoRecordViewModel ViewModel);

    /**
     * Returns null until setViewModel is called, and again after it is called with null.
     */
    @Nullable
    public VideoRecordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_video; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as passing a null parent and attachToRoot false, with the default component.
     */
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated activity_video root with the default component instead of
     * inflating a new tree.
     */
    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_video, or the cast fails.
        return (ActivityVideoBinding)bind(bindingComponent, view, R.layout.activity_video);
    }
}
