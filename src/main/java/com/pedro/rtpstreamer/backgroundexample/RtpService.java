package com.pedro.rtpstreamer.backgroundexample;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pedro.rtplibrary.rtsp.RtspCamera2;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;

/**
 * Streams the camera to the RTSP url in the start intent's "endpoint" extra while the service
 * runs, shown by a foreground notification. BackgroundActivity starts and stops it, and calls
 * Companion.init before, so the service works in the application's context.
 */
public class RtpService extends Service implements ConnectCheckerRtsp {

    private static final String TAG = "RtpService";
    private static final String CHANNEL_ID = "rtpStreamChannel";
    private static final int NOTIFICATION_ID = 123456;

    /**
     * Kept by init, for the camera; null until init runs, when the service's own context is used.
     */
    private static Context appContext;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RtspCamera2 rtspCamera;
    private String endpoint;

    /**
     * Static members reached from Kotlin as RtpService.Companion.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Remembers the application context of the caller for the services started later.
         */
        public static void init(Context context) {
            appContext = context.getApplicationContext();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.ic_menu_camera)
                .setContentTitle("RTP Stream")
                .setContentText("Streaming the camera");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        try {
            startForeground(NOTIFICATION_ID, builder.build());
        } catch (RuntimeException e) {
            // A system that refuses the foreground state still lets the stream run for a while.
            Log.w(TAG, "startForeground refused", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        endpoint = intent == null ? null : intent.getStringExtra("endpoint");
        if (TextUtils.isEmpty(endpoint)) {
            showToast("No endpoint to stream to");
            stopSelf();
            return START_NOT_STICKY;
        }
        if (rtspCamera == null) {
            rtspCamera = new RtspCamera2(appContext != null ? appContext : getApplicationContext(), this);
        }
        if (!rtspCamera.isStreaming()) {
            if (rtspCamera.prepareVideo()) {
                rtspCamera.startStream(endpoint);
            } else {
                showToast("Error preparing stream, This device cant do it");
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (rtspCamera != null && rtspCamera.isStreaming()) {
            rtspCamera.stopStream();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onConnectionSuccessRtsp() {
        showToast("Connection success");
    }

    @Override
    public void onConnectionFailedRtsp(final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A few retries, 5 s apart; then the stream and the service stop.
                if (rtspCamera != null && rtspCamera.reTry(5000, reason)) {
                    showToast("Retry");
                } else {
                    showToast("Connection failed. " + reason);
                    if (rtspCamera != null) {
                        rtspCamera.stopStream();
                    }
                    stopSelf();
                }
            }
        });
    }

    @Override
    public void onNewBitrateRtsp(long bitrate) {
    }

    @Override
    public void onDisconnectRtsp() {
        showToast("Disconnected");
    }

    @Override
    public void onAuthErrorRtsp() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast("Auth error");
                if (rtspCamera != null) {
                    rtspCamera.stopStream();
                }
                stopSelf();
            }
        });
    }

    @Override
    public void onAuthSuccessRtsp() {
        showToast("Auth success");
    }

    private void showToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
