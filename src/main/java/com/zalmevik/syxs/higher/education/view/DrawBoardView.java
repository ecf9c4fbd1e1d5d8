package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件标注画板：底图为当前课件页（按比例居中显示），手指在上面画笔或橡皮擦，支持撤销、恢复和清空。
 * Strokes are kept in a layer of their own, so the eraser removes ink and never the picture.
 * While attached to a window it also listens on the shared WebSocket, like the other classroom
 * tool views, and answers the big screen's log upload request (command 1).
 */
public class DrawBoardView extends View {

    /**
     * Pen colours offered by the three colour buttons: red, blue and yellow.
     */
    public static final int[] COLORS = {0xFFFF3B30, 0xFF2979FF, 0xFFFFD600};

    /**
     * Pen widths offered by the three width buttons, in dp.
     */
    public static final int[] PAINT_WIDTHS = {3, 6, 10};

    /**
     * 画笔类型：0 橡皮，1 画笔（与 DrawBoardViewModel 的 paintType 一致）
     */
    public static final int PAINT_TYPE_ERASER = 0;
    public static final int PAINT_TYPE_PEN = 1;

    /**
     * The eraser is this many times wider than the chosen pen width.
     */
    private static final int ERASER_SCALE = 4;

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private Bitmap bitmap;
    private final RectF bitmapRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undoneStrokes = new ArrayList<>();
    private Stroke currentStroke;
    private float lastX;
    private float lastY;

    private int paintColor = COLORS[0];
    /**
     * Pen width in dp.
     */
    private int paintWidth = PAINT_WIDTHS[0];
    private int paintType = PAINT_TYPE_PEN;

    public DrawBoardView(Context context) {
        this(context, null);
    }

    public DrawBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /**
     * Sets the picture to annotate; null leaves only the ink. The ink already drawn is kept.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateBitmapRect();
        invalidate();
    }

    public void setPaintColor(int color) {
        this.paintColor = color;
    }

    /**
     * Width in dp, one of PAINT_WIDTHS. The eraser scales with it.
     */
    public void setPaintWidth(int width) {
        this.paintWidth = width;
    }

    /**
     * 0 eraser, 1 pen. Any other value is treated as the pen.
     */
    public void setPaintType(int type) {
        this.paintType = type == PAINT_TYPE_ERASER ? PAINT_TYPE_ERASER : PAINT_TYPE_PEN;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public int getPaintWidth() {
        return paintWidth;
    }

    public int getPaintType() {
        return paintType;
    }

    /**
     * Takes back the last stroke; it can be brought back with redo until a new stroke is drawn.
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    /**
     * Brings back the stroke most recently taken back by undo.
     */
    public void redo() {
        if (!undoneStrokes.isEmpty()) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            invalidate();
        }
    }

    /**
     * Removes all ink; the picture stays. Cleared ink cannot be brought back.
     */
    public void clean() {
        strokes.clear();
        undoneStrokes.clear();
        currentStroke = null;
        invalidate();
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undoneStrokes.isEmpty();
    }

    /**
     * Stops listening on the shared WebSocket; the host calls this when its screen is destroyed.
     */
    public void removeMsgListener() {
        WebSocketManager.getInstance().removeSocketListener(socketListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmapRect();
    }

    /**
     * Fits the picture inside the view, centred, keeping its aspect ratio.
     */
    private void updateBitmapRect() {
        int w = getWidth();
        int h = getHeight();
        if (bitmap == null || w <= 0 || h <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            bitmapRect.setEmpty();
            return;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float bw = bitmap.getWidth() * scale;
        float bh = bitmap.getHeight() * scale;
        float left = (w - bw) / 2f;
        float top = (h - bh) / 2f;
        bitmapRect.set(left, top, left + bw, top + bh);
    }

    private Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float density = getResources().getDisplayMetrics().density;
        if (paintType == PAINT_TYPE_ERASER) {
            paint.setStrokeWidth(paintWidth * ERASER_SCALE * density);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(paintWidth * density);
            paint.setColor(paintColor);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke(newStrokePaint());
                currentStroke.path.moveTo(x, y);
                // A dot: a zero-length segment is drawn with the round cap.
                currentStroke.path.lineTo(x + 0.1f, y + 0.1f);
                lastX = x;
                lastY = y;
                strokes.add(currentStroke);
                // A new stroke ends the redo history.
                undoneStrokes.clear();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                    currentStroke = null;
                    invalidate();
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Smooths the line through the midpoints: last (10,20) and new (30,40) curve towards (20,30).
     */
    private void addPoint(float x, float y) {
        currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
        lastX = x;
        lastY = y;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmapRect.isEmpty()) {
            canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
        }
        if (strokes.isEmpty()) {
            return;
        }
        // The ink goes into its own layer, so CLEAR strokes only wipe earlier ink.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            WebSocketManager.getInstance().setSocketListener(socketListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeMsgListener();
    }

    private final WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            Log.e("WebSocketManager", "DrawBoardView");
        }

        @Override
        public void onMessage(JSONObject jsonObject) {
            //type:【1:ping,2:pong,3:转发,4:下行、5:上行回复、6:自下而上】
            Integer type = jsonObject.getInteger("type");
            if (type == null || (type != 4 && type != 6)) {
                return;
            }
            JSONObject msgContent = jsonObject.getJSONObject("msgContent");
            if (msgContent == null || msgContent.isEmpty()) {
                return;
            }
            Integer command = msgContent.getInteger("command");
            // Command 1: the big screen asks for the app log of the last log_dates days.
            if (command != null && command == 1) {
                try {
                    MyApplication.getInstance().MyUpLoadFile(msgContent.getIntValue("log_dates"),
                            jsonObject.getString("msgSeq"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Connection state is reported to the user by the screens below; the board only logs it.
        @Override
        public void onClosed(String error) {
            Log.e("WebSocketManager", "DrawBoardView closed: " + error);
        }

        @Override
        public void onReconnect(String friendlyMsg) {
            Log.e("WebSocketManager", "DrawBoardView reconnect: " + friendlyMsg);
        }

        @Override
        public void onMessageError(String friendlyMsg) {
            Log.e("WebSocketManager", "DrawBoardView error: " + friendlyMsg);
        }
    };
}
