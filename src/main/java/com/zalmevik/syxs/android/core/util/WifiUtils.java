package com.zalmevik.syxs.android.core.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zalmevik.syxs.ws.AppContext;

/**
 * Wi-Fi state of the phone.
 */
public class WifiUtils {
    private static final String NO_ADDRESS = "0.0.0.0";

    private static volatile WifiUtils instance;

    private WifiUtils() {
    }

    public static WifiUtils getInstance() {
        if (instance == null) {
            synchronized (WifiUtils.class) {
                if (instance == null) {
                    instance = new WifiUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The phone's IPv4 address on the Wi-Fi network in dotted form, or "0.0.0.0" while Wi-Fi has
     * no address (not connected, or no application context yet).
     */
    public String getIPAddress() {
        Context context = AppContext.get();
        if (context == null) {
            return NO_ADDRESS;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return NO_ADDRESS;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return NO_ADDRESS;
        }
        // WifiInfo gives the address as an int in network order, lowest byte first.
        int ip = info.getIpAddress();
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "."
                + ((ip >> 24) & 0xff);
    }
}
