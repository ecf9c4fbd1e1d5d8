// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the application's live activities in the order they came to the front. BaseApplication
 * feeds it from the activity lifecycle callbacks.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    /** Bottom first, so the last entry is the activity most recently created or resumed. */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * The top activity: the one most recently created or resumed that is not destroyed yet, or
     * null when there is none.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
