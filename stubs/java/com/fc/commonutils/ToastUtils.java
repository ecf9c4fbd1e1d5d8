// Stand-in for the com.fc common-utils library (not served by any registry): only the members this
// app calls, written from its calls.
package com.fc.commonutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Short toasts from any thread, using the context given to fcUtil.init. Before init (or with a null
 * or empty text) the message is only logged.
 */
public final class ToastUtils {
    private static final String TAG = "ToastUtils";

    private ToastUtils() {
    }

    public static void showMessage(final String message) {
        final Context context = fcUtil.getContext();
        if (context == null || message == null || message.isEmpty()) {
            Log.i(TAG, "not shown: " + message);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showMessage(int resId) {
        Context context = fcUtil.getContext();
        if (context == null) {
            Log.i(TAG, "not shown: string " + resId);
            return;
        }
        showMessage(context.getString(resId));
    }
}
