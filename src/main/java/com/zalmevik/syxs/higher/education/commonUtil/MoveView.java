/*
 * Displays one bitmap, fitted to the view's size with its aspect ratio kept, and lets the user
 * drag it with a finger. setBitMap, onLayout, setRotate and setScale each replace the shared
 * bitmap field and call invalidate, and onDraw paints that bitmap at left/top. Touch handling
 * moves that origin with the finger, reports each move to the MoveDistance listener as a fraction
 * of the view size, and puts the picture back in the centre on release. Fitting needs viewWidth
 * and viewHeight, which only onLayout sets, so a bitmap set before the first layout stays unscaled
 * until then.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MoveView extends View {

    private Bitmap bitmap;
    public Rect rect = new Rect();
    public RectF rectF = new RectF();
    private Paint paint;
    /**
     * Offset from the press point to the release point, stored on ACTION_UP.
     */
    public float moveX, moveY;
    /**
     * Finger position at ACTION_DOWN; move and release offsets are measured from it.
     */
    public float getx, gety;
    private int viewWidth, viewHeight;
    private int newW, newH;
    private DisplayMetrics dm;
    private GestureDetector gestureDetector;
    private boolean IsClassPicture = false;
    private Matrix matrix = new Matrix();
    public int times = 0;
    /**
     * Top-left corner at which onDraw places the bitmap.
     */
    public float left = 0;
    public float top = 0;
    float scaleX = 0;
    float scaleY = 0;

    public MoveView(Context context) {
        super(context);
    }

    public MoveView(final Context context, AttributeSet set) {
        super(context, set);
        dm = getResources().getDisplayMetrics();
        // Only this constructor creates the anti-aliased paint and reads display metrics; with the
        // other two, paint stays null.
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public MoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMoveDistance(MoveDistance moveDistance) {
        this.moveDistance = moveDistance;
    }

    public MoveDistance moveDistance;

    //设置bitmap 并且更新画面
    public void setBitMap(Bitmap bitmap) {
        // The old bitmap is recycled before the new one is fitted, so nothing else should still
        // draw the old instance.
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        // times counts the turns of the picture shown
        times = 0;
        if (bitmap != null) {
            this.bitmap = upImageSize(bitmap);
            invalidate();
        }
    }

    public void setRotate() {
        if (bitmap != null) {
            times++;
            // setRotate replaces the matrix, so each call turns the current bitmap by a further 90
            // degrees without any earlier scale; the result is not refitted to the view.
            matrix.setRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            invalidate();
        }

    }

    public void setScale(float scale) {
        if (bitmap != null) {
            // Scaling applies to the current bitmap, so factors multiply across calls: 2 then 0.5
            // takes a 400-pixel side to 800 and back to 400.
            matrix.setScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            invalidate();
        }

    }


    //当视图大小发生改变的时候 重新计算图片同比例缩放大小
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The stored size and the fitted bitmap are refreshed only when the bounds change.
        if (changed) {
            //重新确定视图大小
            viewHeight = getHeight();
            viewWidth = getWidth();
            //如果有图片的话 按新的视图大小重新缩放
            if (bitmap != null) {
                bitmap = upImageSize(bitmap);
                invalidate();
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, left, top, paint);
        }
    }

    /**
     * 处理触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getx = event.getX();
                gety = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The bitmap's top-left corner follows the finger position itself, not the
                // finger's offset from the press point.
                left = event.getX();
                top = event.getY();
                if (moveDistance != null) {
                    Log.e("wy", "118x: " + (left - getx) + "  y" + (top - gety));
                    // Offsets are divided by the view size, e.g. a 270-pixel drag right in a
                    // 1080-wide view reports 0.25.
                    moveDistance.OnMove((float) (left - getx) / viewWidth, (float) (top - gety) / viewHeight);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (bitmap != null) {
                    moveX = event.getX() - getx;
                    moveY = event.getY() - gety;
                    // Release centres the bitmap: in a 1080x1920 view a 1080x1080 bitmap lands at
                    // (0, 420).
                    left = (viewWidth - bitmap.getWidth()) / 2;
                    top = (viewHeight - bitmap.getHeight()) / 2;
                    invalidate();
                }
                break;

        }

        Log.e("MoveView", "onTouchEvent = " + event.getAction());
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }


    //把图片等比例放到View中
    public Bitmap upImageSize(Bitmap bitmap) {
        if (null == bitmap)
            return null;
        // Before the first layout the size is unknown, so the bitmap is returned unscaled.
        if (viewWidth == 0 || viewHeight == 0) return bitmap;
        //计算宽度的比例 view宽度/图片宽度
        scaleX = (float) viewWidth / bitmap.getWidth();
        scaleY = (float) viewHeight / bitmap.getHeight();
        newW = 0;
        newH = 0;
        //判断哪个比例小 算出等比例后的width和height
        if (scaleX < scaleY) {
            newW = (int) (scaleX * bitmap.getWidth());
            newH = (int) (scaleX * bitmap.getHeight());
        } else if (scaleX >= scaleY) {
            newW = (int) (scaleY * bitmap.getWidth());
            newH = (int) (scaleY * bitmap.getHeight());
        }
        //重新创建图片 true 开启过滤
        bitmap = Bitmap.createScaledBitmap(bitmap, newW, newH, true);
        return bitmap;
    }


    //接口回调通知 移动位置
    public interface MoveDistance {
        /**
         * Receives the drag offset as fractions of the view's width and height.
         */
        void OnMove(float x, float y);
    }
}
