// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): only the members
// this app calls, written from its calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A popup whose content, getImplLayoutId(), is placed against the view given to
 * XPopup.Builder.atView: below it when there is room (above it otherwise), aligned with its left
 * edge, or with its right edge when the view is in the right half of the screen. Without that view
 * the content sits at the top end of the content area.
 */
public class AttachPopupView extends BasePopupView {

    private final int[] anchorLocation = new int[2];
    private final int[] selfLocation = new int[2];

    public AttachPopupView(Context context) {
        super(context);
    }

    /** The content layout shown next to the anchor view. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected View onCreatePopupContent(LayoutInflater inflater) {
        return inflateLayout(inflater, getImplLayoutId());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        if (content == null) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        int cw = Math.min(content.getMeasuredWidth(), width);
        int ch = Math.min(content.getMeasuredHeight(), height);
        int x;
        int y;
        if (atView != null && atView.isAttachedToWindow()) {
            atView.getLocationInWindow(anchorLocation);
            getLocationInWindow(selfLocation);
            int ax = anchorLocation[0] - selfLocation[0];
            int ay = anchorLocation[1] - selfLocation[1];
            int aw = atView.getWidth();
            int ah = atView.getHeight();
            x = ax + aw / 2 > width / 2 ? ax + aw - cw : ax;
            y = ay + ah + ch <= height || ay < ch ? ay + ah : ay - ch;
        } else {
            x = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : width - cw;
            y = 0;
        }
        x = Math.max(0, Math.min(x, width - cw));
        y = Math.max(0, Math.min(y, height - ch));
        content.layout(x, y, x + cw, y + ch);
    }
}
