/*
 * Shows picture courseware, each row half the parent's height, and decodes each picture from
 * Base64 on every bind. A tapped image is passed to the SelectListener and then all rows are
 * redrawn, so the listener is where isChoose must change for the chosen background to move. Tags
 * show or hide by the "isseetag" preference, read again at each bind. The list is held by
 * reference and is replaced with setData or grown with insert.
 */
package com.zalmevik.syxs.higher.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.BitmapUtil;
import com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare;

import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

public class MainPictureAdapter extends RecyclerView.Adapter<MainPictureAdapter.SimpleAdapterViewHolder> {
    private List<PictureCourseWare> list;
    public Context context;
    /**
     * Must be set before any image is tapped, because the click handler calls it without a null
     * check.
     */
    public SelectListener SelectListener;

    public void setSelectListener(SelectListener selectListener) {
        SelectListener = selectListener;
    }

    public MainPictureAdapter(List<PictureCourseWare> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * 当前的位置
         */
        public int position;
        public ImageView mv_activity_main;
        public TextView tv_tag;
        public LinearLayout ll_isChoose;

        /**
         * Child views are looked up only when findViewById is true; onCreateViewHolder always
         * passes true.
         */
        public SimpleAdapterViewHolder(@NonNull View itemView, boolean findViewById) {
            super(itemView);
            if (findViewById) {
                ll_isChoose = itemView.findViewById(R.id.ll_isChoose);
                mv_activity_main = itemView.findViewById(R.id.mv_activity_main);
                tv_tag = itemView.findViewById(R.id.tv_tag);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleAdapterViewHolder holder, int position) {
        PictureCourseWare pictureCourseWare = list.get(position);
        // The Base64 string is decoded anew on each bind, including after every tap refresh.
        holder.mv_activity_main.setImageBitmap(BitmapUtil.base64ToBitmap(pictureCourseWare.getPicture()));
        holder.tv_tag.setText(pictureCourseWare.getTag());
        if (pictureCourseWare.isChoose() == true) {
            holder.ll_isChoose.setBackground(context.getResources().getDrawable(R.mipmap.choose_picture));
        } else {
            holder.ll_isChoose.setBackground(null);
        }
        if (SPUtils.getInstance().getBoolean("isseetag", false) == true) {
            holder.tv_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        holder.mv_activity_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectListener.onSelected(pictureCourseWare);
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<PictureCourseWare> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_picture, parent, false);
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(inflate, true);
        int parentHeight = parent.getHeight();
        int parentWidth = parent.getWidth();
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Each row takes half of the parent's height at creation time, e.g. a 1000 px parent gives
        // 500 px rows; the width stays as the layout sets it.
        layoutParams.height = parentHeight / 2;
        return viewHolder;
    }
    /**
     * 向指定的位置插入数据
     *
     * @param item
     * @param position
     */
    public void insert(PictureCourseWare item, int position) {
        // position must lie from 0 to the list size; only the inserted row is announced to the
        // view.
        list.add(position, item);
        notifyItemInserted(position);
    }
    public List<PictureCourseWare> getList()
    {
        return list;
    }
    public PictureCourseWare getItem(int position)
    {
        // Positions at or past the end give null instead of throwing.
        if(position<list.size())
        {
            return list.get(position);
        }
        return null;
    }
    public interface SelectListener {
        void onSelected(PictureCourseWare item);
    }
}
