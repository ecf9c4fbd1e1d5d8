/*
 * Declares the binding type for the course pager page layout, which exposes no view fields and
 * holds one bindable CoursePagerBean item. Subclasses supply setItem; getItem returns the last
 * stored value. The static inflate and bind methods create or attach a binding for
 * R.layout.pager_course and return it typed as this class.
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
import com.zalmevik.syxs.higher.education.model.CoursePagerBean;

public abstract class PagerCourseBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setItem; read by getItem.
     */
    @Bindable
    protected CoursePagerBean mItem;

    protected PagerCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations decide whether storing the item also schedules a rebind.
     */
    public abstract void setItem(@Nullable CoursePagerBean Item);
    @Nullable
    public CoursePagerBean getItem() {
        return mItem;
    }
    @NonNull
    public static PagerCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PagerCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.pager_course, attaching to root only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<PagerCourseBinding>inflateInternal(inflater, R.layout.pager_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PagerCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PagerCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent, so the caller must add the view to a container
        // itself.
        return androidx.databinding.ViewDataBinding.<PagerCourseBinding>inflateInternal(inflater, R.layout.pager_course, null, false, bindingComponent);
    }
    @NonNull
    public static PagerCourseBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PagerCourseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views whose layout is R.layout.pager_course.
        return (PagerCourseBinding)bind(bindingComponent, view, R.layout.pager_course);
    }
}
