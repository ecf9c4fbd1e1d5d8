/*
 * Captures the device screen through a MediaProjection and streams it over RTSP with RtspScreen,
 * as a foreground service. onCreate shows the notification, enters the foreground and adds a 1x1
 * transparent overlay view when overlay drawing is allowed. onStartCommand reads the size, frame
 * rate, bitrates, url and screen-capture consent result from the intent, then builds the
 * projection and the streamer, prepares audio and video, and starts the stream. An orientation
 * change stops the stream, prepares the video again with width and height swapped for landscape,
 * and restarts it. onDestroy stops the stream, leaves the foreground and removes the overlay.
 */
package com.pedro.rtpstreamer.customexample;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pedro.rtpstreamer.R;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;

public class ScreenService extends Service implements ConnectCheckerRtsp {

    /**
     * Consent result passed in by the starter; createMediaProjection reads both, so they must be
     * set before it runs.
     */
    private int mResultCode;
    private Intent mResultData;
    private RtspScreen rtspScreen;
    /**
     * Kept after rounding down to even values, so onConfigurationChanged can prepare the video
     * again without the intent.
     */
    private int width;
    private int height;
    private int fps;
    private int VideoBitrate;
    private String url;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private MediaRecorder mMediaRecorder;
    TextView textView;
    /**
     * The same id names the channel in showNotification and is set on the builder in
     * getNotification, so the two must match on Android 8.0 and above.
     */
    private String notificationId = "serviceid";
    private String notificationName = "servicename";
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private MediaPlayer mMediaPlayer;
    private boolean audio_isstereo;
    private int audio_bitrate;
    private int audio_sample_rate;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service enters the foreground here at creation, before onStartCommand builds the
        // projection.
        showNotification();
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The view never takes focus, and touches outside it pass on to other windows; at 1x1 in
        // the top-left corner it covers a single pixel.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.x = 0;
        layoutParams.y = 0;

        textView = new TextView(this);
        textView.setText("");
        textView.setBackgroundColor(Color.TRANSPARENT);

        // onDestroy relies on the view's window token to know whether it was added, because it is
        // left out when the permission is off.
        if (Build.VERSION.SDK_INT >= 23) { //检测 overlay是否打开
            boolean b = Settings.canDrawOverlays(this);
            if (b) {
                windowManager.addView(textView, layoutParams);
            }
        } else {
            windowManager.addView(textView, layoutParams);
        }
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // 在Android 8.0及以上系统创建一个渠道，需要指定渠道ID和名字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        Notification notification = getNotification();
        // The notification id 1 is the one stopForeground later removes.
        startForeground(1, notification);
    }

    private Notification getNotification() {
        // 自定义Notification的样式
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getPackageManager().getApplicationLabel(getApplicationInfo()))
                .setContentText("投屏中");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Missing extras default to 0, so a bare intent asks for a 0x0 video.
        width = intent.getIntExtra("width", 0);
        height = intent.getIntExtra("height", 0);
        // Clearing the low bit rounds an odd size down, e.g. 1081 becomes 1080.
        if ((width & 1) == 1) {// must be even
            width -= 1;
        }
        if ((height & 1) == 1) {// must be even
            height -= 1;
        }
        fps = intent.getIntExtra("fps", 0);
        VideoBitrate = intent.getIntExtra("VideoBitrate", 0);
        url = intent.getStringExtra("url");
        // With no extra the code defaults to 1, and the consent data is then null.
        mResultCode = intent.getIntExtra("resultCode", 1);
        mResultData = intent.getParcelableExtra("data");
        audio_bitrate = intent.getIntExtra("AudioBitrate", 0);
        // Without extras, audio uses 44100 Hz stereo with a bitrate of 0.
        audio_sample_rate = intent.getIntExtra("AudioSamplerate", 44100);
        audio_isstereo = intent.getBooleanExtra("AudioIsStereo", true);

        try {
            startPlayMusic();
            // This must follow the extras above, since it uses mResultCode and mResultData.
            mMediaProjection = createMediaProjection();
            rtspScreen = new RtspScreen(this, this, mMediaProjection);
            rtspScreen.setApplicationContext(getApplicationContext());
            // Internal audio capture is prepared only on Android 10 and above; below that no audio
            // is set up here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                rtspScreen.prepareInternalAudio(audio_bitrate, audio_sample_rate, audio_isstereo);
            }
            // A failed prepare only shows a toast; startStream is still called with the same url.
            if (!prepareEncoders()) {
                Toast.makeText(getApplicationContext(), "prepareEncoders fail ", Toast.LENGTH_LONG).show();
            }
            rtspScreen.startStream(url);
        } catch (Exception e) {
            Log.i("castlog", "Error , " + e.getMessage() + '\n' + Log.getStackTraceString(e));
            Toast.makeText(getApplicationContext(), "Error , " + e.getMessage() + '\n' + Log.getStackTraceString(e), Toast.LENGTH_LONG).show();
        }
        // Not restarted after the process dies: a restart brings no intent, and the consent
        // result is needed for a new projection.
        return START_NOT_STICKY;
    }

    @Override
    public void onDisconnectRtsp() {
    }

    @Override
    public void onConnectionSuccessRtsp() {
    }

    @Override
    public void onConnectionFailedRtsp(String reason) {
    }

    @Override
    public void onAuthSuccessRtsp() {
    }

    @Override
    public void onAuthErrorRtsp() {
    }

    @Override
    public void onNewBitrateRtsp(long bitrate) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        stopPlayMusic();
        // The running stream is stopped before the video is prepared again with the new
        // orientation, then restarted on the same url.
        // Without a streamer (onStartCommand failed before making it) there is nothing to restart.
        if (rtspScreen != null) {
            rtspScreen.stopStreamOnConfigurationChanged();
            // Landscape swaps the stored sizes, e.g. width 1080 and height 1920 give
            // prepareVideo(1920, 1080). An orientation that is neither landscape nor portrait
            // skips the prepare and restarts the stream as it was.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rtspScreen.prepareVideo(height, width, fps, VideoBitrate, false, 0);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                rtspScreen.prepareVideo(width, height, fps, VideoBitrate, false, 0);
            }
            rtspScreen.startStream(url);
        }
        super.onConfigurationChanged(newConfig);
    }


    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.isPlaying();
        }
    }

    private void stopPlayMusic() {
    }

    private boolean prepareEncoders() {
        // The stored sizes are used as given, with no orientation check, so the first stream
        // follows the width and height in the intent.
        return rtspScreen.prepareVideo(width, height, fps, VideoBitrate, false, 0);
    }

    private MediaProjection createMediaProjection() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The manager turns the consent code and data from the intent into the projection that
        // RtspScreen captures from.
        return mediaProjectionManager.getMediaProjection(mResultCode, mResultData);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.i("castlog", "service is killed!!");
        stopPlayMusic();
        // rtspScreen is still null if onStartCommand never ran or failed before creating it.
        if (rtspScreen != null) {
            rtspScreen.stopStream();
        }
        // Passing true also removes the notification posted in showNotification.
        stopForeground(true);
        // the overlay view is only added when overlay permission was granted
        if (textView.getWindowToken() != null) {
            windowManager.removeView(textView);
        }
        super.onDestroy();
    }
}
