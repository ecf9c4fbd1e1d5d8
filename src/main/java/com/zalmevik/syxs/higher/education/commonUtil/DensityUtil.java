package com.zalmevik.syxs.higher.education.commonUtil;

import android.content.Context;

/**
 * Converts dp to pixels with the density of the given context.
 */
public class DensityUtil {

    /**
     * dp in pixels, rounded to the nearest whole pixel, e.g. 15 dp at density 2.0 gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
