// Stand-in for the pedro rtplibrary (com.pedro, not served by any registry): only the members
// this app calls, written from its calls.
package com.pedro.rtplibrary.rtsp;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Log;
import android.graphics.Canvas;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Streams a camera over RTSP. Camera capture and hardware encoding need a device, so this keeps
 * the state a caller sees (previewing, facing, prepared video, streaming, recording), shows the
 * synthetic picture of the camera it faces ({@link SyntheticVideo}) on the preview surface and
 * publishes it through {@link RtspStreamClient}. The camera resolutions are read from the
 * system's camera list.
 */
public class RtspCamera2 {

    private static final String TAG = "RtspCamera2";

    private static final int PREVIEW_FPS = 5;

    private final Context context;
    private final RtspStreamClient client;
    private final SurfaceView surfaceView;
    private ScheduledExecutorService preview;
    private int previewFrame;

    private boolean previewing;
    private CameraHelper.Facing facing = CameraHelper.Facing.BACK;
    private int previewWidth = 640;
    private int previewHeight = 480;

    private boolean videoPrepared;
    private int videoWidth = 640;
    private int videoHeight = 480;
    private int fps = 30;
    private int bitrate = 1200 * 1024;
    private int rotation;

    private boolean streaming;
    private boolean recording;

    /** A camera shown on surfaceView (an OpenGlView or a plain SurfaceView). */
    public RtspCamera2(SurfaceView surfaceView, ConnectCheckerRtsp connectChecker) {
        this.context = surfaceView.getContext();
        this.client = new RtspStreamClient(connectChecker);
        this.surfaceView = surfaceView;
    }

    /** A camera with no preview view, as used from a service. */
    public RtspCamera2(Context context, ConnectCheckerRtsp connectChecker) {
        this.context = context;
        this.client = new RtspStreamClient(connectChecker);
        this.surfaceView = null;
    }

    /** Starts the preview from the camera facing this way, at width x height. */
    public void startPreview(CameraHelper.Facing facing, int width, int height) {
        this.facing = facing == null ? CameraHelper.Facing.BACK : facing;
        if (width > 0 && height > 0) {
            previewWidth = width;
            previewHeight = height;
        }
        previewing = true;
        if (surfaceView != null && preview == null) {
            preview = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "camera-preview");
                t.setDaemon(true);
                return t;
            });
            preview.scheduleAtFixedRate(this::drawPreview, 0, 1000 / PREVIEW_FPS, TimeUnit.MILLISECONDS);
        }
    }

    public void stopPreview() {
        previewing = false;
        if (preview != null) {
            preview.shutdown();
            preview = null;
        }
    }

    /** What the camera sees: the synthetic picture of the camera it faces. */
    private String label() {
        return facing + " camera";
    }

    private void drawPreview() {
        SurfaceHolder holder = surfaceView.getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            SyntheticVideo.draw(canvas, label(), previewFrame++);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public boolean isOnPreview() {
        return previewing;
    }

    /** Turns to the camera on the other side. */
    public void switchCamera() {
        facing = facing == CameraHelper.Facing.BACK ? CameraHelper.Facing.FRONT : CameraHelper.Facing.BACK;
    }

    public CameraHelper.Facing getCameraFacing() {
        return facing;
    }

    /** Prepares 640x480 video at 30 fps and 1200 kbps. */
    public boolean prepareVideo() {
        return prepareVideo(640, 480, 30, 1200 * 1024, 0);
    }

    /**
     * Prepares the video encoder settings; false when they cannot be encoded (a size, rate or
     * bitrate that is not positive, or an odd size).
     */
    public boolean prepareVideo(int width, int height, int fps, int bitrate, int rotation) {
        if (width <= 0 || height <= 0 || fps <= 0 || bitrate <= 0 || (width & 1) == 1 || (height & 1) == 1) {
            videoPrepared = false;
            return false;
        }
        this.videoWidth = width;
        this.videoHeight = height;
        this.fps = fps;
        this.bitrate = bitrate;
        this.rotation = rotation;
        videoPrepared = true;
        return true;
    }

    /**
     * Starts streaming to url (rtsp://host:port/path). The connection outcome is reported to the
     * ConnectCheckerRtsp. Needs a prepared video; without one nothing starts.
     */
    public void startStream(String url) {
        if (!videoPrepared) {
            Log.w(TAG, "startStream without a prepared video");
            return;
        }
        if (streaming) {
            return;
        }
        streaming = true;
        client.setVideo(videoWidth, videoHeight, fps, this::label);
        client.connect(url);
    }

    /**
     * Streams again after tempstopStream or stopStream, preparing the video again with the last
     * settings if stopStream released it.
     */
    public void restartStream(String url) {
        if (streaming) {
            return;
        }
        if (!videoPrepared && !prepareVideo(videoWidth, videoHeight, fps, bitrate, rotation)) {
            return;
        }
        startStream(url);
    }

    /** Stops sending and closes the connection, keeping the prepared video for restartStream. */
    public void tempstopStream() {
        streaming = false;
        client.disconnect();
    }

    /** Stops sending, closes the connection and releases the prepared video. */
    public void stopStream() {
        streaming = false;
        client.disconnect();
        videoPrepared = false;
    }

    public boolean isStreaming() {
        return streaming;
    }

    /**
     * Asks for another connection attempt after delayMs, for the failure with this reason.
     * Returns false when it is not worth retrying (a malformed url, or the tries are used up).
     */
    public boolean reTry(long delayMs, String reason) {
        if (!streaming || !client.shouldRetry(reason)) {
            return false;
        }
        client.reconnect(delayMs);
        return true;
    }

    public boolean isRecording() {
        return recording;
    }

    public void stopRecord() {
        recording = false;
    }

    /** The output sizes of the back camera, largest first; empty when there is none. */
    public List<Size> getResolutionsBack() {
        return resolutions(CameraCharacteristics.LENS_FACING_BACK);
    }

    /** The output sizes of the front camera, largest first; empty when there is none. */
    public List<Size> getResolutionsFront() {
        return resolutions(CameraCharacteristics.LENS_FACING_FRONT);
    }

    private List<Size> resolutions(int lensFacing) {
        List<Size> sizes = new ArrayList<>();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return sizes;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facingValue = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facingValue == null || facingValue != lensFacing) {
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] output = map == null ? null : map.getOutputSizes(SurfaceTexture.class);
                if (output != null) {
                    sizes.addAll(Arrays.asList(output));
                }
                break;
            }
        } catch (CameraAccessException | RuntimeException e) {
            Log.w(TAG, "Cannot read the camera list", e);
        }
        Collections.sort(sizes, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                return Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight());
            }
        });
        return sizes;
    }
}
