// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): only the members
// this app calls, written from its calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Entry point for showing popups: {@code new XPopup.Builder(context).hasShadowBg(false)
 * .asCustom(popup).show()}.
 */
public class XPopup {

    private XPopup() {
    }

    /**
     * Collects the display options and hands them to the popup in {@link #asCustom}.
     */
    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean dismissOnTouchOutside = true;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a dim layer covers the screen behind the popup (default true). */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Whether a tap outside the popup's content closes it (default true). */
        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /**
         * The view an {@link com.lxj.xpopup.core.AttachPopupView} is placed against. Without it an
         * attached popup sits at the top end of the screen's content area.
         */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /**
         * Applies the collected options to the popup and returns it; call show() to display it.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(hasShadowBg, dismissOnTouchOutside, atView);
            return popupView;
        }
    }
}
