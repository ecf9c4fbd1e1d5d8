package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画笔粗细选择按钮：中间画一个直径等于笔宽的圆点，选中时外加一圈边框。
 * The size is one of {@link DrawBoardView#PAINT_WIDTHS} (in dp), and the index is that size's
 * position in the same array, so a button set to the second width reports index 1.
 */
public class PointView extends View {
    /**圆点画笔.*/
    private Paint pointPaint;
    /**选中边框画笔.*/
    private Paint borderPaint;
    /**笔宽，单位dp.*/
    private int size;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.WHITE);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(2));
        borderPaint.setColor(0xFF00BCD4);
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Sets the pen width this button stands for, in dp, and redraws.
     */
    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    public int getSize() {
        return size;
    }

    /**
     * Position of this button's size in DrawBoardView.PAINT_WIDTHS, or 0 when the size is not one
     * of them.
     */
    public int getIndex() {
        int[] widths = DrawBoardView.PAINT_WIDTHS;
        for (int i = 0; i < widths.length; i++) {
            if (widths[i] == size) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        // The dot is the stroke as it will be drawn, capped so it stays inside the border.
        float radius = Math.min(Math.max(dp(size) / 2f, 1f), maxRadius * 0.8f);
        canvas.drawCircle(cx, cy, radius, pointPaint);
        if (isSelected() && maxRadius > 0) {
            canvas.drawCircle(cx, cy, maxRadius, borderPaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
