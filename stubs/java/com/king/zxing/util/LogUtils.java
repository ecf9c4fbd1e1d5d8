// Stand-in for the zxing-lite 1.x library (com.king.zxing, not served by any registry): only the
// members this app calls, written from its calls.
package com.king.zxing.util;

import android.util.Log;

/**
 * Logging through android.util.Log, tagged with the calling class and line.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void i(String msg) {
        Log.i(callerTag(), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] is callerTag, [1] is i/e, [2] is the caller.
        if (stack.length > 2) {
            StackTraceElement caller = stack[2];
            String name = caller.getClassName();
            name = name.substring(name.lastIndexOf('.') + 1);
            int inner = name.indexOf('$');
            if (inner > 0) {
                name = name.substring(0, inner);
            }
            String tag = name + ":" + caller.getLineNumber();
            // Older platforms refuse tags longer than 23 characters.
            return tag.length() > 23 ? tag.substring(tag.length() - 23) : tag;
        }
        return "LogUtils";
    }
}
