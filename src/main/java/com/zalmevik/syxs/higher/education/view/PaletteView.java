/*
 * Keeps one off-screen bitmap of ink that local touches and remote messages both draw into, while
 * onDraw only copies that bitmap to the screen. Local touches are smoothed into a quadratic path
 * on the bitmap, turned into board points and handed to the listener one batch per touch event.
 * Remote messages go through acceptPoint, which sends them to acceptPen or acceptEraser and keeps
 * a separate path for each sender. The bitmap, its canvas, the local path and the per-sender paths
 * are changed only while holding lock. Nothing is drawn until onSizeChanged has created the
 * bitmap.
 */
package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalmevik.syxs.higher.education.bean.MQTTMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 共享白板画布。本地触摸画在离屏位图上，并通过 PaintListener 报告每批触点；其他设备的笔迹通过
 * acceptPoint 画到同一位图上（可在非主线程调用）。
 * <p>
 * Points exchanged with other devices are in a 1920x1080 board space: outgoing points are divided
 * by this view's ratios to that space and incoming points are multiplied by them, so boards of
 * different sizes line up. Message types: 0 pen stroke, 1 eraser, 6 clear the board; stylusType 0
 * down, 1 move, 2 up.
 */
public class PaletteView extends View {

    /**
     * Mode only affects local touches; remote messages choose pen or eraser by their own type.
     */
    public enum Mode {
        DRAW, ERASER
    }

    /**
     * Called once per handled touch event with that event's board points, historical moves first
     * and the current point last, and the stylus type of the current point; the list is a fresh
     * copy, so the receiver may keep it.
     */
    public interface PaintListener {
        void onPaint(ArrayList<MQTTMessageBean.Points> points, int stylusType);
    }

    /**
     * Size of the shared board space.
     */
    private static final int BOARD_WIDTH = 1920;
    private static final int BOARD_HEIGHT = 1080;

    /**
     * acceptPoint checks for these message types and ignores any other type.
     */
    private static final int TYPE_PEN = 0;
    private static final int TYPE_ERASER = 1;
    private static final int TYPE_CLEAR = 6;

    /**
     * drawLocal maps MotionEvent down, move and up to these values, and acceptPen uses them to
     * start, continue or finish a remote stroke.
     */
    private static final int STYLUS_DOWN = 0;
    private static final int STYLUS_MOVE = 1;
    private static final int STYLUS_UP = 2;

    private Mode mMode = Mode.DRAW;

    /**
     * Off-screen ink; guarded by lock because remote strokes arrive on a worker thread.
     */
    private Bitmap mBufferBitmap;
    /**
     * Bitmap and canvas are replaced on every non-zero size change and stay null until the first
     * one; drawLocal, clear and acceptPoint test for null before drawing.
     */
    private Canvas mBufferCanvas;
    /**
     * One lock is shared by touch handling, drawing, resizing and clearing, and by whichever
     * thread calls acceptPoint.
     */
    private final Object lock = new Object();

    /**
     * Local pen: opaque black, mDrawSize wide.
     */
    private final Paint mPaint;
    /**
     * Remote pen: the same width as the local pen, with its colour set from each message before
     * drawing.
     */
    private final Paint mRemotePaint;
    private final Paint mClearPaint;
    /**
     * The local stroke accumulates from down to up and is drawn whole at each move, so every draw
     * lays the full stroke over the ink it already left.
     */
    private final Path mPath = new Path();
    /**
     * The last touch point is the control point of the next quadratic segment.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Pen width in px.
     */
    private int mDrawSize;
    /**
     * Eraser rectangle in px; setEraserSize makes it square.
     */
    private int mEraserWidth;
    private int mEraserHeight;

    /**
     * View pixels per board unit. Both stay 1 until the first layout, so points sent before then
     * are not scaled.
     */
    private double widthRatio = 1;
    private double heightRatio = 1;

    private PaintListener paintListener;
    /**
     * Buffer for one touch event's points; it is emptied after each listener call.
     */
    private final ArrayList<MQTTMessageBean.Points> points = new ArrayList<>();

    /**
     * Stroke in progress per sending device (keyed by sign), so strokes from several devices that
     * arrive interleaved do not join up.
     */
    private final Map<String, RemoteStroke> remoteStrokes = new HashMap<>();

    /**
     * Per-sender counterpart of mPath, mLastX and mLastY.
     */
    private static class RemoteStroke {
        final Path path = new Path();
        float lastX;
        float lastY;
    }

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes are given in dp and turned into px here; at density 2 the pen is 6 px and the eraser
     * 60 x 80 px.
     */
    public PaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mDrawSize = Math.round(3 * density);
        mEraserWidth = Math.round(30 * density);
        mEraserHeight = Math.round(40 * density);

        mPaint = newStrokePaint();
        mPaint.setStrokeWidth(mDrawSize);
        mPaint.setColor(0xFF000000);

        mRemotePaint = newStrokePaint();
        mRemotePaint.setStrokeWidth(mDrawSize);

        // The eraser sets pixels to transparent; its colour has no visible effect.
        mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mClearPaint.setStyle(Paint.Style.FILL);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private static Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would make Bitmap.createBitmap throw, so the old bitmap and ratios are kept.
        if (w <= 0 || h <= 0) {
            return;
        }
        synchronized (lock) {
            // For a 960 x 540 view both ratios are 0.5, so board point (1920,1080) lands at
            // (960,540).
            widthRatio = (double) w / BOARD_WIDTH;
            heightRatio = (double) h / BOARD_HEIGHT;
            Bitmap old = mBufferBitmap;
            mBufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBufferCanvas = new Canvas(mBufferBitmap);
            // Ink drawn before a resize is kept at its place.
            if (old != null) {
                mBufferCanvas.drawBitmap(old, 0, 0, null);
                // The old bitmap is recycled only after its pixels have been copied, and no field
                // refers to it any more.
                old.recycle();
            }
        }
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Sets the eraser to a square of size px.
     */
    public void setEraserSize(int size) {
        mEraserWidth = size;
        mEraserHeight = size;
    }

    /**
     * Eraser width in board space (1920 wide), as sent to other devices.
     */
    public int getEraserWidth() {
        // With a 960-wide view, a 60 px eraser is reported as 120.
        return (int) Math.round(mEraserWidth / widthRatio);
    }

    /**
     * Eraser height in board space (1080 high), as sent to other devices.
     */
    public int getEraserHeight() {
        return (int) Math.round(mEraserHeight / heightRatio);
    }

    public int getPenColor() {
        return mPaint.getColor();
    }

    public void setPaintListener(PaintListener paintListener) {
        this.paintListener = paintListener;
    }

    /**
     * Wipes all ink, local and received.
     */
    public void clear() {
        synchronized (lock) {
            if (mBufferBitmap != null) {
                mBufferBitmap.eraseColor(Color.TRANSPARENT);
            }
            remoteStrokes.clear();
            // mPath is reset so that a stroke in progress does not draw its erased part again on
            // the next move.
            mPath.reset();
        }
        // postInvalidate queues a redraw from any thread.
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        // Other actions, such as cancel or extra pointers, are consumed without drawing or sending
        // anything.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return true;
        }
        // Moves batched into one MotionEvent are replayed oldest first, so fast strokes keep their
        // shape and every replayed point is also sent.
        for (int i = 0; i < event.getHistorySize(); i++) {
            float hx = event.getHistoricalX(i);
            float hy = event.getHistoricalY(i);
            drawLocal(STYLUS_MOVE, hx, hy);
            points.add(toBoardPoint(hx, hy));
        }
        float x = event.getX();
        float y = event.getY();
        int stylusType = action == MotionEvent.ACTION_DOWN ? STYLUS_DOWN
                : action == MotionEvent.ACTION_MOVE ? STYLUS_MOVE : STYLUS_UP;
        drawLocal(stylusType, x, y);
        points.add(toBoardPoint(x, y));
        if (paintListener != null) {
            // A copy is passed because points is cleared right after the call.
            paintListener.onPaint(new ArrayList<>(points), stylusType);
        }
        points.clear();
        // Touch events arrive on the main thread, so invalidate is enough here.
        invalidate();
        return true;
    }

    private MQTTMessageBean.Points toBoardPoint(float x, float y) {
        // Board coordinates are rounded to whole units: x 500 on a 960-wide view becomes 1000.
        int bx = (int) Math.round(x / widthRatio);
        int by = (int) Math.round(y / heightRatio);
        return new MQTTMessageBean.Points(new MQTTMessageBean.Points.Point(bx, by), 0.5);
    }

    private void drawLocal(int stylusType, float x, float y) {
        synchronized (lock) {
            if (mBufferCanvas == null) {
                return;
            }
            // The eraser ignores the stylus type, so down, move and up each clear a rectangle, and
            // mPath is left as it was.
            if (mMode == Mode.ERASER) {
                eraseAt(x, y, mEraserWidth, mEraserHeight);
                return;
            }
            switch (stylusType) {
                case STYLUS_DOWN:
                    // Resetting here keeps a new stroke from joining the previous one.
                    mPath.reset();
                    mPath.moveTo(x, y);
                    mLastX = x;
                    mLastY = y;
                    break;
                case STYLUS_MOVE:
                    // Curves through the midpoint: last (10,20) and new (30,40) end at (20,30).
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    // The whole path is drawn again over its own earlier ink.
                    mBufferCanvas.drawPath(mPath, mPaint);
                    mLastX = x;
                    mLastY = y;
                    break;
                default:
                    // On up the path runs straight to the lift point, is drawn once more and is
                    // then emptied for the next stroke.
                    mPath.lineTo(x, y);
                    mBufferCanvas.drawPath(mPath, mPaint);
                    mPath.reset();
                    break;
            }
        }
    }

    /**
     * Clears a width x height px rectangle centred on (x, y).
     */
    private void eraseAt(float x, float y, float width, float height) {
        // At (100,100) a 30 x 40 rectangle spans x 85 to 115 and y 80 to 120.
        RectF rect = new RectF(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        mBufferCanvas.drawRect(rect, mClearPaint);
    }

    /**
     * Draws one message from another device. Safe to call off the main thread; messages that
     * arrive before the view has a size are dropped.
     */
    public void acceptPoint(MQTTMessageBean bean) {
        if (bean == null) {
            return;
        }
        synchronized (lock) {
            if (mBufferCanvas == null) {
                return;
            }
            int type = bean.getType();
            // A clear message also drops every sender's stroke in progress.
            if (type == TYPE_CLEAR) {
                mBufferBitmap.eraseColor(Color.TRANSPARENT);
                remoteStrokes.clear();
            } else if (type == TYPE_ERASER) {
                acceptEraser(bean);
            } else if (type == TYPE_PEN) {
                acceptPen(bean);
            }
        }
        // A redraw is queued after every message that reached this point, even one that drew
        // nothing.
        postInvalidate();
    }

    private void acceptEraser(MQTTMessageBean bean) {
        List<MQTTMessageBean.Points> list = bean.getPoints();
        if (list == null) {
            return;
        }
        // Eraser size arrives in board units: width 120 on a 960-wide view clears 60 px.
        float width = (float) (bean.getWidth() * widthRatio);
        float height = (float) (bean.getHeight() * heightRatio);
        for (MQTTMessageBean.Points point : list) {
            if (point == null || point.getPoint() == null) {
                continue;
            }
            eraseAt(boardToViewX(point), boardToViewY(point), width, height);
        }
    }

    private void acceptPen(MQTTMessageBean bean) {
        List<MQTTMessageBean.Points> list = bean.getPoints();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Messages without a sign share the empty key, so their strokes continue one another.
        String key = bean.getSign() == null ? "" : bean.getSign();
        RemoteStroke stroke = remoteStrokes.get(key);
        int stylusType = bean.getStylusType();
        // A down message, or a sender with no open stroke, starts a new path, and the old path is
        // dropped without being drawn again.
        if (stroke == null || stylusType == STYLUS_DOWN) {
            stroke = new RemoteStroke();
            remoteStrokes.put(key, stroke);
        }
        // The colour is set per message, so each redraw paints the whole path in the colour of the
        // latest message.
        mRemotePaint.setColor(parseColor(bean.getColor()));
        for (MQTTMessageBean.Points point : list) {
            if (point == null || point.getPoint() == null) {
                continue;
            }
            float x = boardToViewX(point);
            float y = boardToViewY(point);
            // The first point of a new path only moves to it; later points curve through midpoints
            // as in drawLocal.
            if (stroke.path.isEmpty()) {
                stroke.path.moveTo(x, y);
            } else {
                stroke.path.quadTo(stroke.lastX, stroke.lastY, (x + stroke.lastX) / 2, (y + stroke.lastY) / 2);
            }
            stroke.lastX = x;
            stroke.lastY = y;
        }
        // Like a local up, the path ends with a straight line, here to the last point received.
        if (stylusType == STYLUS_UP) {
            stroke.path.lineTo(stroke.lastX, stroke.lastY);
        }
        // As with mPath, the whole path is drawn again after every message.
        mBufferCanvas.drawPath(stroke.path, mRemotePaint);
        if (stylusType == STYLUS_UP) {
            // Removing the stroke after up makes the sender's next message start a fresh path.
            remoteStrokes.remove(key);
        }
    }

    private float boardToViewX(MQTTMessageBean.Points point) {
        return (float) (point.getPoint().getX() * widthRatio);
    }

    private float boardToViewY(MQTTMessageBean.Points point) {
        return (float) (point.getPoint().getY() * heightRatio);
    }

    /**
     * Accepts an ARGB number or a "#AARRGGBB"/"#RRGGBB" text; anything else gives black.
     */
    static int parseColor(Object color) {
        // A number is taken as ARGB as it stands: 0xFF0000 has alpha 0 and draws nothing visible.
        if (color instanceof Number) {
            return ((Number) color).intValue();
        }
        if (color instanceof String && !TextUtils.isEmpty((String) color)) {
            try {
                // Color.parseColor also accepts the colour names it knows, such as red; unknown
                // text throws and falls back to black.
                return Color.parseColor((String) color);
            } catch (IllegalArgumentException e) {
                return Color.BLACK;
            }
        }
        return Color.BLACK;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holding the lock means no other thread can draw into or replace the bitmap while it is
        // copied to the screen.
        synchronized (lock) {
            if (mBufferBitmap != null) {
                canvas.drawBitmap(mBufferBitmap, 0, 0, null);
            }
        }
    }
}
