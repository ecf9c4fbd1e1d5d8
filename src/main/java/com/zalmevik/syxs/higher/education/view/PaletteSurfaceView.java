/*
 * Draws freehand strokes into an offscreen ARGB bitmap and shows it on a translucent SurfaceView
 * placed on top of other views. Touch input is drawn locally and also packed into point batches
 * handed to a PaintListener, while strokes from elsewhere arrive as JSON strings in the queue
 * returned by getQueue. The render thread started in surfaceCreated decodes one queued message per
 * pass, replays it through acceptPoint and copies the bitmap to the screen. Remote coordinates use
 * a 1920x1080 reference and are scaled by ratios set in onSizeChanged, which also reallocates the
 * bitmap. Bitmap writes from the UI thread and the render thread synchronize on this view.
 */
package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.zalmevik.syxs.higher.education.bean.MQTTMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class PaletteSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public enum Mode {
        DRAW, ERASER
    };

    /**
     * Current tool; setMode keeps mPaint's transfer mode and stroke width matching it.
     */
    private Mode mMode;

    /**
     * CLEAR turns touched pixels transparent, SRC replaces them with the paint color; mPaint
     * switches between the two.
     */
    private Xfermode mXferModeClear;
    private Xfermode mXferModeDraw;

    /**
     * Holds every stroke; the surface is only ever repainted from this bitmap, so it is the single
     * source of the picture.
     */
    private Bitmap mBufferBitmap;
    private Canvas mBufferCanvas;

    /**
     * Local stroke since the last ACTION_DOWN; mLastX and mLastY hold the previous touch point,
     * used as the curve control point.
     */
    private Path mPath;
    private float mLastX;
    private float mLastY;
    private int mDrawSize;
    private int mEraserSize;
    private Paint mPaint;
    private Paint clearPaint;
    private Paint acceptPaint;
    /**
     * 橡皮擦宽度
     */
    private int eraserWidth;
    /**
     * 橡皮擦高度
     */
    private int eraserHeight;

    private abstract static class DrawingInfo {
        Paint paint;

        abstract void draw(Canvas canvas);

    }

    private static class PathDrawingInfo extends DrawingInfo {
        Path path;

        @Override
        void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Finished local strokes, created lazily and capped at MAX_CACHE_STEP entries; mRemovedList is
     * emptied by clear().
     */
    private List<DrawingInfo> mDrawingList;
    private List<DrawingInfo> mRemovedList;

    private static final int MAX_CACHE_STEP = 20;

    private Canvas mCanvas;
    private SurfaceHolder holder;
    private volatile boolean mIsRunning;
    private Thread mRenderThread;
    /**
     * Raw JSON message strings, filled through getQueue and drained by run().
     */
    private ConcurrentLinkedQueue queue;
    /**
     * Path and last point of the remote stroke being replayed, kept apart from mPath so local and
     * remote strokes do not disturb each other.
     */
    private Path acceptPath;
    private int acceptLastX;
    private int acceptLastY;
    /**
     * Factors mapping 1920x1080 reference coordinates into this view's pixels.
     */
    private double widthRatio;
    private double heightRatio;
    /**
     * Set once a local stroke is saved and reset by clear(); checked before eraser strokes are
     * saved.
     */
    private boolean mCanEraser;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 相对于 1920x1080 画布的缩放比例
        heightRatio = ((h * 100) / 1080) / 100.0;
        // Integer division truncates the factor to two decimals: for w = 1280, 128000 / 1920 = 66,
        // giving 0.66 rather than 0.666...; h = 720 likewise gives 0.66.
        widthRatio = ((w * 100) / 1920) / 100.0;
        // Each size change allocates a fresh bitmap, so anything drawn before is dropped.
        initBuffer();
    }

    public PaletteSurfaceView(Context context) {
        super(context);
        init();
    }

    public PaletteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaletteSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMode = Mode.DRAW;
        mPath = new Path();
        gson = new Gson();
        holder = getHolder();
        holder.addCallback(this);
        // Keeps the surface above the window, so the translucent strokes overlay the content
        // beneath it.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        acceptPath = new Path();
        queue = new ConcurrentLinkedQueue();
        setDrawingCacheEnabled(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The eraser rectangle is 30 x 40 dp around the touch point; pen and eraser widths both
        // start at 3 dp.
        eraserWidth = ConvertUtils.dp2px(30);
        eraserHeight = ConvertUtils.dp2px(40);
        mDrawSize = ConvertUtils.dp2px(3);
        mEraserSize = ConvertUtils.dp2px(3);
        mPaint.setStrokeWidth(mDrawSize);
        mPaint.setColor(0xFF000000);

        mXferModeDraw = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        mXferModeClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        mPaint.setXfermode(mXferModeDraw);

        // Copied after mPaint is configured, so remote strokes start with the same style but
        // ignore later setPenColor, setPenRawSize or setMode calls.
        acceptPaint = new Paint(mPaint);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setFilterBitmap(true);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeWidth(mDrawSize);
        clearPaint.setColor(0xFFFF6A6B);
        // CLEAR mode ignores the red color: anything drawn with clearPaint becomes transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each new surface starts its own render thread; surfaceDestroyed sets the flag to false,
        // which ends the loop, and waits for that thread to finish.
        mIsRunning = true;
        mRenderThread = new Thread(this);
        mRenderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsRunning = false;
        if (mRenderThread != null) {
            try {
                mRenderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mRenderThread = null;
        }
    }

    @Override
    public void run() {
        while (mIsRunning) {
            // At most one message is handled per pass, and the screen is refreshed after every
            // pass whether or not a message arrived.
            if (!queue.isEmpty()) {
                String msg = (String) queue.poll();
                if (!TextUtils.isEmpty(msg)) {
                    MQTTMessageBean mqttMessageBean = gson.fromJson(msg, MQTTMessageBean.class);
                    // Messages whose sign equals this constant are skipped, and that pass does no
                    // redraw.
                    if ("845031936".equals(mqttMessageBean.getSign())) {
                        continue;
                    }
                    acceptPoint(mqttMessageBean);
                }
            }
            drawPath();
        }
    }

    private void drawPath() {
        // lockCanvas returns null while the surface is unavailable, in which case this pass draws
        // nothing.
        mCanvas = holder.lockCanvas();
        if (mCanvas != null) {
            try {
                if (mBufferBitmap != null) {
                    mCanvas.drawBitmap(mBufferBitmap, 0, 0, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Posting in finally releases the canvas even if drawing throws, so the surface
                // does not stay locked.
                holder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    /**
     * Only String entries are expected, because run() casts each polled item to String.
     */
    public ConcurrentLinkedQueue getQueue() {
        return queue;
    }

    private void initBuffer() {
        // createBitmap needs a positive width and height, so this runs from onSizeChanged once the
        // view has a size.
        mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mBufferCanvas = new Canvas(mBufferBitmap);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        // Setting the mode already in use does nothing.
        if (mode != mMode) {
            mMode = mode;
            if (mMode == Mode.DRAW) {
                mPaint.setXfermode(mXferModeDraw);
                mPaint.setStrokeWidth(mDrawSize);
            } else {
                mPaint.setXfermode(mXferModeClear);
                mPaint.setStrokeWidth(mEraserSize);
            }
        }
    }

    public int getEraserWidth() {
        return eraserWidth;
    }

    public int getEraserHeight() {
        return eraserHeight;
    }

    /**
     * Only stored here: mPaint picks it up on the next switch into ERASER, and remote erasing
     * reads it in acceptPoint.
     */
    public void setEraserSize(int size) {
        mEraserSize = size;
    }

    public void setPenRawSize(int size) {
        mDrawSize = size;
        // In ERASER mode the new width waits until setMode switches back to DRAW.
        if (mMode == Mode.DRAW) {
            mPaint.setStrokeWidth(mDrawSize);
        }
    }

    public void setPenColor(int color) {
        mPaint.setColor(color);
    }

    public int getPenColor() {
        return mPaint.getColor();
    }

    public int getPenSize() {
        return mDrawSize;
    }

    public int getEraserSize() {
        return mEraserSize;
    }

    /**
     * Synchronized with acceptPoint, so the bitmap is not wiped in the middle of a replay on the
     * render thread.
     */
    public synchronized void clear() {
        if (mBufferBitmap != null) {
            if (mDrawingList != null) {
                mDrawingList.clear();
            }
            if (mRemovedList != null) {
                mRemovedList.clear();
            }
            mCanEraser = false;
            mBufferBitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    private void saveDrawingPath() {
        if (mDrawingList == null) {
            mDrawingList = new ArrayList<>(MAX_CACHE_STEP);
        } else if (mDrawingList.size() == MAX_CACHE_STEP) {
            mDrawingList.remove(0);
        }
        // Copies path and paint, so later resets of mPath or pen changes do not alter the saved
        // stroke.
        Path newPath = new Path(mPath);
        Paint newPaint = new Paint(mPaint);
        PathDrawingInfo info = new PathDrawingInfo();
        info.path = newPath;
        info.paint = newPaint;
        mDrawingList.add(info);
        mCanEraser = true;
    }

    public interface PaintListener {
        void onPaint(ArrayList<MQTTMessageBean.Points> points, int stylusType);
    }

    public PaintListener paintListener;
    private Gson gson;
    private ArrayList<MQTTMessageBean.Points> points = new ArrayList<>();
    private int stylusType = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        // Batched intermediate samples come first, so the listener gets points in time order,
        // ending with the current one.
        int batchSize = event.getHistorySize();
        for (int i = 0; i < batchSize; i++) {
            float historicalX = event.getHistoricalX(i);
            float historicalY = event.getHistoricalY(i);
            // Every touch sample carries the same fixed 0.5 value.
            points.add(new MQTTMessageBean.Points(new MQTTMessageBean.Points.Point((int) historicalX, (int) historicalY), 0.5));
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float eventX = event.getX();
        float eventY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // stylusType 0, 1 and 2 mark down, move and up; acceptPoint reads the same codes
                // for remote strokes.
                stylusType = 0;
                mLastX = eventX;
                mLastY = eventY;
                mPath.reset();
                mPath.moveTo(eventX, eventY);
                break;
            case MotionEvent.ACTION_MOVE:
                stylusType = 1;
                if (mMode == Mode.ERASER) {
                    // Rectangle of eraserWidth x eraserHeight centred on the finger with integer
                    // halves, e.g. 30 dp at 3x density is 90 px, giving 45 on each side.
                    RectF rect = new RectF(eventX - eraserWidth / 2, eventY - eraserHeight / 2, eventX + eraserWidth / 2, eventY + eraserHeight / 2);
                    // Rectangles build up in mPath from ACTION_DOWN on, and the whole path is
                    // cleared again on each move.
                    mPath.addRect(rect, Path.Direction.CCW);
                    synchronized (this) {
                        mBufferCanvas.drawPath(mPath, clearPaint);
                    }
                }else {
                    // Curves toward the midpoint, with the previous point as control: last
                    // (100,100) and current (120,110) end the segment at (110,105).
                    mPath.quadTo(mLastX, mLastY, (eventX + mLastX) / 2, (eventY + mLastY) / 2);
                    if (mMode != Mode.ERASER || mCanEraser) {
                        synchronized (this) {
                            mBufferCanvas.drawPath(mPath, mPaint);
                        }
                        mLastX = eventX;
                        mLastY = eventY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                stylusType = 2;
                // In DRAW mode every stroke is saved; an eraser stroke is saved only after an
                // earlier stroke has been.
                if (mMode == Mode.DRAW || mCanEraser) {
                    saveDrawingPath();
                }
                break;
        }
        points.add(new MQTTMessageBean.Points(new MQTTMessageBean.Points.Point((int) eventX, (int) eventY), 0.5));
        // The listener must be set before touch input arrives; points is reused and cleared right
        // after the call, so the listener has to copy anything it keeps.
        paintListener.onPaint(points, stylusType);
        points.clear();
        return true;
    }

    public void setPaintListener(PaintListener paintListener) {
        this.paintListener = paintListener;
    }

    /**
     * Runs on the render thread; each message carries one stylusType that applies to all of its
     * points.
     */
    public synchronized void acceptPoint(MQTTMessageBean mqttMessageBean) {
        List<MQTTMessageBean.Points> points = mqttMessageBean.getPoints();
        int type = mqttMessageBean.getStylusType();
        acceptPaint.setColor(PaletteView.parseColor(mqttMessageBean.getColor()));
        for (MQTTMessageBean.Points point : points) {
            // Each coordinate is truncated to int and then scaled, e.g. x = 1000 with widthRatio
            // 0.66 becomes 660.
            int x = (int) ((int) point.getPoint().getX() * widthRatio);
            int y = (int) ((int) point.getPoint().getY() * heightRatio);
            switch (type) {
                case 0:
                    acceptLastX = x;
                    acceptLastY = y;
                    acceptPath.reset();
                    acceptPath.moveTo(x, y);
                    break;
                case 1:
                    // Same midpoint smoothing as local moves, but the halves are integer
                    // divisions.
                    acceptPath.quadTo(acceptLastX, acceptLastY, (acceptLastX + x) / 2, (acceptLastY + y) / 2);
                    if (mMode != Mode.ERASER || mCanEraser) {
                        mBufferCanvas.drawPath(acceptPath, acceptPaint);
                        acceptLastX = x;
                        acceptLastY = y;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    // The stroke width follows this view's eraser size, not a value from the
                    // message.
                    clearPaint.setStrokeWidth(mEraserSize);
                    //  清除区域宽度的一半
                    int width = (int) (mqttMessageBean.getWidth() * widthRatio)/2;
                    //  清除区域高度的一半
                    int height = (int) (mqttMessageBean.getHeight() * heightRatio)/2;
                    //  清除区域
                    RectF rect = new RectF(x - width, y - height, x + width, y + height);
                    // E.g. a message width of 60 with widthRatio 0.66 gives (int) 39.6 = 39,
                    // halved to 19, so the area spans x - 19 to x + 19.
                    acceptPath.addRect(rect, Path.Direction.CCW);
                    mBufferCanvas.drawPath(acceptPath, clearPaint);
                    // Reset after each rectangle, so every point in an erase message clears only
                    // its own area.
                    acceptPath.reset();
                    break;
            }
        }
    }
}
