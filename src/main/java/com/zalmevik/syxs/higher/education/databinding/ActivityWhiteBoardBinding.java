/*
 * Typed access to the activity_white_board layout: two radio buttons for pen and eraser, a
 * PaletteView, and a bindable WhiteBoardViewModel. The static factories either pass the default
 * binding component or take one. They end in ViewDataBinding's inflation or lookup for
 * R.layout.activity_white_board. The subclass locates the views and turns a new view model into
 * click wiring.
 */
package com.zalmevik.syxs.higher.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.WhiteBoardViewModel;
import com.zalmevik.syxs.higher.education.view.PaletteView;

/**
 * Base binding for layout activity_white_board: the palette and the pen / eraser choice, bound
 * to a WhiteBoardViewModel whose commands the tool bar runs.
 */
public abstract class ActivityWhiteBoardBinding extends ViewDataBinding {
    /**
     * Radio button the subclass wires to the view model's eraserCommand.
     */
    @NonNull
    public final RadioButton eraser;
    /**
     * Radio button the subclass wires to the view model's painCommand.
     */
    @NonNull
    public final RadioButton paint;
    /**
     * The only view the subclass finds by id; no binding expression touches it.
     */
    @NonNull
    public final PaletteView whiteBoard;
    /**
     * Written by the subclass's setViewModel, which routes variable id 3 here and then schedules a
     * rebind.
     */
    @Bindable
    protected WhiteBoardViewModel mViewModel;

    /**
     * Argument order is eraser, paint, palette; the subclass takes them from slots 3, 2 and 5.
     */
    protected ActivityWhiteBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton eraser
        , RadioButton paint
        , PaletteView whiteBoard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eraser = eraser;
        this.paint = paint;
        this.whiteBoard = whiteBoard;
    }

    /**
     * Abstract because the subclass must also mark the view model dirty so its commands are
     * rebound.
     */
    public abstract void setViewModel(@Nullable WhiteBoardViewModel ViewModel);

    /**
     * Null until setViewModel runs, or after it is given null.
     */
    @Nullable
    public WhiteBoardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_white_board; attachToRoot decides whether root becomes the parent.
        return ViewDataBinding.<ActivityWhiteBoardBinding>inflateInternal(inflater, R.layout.activity_white_board, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as passing a null parent and attachToRoot false, with the default component.
     */
    @NonNull
    public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ActivityWhiteBoardBinding>inflateInternal(inflater, R.layout.activity_white_board, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated activity_white_board root instead of inflating a new tree.
     */
    @NonNull
    public static ActivityWhiteBoardBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWhiteBoardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of activity_white_board, or the cast fails.
        return (ActivityWhiteBoardBinding)bind(bindingComponent, view, R.layout.activity_white_board);
    }
}
