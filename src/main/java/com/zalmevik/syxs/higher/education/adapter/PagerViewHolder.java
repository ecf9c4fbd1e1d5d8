/*
 * Plain RecyclerView holder that only wraps the given item view, caching no child views.
 */
package com.zalmevik.syxs.higher.education.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PagerViewHolder extends RecyclerView.ViewHolder{
    public PagerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
