// Stand-in for the com.fc common-utils library (not served by any registry): only the members this
// app calls, written from its calls.
package com.fc.commonutils;

import android.content.Context;

/**
 * Keeps the application context for the library's helpers (ToastUtils).
 */
public final class fcUtil {
    private static volatile Context context;

    private fcUtil() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
