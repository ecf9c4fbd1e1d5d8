// Stand-in for the com.fc network library (not served by any registry): only the members this app
// calls, written from its calls.
package com.fc.netwatch.utils;

import android.util.Log;

/**
 * Info logging that accepts a null message.
 */
public final class Logger {

    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
