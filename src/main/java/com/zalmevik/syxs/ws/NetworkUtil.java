/*
 * Reports whether the device has a usable network through the system ConnectivityManager, which is
 * fetched once and cached in a static field. It also holds integer codes for token, info and image
 * requests.
 */
package com.zalmevik.syxs.ws;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {

    public static final int GET_TOKEN = 1;//获取token
    public static final int CHECK_TOKEN = 2;//token状态检查
    public static final int REFRESH_TOKEN = 3;//刷新token
    public static final int GET_INFO= 4;//获取信息
    public static final int GET_IMG = 5;//获取图片

    private static ConnectivityManager connManager;

    /**
     * 网络连接状态
     */
    public static boolean isNetworkAvailable(){
        if (connManager == null){
            connManager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // On API 23 and later the active network only counts once the system has validated it, so
        // a connection without working internet access returns false; older versions only check
        // that the active network is connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network =connManager.getActiveNetwork();
            NetworkCapabilities capabilities = connManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                return false;
            }
        } else {
            NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
            if (activeInfo != null) {
                return activeInfo.isConnected();
            } else {
                return false;
            }
        }
    }
}
