package com.quabenia.filemanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Grid of the pictures and videos picked for upload to the classroom PC. Each cell shows the
 * thumbnail, a video's length, the upload progress (set by the uploader through setProgress and
 * the holder's progressView, hidden when done) and, once a video is opened on the PC, a play mark
 * (videoPlay, set through setPlaying). A cell bound again shows the progress and mark so far.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private final Context context;
    private List<LocalMedia> list;
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;
    private final SparseIntArray progress = new SparseIntArray();
    private int playing = RecyclerView.NO_POSITION;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * @param list the items to show; null starts empty
     */
    public GridImageAdapter(Context context, @Nullable List<LocalMedia> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    /**
     * Keeps the caller's list; the caller notifies the change.
     */
    public void setList(@Nullable List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    /**
     * At most this many items are shown.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The upload progress in percent of the item at position.
     */
    public void setProgress(int position, int percent) {
        progress.put(position, percent);
    }

    /**
     * The video at position is the one opened on the PC.
     */
    public void setPlaying(int position) {
        playing = position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return Math.min(list.size(), selectMax);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        LocalMedia media = list.get(position);
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        if (path == null) {
            path = media.getRealPath();
        }
        Object source = path != null && PictureMimeType.isContent(path) ? Uri.parse(path) : path;
        Glide.with(context)
                .load(source)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(holder.image);

        boolean isVideo = media.getMimeType() != null && media.getMimeType().startsWith("video");
        if (isVideo) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(formatDuration(media.getDuration()));
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        // Waiting for upload until the uploader reports 100 and hides the progress.
        int percent = progress.get(position);
        holder.progressView.setCurrentProgress(percent);
        holder.progressView.setVisibility(percent >= 100 ? View.INVISIBLE : View.VISIBLE);
        holder.videoPlay.setVisibility(position == playing ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(adapterPosition, v);
                }
            }
        });
    }

    /**
     * Milliseconds as m:ss, e.g. 75000 gives "1:15".
     */
    private static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView duration;
        public ProgressView progressView;
        public ImageView videoPlay;

        public ViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.upload_image);
            duration = view.findViewById(R.id.upload_duration);
            progressView = view.findViewById(R.id.upload_progress);
            videoPlay = view.findViewById(R.id.upload_video_play);
        }
    }

    /**
     * Upload progress over a thumbnail: a dark veil with a ring that fills from 0 to 100 and the
     * percentage in the middle.
     */
    public static class ProgressView extends View {

        private final Paint veilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF arcRect = new RectF();
        private int currentProgress;

        public ProgressView(Context context) {
            this(context, null);
        }

        public ProgressView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            float density = getResources().getDisplayMetrics().density;
            veilPaint.setColor(0x99000000);
            trackPaint.setStyle(Paint.Style.STROKE);
            trackPaint.setStrokeWidth(3 * density);
            trackPaint.setColor(0x66FFFFFF);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(3 * density);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            arcPaint.setColor(0xFF00BCD4);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        /**
         * Progress in percent, clamped to 0..100; the uploader redraws with postInvalidate.
         */
        public void setCurrentProgress(int progress) {
            currentProgress = Math.max(0, Math.min(100, progress));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, h, veilPaint);
            float radius = Math.min(w, h) / 4f;
            float cx = w / 2f;
            float cy = h / 2f;
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawOval(arcRect, trackPaint);
            canvas.drawArc(arcRect, -90, 360f * currentProgress / 100f, false, arcPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(currentProgress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
