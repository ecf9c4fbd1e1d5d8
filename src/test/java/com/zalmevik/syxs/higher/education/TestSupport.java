package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import campus.CampusServer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import pc.ClassroomPc;

import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;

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
     * app, so they are made to fetch them again; the bus's sticky events are dropped too.
     */
    public static void freshApp() throws Exception {
        server();
        clear(com.luck.picture.lib.tools.SPUtils.class, "SP_UTILS_MAP");
        clear(me.goldze.mvvmhabit.utils.SPUtils.class, "INSTANCES");
        // sticky events of an earlier test (e.g. a WeChat answer) must not reach this one
        Field bus = me.goldze.mvvmhabit.bus.RxBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // background work an earlier test's screens left running ends, as with a new process
        // (e.g. a code button's countdown: TimerUtil keeps one count for all of them)
        Schedulers.shutdown();
        Schedulers.start();
        TokenManager.getInstance().clearToken();
    }

    private static void clear(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /**
     * Links the app to a classroom-PC stand-in on this machine the way
     * MainFragmentHiEdu.setOpsinfoAndConnect does.
     */
    public static void link(ClassroomPc pc) {
        ScreenshareProtocol.getInstance().setCurrentOpsInfo("Classroom PC", "127.0.0.1", "123456", pc.getDaemonPort());
        CurrentConnectInfo.getInstance().setOPSConnectInfo("Classroom PC", "127.0.0.1", "123456", pc.getDaemonPort(), "uuid");
        ScreenshareProtocol.getInstance().startInstructClient();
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

    /**
     * Signs in at the campus stand-in's /login and keeps the token and login flag as TokenManager
     * does after a sign-in, so a screen can be opened directly as that user. A refusal fails.
     */
    public static void signIn(String phone, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("user", phone);
        body.put("password", password);
        // the campus server the app is pointed at: the tests' own, or the host's -Dcampus.server
        Request request = new Request.Builder().url(System.getProperty("campus.server") + "login")
                .post(RequestBody.create(MediaType.get("application/json"), body.toJSONString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            if (data == null || data.getString("token") == null) {
                throw new AssertionError("the campus stand-in refused to sign in " + phone);
            }
            TokenManager.getInstance().updateToken(data.getString("token"));
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("IsLogin", true);
            // the classroom link's address, as the sign-in keeps it
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put(Constants.WEBSERVICE_HTTP, data.getString("webservice_addr"));
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put(Constants.WEBSERVIC_PROTOCOE, data.getString("webservice_protocol"));
        }
    }

    /**
     * Registers a new account with an unused phone number through the app's ApiService (for tests
     * that change an account, so the seeded ones stay as they are) and returns the number.
     */
    public static String newAccount(String password) throws Exception {
        String phone = String.format("137%08d", (long) (Math.random() * 100_000_000L));
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        api.sendSmsCode(new ApiService.SmsParams(phone, 1)).blockingFirst();
        String encrypted = AESUtil.encryptByPublicKey(password);
        api.register(new ApiService.RegisterBody(phone, encrypted, encrypted, true, server().lastSmsCode(phone)))
                .blockingFirst();
        return phone;
    }

    /**
     * A finger on the view (points x,y in the view, in order: down, moves, up); only a view that
     * takes touches acts on it.
     */
    public static void touch(View view, float... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, action, points[i], points[i + 1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view whose text is this, under root, or null. */
    public static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
