package com.zalmevik.syxs.higher.education.utils;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;

/**
 * Builds layout params for views added from code. Sizes and margins are given in dp; the special
 * sizes ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT (negative values) pass through as
 * they are.
 */
public class LayoutUtil {

    private static int size(int dp) {
        return dp < 0 ? dp : AppUtils.dp(dp);
    }

    /**
     * FrameLayout params of width by height dp placed by gravity, e.g. createFrame(8, 8,
     * Gravity.CENTER) for an 8 dp dot.
     */
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(size(width), size(height), gravity);
    }

    /**
     * Same as createFrame(width, height, gravity) with left, top, right and bottom margins in dp.
     */
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity,
                                                       int leftMargin, int topMargin,
                                                       int rightMargin, int bottomMargin) {
        FrameLayout.LayoutParams params = createFrame(width, height, gravity);
        params.setMargins(AppUtils.dp(leftMargin), AppUtils.dp(topMargin),
                AppUtils.dp(rightMargin), AppUtils.dp(bottomMargin));
        return params;
    }

    /**
     * LinearLayout params of width by height dp with the given weight and gravity; width 0 with
     * weight 1 gives each child an equal share of the row.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height), weight);
        params.gravity = gravity;
        return params;
    }
}
