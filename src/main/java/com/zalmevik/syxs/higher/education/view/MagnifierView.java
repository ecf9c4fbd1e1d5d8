/*
 * Holds a magnifier's settings: a scale and a shape type that is either circle or square. It also
 * declares a listener interface for scale, radius, shape and move events. Drawing and touch
 * handling pass straight through to the plain View behavior. Only a shape change calls invalidate.
 */
package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MagnifierView extends View {
    private float scale;
    public static final int SHAPE_CIRCLE = 0;     //圆形
    public static final int SHAPE_SQUARE = 1;     //方形
    private float radius;                         //尺寸
    private Rect toolRect = new Rect(); // 工具区域
    private Bitmap bitmap;
    private int shapeType;


    public MagnifierView(Context context) {
        super(context);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagnifierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MagnifierView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 改变形状
     */
    public int changeShape(){
        // shapeType starts at 0 (SHAPE_CIRCLE), so the first call returns SHAPE_SQUARE. Any value
        // other than circle, even one set through changeShape(int), turns into circle.
        shapeType = shapeType == SHAPE_CIRCLE? SHAPE_SQUARE : SHAPE_CIRCLE;
        invalidate();
        return shapeType;
    }

    /**
     * 改变形状
     */
    public void changeShape(int type){
        // The value is stored without a range check, so values other than the two constants are
        // kept as given.
        shapeType = type;
        invalidate();
    }


    /**
     * 设置放大镜缩放比例
     * @param newScale 新的比例
     */
    public void setScale(float newScale){
        // Unlike the shape setters, this stores the value without calling invalidate.
        scale = newScale;
    }


    public interface OnEventListener{
        void onChangedScale(float scale);           // 刷新数据比例
        void onChangedRadius(float radius);         // 刷新数据尺寸
        void onChangedShape(int type);              // 变更形状
        void onMoved(float x, float y);



    }

}
