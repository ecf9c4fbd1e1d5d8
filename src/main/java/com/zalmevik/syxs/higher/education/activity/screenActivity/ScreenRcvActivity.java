package com.zalmevik.syxs.higher.education.activity.screenActivity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEdu;

import java.nio.ByteBuffer;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Shows the big screen's picture on the phone (reverse screen casting). While open it is the
 * listener of ScreenshareProtocol and draws each frame from onFrame as it arrives: an H.264
 * access unit (Annex-B start code) goes through a MediaCodec decoder onto the surface, any other
 * frame is decoded as an image and drawn fitted to the surface. With touch control granted, touches
 * on the picture are sent back in the big screen's pixel coordinates.
 */
public class ScreenRcvActivity extends AppCompatActivity implements ScreenshareProtocol.ScreenReceiveInterface, SurfaceHolder.Callback {
    private static final String TAG = "ScreenRcvActivity";
    private static final String MIME_AVC = "video/avc";
    private static final long INPUT_TIMEOUT_US = 10000;
    /**
     * Decoder size until the stream reports its own; the decoder takes the real size from the SPS.
     */
    private static final int DEFAULT_WIDTH = 1920;
    private static final int DEFAULT_HEIGHT = 1080;

    /**
     * Control port of the receive session: set by ScreenActivity from the big screen's command 11
     * reply, or by the native side through setRcvControlPort.
     */
    public static int rcvControlPort = 0;
    /**
     * Address of the big screen that sends the picture, set by ScreenActivity. When empty the
     * address of the current instruct connection is shown instead.
     */
    public static String rcvControlIP;

    private SurfaceView surfaceView;
    private TextView tvWaiting;
    private TextView tvTitle;
    private TextView tvTouchControl;

    /**
     * Guards the surface, the decoder and the frame geometry: frames arrive on the native thread
     * while the surface comes and goes on the main thread.
     */
    private final Object renderLock = new Object();
    private SurfaceHolder surfaceHolder;
    private MediaCodec decoder;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Size of the big screen's picture and where it sits on the surface; touches are mapped
     * through these. Zero until the first frame is drawn.
     */
    private int videoWidth;
    private int videoHeight;
    private final Rect drawRect = new Rect();

    private volatile boolean firstFrameShown = false;
    private volatile boolean inTouchControl = false;
    /** A down or move went to the big screen and its up has not yet. */
    private boolean touchDown = false;
    private boolean exited = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_screen_rcv);
        surfaceView = findViewById(R.id.surfaceView);
        tvWaiting = findViewById(R.id.tv_waiting);
        tvTitle = findViewById(R.id.tv_title);
        tvTouchControl = findViewById(R.id.tv_touch_control);

        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return sendTouch(event);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitReceive();
            }
        });
        tvTouchControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inTouchControl) {
                    // The protocol has no release call; touches simply stop being sent.
                    inTouchControl = false;
                    showTouchControlState();
                } else {
                    ScreenshareProtocol.getInstance().requestTouchControl();
                    ToastUtils.showShort("已向大屏发送反向控制请求");
                }
            }
        });
        showTitle();
        showTouchControlState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The protocol keeps one listener; while this screen is shown the frames come here.
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);
    }

    @Override
    public void onBackPressed() {
        exitReceive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recreated for the orientation change: the session goes on in the new instance.
        if (!exited && !isChangingConfigurations()) {
            stopReceiving();
        }
        synchronized (renderLock) {
            releaseDecoderLocked();
            surfaceHolder = null;
        }
    }

    /**
     * Ends the receive session and closes the screen.
     */
    private void exitReceive() {
        if (!exited) {
            stopReceiving();
        }
        finish();
    }

    private void stopReceiving() {
        exited = true;
        ScreenshareProtocol.getInstance().exitScreenReceive();
        // The home tab marked the link FanXiangTouPing before opening this screen; a new session
        // is refused until the type is reset.
        CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.disConnect);
    }

    private void showTitle() {
        String ip = TextUtils.isEmpty(rcvControlIP) ? CurrentConnectInfo.getInstance().currentOpsConnectIp : rcvControlIP;
        StringBuilder title = new StringBuilder(getString(R.string.screen_rcv_title));
        if (!TextUtils.isEmpty(ip)) {
            title.append("  ").append(ip);
            if (rcvControlPort > 0) {
                title.append(':').append(rcvControlPort);
            }
        }
        tvTitle.setText(title);
    }

    private void showTouchControlState() {
        tvTouchControl.setText(inTouchControl ? R.string.screen_rcv_touch_on : R.string.screen_rcv_request_touch);
        tvTouchControl.setBackgroundResource(inTouchControl
                ? R.drawable.shape_00bcd4_radius_5_all_background
                : R.drawable.shape_666666_radius_5_all_background);
    }

    /**
     * Sends a down, move or up on the picture to the big screen, in its own pixels. Touches
     * outside the picture, before the first frame or without touch control are not sent, except
     * an up outside the picture after a sent down, which is sent at the nearest edge so the touch
     * still ends.
     */
    private boolean sendTouch(MotionEvent event) {
        if (!inTouchControl) {
            return false;
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return true;
        }
        int x;
        int y;
        synchronized (renderLock) {
            if (videoWidth <= 0 || videoHeight <= 0 || drawRect.isEmpty()) {
                return true;
            }
            float fx = (event.getX() - drawRect.left) / drawRect.width();
            float fy = (event.getY() - drawRect.top) / drawRect.height();
            if (fx < 0f || fx > 1f || fy < 0f || fy > 1f) {
                if (action != MotionEvent.ACTION_UP || !touchDown) {
                    return true;
                }
                fx = Math.max(0f, Math.min(1f, fx));
                fy = Math.max(0f, Math.min(1f, fy));
            }
            x = Math.round(fx * (videoWidth - 1));
            y = Math.round(fy * (videoHeight - 1));
        }
        touchDown = action != MotionEvent.ACTION_UP;
        ScreenshareProtocol.getInstance().sendTouchEventData(action, x, y, event.getEventTime());
        return true;
    }

    /////////////////////SurfaceHolder.Callback/////////////////////////////////////////////

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (renderLock) {
            surfaceHolder = holder;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (renderLock) {
            surfaceHolder = holder;
            if (decoder != null) {
                drawRect.set(0, 0, width, height);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The decoder renders into this surface, so it cannot outlive it; the next frame after a
        // new surface builds a new one.
        synchronized (renderLock) {
            releaseDecoderLocked();
            surfaceHolder = null;
        }
    }

    /////////////////////ScreenReceiveInterface///////////////////////////////////////////////

    @Override
    public void onFrame(byte[] d, int sizeMainVideo) {
        if (d == null || sizeMainVideo <= 0) {
            return;
        }
        int len = Math.min(sizeMainVideo, d.length);
        boolean drawn = isAnnexB(d, len) ? decodeH264(d, len) : drawImage(d, len);
        if (drawn && !firstFrameShown) {
            firstFrameShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvWaiting.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setRcvControlPort(int ja_control_rx_port) {
        rcvControlPort = ja_control_rx_port;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTitle();
            }
        });
    }

    @Override
    public void onTouchRequestResult(Boolean inTouchControl) {
        final boolean granted = Boolean.TRUE.equals(inTouchControl);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenRcvActivity.this.inTouchControl = granted;
                showTouchControlState();
                ToastUtils.showShort(granted ? "已获得反向控制" : "大屏未允许反向控制");
            }
        });
    }

    @Override
    public void onStartScreenRcvActivity() {
        // Already showing the received screen.
    }

    @Override
    public void onInstructServerDisconnect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The link to the big screen is gone, so there is no session left to exit.
                exited = true;
                CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.disConnect);
                ScreenshareProtocol.getInstance().stopInstructClient();
                // The home tab opens on its connection page when it resumes.
                MainFragmentHiEdu.isEnterFunction = false;
                ToastUtils.showLong("大屏端已断开连接！");
                finish();
            }
        });
    }

    @Override
    public void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName, String interactionAction) {
    }

    @Override
    public void onClearPincode() {
    }

    @Override
    public void onPincodeConnectSuccess() {
    }

    @Override
    public void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid) {
    }

    @Override
    public void onUpdateOpsInfo(String name, String address, int port, String password, String uuid) {
    }

    /////////////////////frames//////////////////////////////////////////////////////////////

    /**
     * True for data that starts with an H.264 start code, 00 00 01 or 00 00 00 01.
     */
    private static boolean isAnnexB(byte[] d, int len) {
        if (len < 4 || d[0] != 0 || d[1] != 0) {
            return false;
        }
        return d[2] == 1 || (d[2] == 0 && d[3] == 1);
    }

    /**
     * Queues one access unit and renders every picture the decoder has ready. Returns true when a
     * picture reached the surface. A frame that finds no free input buffer is dropped.
     */
    private boolean decodeH264(byte[] d, int len) {
        synchronized (renderLock) {
            if (surfaceHolder == null) {
                return false;
            }
            try {
                if (decoder == null) {
                    MediaFormat format = MediaFormat.createVideoFormat(MIME_AVC, DEFAULT_WIDTH, DEFAULT_HEIGHT);
                    decoder = MediaCodec.createDecoderByType(MIME_AVC);
                    decoder.configure(format, surfaceHolder.getSurface(), null, 0);
                    decoder.start();
                    Rect frame = surfaceHolder.getSurfaceFrame();
                    // The decoder scales the picture to the whole surface.
                    drawRect.set(0, 0, frame.width(), frame.height());
                }
                int inIndex = decoder.dequeueInputBuffer(INPUT_TIMEOUT_US);
                if (inIndex >= 0) {
                    ByteBuffer input = decoder.getInputBuffer(inIndex);
                    if (input != null && input.capacity() >= len) {
                        input.clear();
                        input.put(d, 0, len);
                        decoder.queueInputBuffer(inIndex, 0, len, System.nanoTime() / 1000, 0);
                    } else {
                        Log.w(TAG, "frame of " + len + " bytes does not fit the decoder input, dropped");
                        decoder.queueInputBuffer(inIndex, 0, 0, System.nanoTime() / 1000, 0);
                    }
                }
                boolean rendered = false;
                while (true) {
                    int outIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
                    if (outIndex >= 0) {
                        decoder.releaseOutputBuffer(outIndex, true);
                        rendered = true;
                    } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat outFormat = decoder.getOutputFormat();
                        videoWidth = outFormat.getInteger(MediaFormat.KEY_WIDTH);
                        videoHeight = outFormat.getInteger(MediaFormat.KEY_HEIGHT);
                    } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break;
                    }
                }
                return rendered;
            } catch (Exception e) {
                // A broken decoder is dropped; the next frame starts a new one.
                Log.e(TAG, "decode failed", e);
                releaseDecoderLocked();
                return false;
            }
        }
    }

    /**
     * Draws a frame that is a whole encoded picture (JPEG, PNG, ...) fitted to the surface.
     */
    private boolean drawImage(byte[] d, int len) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(d, 0, len);
        if (bitmap == null) {
            return false;
        }
        try {
            synchronized (renderLock) {
                // A surface fed by the decoder cannot be drawn on with a canvas.
                if (surfaceHolder == null || decoder != null) {
                    return false;
                }
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas == null) {
                    return false;
                }
                try {
                    int cw = canvas.getWidth();
                    int ch = canvas.getHeight();
                    float scale = Math.min((float) cw / bitmap.getWidth(), (float) ch / bitmap.getHeight());
                    int w = Math.round(bitmap.getWidth() * scale);
                    int h = Math.round(bitmap.getHeight() * scale);
                    int left = (cw - w) / 2;
                    int top = (ch - h) / 2;
                    drawRect.set(left, top, left + w, top + h);
                    videoWidth = bitmap.getWidth();
                    videoHeight = bitmap.getHeight();
                    canvas.drawColor(Color.BLACK);
                    canvas.drawBitmap(bitmap, null, drawRect, bitmapPaint);
                } finally {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                return true;
            }
        } finally {
            bitmap.recycle();
        }
    }

    private void releaseDecoderLocked() {
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (Exception e) {
                Log.w(TAG, "decoder stop", e);
            }
            decoder.release();
            decoder = null;
        }
    }
}
