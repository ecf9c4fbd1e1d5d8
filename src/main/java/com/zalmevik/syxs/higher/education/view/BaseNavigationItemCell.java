/*
 * Abstract FrameLayout base for a navigation item that switches between a selected look and a
 * default look. Each constructor calls init after super, so subclasses build their children there,
 * before their own field initializers run. select calls onActive or onDefault only when the state
 * actually changes, and index is a position the owner stores and reads back.
 */
package com.zalmevik.syxs.higher.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseNavigationItemCell extends FrameLayout {
    /**
     * Only stored and returned here; the owner assigns it through setIndex.
     */
    protected int index;
    /**
     * Starts false, so calling select(false) on a fresh cell triggers nothing.
     */
    protected boolean isSelected = false;

    public BaseNavigationItemCell(Context context) {
        super(context);
        init(context);
    }

    public BaseNavigationItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseNavigationItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     * 
     * @param context
     */
    protected abstract void init(Context context);

    /**
     * 被选中的动画和执行.
     */
    protected abstract void onActive();

    /**
     * 恢复原状的代码
     */
    protected abstract void onDefault();

    /**
     * 设置选中状态.
     * 
     * @param select true 选中 false 恢复.
     */
    public void select(boolean select) {
        // Repeated calls with the same value are ignored, so each hook runs once per real change.
        if (isSelected != select) {
            isSelected = select;
            if (isSelected) {
                onActive();
            } else {
                onDefault();
            }
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
