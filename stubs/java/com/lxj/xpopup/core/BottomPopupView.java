// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): only the members
// this app calls, written from its calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A popup whose content, getImplLayoutId(), sits at the bottom edge of the screen and slides up
 * into place when shown.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    /** The content layout shown along the bottom of the screen. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected View onCreatePopupContent(LayoutInflater inflater) {
        return inflateLayout(inflater, getImplLayoutId());
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public BasePopupView show() {
        boolean wasShowing = isShow();
        super.show();
        final View content = getPopupContentView();
        if (!wasShowing && isShow() && content != null) {
            content.post(new Runnable() {
                @Override
                public void run() {
                    content.setTranslationY(content.getHeight());
                    content.animate().translationY(0f).setDuration(200).start();
                }
            });
        }
        return this;
    }
}
