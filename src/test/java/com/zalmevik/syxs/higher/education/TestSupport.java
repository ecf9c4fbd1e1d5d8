package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import com.zalmevik.syxs.higher.education.manager.TokenManager;

import campus.CampusServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one stand-in campus server for the whole run (the app is pointed at it
 * through the campus.server and campus.publicKey settings), fresh preferences for each test, and
 * waiting for answers that come back on the main thread.
 */
public final class TestSupport {
    private static CampusServer server;

    private TestSupport() {
    }

    public static synchronized CampusServer server() throws Exception {
        if (server == null) {
            server = new CampusServer();
            server.start(0);
        }
        // Each Robolectric sandbox (e.g. another graphics mode) has its own copy of this class and
        // server, while the settings are the JVM's: point them at this sandbox's server.
        System.setProperty("campus.server", server.getBaseUrl());
        System.setProperty("campus.publicKey", server.getPublicKey());
        return server;
    }

    /**
     * Readies the app of a new test: the server is up and nobody is signed in (clearing the token
     * also makes the services read the server address again). Both
     * preference helpers keep the SharedPreferences of the first app they met; each test has a new
     * app, so they are made to fetch them again.
     */
    public static void freshApp() throws Exception {
        server();
        clear(com.luck.picture.lib.tools.SPUtils.class, "SP_UTILS_MAP");
        clear(me.goldze.mvvmhabit.utils.SPUtils.class, "INSTANCES");
        // sticky events of an earlier test (e.g. a WeChat answer) must not reach this one
        Field bus = me.goldze.mvvmhabit.bus.RxBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TokenManager.getInstance().clearToken();
    }

    private static void clear(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The last shown view of the activity whose text or hint is the given one (a button comes after
     * a title with the same text).
     */
    public static TextView view(Activity activity, String textOrHint) {
        TextView found = find(activity.getWindow().getDecorView(), textOrHint);
        if (found == null) {
            throw new AssertionError("nothing shows " + textOrHint);
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The class name of the next activity the activity (or the application) started, or null. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }
}
