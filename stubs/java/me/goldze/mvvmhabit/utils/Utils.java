// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for the library's utilities. BaseApplication initialises it.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
    }

    /**
     * Keeps the application context of the given context.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        Utils.context = app != null ? app : context;
    }

    /**
     * The application context.
     *
     * @throws IllegalStateException before {@link #init(Context)} has run
     */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init(context) has not been called");
        }
        return context;
    }
}
