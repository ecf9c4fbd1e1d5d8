package com.example.ice.controlmouse.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.example.ice.controlmouse.constant.Constant;

/**
 * Touch pad of the remote mouse. The pad stands for the PC screen: a finger moving on it is sent
 * as TouchMove and a tap as MouseClick, each with the position on the pad and the pad size
 * ("TouchMove&x&y&w&h"), queued on SendMouseMessage. A pointer is drawn where the finger is.
 */
public class MyView extends View {
    private static final String TAG = "mouse";

    /**
     * Shortest time between two TouchMove messages; every message opens its own connection.
     */
    private static final long MOVE_INTERVAL_MS = 30;

    /**
     * The last action put on the queue, shared with the activity's buttons and key handling.
     */
    public static String action = "";

    private volatile String ip;
    private volatile int padWidth;
    private volatile int padHeight;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private boolean touching = false;
    private boolean moved = false;
    private float downX, downY;
    private float pointerX, pointerY;
    private long downTime;
    private long lastMoveSent;

    public MyView(Context context) {
        this(context, null);
    }

    public MyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Constant.mouseColor4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4);
        ringPaint.setColor(Constant.mouseColor1);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sets the PC address (for the log) and the pad size sent with every position. May be called
     * from any thread. Until it is called, touches are not sent.
     */
    public void setPram(String ip, int width, int height) {
        this.ip = ip;
        this.padWidth = width;
        this.padHeight = height;
        Log.i(TAG, "MyView setPram ip:" + ip + ", w:" + width + ", h:" + height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                moved = false;
                downX = x;
                downY = y;
                downTime = SystemClock.uptimeMillis();
                pointerX = x;
                pointerY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                pointerX = x;
                pointerY = y;
                if (!moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    moved = true;
                }
                if (moved) {
                    long now = SystemClock.uptimeMillis();
                    if (now - lastMoveSent >= MOVE_INTERVAL_MS) {
                        lastMoveSent = now;
                        send(Constant.touchmove, x, y);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (!moved && SystemClock.uptimeMillis() - downTime <= ViewConfiguration.getLongPressTimeout()) {
                    send(Constant.mouseClick, downX, downY);
                    performClick();
                } else if (moved) {
                    // The last position, which the interval may have held back.
                    send(Constant.touchmove, x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void send(String name, float x, float y) {
        if (ip == null) {
            Log.i(TAG, "MyView: PC not set yet, " + name + " not sent");
            return;
        }
        // A size of 0 was read before the pad was laid out; the pad's own size is the same value.
        int w = padWidth > 0 ? padWidth : getWidth();
        int h = padHeight > 0 ? padHeight : getHeight();
        action = name;
        String msg = name + "&" + (int) x + "&" + (int) y + "&" + w + "&" + h;
        SendMouseMessage.getInstance().addMsg(msg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawCircle(pointerX, pointerY, Constant.mouserRadius, fillPaint);
            canvas.drawCircle(pointerX, pointerY, Constant.mouserRadius, ringPaint);
        }
    }
}
