// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;

import java.io.Serializable;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Settings of the crash screen. {@code Builder.create()...apply()} installs a default
 * uncaught-exception handler that, while enabled, replaces the crashed app with
 * {@link DefaultErrorActivity} (error details and a restart button as configured). A crash that
 * comes less than minTimeBetweenCrashesMs after the previous one is passed on to the handler that
 * was installed before, so a screen that crashes at once again does not loop. backgroundMode and
 * trackActivities are kept as settings.
 */
public class CaocConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private int backgroundMode;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities;
    private int minTimeBetweenCrashesMs = 3000;
    private Class<? extends Activity> restartActivityClass;

    int getBackgroundMode() {
        return backgroundMode;
    }

    boolean isEnabled() {
        return enabled;
    }

    boolean isShowErrorDetails() {
        return showErrorDetails;
    }

    boolean isShowRestartButton() {
        return showRestartButton;
    }

    boolean isTrackActivities() {
        return trackActivities;
    }

    int getMinTimeBetweenCrashesMs() {
        return minTimeBetweenCrashesMs;
    }

    Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    /**
     * Builds a configuration and applies it.
     */
    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        /**
         * Whether the crash screen is shown at all; when false, crashes go to the previous handler.
         */
        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        /**
         * Whether the crash screen shows the stack trace.
         */
        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        /**
         * Whether the crash screen offers to restart into the restart activity (when one is set);
         * otherwise it offers to close the app.
         */
        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        /**
         * A crash less than this many milliseconds after the previous one gets no crash screen.
         */
        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        /**
         * The activity the restart button starts, in a new task.
         */
        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        /**
         * Installs the crash handler with these settings, replacing one installed before. Needs
         * Utils to be initialised (BaseApplication.onCreate does it).
         */
        public void apply() {
            CaocConfig copy = new CaocConfig();
            copy.backgroundMode = config.backgroundMode;
            copy.enabled = config.enabled;
            copy.showErrorDetails = config.showErrorDetails;
            copy.showRestartButton = config.showRestartButton;
            copy.trackActivities = config.trackActivities;
            copy.minTimeBetweenCrashesMs = config.minTimeBetweenCrashesMs;
            copy.restartActivityClass = config.restartActivityClass;
            CrashHandler.install(Utils.getContext(), copy);
        }
    }
}
