// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): only the members
// this app calls, written from its calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A popup whose content, getImplLayoutId(), is centred on the screen.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The content layout shown in the middle of the screen. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected View onCreatePopupContent(LayoutInflater inflater) {
        return inflateLayout(inflater, getImplLayoutId());
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }
}
