package com.zalmevik.syxs.higher.education.commonUtil;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.zalmevik.syxs.higher.education.application.MyApplication;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: delayed work on the main thread, file removal, the phone's own IPv4 address and
 * dp conversion.
 */
public class AppUtils {

    private static Handler mainHandler;

    /**
     * Work handed to runOnMainThread.
     */
    public interface MainRunner {
        void run();
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Runs runner on the main thread after delayMs milliseconds, whatever thread calls this. A delay
     * of 0 or less still goes through the main queue, so the runner never runs inside this call.
     */
    public static void runOnMainThread(final MainRunner runner, long delayMs) {
        if (runner == null) {
            return;
        }
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runner.run();
            }
        }, Math.max(0L, delayMs));
    }

    /**
     * Deletes the file or folder at path; a folder goes with everything in it. Returns true when
     * nothing is left at path (a missing path counts as deleted).
     */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * The phone's IPv4 address in dotted form, e.g. "192.168.1.23". The Wi-Fi address is preferred;
     * without Wi-Fi the first non-loopback IPv4 address of any interface that is up is used.
     * Returns null when the phone has no IPv4 address.
     */
    public static String getIPAddress(Context context) {
        String wifiAddress = context == null ? null : getWifiAddress(context.getApplicationContext());
        if (wifiAddress != null) {
            return wifiAddress;
        }
        return getInterfaceAddress();
    }

    /**
     * The IPv4 address this phone holds on the Wi-Fi network, in dotted form, or null when Wi-Fi is
     * off or not connected.
     */
    public static String getWifiIPHost(Application application) {
        return application == null ? null : getWifiAddress(application);
    }

    /**
     * Converts dp to whole pixels with the application's display density (the density AutoSize
     * adapts), falling back to the system density before the application exists.
     */
    public static int dp(int dp) {
        return Math.round(dp * getDensity());
    }

    static float getDensity() {
        MyApplication application = MyApplication.getInstance();
        DisplayMetrics metrics = application != null
                ? application.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return metrics.density;
    }

    private static String getWifiAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                return null;
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info == null) {
                return null;
            }
            int ip = info.getIpAddress();
            if (ip == 0) {
                return null;
            }
            // WifiInfo holds the address with the first octet in the lowest byte.
            return String.format(Locale.US, "%d.%d.%d.%d",
                    ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
        } catch (SecurityException e) {
            // Without ACCESS_WIFI_STATE the interfaces are still readable below.
            return null;
        }
    }

    private static String getInterfaceAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
