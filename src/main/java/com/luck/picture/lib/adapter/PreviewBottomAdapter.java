/*
 * Feeds a RecyclerView with media thumbnails, each wrapped in MyLocalMedia, which pairs a
 * LocalMedia with a selected flag. The list is installed by setNewData and then edited in place by
 * addSingleMediaToData and removeMediaToData, each of which redraws every row. Binding loads the
 * media path through the global image engine in PictureSelectionConfig and marks the row's layout
 * as selected from the flag. Taps go to the registered OnItemClickListener with the row position
 * and its LocalMedia.
 */
package com.luck.picture.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PreviewBottomAdapter extends RecyclerView.Adapter<PreviewBottomAdapter.ViewHolder> {
    /**
     * Null until setNewData runs; the add and remove methods do nothing while it is null.
     */
    private List<MyLocalMedia> list;
    private OnItemClickListener listener;

    public void setNewData(List<MyLocalMedia> list) {
        // The caller's list is kept by reference, not copied, so later edits here also change it;
        // a null argument becomes an empty list.
        this.list = null == list ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addSingleMediaToData(MyLocalMedia media) {
        if (list != null) {
            list.clear();
            list.add(media);
            notifyDataSetChanged();
        }
    }

    public void removeMediaToData(MyLocalMedia media) {
        if (list != null && list.size() > 0) {
            // MyLocalMedia does not override equals, so this removes only the very same instance,
            // not another wrapper around the same LocalMedia.
            list.remove(media);
            notifyDataSetChanged();
        }
    }

    public boolean isDataEmpty() {
        return list == null || list.size() == 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preview_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyLocalMedia item = getItem(position);
        if (item != null) {
            // No thumbnail is drawn while no image engine is configured, but the selection state
            // and click handling below still apply.
            if (PictureSelectionConfig.imageEngine != null) {
                PictureSelectionConfig.imageEngine.loadImage(holder.itemView.getContext(), item.localMedia.getPath(),holder.ivImage);
            }
            holder.preview_layout.setSelected(item.hasSelect);
            holder.itemView.setOnClickListener(v -> {
                // A row being removed reports RecyclerView.NO_POSITION, which is negative, so late
                // taps on it are ignored.
                if (null != listener && holder.getAdapterPosition() >=0) {
                    listener.onItemClick(holder.getAdapterPosition(), getItem(position).localMedia,v);
                }
            });
        }
    }

    public MyLocalMedia getItem(int position) {
        // Returns null for a null or empty list; otherwise the position must be in range or
        // List.get throws.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        RelativeLayout preview_layout;
        public ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.preview_item_img);
            preview_layout = (RelativeLayout) view.findViewById(R.id.preview_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, LocalMedia media,View view);
    }

    /**
     * 多媒体实体封装类
     */
    public static class MyLocalMedia {
        public boolean hasSelect;

        public MyLocalMedia(boolean hasSelect, LocalMedia item) {
            this.hasSelect = hasSelect;
            localMedia = item;
        }

        public boolean getSelect() {
            return hasSelect;
        }

        public void setSelect(boolean hasSelect) {
            this.hasSelect = hasSelect;
        }

        public LocalMedia getLocalMedia() {
            return localMedia;
        }

        public void setLocalMedia(LocalMedia localMedia) {
            this.localMedia = localMedia;
        }

        public LocalMedia localMedia;
    }
}
