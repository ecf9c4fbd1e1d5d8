// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.crash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The default uncaught-exception handler that {@link CaocConfig.Builder#apply()} installs.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CaocCrashHandler";
    private static final String PREFS = "mvvmhabit_crash";
    private static final String KEY_LAST_CRASH = "last_crash_timestamp";
    /** Keeps the intent well below the binder transaction limit. */
    private static final int MAX_STACK_TRACE_CHARS = 100000;

    static final String EXTRA_CONFIG = "me.goldze.mvvmhabit.crash.EXTRA_CONFIG";
    static final String EXTRA_STACK_TRACE = "me.goldze.mvvmhabit.crash.EXTRA_STACK_TRACE";

    private final Context context;
    private final CaocConfig config;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Context context, CaocConfig config, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.config = config;
        this.previous = previous;
    }

    static synchronized void install(Context context, CaocConfig config) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            current = ((CrashHandler) current).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashHandler(context.getApplicationContext(), config, current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        String stackTrace = stackTraceOf(throwable);
        if (!config.isEnabled() || stackTrace.contains(DefaultErrorActivity.class.getName())) {
            passOn(thread, throwable);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong(KEY_LAST_CRASH, -1);
        prefs.edit().putLong(KEY_LAST_CRASH, now).commit();
        if (last >= 0 && now - last >= 0 && now - last < config.getMinTimeBetweenCrashesMs()) {
            Log.e(TAG, "Crashed again within " + config.getMinTimeBetweenCrashesMs()
                    + " ms: no crash screen this time");
            passOn(thread, throwable);
            return;
        }
        // This stub starts the crash screen whatever backgroundMode says, and the intent carries
        // no log of visited activities even when trackActivities is on. The library differs on
        // both: a crash in the background can end silently or go to the default handler, and
        // tracked activities appear in the error details.
        try {
            if (stackTrace.length() > MAX_STACK_TRACE_CHARS) {
                stackTrace = stackTrace.substring(0, MAX_STACK_TRACE_CHARS) + "\n...";
            }
            Intent intent = new Intent(context, DefaultErrorActivity.class);
            intent.putExtra(EXTRA_CONFIG, config);
            intent.putExtra(EXTRA_STACK_TRACE, stackTrace);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            Log.e(TAG, "Could not start the crash screen", t);
            passOn(thread, throwable);
            return;
        }
        killCurrentProcess();
    }

    private void passOn(Thread thread, Throwable throwable) {
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        } else {
            killCurrentProcess();
        }
    }

    private static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
        System.exit(10);
    }

    private static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
