package com.zalmevik.syxs.ws;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Gives this package the application context without an init call: it asks the framework for the
 * running Application.
 */
public final class AppContext {

    private static volatile Context context;

    private AppContext() {
    }

    /**
     * The application context, or null when no Application is running yet.
     */
    public static Context get() {
        if (context == null) {
            synchronized (AppContext.class) {
                if (context == null) {
                    Application app = currentApplication();
                    if (app != null) {
                        context = app.getApplicationContext();
                    }
                }
            }
        }
        return context;
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            return (Application) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
