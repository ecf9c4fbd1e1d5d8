// Stand-in for the zxing-lite 1.x library (com.king.zxing, not served by any registry): only the
// members this app calls, written from its calls.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame drawn over the camera preview: the area outside a centred square is dimmed, the
 * square's corners are marked, and while scanning a line sweeps down the square.
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0x7FFFFFFF;
    private static final int CORNER_COLOR = 0xFF1FB3E2;
    private static final int LASER_COLOR = 0xFF1FB3E2;
    private static final float FRAME_RATIO = 0.625f;
    private static final long ANIMATION_DELAY_MS = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;

    private boolean scanning;
    private int laserOffset;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub reads none of the view's custom XML attributes and always uses the fixed
        // colours and frame ratio above, whereas zxing-lite's ViewfinderView takes its mask,
        // frame, corner and laser colours from its styleable attributes.
        density = getResources().getDisplayMetrics().density;
    }

    /** The square, in this view's coordinates, where codes are read. */
    public Rect getFrameRect() {
        return new Rect(frame);
    }

    /** Starts or stops the sweeping line. */
    void setScanning(boolean scanning) {
        if (this.scanning != scanning) {
            this.scanning = scanning;
            laserOffset = 0;
            invalidate();
        }
    }

    boolean isScanning() {
        return scanning;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * FRAME_RATIO);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, density));
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        int thick = Math.round(4 * density);
        int len = Math.round(16 * density);
        // top-left, top-right, bottom-left, bottom-right corners
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);

        if (scanning) {
            paint.setColor(LASER_COLOR);
            int lineHeight = Math.max(2, Math.round(2 * density));
            int y = frame.top + laserOffset;
            canvas.drawRect(frame.left + thick, y, frame.right - thick, y + lineHeight, paint);
            laserOffset += Math.max(2, Math.round(3 * density));
            if (laserOffset >= frame.height() - lineHeight) {
                laserOffset = 0;
            }
            postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
