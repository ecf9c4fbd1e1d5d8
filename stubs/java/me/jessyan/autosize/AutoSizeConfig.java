// Stand-in for the AndroidAutoSize library (me.jessyan.autosize, not served by any registry): only
// the members this app calls, written from its calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Screen adaptation by density: every started activity gets a DisplayMetrics density chosen so
 * that the design width in dp (or the design height, when not based on width) fills the screen.
 * Activities and fragments implementing CancelAdapt get the system density back. The app's
 * Application is found through the platform's current application the first time a setter needs
 * it, and the lifecycle callbacks are registered on it once.
 */
public final class AutoSizeConfig {

    private static final String TAG = "AutoSizeConfig";
    private static volatile AutoSizeConfig sInstance;

    private Application registeredOn;
    private boolean customFragment;
    private boolean baseOnWidth = true;
    private onAdaptListener onAdaptListener;
    private int screenWidth;
    private int screenHeight;
    private int designWidthInDp = 360;
    private int designHeightInDp = 640;

    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                              @Nullable Bundle savedInstanceState) {
                    if (customFragment && f.getActivity() != null) {
                        adapt(f, f.getActivity());
                    }
                }
            };

    private final Application.ActivityLifecycleCallbacks activityCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    if (activity instanceof FragmentActivity) {
                        ((FragmentActivity) activity).getSupportFragmentManager()
                                .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
                    }
                    adapt(activity, activity);
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // Adapted again, so a configuration change that reset the metrics is undone.
                    adapt(activity, activity);
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    if (activity instanceof FragmentActivity) {
                        ((FragmentActivity) activity).getSupportFragmentManager()
                                .unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
                    }
                }
            };

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers the activity callbacks on the application, once for each application the process
     * starts. Called by the setters; an app may also call it itself.
     */
    public synchronized AutoSizeConfig init(Application application) {
        if (application == null || application == registeredOn) {
            return this;
        }
        int[] size = ScreenUtils.getScreenSize(application);
        if (screenWidth <= 0) {
            screenWidth = size[0];
        }
        if (screenHeight <= 0) {
            screenHeight = size[1];
        }
        application.registerActivityLifecycleCallbacks(activityCallbacks);
        registeredOn = application;
        return this;
    }

    /** Whether fragments are adapted too, as they are created. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        ensureInit();
        return this;
    }

    /** Whether the design width (true) or the design height (false) is fitted to the screen. */
    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        ensureInit();
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        ensureInit();
        return this;
    }

    /** Screen width in pixels used by the next adaptations. */
    public AutoSizeConfig setScreenWidth(int screenWidth) {
        if (screenWidth > 0) {
            this.screenWidth = screenWidth;
        }
        return this;
    }

    /** Screen height in pixels used by the next adaptations. */
    public AutoSizeConfig setScreenHeight(int screenHeight) {
        if (screenHeight > 0) {
            this.screenHeight = screenHeight;
        }
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        if (designWidthInDp > 0) {
            this.designWidthInDp = designWidthInDp;
        }
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        if (designHeightInDp > 0) {
            this.designHeightInDp = designHeightInDp;
        }
        return this;
    }

    private void ensureInit() {
        Application app = currentApplication();
        if (app != null) {
            init(app);
        } else if (registeredOn == null) {
            Log.w(TAG, "No application known yet; adaptation starts once init(Application) is called");
        }
    }

    /** The running application, from the platform's activity thread. */
    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private void adapt(Object target, Activity activity) {
        if (target instanceof CancelAdapt) {
            applyDensity(activity, systemMetrics().density, systemMetrics().scaledDensity);
            return;
        }
        if (onAdaptListener != null) {
            onAdaptListener.onAdaptBefore(target, activity);
        }
        if (screenWidth <= 0 || screenHeight <= 0) {
            int[] size = ScreenUtils.getScreenSize(activity);
            screenWidth = screenWidth > 0 ? screenWidth : size[0];
            screenHeight = screenHeight > 0 ? screenHeight : size[1];
        }
        DisplayMetrics system = systemMetrics();
        float density = baseOnWidth
                ? (float) screenWidth / designWidthInDp
                : (float) screenHeight / designHeightInDp;
        // The user's font scale is kept: scaledDensity stays in the same ratio to density.
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        applyDensity(activity, density, density * fontScale);
        if (onAdaptListener != null) {
            onAdaptListener.onAdaptAfter(target, activity);
        }
    }

    private static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private void applyDensity(Activity activity, float density, float scaledDensity) {
        int densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        setDensity(activity.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        if (activity.getApplication() != null) {
            // Views inflated with the application context follow the same density.
            setDensity(activity.getApplication().getResources().getDisplayMetrics(),
                    density, scaledDensity, densityDpi);
        }
    }

    private static void setDensity(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
