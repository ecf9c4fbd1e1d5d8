// Stand-in for the pedro rtplibrary (com.pedro, not served by any registry): the RTSP connection
// shared by the stand-in's RtspCamera2 and the app's RtspScreen, written from their calls.
package com.pedro.rtplibrary.rtsp;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pedro.rtsp.utils.ConnectCheckerRtsp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Opens the TCP connection to the server named by an rtsp:// URL on a background thread and
 * reports the outcome to the ConnectCheckerRtsp, as a streaming client would before sending.
 * Media is not sent: encoding needs a device. The connection stays open until disconnect, which
 * reports onDisconnectRtsp if it was open. A failed connection may be retried a few times through
 * shouldRetry and reconnect.
 */
public class RtspStreamClient {

    private static final String TAG = "RtspStreamClient";
    private static final int DEFAULT_PORT = 554;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int MAX_RETRIES = 3;
    static final String MALFORMED = "Endpoint malformed, should be: rtsp://ip:port/path";

    private final ConnectCheckerRtsp connectChecker;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "rtsp-connect");
                    t.setDaemon(true);
                    return t;
                }
            });

    private final Object lock = new Object();
    private Socket socket;
    private String url;
    private int session;
    private int retriesLeft = MAX_RETRIES;

    public RtspStreamClient(ConnectCheckerRtsp connectChecker) {
        this.connectChecker = connectChecker;
    }

    /** Starts connecting to url; the outcome is reported from a background thread. */
    public void connect(String url) {
        final int mySession;
        synchronized (lock) {
            closeSocketLocked();
            this.url = url;
            retriesLeft = MAX_RETRIES;
            mySession = ++session;
        }
        schedule(mySession, url, 0);
    }

    /** Connects again to the last url after delayMs. */
    public void reconnect(long delayMs) {
        final int mySession;
        final String target;
        synchronized (lock) {
            closeSocketLocked();
            mySession = ++session;
            target = url;
        }
        if (target != null) {
            schedule(mySession, target, Math.max(0, delayMs));
        }
    }

    /**
     * Whether a failure with this reason is worth another try: not for a malformed url, and at most
     * a few times per connect. Each yes uses up one try.
     */
    public boolean shouldRetry(String reason) {
        synchronized (lock) {
            if (reason != null && reason.startsWith("Endpoint malformed")) {
                return false;
            }
            if (retriesLeft <= 0) {
                return false;
            }
            retriesLeft--;
            return true;
        }
    }

    /** Closes the connection, reporting onDisconnectRtsp if it was open, and stops any attempt. */
    public void disconnect() {
        boolean wasConnected;
        synchronized (lock) {
            session++;
            wasConnected = socket != null;
            closeSocketLocked();
        }
        if (wasConnected) {
            connectChecker.onDisconnectRtsp();
        }
    }

    public boolean isConnected() {
        synchronized (lock) {
            return socket != null && socket.isConnected() && !socket.isClosed();
        }
    }

    private void schedule(final int mySession, final String target, long delayMs) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                attempt(mySession, target);
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private void attempt(int mySession, String target) {
        Uri uri = TextUtils.isEmpty(target) ? null : Uri.parse(target);
        String scheme = uri == null ? null : uri.getScheme();
        String host = uri == null ? null : uri.getHost();
        if (host == null || !("rtsp".equalsIgnoreCase(scheme) || "rtsps".equalsIgnoreCase(scheme))) {
            report(mySession, MALFORMED);
            return;
        }
        int port = uri.getPort() > 0 ? uri.getPort() : DEFAULT_PORT;
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            closeQuietly(s);
            report(mySession, "Connect error, " + e.getMessage());
            return;
        }
        synchronized (lock) {
            if (mySession != session) {
                closeQuietly(s);
                return;
            }
            socket = s;
            retriesLeft = MAX_RETRIES;
        }
        connectChecker.onConnectionSuccessRtsp();
    }

    private void report(int mySession, String reason) {
        synchronized (lock) {
            if (mySession != session) {
                return;
            }
        }
        Log.w(TAG, reason);
        connectChecker.onConnectionFailedRtsp(reason);
    }

    private void closeSocketLocked() {
        if (socket != null) {
            closeQuietly(socket);
            socket = null;
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // Nothing more to release.
        }
    }
}
