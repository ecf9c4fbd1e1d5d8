// Stand-in for the com.fc network library (not served by any registry): only the members this app
// calls, written from its calls.
package com.fc.netwatch;

import android.content.Context;
import android.text.TextUtils;

import com.fc.netwatch.utils.Logger;

/**
 * Holds the base URL that MAPIManager sends its requests to. The URL given to init is a default:
 * when the system property campus.server is set (for example http://127.0.0.1:8090/), that
 * address is used instead, so a run or a test can point the app at a server of its choice.
 */
public final class NetWatch {
    /** System property that overrides the base URL given to init. */
    public static final String SERVER_PROPERTY = "campus.server";

    private static final String TAG = "NetWatch";

    private static volatile String configuredUrl;

    private NetWatch() {
    }

    /**
     * Starts the set-up; nothing takes effect until build() is called on the result. The context is
     * not needed by this stand-in.
     */
    public static Builder init(Context context, String baseUrl) {
        return new Builder(baseUrl);
    }

    /**
     * The address requests go to: the campus.server property when set, else the URL given to init,
     * else null when neither exists.
     */
    public static String getBaseUrl() {
        String override = System.getProperty(SERVER_PROPERTY);
        if (override != null && !override.trim().isEmpty()) {
            return override.trim();
        }
        return configuredUrl;
    }

    public static final class Builder {
        private final String baseUrl;

        private Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public void build() {
            configuredUrl = baseUrl;
            if (!TextUtils.isEmpty(System.getProperty(SERVER_PROPERTY))) {
                Logger.i(TAG, "server " + getBaseUrl() + " (from " + SERVER_PROPERTY + ")");
            } else {
                Logger.i(TAG, "server " + baseUrl);
            }
        }
    }
}
