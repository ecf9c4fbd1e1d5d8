/*
 * Shows a student's score history, one row per ScoreDetailsBean. Each row shows the score, short
 * time and description, and its colors and icon follow the score's sign: zero or more uses
 * color_00A6AA with the addpoint icon, below zero uses color_FF5943 with the subpoint icon. The
 * list passed to the constructor is used directly, so later changes to it appear after a notify
 * call.
 */
package com.zalmevik.syxs.higher.education.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.ScoreDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class StudentPointAdapter extends RecyclerView.Adapter<StudentPointAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's argument; getItemCount reads its size, so the list passed in
     * must not be null.
     */
    public List<ScoreDetailsBean> scoreDetails = new ArrayList<>();
    public Context context;

    public StudentPointAdapter(Context context, List<ScoreDetailsBean> list) {
        super();
        this.scoreDetails = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScoreDetailsBean bean = scoreDetails.get(position);
        // Logs every score at error level each time a row is bound.
        Log.e("wy", "Score: " + bean.getScore());
        // The score text is set before branching, so the two branches only differ in colors and
        // icon.
        holder.tv_sub_point_number.setText(String.valueOf(bean.getScore()));
        // Zero counts as a gain, so a score of 0 gets the add styling.
        if (bean.getScore() >= 0) {
            holder.tv_sub_time.setTextColor(context.getResources().getColor(R.color.color_00A6AA));
            holder.tv_sub_time.setText(bean.getShortTime());
            holder.tv_sub_content.setTextColor(context.getResources().getColor(R.color.color_00A6AA));
            holder.tv_sub_content.setText(bean.getDescription());
            holder.iv_sub_add.setBackground(context.getResources().getDrawable(R.mipmap.addpoint));
            holder.tv_sub_point_number.setTextColor(context.getResources().getColor(R.color.color_00A6AA));
        } else {
            holder.tv_sub_time.setTextColor(context.getResources().getColor(R.color.color_FF5943));
            holder.tv_sub_time.setText(bean.getShortTime());
            holder.tv_sub_content.setTextColor(context.getResources().getColor(R.color.color_FF5943));
            holder.tv_sub_content.setText(bean.getDescription());
            holder.iv_sub_add.setBackground(context.getResources().getDrawable(R.mipmap.subpoint));
            holder.tv_sub_point_number.setTextColor(context.getResources().getColor(R.color.color_FF5943));

        }
    }

    @Override
    public long getItemId(int position) {
        // Delegates to RecyclerView's default, which returns NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return scoreDetails.size();
    }

    /**
     * Caches the four row views once per inflated layout so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_point_number;
        TextView tv_sub_time, tv_sub_content;
        ImageView iv_sub_add;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_sub_point_number = itemView.findViewById(R.id.tv_sub_point_number);
            tv_sub_time = itemView.findViewById(R.id.tv_sub_time);
            tv_sub_content = itemView.findViewById(R.id.tv_sub_content);
            iv_sub_add = itemView.findViewById(R.id.iv_sub_add);
        }
    }
}
