// Stand-in for the com.fc common-utils library (not served by any registry): only the members this
// app calls, written from its calls.
package com.fc.commonutils;

import android.util.Log;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * IPv4 subnet helpers used when the app decides whether a classroom PC is on its network.
 */
public final class DxNetworkUtil {
    private static final String TAG = "DxNetworkUtil";

    private DxNetworkUtil() {
    }

    /**
     * Logs the network prefix and mask of the local interface that holds this address, or that no
     * interface holds it.
     */
    public static void printIpMask(String address) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InterfaceAddress ia : nif.getInterfaceAddresses()) {
                    InetAddress a = ia.getAddress();
                    if (a != null && a.getHostAddress().equals(address)) {
                        int prefix = ia.getNetworkPrefixLength();
                        Log.i(TAG, nif.getName() + " " + address + "/" + prefix + " mask " + toDotted(prefixToMask(prefix)));
                        return;
                    }
                }
            }
            Log.i(TAG, "no interface holds " + address);
        } catch (Exception e) {
            Log.i(TAG, "cannot list interfaces: " + e);
        }
    }

    /**
     * True when both IPv4 addresses fall in the same subnet under the mask, given dotted
     * (255.255.255.0) or as a prefix length (24). Anything unreadable gives false.
     */
    public static boolean isSameAddress(String local, String remote, String mask) {
        long a = parse(local);
        long b = parse(remote);
        long m = parseMask(mask);
        if (a < 0 || b < 0 || m < 0) {
            return false;
        }
        return (a & m) == (b & m);
    }

    private static long parseMask(String mask) {
        if (mask == null) {
            return -1;
        }
        String s = mask.trim();
        if (s.startsWith("/")) {
            s = s.substring(1);
        }
        if (s.matches("\\d{1,2}")) {
            int prefix = Integer.parseInt(s);
            return prefix <= 32 ? prefixToMask(prefix) : -1;
        }
        return parse(s);
    }

    private static long prefixToMask(int prefix) {
        if (prefix <= 0) {
            return 0;
        }
        return (0xFFFFFFFFL << (32 - Math.min(prefix, 32))) & 0xFFFFFFFFL;
    }

    private static long parse(String ip) {
        if (ip == null) {
            return -1;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return -1;
        }
        long value = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}")) {
                return -1;
            }
            int n = Integer.parseInt(part);
            if (n > 255) {
                return -1;
            }
            value = (value << 8) | n;
        }
        return value;
    }

    private static String toDotted(long v) {
        return ((v >> 24) & 255) + "." + ((v >> 16) & 255) + "." + ((v >> 8) & 255) + "." + (v & 255);
    }
}
