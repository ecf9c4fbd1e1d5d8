/*
 * Builds a horizontal bar of navigation cells, each indexed by the order it was appended. A tap on
 * a cell goes through select, which sets the selected look on every cell and calls the delegate
 * once for the matching index. Register the delegate before the first select, or that selection
 * gives no callback. When enabled, a thin gray line is drawn along the top edge.
 */
package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalmevik.syxs.higher.education.utils.LayoutUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

/**
 * 主页导航条
 * 1.重写onDraw方法绘制顶部分割线
 * 2.新增大icon view
 *
 */
public class HomeNavigationBar extends LinearLayout {
    private Context context;
    /**
     * -1 means nothing is selected yet, so the first select(0) is not skipped by the equality
     * check.
     */
    private int selectedPosition = -1;
    private boolean needDivider = false;
    private final Paint paint = new Paint();
    private HomeNavigationBar.OnItemClickDelegate onItemClickDelegate;

    public HomeNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public HomeNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so without this the divider would never be
        // drawn.
        setWillNotDraw(false);
    }

    public void addItem(BaseNavigationItemCell itemCell) {
        // The index is the child count before adding, so appended cells get 0, 1, 2 and so on,
        // matching their child positions.
        itemCell.setIndex(getChildCount());
        addView(itemCell, LayoutUtil.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.CENTER | Gravity.BOTTOM));
        // Each tap selects the cell's stored index, so tapping the current item again fires no
        // callback.
        RxView.clicks(itemCell).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                select(itemCell.getIndex());
            }
        });
    }

    public void addItem(int defaultIcon, int iconActive, String title) {
        NavigationItemCell itemCell = new NavigationItemCell(context);
        itemCell.setValue(defaultIcon, iconActive, title);
        addItem(itemCell);
    }

    //大icon
    public void addBigItem(int defaultIcon, int iconActive, String title) {
        NavigationBigItemCell itemCell = new NavigationBigItemCell(context);
        itemCell.setValue(defaultIcon, iconActive, title);
        addItem(itemCell);
    }

    /**
     * Calls select() on every item and the delegate only for the item whose index matches. A
     * position that matches no item deselects all and fires no callback. Selecting the position
     * already selected does nothing.
     */
    public void select(int position) {
        if (position == selectedPosition) return;
        selectedPosition = position;
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            // The cast requires that every child is a BaseNavigationItemCell; any other child view
            // would throw ClassCastException here.
            BaseNavigationItemCell itemCell = (BaseNavigationItemCell) getChildAt(i);
            boolean isSelected = itemCell.getIndex() == position ? true : false;
            itemCell.select(isSelected);
            if (isSelected)
                if (onItemClickDelegate != null) onItemClickDelegate.onClick(itemCell, position);
        }
    }


    public void setOnItemClickDelegate(HomeNavigationBar.OnItemClickDelegate onItemClickDelegate) {
        this.onItemClickDelegate = onItemClickDelegate;
    }

    public int size() {
        return getChildCount();
    }

    /**
     * This only takes effect on a later redraw, because nothing here calls invalidate.
     */
    public void setNeedDivider(boolean needDivider) {
        this.needDivider = needDivider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDivider) {
            paint.setColor(0xffd9d9d9);
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.STROKE);
            // Draws a 1 px light-gray stroke across the full width at y = 0, on top of whatever
            // super drew.
            canvas.drawLine(0, 0, getWidth(), 0, paint);
        }
    }

    /**
     * Receives the selected cell view and its index.
     */
    public interface OnItemClickDelegate {
        void onClick(View itemCell, int position);
    }
}
