package com.zalmevik.syxs.higher.education.utils;

/**
 * Guards against repeated taps.
 */
public class ClickUtil {

    /**
     * Minimum gap between two accepted clicks, in milliseconds.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000L;

    private static long lastClickTime = 0L;

    /**
     * Returns true when this click may be handled, that is when at least one second has passed
     * since the last click that returned true; a tap inside that second returns false. Callers act
     * only on true (see RegisterViewModel.getCodeCommand).
     */
    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
