package com.zalmevik.syxs.higher.education.view.recycler.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding adapter for lists whose items are replaced in place, such as slide thumbnails that
 * arrive one by one: once attached, the RecyclerView no longer cross-fades a changed item, so a
 * thumbnail swaps in without flashing.
 */
public class BindingRecyclerAdapter<T> extends BindingRecyclerViewAdapter<T> {

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
