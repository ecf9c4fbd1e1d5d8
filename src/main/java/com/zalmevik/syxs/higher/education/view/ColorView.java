/*
 * Clickable, focusable view whose fill is set as its background color and which draws a stroked
 * outline in one color when selected and another when not. The attribute constructor reads colors,
 * border width, index and selected flag from the ColorView styleable. onDraw reapplies width and
 * color on every draw, so the setters only need to store a value and invalidate.
 */
package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalmevik.syxs.higher.education.R;

public class ColorView extends View {
    /**边线画笔.*/
    private Paint paint;
    /**被选中时候的边线颜色*/
    private int selectedBorderColor;
    /**普通边线的颜色*/
    private int normalBorderColor;
    /**边线宽度10*/
    private int borderSize;
    /**当前显示的颜色.*/
    private int color;
    /**当前索引，由第三方赋值.*/
    private int index;
    
    /**
     * Only this constructor skips styled attributes, so borderSize, both border colors and color
     * stay 0 until their setters are called.
     */
    public ColorView(Context context) {
        super(context);
        init();
    }
    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }
    public ColorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The TypedArray must be recycled once read, which happens after the last attribute below.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorView);
        selectedBorderColor = array.getColor(R.styleable.ColorView_selectedBorderColor, Color.WHITE);
        normalBorderColor = array.getColor(R.styleable.ColorView_normalBorderColor, Color.TRANSPARENT);
        borderSize = array.getInteger(R.styleable.ColorView_borderSize, 10);
        color = array.getColor(R.styleable.ColorView_currentColor, Color.TRANSPARENT);
        // The background is replaced only when currentColor is given, so any other background from
        // XML stays otherwise.
        if (array.hasValue(R.styleable.ColorView_currentColor)) {
            setBackgroundColor(color);
        }
        index = array.getInteger(R.styleable.ColorView_index, 0);
        // Runs before init creates paint; setSelected only invalidates, and paint is first read
        // later in onDraw.
        setSelected(array.getBoolean(R.styleable.ColorView_isSelected, false));
        array.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        // A stroke is centred on the rectangle edge, so about half the width falls outside the
        // bounds and is clipped; borderSize 10 shows roughly 5 px.
        paint.setStrokeWidth(borderSize);
        paint.setColor(normalBorderColor);
        paint.setStyle(Paint.Style.STROKE);
        setFocusable(true);
        setClickable(true);
    }

    /**
     * Changes the fill at once through the background; no invalidate is needed.
     */
    public void setColor(int color) {
        this.color = color;
        setBackgroundColor(color);
    }

    public int getColor() {
        return color;
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
        invalidate();
    }

    public void setSelectedBorderColor(int selectedBorderColor) {
        this.selectedBorderColor = selectedBorderColor;
        invalidate();
    }

    public void setNormalBorderColor(int normalBorderColor) {
        this.normalBorderColor = normalBorderColor;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    /**
     * The border is drawn over whatever the superclass drew.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(borderSize);
        paint.setColor(isSelected() ? selectedBorderColor : normalBorderColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
