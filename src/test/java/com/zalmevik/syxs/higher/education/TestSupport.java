package com.zalmevik.syxs.higher.education;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import com.zalmevik.syxs.higher.education.manager.TokenManager;

import campus.CampusServer;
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
}
