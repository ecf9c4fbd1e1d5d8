/*
 * A vertical picker that draws a column of strings around a fractional scroll position and lets
 * the user drag, fling or tap to choose one. Touch events move position directly while a finger is
 * down. On release the view either starts a Scroller fling or snaps to the nearest item, and
 * computeScroll then drives position from the Scroller on each animation frame until it rests
 * exactly on an item. setPosition is the one place that clamps position and reports a new centre
 * item, while finishScroll reports the rest state at most once per scroll, guarded by the shared
 * scrolling flag.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 竖向滚动选择器：显示一列文字，中间一项为选中项，手指上下拖动或快速滑动后自动停在最近的一项。
 * <p>
 * The listener hears onScrollChanged whenever the item under the centre line changes during a
 * scroll, and onScrollFinished once the list comes to rest on an item, both with that item's
 * index. moveTo selects an item at once and reports it the same way.
 */
public class EasyPickerView extends View {

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }

    /**
     * Items shown at a time: the selected one with one above and one below.
     */
    private static final int VISIBLE_COUNT = 3;
    /**
     * Snap animation length in milliseconds, passed to Scroller.startScroll.
     */
    private static final int SNAP_DURATION = 200;

    /**
     * Owned copy of the items, filled by setDataList so the caller's list can change without
     * affecting the view; null entries are drawn as empty text.
     */
    private final ArrayList<String> dataList = new ArrayList<>();
    private OnScrollChangedListener onScrollChangedListener;

    private final Paint textPaint;
    private final float selectedTextSize;
    private final float normalTextSize;
    private final int selectedTextColor = 0xFF00BCD4;
    private final int normalTextColor = 0xFF999999;

    /**
     * Scroll position in items: 2.0 means item 2 sits exactly on the centre line.
     */
    private float position;
    /**
     * Always Math.round(position) after setPosition, so position 2.4 gives 2 and 2.5 gives 3.
     */
    private int curIndex;

    private final Scroller scroller;
    /**
     * Held from the first touch event until up, cancel or detach; computeScroll also treats a
     * non-null tracker as a finger still on the list.
     */
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastTouchY;
    /**
     * Becomes true once a move passes the touch slop; until then a release is treated as a tap.
     */
    private boolean dragging;
    /**
     * True while a user scroll, fling or snap is under way and has not yet been reported finished.
     */
    private boolean scrolling;

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in sp and converted to pixels here, so they follow the user's font
        // scale.
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28,
                getResources().getDisplayMetrics());
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Replaces the items and selects the first one, without calling the listener.
     */
    public void setDataList(ArrayList<String> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        // Stops any fling so it cannot push position into the range of the old list.
        scroller.forceFinished(true);
        scrolling = false;
        position = 0;
        curIndex = 0;
        // The measured width depends on the longest item, so a new list needs a new measure.
        requestLayout();
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    /**
     * Selects item index at once (clamped to the list) and reports it through onScrollChanged and
     * onScrollFinished. Moving to the item already at rest on the centre line does nothing.
     */
    public void moveTo(int index) {
        if (dataList.isEmpty()) {
            return;
        }
        int target = Math.max(0, Math.min(index, dataList.size() - 1));
        // While a scroll is still running, even the current index goes on, so the animation is
        // stopped and the rest state is reported.
        if (!scrolling && target == curIndex && position == target) {
            return;
        }
        scroller.forceFinished(true);
        scrolling = false;
        position = target;
        curIndex = target;
        invalidate();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(curIndex);
            onScrollChangedListener.onScrollFinished(curIndex);
        }
    }

    /**
     * Splits the content height into three rows, e.g. 300 px gives 100 px per item. Before layout,
     * when the height is 0, it uses twice the selected text size, the same row height that
     * onMeasure asks for.
     */
    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h > 0) {
            return (float) h / VISIBLE_COUNT;
        }
        return selectedTextSize * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at the selected size because the centre item is drawn largest; "00" sets a
        // minimum width, and one text size is added as side margin.
        textPaint.setTextSize(selectedTextSize);
        float maxText = textPaint.measureText("00");
        for (String text : dataList) {
            if (text != null) {
                maxText = Math.max(maxText, textPaint.measureText(text));
            }
        }
        int wantWidth = (int) (maxText + selectedTextSize) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) (selectedTextSize * 2f * VISIBLE_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Indices that could be on screen, with one spare on each side; for position 4.3 this is
        // floor 4 - 1 - 1 = 2 up to ceil 5 + 1 + 1 = 7, clamped to the list.
        int first = Math.max(0, (int) Math.floor(position) - VISIBLE_COUNT / 2 - 1);
        int last = Math.min(dataList.size() - 1, (int) Math.ceil(position) + VISIBLE_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            float distance = Math.abs(i - position);
            // Items more than 2.0 rows from the centre (1.5 + 0.5) are not drawn.
            if (distance > VISIBLE_COUNT / 2f + 0.5f) {
                continue;
            }
            // Size and opacity fall off with the distance from the centre line.
            float t = Math.min(1f, distance);
            // t reaches 1 at one row away, so the size shrinks from 28 sp to 20 sp over the first
            // row; at distance 0.5 it is 24 sp.
            textPaint.setTextSize(selectedTextSize - (selectedTextSize - normalTextSize) * t);
            textPaint.setColor(t < 0.5f ? selectedTextColor : normalTextColor);
            // Must follow setColor, which resets alpha to that colour's opaque value. Alpha falls
            // from 255 at the centre to 191 at one row and 127 at two rows.
            textPaint.setAlpha((int) (255 * (1f - 0.5f * Math.min(1f, distance / (VISIBLE_COUNT / 2f + 0.5f)))));
            float y = centerY + (i - position) * itemHeight;
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so this shift centres the glyphs vertically
            // on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            String text = dataList.get(i);
            canvas.drawText(text == null ? "" : text, centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || dataList.isEmpty()) {
            // Returning false lets the events go to the parent.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling so the finger catches the list. scrolling stays true, so a
                // plain tap afterwards still snaps and reports.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - lastTouchY;
                if (!dragging && Math.abs(dy) < touchSlop) {
                    // lastTouchY is not updated here, so dy keeps adding up from the down point
                    // until it passes the slop.
                    return true;
                }
                dragging = true;
                scrolling = true;
                lastTouchY = event.getY();
                // Dragging down (dy > 0) lowers position and shows earlier items; e.g. 50 px at
                // 100 px per row moves position back by 0.5.
                setPosition(position - dy / itemHeight());
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // 1000 gives velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                // Must run before any snap or fling, because computeScroll does nothing while the
                // tracker is held.
                recycleVelocityTracker();
                if (!dragging) {
                    // A tap on an item above or below the centre line moves to that item.
                    float offset = (event.getY() - getPaddingTop()
                            - (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f) / itemHeight();
                    // offset is the tap's distance from the centre in rows; a tap 100 px below the
                    // centre at 100 px per row picks the next item. An out-of-range result is
                    // clamped by snapTo.
                    int tapped = Math.round(position + offset);
                    if (tapped != curIndex) {
                        scrolling = true;
                        snapTo(tapped);
                    } else if (scrolling) {
                        snapTo(curIndex);
                    }
                    performClick();
                    return true;
                }
                dragging = false;
                if (Math.abs(velocity) > minFlingVelocity) {
                    float itemHeight = itemHeight();
                    // Works in pixels, with Y = position × row height. The velocity is negated
                    // because moving the finger down lowers position, and Y is bounded to 0..(size
                    // - 1) × row height, e.g. 0..400 for 5 items of 100 px.
                    scroller.fling(0, Math.round(position * itemHeight), 0, Math.round(-velocity),
                            0, 0, 0, Math.round((dataList.size() - 1) * itemHeight));
                    // Schedules a frame, which calls computeScroll to advance the fling.
                    postInvalidateOnAnimation();
                } else {
                    snapTo(Math.round(position));
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                // If no drag began, scrolling may be false and nothing is reported.
                snapTo(Math.round(position));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Moves the list, keeping it between the first and last item, and reports a new centre item.
     */
    private void setPosition(float newPosition) {
        // Clamps to 0..size - 1, so a drag past either end stops at the first or last item.
        position = Math.max(0, Math.min(newPosition, dataList.size() - 1));
        int index = Math.round(position);
        if (index != curIndex) {
            curIndex = index;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(curIndex);
            }
        }
        invalidate();
    }

    private void snapTo(int index) {
        int target = Math.max(0, Math.min(index, dataList.size() - 1));
        float itemHeight = itemHeight();
        // Uses the same pixel units as the fling, so computeScroll maps the Scroller's Y back to
        // items by dividing by the row height.
        int startY = Math.round(position * itemHeight);
        int endY = Math.round(target * itemHeight);
        scroller.forceFinished(true);
        // Already within half a pixel of the target, so it settles and reports at once without
        // animating.
        if (startY == endY) {
            setPosition(target);
            finishScroll();
            return;
        }
        scroller.startScroll(0, startY, 0, endY - startY, SNAP_DURATION);
        postInvalidateOnAnimation();
    }

    private void finishScroll() {
        // Ensures onScrollFinished fires once per scroll even when several paths reach here.
        if (!scrolling) {
            return;
        }
        scrolling = false;
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(curIndex);
        }
    }

    @Override
    public void computeScroll() {
        // A finger still on the list (tracker held from down to up or cancel) keeps it where it is.
        if (!scrolling || dragging || velocityTracker != null) {
            return;
        }
        float itemHeight = itemHeight();
        // While the Scroller runs, position follows its Y; the frame request keeps the animation
        // going.
        if (scroller.computeScrollOffset()) {
            setPosition(scroller.getCurrY() / itemHeight);
            postInvalidateOnAnimation();
            return;
        }
        // The fling or snap has ended: settle exactly on the nearest item, then report it.
        int nearest = Math.round(position);
        // A fling can stop between items; an offset of 1 px or more starts a snap, and the next
        // computeScroll passes then settle the list.
        if (Math.abs(position - nearest) * itemHeight >= 1f) {
            snapTo(nearest);
        } else {
            setPosition(nearest);
            finishScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Gives a tracker left over from an unfinished gesture back to the system.
        recycleVelocityTracker();
    }
}
