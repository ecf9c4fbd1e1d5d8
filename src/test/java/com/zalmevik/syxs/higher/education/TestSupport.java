package com.zalmevik.syxs.higher.education;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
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
            System.setProperty("campus.server", server.getBaseUrl());
            System.setProperty("campus.publicKey", server.getPublicKey());
        }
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
     * Signs in through the app's /login call and keeps the answer as the app keeps a sign-in:
     * TokenManager's token and IsLogin.
     */
    public static void signIn(String phone, String password) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        JSONObject login = new JSONObject();
        login.put("user", phone);
        login.put("password", password);
        APIManager.INSTANCE.login(login, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                answer.set(response);
            }

            @Override
            public void error(ErrorResponse response) {
                answer.set(response);
            }
        });
        await(() -> answer.get() != null);
        if (!(answer.get() instanceof CommonResponse)) {
            throw new AssertionError("sign-in refused: " + ((ErrorResponse) answer.get()).getMsg());
        }
        String token = JSONObject.parseObject(((CommonResponse<?>) answer.get()).getData().toString()).getString("token");
        TokenManager.getInstance().updateToken(token);
        me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("IsLogin", true);
    }

    /** The first shown view whose text is this, under root, or null. */
    public static android.view.View withText(android.view.View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
