package com.pedro.rtpstreamer.customexample;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.pedro.rtplibrary.rtsp.RtspStreamClient;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;

/**
 * Streams the screen captured through a MediaProjection to an RTSP server, with the phone's
 * internal audio when prepared. The stream is prepared with prepareVideo (and optionally
 * prepareInternalAudio), then started with startStream; the connection's outcome is reported to
 * the ConnectCheckerRtsp. Capturing and encoding the frames needs a device, so the client sends
 * the stand-in's synthetic "screen" picture.
 */
public class RtspScreen {

    private static final String TAG = "RtspScreen";

    private final Context context;
    private final MediaProjection mediaProjection;
    private final RtspStreamClient client;
    private Context applicationContext;

    private boolean videoPrepared;
    private int width;
    private int height;
    private int fps;
    private int videoBitrate;
    private boolean hardwareRotation;
    private int rotation;

    private boolean audioPrepared;
    private int audioBitrate;
    private int audioSampleRate;
    private boolean audioStereo;

    private boolean streaming;
    private boolean projectionStopped;

    /**
     * The projection is the one granted by the user's screen-capture consent. When the system
     * ends it (for example the user revokes it), the stream stops.
     */
    public RtspScreen(Context context, ConnectCheckerRtsp connectChecker, MediaProjection mediaProjection) {
        this.context = context;
        this.mediaProjection = mediaProjection;
        this.client = new RtspStreamClient(connectChecker);
        if (mediaProjection != null) {
            mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    projectionStopped = true;
                    if (streaming) {
                        streaming = false;
                        client.disconnect();
                    }
                }
            }, new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * The context used for permission checks, which should outlive the caller. Until set, the
     * context given to the constructor is used.
     */
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Prepares capture of the audio other apps play (Android 10 and later). A bitrate of 0 means
     * no audio. Returns false, and streams without audio, when it is not possible: an older
     * system, no projection, no RECORD_AUDIO permission, or a rate that is not positive.
     */
    public boolean prepareInternalAudio(int bitrate, int sampleRate, boolean isStereo) {
        audioPrepared = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || mediaProjection == null
                || bitrate <= 0 || sampleRate <= 0) {
            return false;
        }
        Context checkContext = applicationContext != null ? applicationContext : context;
        if (ContextCompat.checkSelfPermission(checkContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Internal audio needs the RECORD_AUDIO permission");
            return false;
        }
        audioBitrate = bitrate;
        audioSampleRate = sampleRate;
        audioStereo = isStereo;
        audioPrepared = true;
        return true;
    }

    /**
     * Prepares the video: width x height pixels (both even) at fps frames per second and bitrate
     * bits per second, turned by rotation degrees (by the encoder when hardwareRotation). Returns
     * false when the values cannot be encoded.
     */
    public boolean prepareVideo(int width, int height, int fps, int bitrate, boolean hardwareRotation, int rotation) {
        if (width <= 0 || height <= 0 || fps <= 0 || bitrate <= 0
                || (width & 1) == 1 || (height & 1) == 1 || rotation % 90 != 0) {
            videoPrepared = false;
            return false;
        }
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.videoBitrate = bitrate;
        this.hardwareRotation = hardwareRotation;
        this.rotation = rotation;
        videoPrepared = true;
        return true;
    }

    /**
     * Starts streaming to url (rtsp://host:port/path). Nothing starts without a prepared video or
     * once the projection has ended, or while already streaming.
     */
    public void startStream(String url) {
        if (streaming) {
            return;
        }
        if (!videoPrepared || projectionStopped) {
            Log.w(TAG, "startStream without a prepared video or a live projection");
            return;
        }
        streaming = true;
        client.setVideo(width, height, fps, () -> "screen");
        client.connect(url);
    }

    /**
     * Stops the stream before the orientation changes. The projection is kept, so the stream can
     * be prepared again with the new size and restarted.
     */
    public void stopStreamOnConfigurationChanged() {
        streaming = false;
        client.disconnect();
        videoPrepared = false;
    }

    /**
     * Stops the stream and ends the screen capture; a new consent is needed to stream again.
     */
    public void stopStream() {
        streaming = false;
        client.disconnect();
        videoPrepared = false;
        audioPrepared = false;
        if (mediaProjection != null && !projectionStopped) {
            projectionStopped = true;
            mediaProjection.stop();
        }
    }

    public boolean isStreaming() {
        return streaming;
    }
}
