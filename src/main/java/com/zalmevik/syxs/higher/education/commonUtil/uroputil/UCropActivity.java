package com.zalmevik.syxs.higher.education.commonUtil.uroputil;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.BitmapUtil;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;

import java.io.IOException;
import java.io.InputStream;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 聚光灯：全屏显示图片（默认为当前课件页），OverlayView 在图片上挖出一个可拖动、可缩放的亮区，
 * 其余部分变暗或全黑；亮区的位置、大小、形状和背景开关由 OverlayView 同步给大屏。
 * <p>
 * The overlay fills a frame sized to the picture's aspect ratio and centred, with the picture as
 * its background; neither the frame nor the screen clips it, so the spot's toolbar may stand above
 * or below the picture. Its clear and dim drawing also reaches the black around the picture, which
 * stays black. Positions the overlay reports are then fractions of the picture.
 */
public class UCropActivity extends AppCompatActivity {

    /**
     * 聚光灯在大屏教具中的编号（CallTeachingToolsMsg 的 tool_index）
     */
    private static final int TOOL_INDEX_SPOTLIGHT = 2;
    private static final int CONTROL_CLOSE = 1;

    private FrameLayout rootView;
    private OverlayView overlayView;
    private View controlsView;

    /**
     * Width over height of the picture; 0 until known (no picture: the screen's own ratio).
     */
    private float pictureRatio;
    private int wantWidth;
    private int wantHeight;
    private int setupWidth;
    private int setupHeight;
    private boolean closing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotlight);

        rootView = findViewById(R.id.spotlight_root);
        overlayView = findViewById(R.id.spotlight_overlay);
        controlsView = findViewById(R.id.spotlight_controls);

        // Paints and grid settings come from the crop view's attributes (their defaults here).
        TypedArray a = obtainStyledAttributes(R.styleable.ucrop_UCropView);
        overlayView.processStyledAttributes(a);
        a.recycle();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        boolean freeStyle = extras.getBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
        overlayView.setFreestyleCropMode(freeStyle
                ? OverlayView.FREESTYLE_CROP_MODE_ENABLE : OverlayView.FREESTYLE_CROP_MODE_DISABLE);
        boolean hideControls = extras.getBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
        controlsView.setVisibility(hideControls ? View.GONE : View.VISIBLE);

        Bitmap picture = loadPicture((Uri) extras.getParcelable(UCrop.EXTRA_INPUT_URI));
        if (picture != null && picture.getWidth() > 0 && picture.getHeight() > 0) {
            overlayView.setBackground(new BitmapDrawable(getResources(), picture));
            pictureRatio = (float) picture.getWidth() / picture.getHeight();
        } else {
            ToastUtils.showShort("当前课件页面尚未加载完成，聚光灯将不显示图片");
            overlayView.setBackgroundColor(0xFF333333);
        }
        overlayView.setOnClickFinish(new OverlayView.onClickFinish() {
            @Override
            public void Finish() {
                closeSpotlight();
            }
        });

        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                fitOverlay(right - left, bottom - top);
            }
        });
        overlayView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setupSpotlightIfReady();
            }
        });

        findViewById(R.id.btn_spotlight_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayView.switchLight();
            }
        });
        findViewById(R.id.btn_spotlight_shape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayView.switchShape();
            }
        });
        findViewById(R.id.btn_spotlight_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSpotlight();
            }
        });
    }

    /**
     * The given picture, or with no Uri the slide stored under "NowPicture" (Base64); null when
     * there is none or it cannot be read.
     */
    private Bitmap loadPicture(@Nullable Uri source) {
        if (source != null) {
            try (InputStream in = getContentResolver().openInputStream(source)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                return null;
            }
        }
        String base64 = SPUtils.getInstance().getString("NowPicture");
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            return BitmapUtil.base64ToBitmap(base64);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sizes the overlay's frame to the largest rectangle of the picture's ratio inside the screen, e.g. a
     * 16:9 picture on a 1080x2160 screen gets 1080x607, centred.
     */
    private void fitOverlay(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = pictureRatio > 0 ? pictureRatio : (float) width / height;
        int w = width;
        int h = Math.round(width / ratio);
        if (h > height) {
            h = height;
            w = Math.round(height * ratio);
        }
        wantWidth = w;
        wantHeight = h;
        // the overlay fills the frame, so its place in its parent is (0, 0), as its drag bounds take it
        View frame = findViewById(R.id.spotlight_frame);
        ViewGroup.LayoutParams lp = frame.getLayoutParams();
        if (lp.width != w || lp.height != h) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, Gravity.CENTER);
            frame.setLayoutParams(params);
        } else {
            setupSpotlightIfReady();
        }
    }

    /**
     * Once the overlay has its fitted size, places the spotlight in the middle; the overlay then
     * reports it to the big screen. Done again only if the fitted size changes.
     */
    private void setupSpotlightIfReady() {
        if (wantWidth <= 0 || wantHeight <= 0) {
            return;
        }
        if (overlayView.getWidth() != wantWidth || overlayView.getHeight() != wantHeight) {
            return;
        }
        if (setupWidth == wantWidth && setupHeight == wantHeight) {
            return;
        }
        setupWidth = wantWidth;
        setupHeight = wantHeight;
        overlayView.setTargetAspectRatio((float) wantWidth / wantHeight);
    }

    /**
     * Tells the big screen the spotlight is closed and leaves; runs once however it is reached
     * (toolbar close, exit button, back, or the big screen closing the tool).
     */
    private void closeSpotlight() {
        if (closing) {
            return;
        }
        closing = true;
        if (WebSocketManager.getInstance().isConnected()) {
            CallTeachingToolsMsg msg = new CallTeachingToolsMsg(TOOL_INDEX_SPOTLIGHT, CONTROL_CLOSE);
            MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom() + "", "", SocketConstants.COMMAND_TYPE_MSG,
                    SPUtils.getInstance().getString("token"), msg, false);
            WebSocketManager.getInstance().sendMsg(msgRepost);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        closeSpotlight();
    }

    @Override
    protected void onDestroy() {
        if (overlayView != null) {
            overlayView.removeMsgListener();
        }
        super.onDestroy();
    }
}
