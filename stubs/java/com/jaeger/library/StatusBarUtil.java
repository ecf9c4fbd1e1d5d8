// Stand-in for the StatusBarUtil library (com.jaeger.library, not served by any registry): only
// the members this app calls, written from its calls.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * Status bar helpers built on the platform Window APIs.
 */
public class StatusBarUtil {

    /** Alpha of the dim status bar used by setTranslucentForImageViewInFragment. */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    private static final int TAG_OFFSET_KEY = 0x7f5ba001;

    private StatusBarUtil() {
    }

    /**
     * Gives the status bar a solid colour; the content is laid out below it.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        prepareBarBackground(window);
        setDecorFitsSystemWindows(window, true);
        window.setStatusBarColor(color);
    }

    /**
     * Lets the content, typically a picture at the top, draw under the status bar, which is
     * tinted black with the given alpha (0 = fully transparent). needOffsetView, if given, is
     * pushed down by the status bar's height once, so it does not sit beneath the bar.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        prepareBarBackground(window);
        setDecorFitsSystemWindows(window, false);
        int alpha = Math.max(0, Math.min(255, statusBarAlpha));
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        offsetBelowStatusBar(activity, needOffsetView);
    }

    /**
     * The same as setTranslucentForImageView with the default dim alpha, for a screen whose
     * fragments draw their own top pictures.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, DEFAULT_STATUS_BAR_ALPHA, needOffsetView);
    }

    /** Dark status bar icons, for a light status bar background. */
    public static void setLightMode(Activity activity) {
        setLightStatusBarIcons(activity.getWindow(), true);
    }

    /** Light status bar icons, for a dark status bar background. */
    public static void setDarkMode(Activity activity) {
        setLightStatusBarIcons(activity.getWindow(), false);
    }

    @SuppressWarnings("deprecation")
    private static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(fits);
            return;
        }
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int vis = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fits ? vis & ~layoutFlags : vis | layoutFlags);
    }

    /** "Light" status bar = dark icons. */
    @SuppressWarnings("deprecation")
    private static void setLightStatusBarIcons(Window window, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Through the decor view, which is made here if the content is not set yet.
            WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int vis = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void prepareBarBackground(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    private static void offsetBelowStatusBar(Activity activity, View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(TAG_OFFSET_KEY))) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(lp);
            view.setTag(TAG_OFFSET_KEY, Boolean.TRUE);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
