// Stand-in for the pedro rtplibrary's capture and encoder (camera, screen capture and the video
// encoder are devices): the picture a capture source would give, made up here.
package com.pedro.rtplibrary.rtsp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A synthetic picture: a colour that moves with the frame number, the source's name (e.g. "BACK
 * camera", "screen"), the frame number and the time. Drawn on a preview surface, or encoded as
 * one small JPEG picture per frame for the stream.
 */
public final class SyntheticVideo {
    /** The longest side of an encoded frame, in pixels. */
    private static final int FRAME_SIZE = 320;

    private SyntheticVideo() {
    }

    /** Draws frame number n of the source named label over the whole canvas. */
    public static void draw(Canvas canvas, String label, int n) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        canvas.drawColor(Color.HSVToColor(new float[]{(n * 6) % 360, 0.6f, 0.5f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, Math.min(w, h) / 10f));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, w / 2f, h / 2f - paint.getTextSize(), paint);
        canvas.drawText("#" + n, w / 2f, h / 2f, paint);
        canvas.drawText(new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date()), w / 2f, h / 2f + paint.getTextSize(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, w / 100f));
        canvas.drawCircle((n * 7) % Math.max(1, w), h * 3 / 4f, Math.min(w, h) / 12f, paint);
    }

    /** Frame n as a JPEG picture of the stream's shape (width x height), scaled down. */
    public static byte[] jpeg(String label, int n, int width, int height) {
        float scale = Math.min(1f, (float) FRAME_SIZE / Math.max(1, Math.max(width, height)));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(2, Math.round(width * scale)), Math.max(2, Math.round(height * scale)), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), label, n);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
