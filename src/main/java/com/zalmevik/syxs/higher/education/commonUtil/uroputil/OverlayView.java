/*
 * Draws a spotlight over the screen: the area outside a circle or rectangle frame is cleared or
 * dimmed, the frame gets handles, and a three-button bar sits next to it. Touches on a corner, the
 * frame interior or the circle's drag handle resize or move the frame, and taps on the bar toggle
 * the light, toggle the shape or call the finish callback. Frame changes and toggles go out as
 * ControlTeachToolMsg payloads wrapped in MsgRepost, over UDP when WebSocketManager reports a
 * local connection and over WebSocket otherwise. Incoming messages from either transport resize,
 * move, restyle or relight the frame and send a reply. init registers both handlers and
 * removeMsgListener removes them; the frame is placed by setTargetAspectRatio, which waits for
 * onLayout when the size is not yet known.
 */
package com.zalmevik.syxs.higher.education.commonUtil.uroputil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallLogUploadMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachingContainMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.zalmevik.syxs.higher.education.udp.UDPManager;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.util.RectUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Overlay that draws the spotlight frame, the dimmed layer and the tool bar,
 * and keeps the frame in sync with the remote side over WebSocket or UDP.
 */
public class OverlayView extends View {

    /**
     * Freestyle modes: onTouchEvent ignores every touch while the mode is DISABLE, and only ENABLE
     * lets a touch inside the frame start a whole-frame move in getCurrentTouchIndex.
     */
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;
    public static final int FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2;
    public static final boolean DEFAULT_SHOW_CROP_FRAME = true;
    public static final boolean DEFAULT_SHOW_CROP_GRID = false;
    public static final boolean DEFAULT_CIRCLE_DIMMED_LAYER = false;
    public static final int DEFAULT_FREESTYLE_CROP_MODE = FREESTYLE_CROP_MODE_DISABLE;
    /**
     * Default grid line counts, used by initCropGridStyle when the styled attributes give none.
     */
    public static final int DEFAULT_CROP_GRID_ROW_COUNT = 2;
    public static final int DEFAULT_CROP_GRID_COLUMN_COUNT = 2;
    /**
     * The frame in view pixels; drawing, hit tests, the tool bar position and every outgoing
     * position message derive from it, and getCropViewRect hands out this same instance.
     */
    private final RectF mCropViewRect = new RectF();
    /**
     * Scratch rectangle shared by updateCropViewRect and the clipping in drawCropGrid; its
     * contents are overwritten on each use and mean nothing between calls.
     */
    private final RectF mTempRect = new RectF();
    /**
     * Tool bar and button hit areas, recomputed by updateToolRect after each frame change and read
     * by the touch hit tests and drawOpenOrStop.
     */
    private final RectF toolRect = new RectF();
    private final RectF lightRect = new RectF();
    private final RectF shapeRect = new RectF();
    private final RectF stopRect = new RectF();
    /**
     * Hit area of the circle's drag handle; it is set only while drawCropGrid draws a circle
     * frame, so touches are tested against the position from the last draw.
     */
    private final RectF dragCircleRect = new RectF();
    /**
     * Tool icons, each scaled in init to a toolSize square; the bar background is scaled to the
     * toolbarBg dimensions instead.
     */
    public Bitmap mStop, mToolBg, mShapeSquare, mShapeCircle, mCircleCtrl, mOpenLight, mCloseLight;
    /**
     * View size, written only in onLayout when the layout changed; it stays zero before that and
     * is the divisor for every normalized position and size.
     */
    protected int mThisWidth, mThisHeight;
    /**
     * Eight floats, an x and y per frame corner, from RectUtils.getCornersFromRect; written by
     * updateGridPoints and read by getCurrentTouchIndex, which onTouchEvent reaches only once the
     * frame is non-empty.
     */
    protected float[] mCropGridCorners;
    private float mTargetAspectRatio;
    /**
     * Cached grid line endpoints; null means drawCropGrid rebuilds them on the next draw.
     */
    private float[] mGridPoints = null;
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame;
    private boolean mShowCropGrid;
    private int mCropGridRowCount, mCropGridColumnCount;
    private OverlayViewChangeListener mCallback;
    /**
     * Set when a target ratio arrives before the view has a width, so onLayout applies it once the
     * size is known.
     */
    private boolean mShouldSetupCropBounds;
    /**
     * Holds a rectangle or an oval, matching isCircle; drawDimmedLayer rebuilds it on every draw
     * before clipping with it.
     */
    private Path mCircularPath = new Path();
    private Paint mDimmedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mControlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mFreestyleCropMode = DEFAULT_FREESTYLE_CROP_MODE;
    /**
     * Last touch point of a drag; -1 means no drag anchor is held.
     */
    private float mPreviousTouchX = -1, mPreviousTouchY = -1;
    /**
     * Active touch target: -1 none, 0 to 3 a corner in the order RectUtils returns them, 4 a
     * whole-frame move, 5 the circle drag handle.
     */
    private int mCurrentTouchCornerIndex = -1;
    /**
     * Half the side of the initial frame built by setupCropBounds, read from a dimension in init.
     */
    private float mRadius;
    /**
     * Distance in pixels within which a touch counts as hitting a frame corner.
     */
    private int mTouchPointThreshold;
    /**
     * Size limits applied to width and height separately when updateCropViewRect resizes the
     * frame.
     */
    private int mCropRectMinSize;
    private int mCropRectMaxSize;
    private int mCropRectCornerTouchAreaLineLength;
    private int mCtrlPointRadius;
    /**
     * Tool bar sizes in pixels, read in field initializers, which run before the constructor body
     * and so before init.
     */
    private final float toolbarWidth = getResources().getDimensionPixelSize(R.dimen.toolbar_width);
    private final float toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
    private final float toolbarBgWidth = getResources().getDimensionPixelSize(R.dimen.toolbar_bg_width);
    private final float toolbarBgHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_bg_height);
    private final float toolbarBgOffset = getResources().getDimensionPixelSize(R.dimen.toolbar_bg_offset);
    /**
     * Used both as the gap between frame and bar and as the inset of each icon inside its button.
     */
    private final float toolPadding = getResources().getDimensionPixelSize(R.dimen.toolbar_padding);
    private final float toolSize = getResources().getDimensionPixelSize(R.dimen.tool_icon_size);
    private final float toolBtnSize = getResources().getDimensionPixelSize(R.dimen.tool_btn_size);
    /**
     * Added to the canvas in onDraw so every shape and scaled bitmap is drawn with anti-aliasing
     * and bitmap filtering.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * A plain paint until setCircleDimmedLayer replaces it with an anti-aliased fill paint.
     */
    private Paint toolPaint = new Paint();
    /**
     * True clears everything outside the frame, false dims it; it also picks the light icon and is
     * flipped by switchLight or a remote backlight command.
     */
    private boolean isLightOn = true;
    /**
     * True draws an oval frame with a drag handle and no corner handles; the shape button then
     * shows the square icon.
     */
    private boolean isCircle = true;

    /**
     * Tool bar hit flags latched on ACTION_DOWN and consumed on ACTION_UP, so a tap acts only if
     * it went down on a button.
     */
    public boolean isSTop = false;
    public boolean isOpen = false;
    public boolean isChangeShape = false;

    /**
     * Called from a stop-button tap and from an incoming command 12 with tool index 2 and control
     * 1.
     */
    public onClickFinish onClickFinish;

    /**
     * Half the shorter frame side after setupCropBounds; a remote resize in rectangle mode sets it
     * to the scaled width instead.
     */
    float Radius = 0;

    /**
     * WebSocket message handler, registered in init and removed in removeMsgListener.
     */
    private WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        // Only logs when the socket opens; no state changes.
        @Override
        public void onOpen() {
            Log.e("WebSocketManager", "OverlayView");

        }

        // Dispatches on the top-level "type", with command details read from "msgContent".
        @Override
        public void onMessage(JSONObject msg) {
            // Types 1, 2 and 3 are dropped at once; any other type is handled only when the
            // message carries msgContent.
            int type = msg.getInteger("type");
            if (type == 1 || type == 2 || type == 3) {
                return;
            }
            if (msg.containsKey("msgContent")) {
                JSONObject content = msg.getJSONObject("msgContent");
                // Types 4 and 6 share the command handling below; type 5 clears a pending entry
                // that one of this view's senders recorded.
                switch (type) {
                    case 4:
                    case 6: {

                        // Stays -1 when content has no command, so no branch below runs.
                        int command = -1;
                        if (content.containsKey("command")) {
                            command = content.getInteger("command");
                        }
                        if (command == 1) {
                            // Command 1 parses the content as CallLogUploadMsg and passes its log
                            // dates with the incoming msgSeq to MyUpLoadFile; a parse or upload
                            // exception is printed and dropped.
                            try {
                                CallLogUploadMsg callLogUploadMsg = JSON.parseObject(content.toJSONString(), CallLogUploadMsg.class);

                                MyApplication.getInstance().MyUpLoadFile(callLogUploadMsg.getLog_dates(), msg.getString("msgSeq"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (command == 12) {
                            // Command 12 reacts only to tool index 2 with control 1: it answers
                            // 200 "success" with the same msgSeq, always over WebSocket here, and
                            // then calls the finish callback.
                            try {
                                CallTeachingToolsMsg callTeachingToolsMsg = JSON.parseObject(content.toString(), CallTeachingToolsMsg.class);
                                if (callTeachingToolsMsg.getTool_index() == 2 && callTeachingToolsMsg.getControl_cmd() == 1) {
                                    CallTeachingToolsMsgResponse callTeachingToolsMsgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "success");
                                    MsgRepost respMsg = new MsgRepost(msg.getString("msgSeq"), "",
                                            SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), callTeachingToolsMsgResponse, false);

                                    WebSocketManager.getInstance().sendMsg(respMsg);
                                    onClickFinish.Finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (command == 13) {
                            // Command 13 parses outside a try block, and the 200 reply goes out
                            // before the control is applied, so the reply does not depend on what
                            // follows.
                            ControlTeachToolMsg controlTeachToolMsg = JSON.parseObject(content.toString(), ControlTeachToolMsg.class);

                            CallTeachingToolsMsgResponse callTeachingToolsMsgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "");
                            MsgRepost respMsg = new MsgRepost(msg.getString("msgSeq"), "",
                                    SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), callTeachingToolsMsgResponse, false);
                            WebSocketManager.getInstance().sendMsg(respMsg);

                            // Control 5 resizes and moves the frame, 4 switches the backlight, 3
                            // sets the shape; any other control gets only the reply.
                            switch (controlTeachToolMsg.getControl_cmd()) {
                                case 5: {
                                    // Size values are fractions of the view, and the new frame
                                    // keeps its current center; e.g. on a 1080x1920 view, width
                                    // 0.25 and height 0.125 give a 270x240 frame around the old
                                    // center. Both branches compute the same frame, and only the
                                    // rectangle branch also sets Radius.
                                    if (controlTeachToolMsg.getPos_size().getSize() != null) {
                                        if (isCircle) {
                                            float nWidth = mThisWidth * controlTeachToolMsg.getPos_size().getSize().getWidth();
                                            float nHheigth = mThisHeight * controlTeachToolMsg.getPos_size().getSize().getHeight();
                                            mCropViewRect.set(mCropViewRect.centerX() - nWidth / 2, mCropViewRect.centerY() - nHheigth / 2, mCropViewRect.centerX() + nWidth / 2, mCropViewRect.centerY() + nHheigth / 2);
                                            updateToolRect();
                                        } else {
                                            Radius = mThisWidth * controlTeachToolMsg.getPos_size().getSize().getWidth();
                                            float nWidth = mThisWidth * controlTeachToolMsg.getPos_size().getSize().getWidth();
                                            float nHheigth = mThisHeight * controlTeachToolMsg.getPos_size().getSize().getHeight();
                                            mCropViewRect.set(mCropViewRect.centerX() - nWidth / 2, mCropViewRect.centerY() - nHheigth / 2, mCropViewRect.centerX() + nWidth / 2, mCropViewRect.centerY() + nHheigth / 2);
                                            updateToolRect();
                                        }
                                    }
                                    // Position is the new center as fractions of the view; every
                                    // side shifts by target minus current center. E.g. center
                                    // (540,960) and position (0.25,0.5) on 1080x1920 give target
                                    // (270,960), a shift of -270 in x. All arguments are evaluated
                                    // before set runs, so each one sees the old center.
                                    if (controlTeachToolMsg.getPos_size().getPosition() != null) {

                                        float nPostionX = controlTeachToolMsg.getPos_size().getPosition().getX() * mThisWidth;
                                        float nPostionY = controlTeachToolMsg.getPos_size().getPosition().getY() * mThisHeight;

                                        mCropViewRect.set(mCropViewRect.left + nPostionX - mCropViewRect.centerX(), mCropViewRect.top + nPostionY - mCropViewRect.centerY(),
                                                mCropViewRect.right + nPostionX - mCropViewRect.centerX(), mCropViewRect.bottom + nPostionY - mCropViewRect.centerY());
                                        updateToolRect();
                                    }
                                    // One redraw after both changes; size is applied first, so a
                                    // message carrying both ends with the new size at the new
                                    // center.
                                    invalidate();

                                }
                                break;

                                case 4: {
                                    // Backlight 1 turns the light on with a black frame; any other
                                    // value dims the outside and gives the frame the same
                                    // 0x66000000 color drawDimmedLayer dims with.
                                    if (controlTeachToolMsg.getBacklight() == 1) {
                                        isLightOn = true;
                                        setCropFrameColor(Color.BLACK);
                                        invalidate();
                                    } else {
                                        isLightOn = false;
                                        setCropFrameColor(0x66000000);
                                        invalidate();
                                    }
                                }
                                break;

                                case 3: {
                                    Log.e("wy", " \u8bbe\u7f6e\u653e\u5927\u955c\u6837\u5f0f0-\u5706\u5f62\uff0c1-\u77e9\u5f62:" + controlTeachToolMsg.getStyle());
                                    // Style 1 selects the rectangle; every other value selects the
                                    // circle, matching what switchShape sends.
                                    if (controlTeachToolMsg.getStyle() == 1) {
                                        isCircle = false;
                                        invalidate();
                                    } else {
                                        isCircle = true;
                                        invalidate();
                                    }

                                }
                                break;

                            }
                        }
                    }
                    break;
                    // Type 5 looks up the command kind MyApplication stored for this msgSeq
                    // through addList, the same kinds 3, 4 and 5 that sendStyle, sendLight and
                    // sendMsg register, and removes the entry; other kinds are left in place.
                    case 5: {
                        int command_ctrl = MyApplication.getInstance().getCommand(msg.getString("msgSeq"));
                        Log.e("wy", "command=5\u5ba2\u6237\u7aef\u6388\u8bfemycommand_ctrl: " + command_ctrl);
                        switch (command_ctrl) {
                            case 3: {
                                MyApplication.getInstance().deleteCommand(msg.getString("msgSeq"));
                            }
                            break;

                            case 4: {
                                Log.e("wy", "content: circle or rectangle:" + msg.getString("msgSeq"));
                                MyApplication.getInstance().deleteCommand(msg.getString("msgSeq"));
                            }
                            break;

                            case 5: {
                                Log.e("wy", "\u5f00\u5173:" + msg.getString("msgSeq"));
                                MyApplication.getInstance().deleteCommand(msg.getString("msgSeq"));
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // Transport errors, reconnects and closes are shown to the user as long toasts.
        @Override
        public void onMessageError(String msg) {
            ToastUtils.showLong(msg);
        }

        @Override
        public void onReconnect(String msg) {
            ToastUtils.showLong(msg);
        }

        @Override
        public void onClosed(String msg) {
            ToastUtils.showLong(msg);

        }


    };

    //MARK UDP 传输
    private UDPManager.UDPReceiveJsonCallback jsonCallback = new UDPManager.UDPReceiveJsonCallback() {
        // UDP handler with the same dispatch as the WebSocket one; the difference is that replies
        // go over UDP while WebSocketManager reports a local connection.
        @Override
        public void onReceiveJsonData(JSONObject msg) {

            // Same filter as the WebSocket path: types 1 to 3 are ignored.
            int type = msg.getInteger("type");
            if (type == 1 || type == 2 || type == 3) {
                return;
            }
            if (msg.containsKey("msgContent")) {
                JSONObject content = msg.getJSONObject("msgContent");
                switch (type) {
                    case 4:
                    case 6: {

                        int command = -1;
                        if (content.containsKey("command")) {
                            command = content.getInteger("command");
                        }
                        if (command == 1) {
                            try {
                                CallLogUploadMsg callLogUploadMsg = JSON.parseObject(content.toJSONString(), CallLogUploadMsg.class);

                                MyApplication.getInstance().MyUpLoadFile(callLogUploadMsg.getLog_dates(), msg.getString("msgSeq"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (command == 12) {
                            try {
                                CallTeachingToolsMsg callTeachingToolsMsg = JSON.parseObject(content.toString(), CallTeachingToolsMsg.class);
                                if (callTeachingToolsMsg.getTool_index() == 2 && callTeachingToolsMsg.getControl_cmd() == 1) {
                                    CallTeachingToolsMsgResponse callTeachingToolsMsgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "success");
                                    MsgRepost respMsg = new MsgRepost(msg.getString("msgSeq"), "",
                                            SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), callTeachingToolsMsgResponse, false);

                                    // Unlike the WebSocket path, the reply follows the same
                                    // transport choice as outgoing commands.
                                    if(WebSocketManager.getInstance().isLocalConnected()) {
                                        UDPManager.getInstance().sendMessage(respMsg,19002);
                                    }else{
                                        WebSocketManager.getInstance().sendMsg(respMsg);
                                    }
                                    onClickFinish.Finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (command == 13) {
                            ControlTeachToolMsg controlTeachToolMsg = JSON.parseObject(content.toString(), ControlTeachToolMsg.class);

                            CallTeachingToolsMsgResponse callTeachingToolsMsgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "");
                            MsgRepost respMsg = new MsgRepost(msg.getString("msgSeq"), "",
                                    SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), callTeachingToolsMsgResponse, false);
                            // The reply is sent before the control is applied, as on the WebSocket
                            // path.
                            if(WebSocketManager.getInstance().isLocalConnected()) {
                                UDPManager.getInstance().sendMessage(respMsg,19002);
                            }else{
                                WebSocketManager.getInstance().sendMsg(respMsg);
                            }

                            switch (controlTeachToolMsg.getControl_cmd()) {
                                case 5: {
                                    if (controlTeachToolMsg.getPos_size().getSize() != null) {
                                        if (isCircle) {
                                            float nWidth = mThisWidth * controlTeachToolMsg.getPos_size().getSize().getWidth();
                                            float nHheigth = mThisHeight * controlTeachToolMsg.getPos_size().getSize().getHeight();
                                            mCropViewRect.set(mCropViewRect.centerX() - nWidth / 2, mCropViewRect.centerY() - nHheigth / 2, mCropViewRect.centerX() + nWidth / 2, mCropViewRect.centerY() + nHheigth / 2);
                                            updateToolRect();
                                        } else if (!isCircle) {
                                            Radius = mThisWidth * controlTeachToolMsg.getPos_size().getSize().getWidth();
                                            float nWidth = mThisWidth * controlTeachToolMsg.getPos_size().getSize().getWidth();
                                            float nHheigth = mThisHeight * controlTeachToolMsg.getPos_size().getSize().getHeight();
                                            mCropViewRect.set(mCropViewRect.centerX() - nWidth / 2, mCropViewRect.centerY() - nHheigth / 2, mCropViewRect.centerX() + nWidth / 2, mCropViewRect.centerY() + nHheigth / 2);
                                            updateToolRect();
                                        }
                                    }
                                    if (controlTeachToolMsg.getPos_size().getPosition() != null) {

                                        float nPostionX = controlTeachToolMsg.getPos_size().getPosition().getX() * mThisWidth;
                                        float nPostionY = controlTeachToolMsg.getPos_size().getPosition().getY() * mThisHeight;

                                        mCropViewRect.set(mCropViewRect.left + nPostionX - mCropViewRect.centerX(), mCropViewRect.top + nPostionY - mCropViewRect.centerY(),
                                                mCropViewRect.right + nPostionX - mCropViewRect.centerX(), mCropViewRect.bottom + nPostionY - mCropViewRect.centerY());
                                        updateToolRect();
                                    }
                                    invalidate();

                                }
                                break;

                                case 4: {
                                    if (controlTeachToolMsg.getBacklight() == 1) {
                                        isLightOn = true;
                                        setCropFrameColor(Color.BLACK);
                                        invalidate();
                                    } else {
                                        isLightOn = false;
                                        setCropFrameColor(0x66000000);
                                        invalidate();
                                    }
                                }
                                break;

                                case 3: {
                                    Log.e("wy", " \u8bbe\u7f6e\u653e\u5927\u955c\u6837\u5f0f0-\u5706\u5f62\uff0c1-\u77e9\u5f62:" + controlTeachToolMsg.getStyle());
                                    if (controlTeachToolMsg.getStyle() == 1) {
                                        isCircle = false;
                                        invalidate();
                                    } else {
                                        isCircle = true;
                                        invalidate();
                                    }

                                }
                                break;

                            }
                        }
                    }
                    break;
                    // Same pending-command cleanup as the WebSocket path, keyed by the incoming
                    // msgSeq.
                    case 5: {
                        int command_ctrl = MyApplication.getInstance().getCommand(msg.getString("msgSeq"));
                        Log.e("wy", "command=5\u5ba2\u6237\u7aef\u6388\u8bfemycommand_ctrl: " + command_ctrl);
                        switch (command_ctrl) {
                            case 3: {
                                MyApplication.getInstance().deleteCommand(msg.getString("msgSeq"));
                            }
                            break;

                            case 4: {
                                Log.e("wy", "content: circle or rectangle:" + msg.getString("msgSeq"));
                                MyApplication.getInstance().deleteCommand(msg.getString("msgSeq"));
                            }
                            break;

                            case 5: {
                                Log.e("wy", "\u5f00\u5173:" + msg.getString("msgSeq"));
                                MyApplication.getInstance().deleteCommand(msg.getString("msgSeq"));
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // UDP errors are only logged, not shown to the user.
        @Override
        public void onError(String errMsg) {
            Log.e("UDP",errMsg);
        }
    };


    /**
     * Each constructor chains to the three-argument one, so init, and with it the listener
     * registration, runs once for every instance.
     */
    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructors here do not call processStyledAttributes, so the paints keep their defaults
     * until a caller does.
     */
    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The listener gets onCropRectUpdated after setupCropBounds and on every ACTION_UP that
     * reaches the handler.
     */
    public OverlayViewChangeListener getOverlayViewChangeListener() {
        return mCallback;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener callback) {
        mCallback = callback;
    }

    /**
     * Returns the live frame, not a copy, so changes by a caller affect drawing and hit tests.
     */
    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    /**
     * Reports true only for ENABLE; PASS_THROUGH reads as false.
     */
    @Deprecated
    public boolean isFreestyleCropEnabled() {
        return mFreestyleCropMode == FREESTYLE_CROP_MODE_ENABLE;
    }

    @Deprecated
    public void setFreestyleCropEnabled(boolean mFreestyleCropEnabled) {
        this.mFreestyleCropMode = mFreestyleCropEnabled ? FREESTYLE_CROP_MODE_ENABLE : FREESTYLE_CROP_MODE_DISABLE;
    }

    @FreestyleMode
    public int getFreestyleCropMode() {
        return mFreestyleCropMode;
    }

    /**
     * Uses postInvalidate, which Android allows from any thread, so the mode can be changed off
     * the UI thread.
     */
    public void setFreestyleCropMode(@FreestyleMode int mFreestyleCropMode) {
        this.mFreestyleCropMode = mFreestyleCropMode;
        postInvalidate();
    }

    /**
     * Besides the outline flag, swaps toolPaint for an opaque anti-aliased paint; bitmaps drawn
     * with it use only its alpha and flags, not its color.
     */
    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        toolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        toolPaint.setColor(0xfff0f0f0);
        toolPaint.setAntiAlias(true);
        toolPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * The bar goes below the frame unless the space below is less than its height plus padding,
     * then above. E.g. on a 1920-high view with bar 100 and padding 20, a frame bottom at 1800
     * leaves 120, which is not less, so the bar is below; at 1850 only 70 is left, so it is above.
     * The light, shape and stop buttons then take toolBtnSize-wide slots from the bar's left edge.
     */
    private void updateToolRect() {
        if (mThisHeight - mCropViewRect.bottom < toolbarHeight + toolPadding) {
            toolRect.set(mCropViewRect.centerX() - toolbarWidth / 2,
                    mCropViewRect.top - toolbarHeight - toolPadding,
                    mCropViewRect.centerX() + toolbarWidth / 2,
                    mCropViewRect.top - toolPadding);
        } else {
            toolRect.set(mCropViewRect.centerX() - toolbarWidth / 2,
                    mCropViewRect.bottom + toolPadding,
                    mCropViewRect.centerX() + toolbarWidth / 2,
                    mCropViewRect.bottom + toolbarHeight + toolPadding);
        }
        lightRect.set(toolRect.left, toolRect.top, toolRect.left + toolBtnSize, toolRect.bottom);
        shapeRect.set(lightRect.right, toolRect.top, lightRect.right + toolBtnSize, toolRect.bottom);
        stopRect.set(shapeRect.right, toolRect.top, shapeRect.right + toolBtnSize, toolRect.bottom);
    }

    /**
     * The background sits 1.5 offsets left and 1 offset above the bar, and each icon is inset by
     * the padding in its slot; the shape slot shows the square while the frame is a circle.
     */
    public void drawOpenOrStop(Canvas canvas) {
        canvas.drawBitmap(mToolBg, toolRect.left - toolbarBgOffset * 1.5f, toolRect.top - toolbarBgOffset, toolPaint);
        canvas.drawBitmap(isLightOn ? mOpenLight : mCloseLight, lightRect.left + toolPadding, lightRect.top + toolPadding, toolPaint);
        canvas.drawBitmap(isCircle ? mShapeSquare : mShapeCircle, shapeRect.left + toolPadding, shapeRect.top + toolPadding, toolPaint);
        canvas.drawBitmap(mStop, stopRect.left + toolPadding, stopRect.top + toolPadding, toolPaint);
    }

    /**
     * Clearing the cached points makes the next draw rebuild the grid with the new count.
     */
    public void setCropGridRowCount(int cropGridRowCount) {
        mCropGridRowCount = cropGridRowCount;
        mGridPoints = null;
    }

    public void setCropGridColumnCount(int cropGridColumnCount) {
        mCropGridColumnCount = cropGridColumnCount;
        mGridPoints = null;
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
    }

    public void setCropGridStrokeWidth(int cropGridStrokeWidth) {
        mCropGridPaint.setStrokeWidth(cropGridStrokeWidth);
    }

    /**
     * Also called by the remote backlight handlers to switch between black and the dimmed color.
     */
    public void setCropFrameColor(int cropFrameColor) {
        mCropFramePaint.setColor(cropFrameColor);
    }

    public void setCropGridColor(int cropGridColor) {
        mCropGridPaint.setColor(cropGridColor);
    }

    /**
     * Lays out the frame now if a width is known; otherwise onLayout calls back here after
     * measuring.
     */
    public void setTargetAspectRatio(final float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mThisWidth > 0) {
            setupCropBounds();
            postInvalidate();
        } else {
            mShouldSetupCropBounds = true;
        }
    }

    /**
     * Fits the ratio into the view by integer math; e.g. 1080 wide at ratio 0.5625 gives height
     * 1920, which on a 1080x1920 view does not exceed the view height, so the frame is a 2*mRadius
     * square centered at (540,960). With mRadius 160 that is 380..700 by 800..1120.
     */
    public void setupCropBounds() {
        int height = (int) (mThisWidth / mTargetAspectRatio);

        // When the ratio is too wide for the height, the width is derived from the height, and the
        // frame centers on half of that fitted width.
        if (height > mThisHeight) {
            int width = (int) (mThisHeight * mTargetAspectRatio);
            mCropViewRect.set((width) / 2-mRadius, mThisHeight / 2 - mRadius,
                    (width) / 2 + mRadius, (int) (mThisHeight / 2) + mRadius);
        } else {
            mCropViewRect.set(mThisWidth / 2 - mRadius, (int) (height / 2) - mRadius,
                    mThisWidth / 2 + mRadius, (int) (height / 2) + mRadius);
        }

        updateToolRect();

        // Radius becomes half the shorter side, 160 in the example above.
        Radius = Math.min(mCropViewRect.width(), mCropViewRect.height()) / 2;
        ControlTeachToolMsg.position position = new ControlTeachToolMsg.position(0.5f, 0.5f);
        // The initial size message divides 320 by the view width and by the fitted height, not the
        // view height; e.g. 320/1080 is about 0.296.
        ControlTeachToolMsg.size size = new ControlTeachToolMsg.size(320f / mThisWidth, 320f / height);
        Log.e("wy", "ControlTeachToolMsg\u4e2d\u5fc3\u70b9position: " + position + " \u5927\u5c0fRADIUSCenter:" + size);

        // The message goes out before the listener is told and before the corner array exists.
        sendMsg(position, size);

        if (mCallback != null) {
            mCallback.onCropRectUpdated(mCropViewRect);
        }

        // Must run last: it fills mCropGridCorners, which the touch hit test reads.
        updateGridPoints();

    }


    /**
     * Refreshes the corners, drops the cached grid and resets the path to the frame rectangle.
     */
    private void updateGridPoints() {
        mCropGridCorners = RectUtils.getCornersFromRect(mCropViewRect);

        mGridPoints = null;
        mCircularPath.reset();
        mCircularPath.addRect(mCropViewRect, Path.Direction.CW);
    }

    /**
     * Below API 18, clipPath, used in drawDimmedLayer, is not supported on hardware-accelerated
     * canvases, so the view draws in software there.
     */
    protected void init() {
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        mRadius = getResources().getDimension(R.dimen.ucrop_default_crop_rect_size);
        mTouchPointThreshold = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_corner_touch_threshold);
        mCropRectMinSize = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_min_size);
        mCropRectMaxSize = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_max_size);
        mCropRectCornerTouchAreaLineLength = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_corner_touch_area_line_length);
        mCtrlPointRadius=getResources().getDimensionPixelSize(R.dimen.ucrop_ctrl_point_radius);
        // Each icon is cast to BitmapDrawable and rescaled to a toolSize square, so the resource
        // must decode to a bitmap.
        mStop = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_tool_close, null)).getBitmap();
        mStop = Bitmap.createScaledBitmap(mStop, (int) toolSize, (int) toolSize, true);

        mOpenLight = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_light_on, null)).getBitmap();
        mOpenLight = Bitmap.createScaledBitmap(mOpenLight, (int) toolSize, (int) toolSize, true);

        mCloseLight = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_light_off, null)).getBitmap();
        mCloseLight = Bitmap.createScaledBitmap(mCloseLight, (int) toolSize, (int) toolSize, true);

        mShapeSquare = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_square, null)).getBitmap();
        mShapeSquare = Bitmap.createScaledBitmap(mShapeSquare, (int) toolSize, (int) toolSize, true);

        mShapeCircle = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_circle, null)).getBitmap();
        mShapeCircle = Bitmap.createScaledBitmap(mShapeCircle, (int) toolSize, (int) toolSize, true);

        mCircleCtrl = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_drag, null)).getBitmap();
        mCircleCtrl = Bitmap.createScaledBitmap(mCircleCtrl, (int) toolSize, (int) toolSize, true);

        mToolBg = ((BitmapDrawable) getResources().getDrawable(R.mipmap.bg_tool, null)).getBitmap();
        mToolBg = Bitmap.createScaledBitmap(mToolBg, (int) toolbarBgWidth, (int) toolbarBgHeight, true);
        // Registers both inbound handlers; removeMsgListener undoes this.
        WebSocketManager.getInstance().setSocketListener(socketListener);

        UDPManager.getInstance().setReceiveJsonCallback(jsonCallback);
    }

    /**
     * Size fields change only when the layout changed, and a deferred ratio is applied once with
     * the flag cleared first.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.e("wy", "changed: " + changed + "  mShouldSetupCropBounds: " + mShouldSetupCropBounds);

        if (changed) {
            mThisWidth = getWidth();
            mThisHeight = getHeight();
            Log.e("wy_layout", "width:" + mThisWidth + " height:" + mThisHeight);

            if (mShouldSetupCropBounds) {
                mShouldSetupCropBounds = false;
                setTargetAspectRatio(mTargetAspectRatio);
            }
        }
    }


    /**
     * Flips local state first, then sends 1 for on and 0 for off, then redraws.
     */
    public void switchLight() {
        isLightOn = !isLightOn;
        if (isLightOn) {
            sendLight(1);
        } else {
            sendLight(0);
        }
        invalidate();
    }

    /**
     * Sends 0 for circle and 1 for rectangle, the same values the incoming style handlers decode.
     */
    public void switchShape() {
        isCircle = !isCircle;
        sendStyle(isCircle == true ? 0 : 1);
        invalidate();
    }

    /**
     * Builds a control-4 message carrying the backlight value, wraps it in a container of kind 4
     * with a fresh msgSeq from getTimeStampRandom, and records that msgSeq under kind 4 so a type
     * 5 reply can remove it. The send uses UDP while locally connected, else WebSocket.
     */
    public void sendLight(int i) {
        Log.e("wy", "\u53d1\u9001\u6d88\u606f\u7ed9\u670d\u52a1\u5668 \u5f00\u542f\u805a\u5149\u706fbackLight  1\u5173\u805a\u5149\u706f\u80cc\u666f 0\u5f00\u805a\u5149\u706f\u80cc\u666f: " + i);

        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                4, 0, 0, null, i, 0, 0, 0, 0, 0, 0, 0, null);

        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(4, controlTeachToolMsg);

        MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom() + "", "",
                SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);

        MyApplication.getInstance().addList(4, msgRepost.getMsgSeq());

        if(WebSocketManager.getInstance().isLocalConnected()) {
            UDPManager.getInstance().sendMessage(msgRepost,19002);
        }else{
            WebSocketManager.getInstance().sendMsg(msgRepost);
        }


    }

    /**
     * Same pattern as sendLight with control and container kind 3 and the style value as the
     * second argument.
     */
    public void sendStyle(int i) {
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                3, i, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, null);
        Log.e("wy", "\u4f20\u9012\u5f62\u72b6controlTeachToolMsg: " + controlTeachToolMsg.toString());
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(3, controlTeachToolMsg);
        Log.e("wy", "\u4f20\u9012\u5f62\u72b6ControlTeachingContainMsg: " + controlTeachingContainMsg.toString());
        MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom() + "", "",
                SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);

        MyApplication.getInstance().addList(3, msgRepost.getMsgSeq());
        if(WebSocketManager.getInstance().isLocalConnected()) {
            UDPManager.getInstance().sendMessage(msgRepost,19002);
        }else{
            WebSocketManager.getInstance().sendMsg(msgRepost);
        }
    }

    //设置中心点的
    public void sendMsg(ControlTeachToolMsg.position position, ControlTeachToolMsg.size size) {
        // Sends a control-5 message with normalized center and size and style 0, recorded under
        // kind 5; setupCropBounds uses this overload.
        Log.e("wy", "\u53d1\u9001\u4e2d\u5fc3\u70b9\u7684X\uff0cY\uff0c\u7684\u5750\u6807position x: " + position.getX() + " y:" + position.getY());

        ControlTeachToolMsg.pos_size pos_size = new ControlTeachToolMsg.pos_size(position, size);
        Log.e("wy", "\u53d1\u9001\u4e2d\u5fc3\u70b9\u7684X\uff0cY\uff0c\u7684\u5750\u6807pos_size width : " + pos_size.getSize().width + "  height:" + pos_size.getSize().height);
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                5, 0, 0, pos_size, 0, 0, 0, 0,
                0, 0, 0, 0, null);
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(5, controlTeachToolMsg);
        MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom() + "", "",
                SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);

        MyApplication.getInstance().addList(5, msgRepost.getMsgSeq());

        if(WebSocketManager.getInstance().isLocalConnected()) {
            UDPManager.getInstance().sendMessage(msgRepost,19002);
        }else{
            WebSocketManager.getInstance().sendMsg(msgRepost);
        }


    }

    //设置中心点的
    public void sendMsg(ControlTeachToolMsg.position position, ControlTeachToolMsg.size size, int style) {
        // Same as the two-argument sendMsg but carries the shape style; drawCropGrid calls it on
        // each freestyle draw.
        Log.e("wy", "\u53d1\u9001\u4e2d\u5fc3\u70b9\u7684X\uff0cY\uff0c\u7684\u5750\u6807position x: " + position.getX() + " y:" + position.getY() + " style:" + style + " width:" + size.width + " height: " + size.height);

        ControlTeachToolMsg.pos_size pos_size = new ControlTeachToolMsg.pos_size(position, size);
        Log.e("wy", "\u53d1\u9001\u4e2d\u5fc3\u70b9\u7684X\uff0cY\uff0c\u7684\u5750\u6807pos_size width : " + pos_size.getSize().width + "  height:" + pos_size.getSize().height);
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                5, style, 0, pos_size, 0, 0,
                0, 0, 0, 0, 0, 0, null);
        ControlTeachingContainMsg controlTeachingContainMsg = new ControlTeachingContainMsg(5, controlTeachToolMsg);
        MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom() + "", "",
                SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), controlTeachingContainMsg, false);

        MyApplication.getInstance().addList(5, msgRepost.getMsgSeq());

        if(WebSocketManager.getInstance().isLocalConnected()) {

            UDPManager.getInstance().sendMessage(msgRepost,19002);
        }else{

            WebSocketManager.getInstance().sendMsg(msgRepost);
        }


    }


    /**
     * Draw order: the cleared or dimmed outside first, then grid and frame, then the tool bar on
     * top. drawCropGrid also moves the drag handle and sends the position message.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        drawDimmedLayer(canvas);
        drawCropGrid(canvas);
        drawOpenOrStop(canvas);

    }

    /**
     * Hit tests use exclusive left and top edges and inclusive right and bottom edges.
     */
    public boolean getCurrentOpenTouchIndex(float x, float y) {
        if (x > lightRect.left && x <= lightRect.right
                && y > lightRect.top && y <= lightRect.bottom) {
            Log.e("wy", "\u89e6\u6478\u5230\u5f00\u706f ");
            return true;
        } else {
            return false;
        }
    }

    public boolean getCurrentStopTouchIndex(float x, float y) {
        if (x > stopRect.left && x <= stopRect.right
                && y > stopRect.top && y <= stopRect.bottom) {
            Log.e("wy", "\u89e6\u6478\u5230\u53c9\u53f7 ");
            return true;
        } else {
            return false;
        }
    }

    public boolean getChangeShapeTouchIndex(float x, float y) {
        if (x > shapeRect.left && x <= shapeRect.right
                && y > shapeRect.top && y <= shapeRect.bottom) {
            Log.e("wy", "\u89e6\u6478\u5230\u5f62\u53d8 ");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean shouldHandle = false;

        // Empty frame or disabled mode returns false, so no touch, not even a tool bar tap, is
        // consumed.
        if (mCropViewRect.isEmpty() || mFreestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) {
            return shouldHandle;
        }

        float x = event.getX();
        float y = event.getY();
        Log.e("wy", "\u805a\u5149\u706f\u6a21\u5f0f\u6355\u83b7\u89e6\u6478\u70b9\u4f4d\u7f6ex:   " + x + "       y:  " + y);

        // The corner index decides whether to handle the gesture; the drag anchor is only set when
        // none is held.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            mCurrentTouchCornerIndex = getCurrentTouchIndex(x, y);
            Log.e("wy", "\u805a\u5149\u706f\u6a21\u5f0f\u79fb\u52a8\u4e8b\u4ef6:ACTION_DOWN \u6b63\u5728\u62d6\u52a8\u7684\u89d2\u70b9\u7684\u7d22\u5f15\uff1a " + mCurrentTouchCornerIndex);
            shouldHandle = mCurrentTouchCornerIndex != -1;
            if (!shouldHandle) {
                mPreviousTouchX = -1;
                mPreviousTouchY = -1;
            } else if (mPreviousTouchX < 0) {
                mPreviousTouchX = x;
                mPreviousTouchY = y;
            }

            // Tool bar hits are tested separately from the frame; any hit returns true so the view
            // receives the matching ACTION_UP.
            isOpen = getCurrentOpenTouchIndex(x, y);
            isSTop = getCurrentStopTouchIndex(x, y);
            isChangeShape = getChangeShapeTouchIndex(x, y);

            Log.e("wy", "isChangeShape: " + isChangeShape + "          isSTop: " + isSTop + "          isOpen: " + isOpen);

            if (isSTop) {
                return isSTop;
            } else if (isOpen) {
                return isOpen;
            } else if (isChangeShape) {
                return isChangeShape;
            }

        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            // Only one-finger moves with an active target change the frame; the point is clamped
            // to the padded area, e.g. x 1100 on a 1080-wide view without padding becomes 1080.
            Log.e("wy", "\u805a\u5149\u706f\u6a21\u5f0f\u79fb\u52a8\u4e8b\u4ef6:ACTION_MOVE ");
            if (event.getPointerCount() == 1 && mCurrentTouchCornerIndex != -1) {
                x = Math.min(Math.max(x, getPaddingLeft()), getWidth() - getPaddingRight());
                y = Math.min(Math.max(y, getPaddingTop()), getHeight() - getPaddingBottom());

                updateCropViewRect(x, y);
                shouldHandle = true;
                // Stored for the next move so a whole-frame drag offsets by the step since the
                // last event.
                mPreviousTouchX = x;
                mPreviousTouchY = y;
            }
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // Clears the drag state, then runs at most one tool action, in the order light, stop,
            // shape; the listener is told on every lift, and false is returned.
            mPreviousTouchX = -1;
            mPreviousTouchY = -1;
            mCurrentTouchCornerIndex = -1;

            if (isOpen) {
                isOpen = false;
                switchLight();
            } else if (isSTop) {
                isSTop = false;
                if (onClickFinish != null)
                    onClickFinish.Finish();
            } else if (isChangeShape) {
                isChangeShape = false;
                switchShape();
            }


            if (mCallback != null)
                mCallback.onCropRectUpdated(mCropViewRect);

        }
        return shouldHandle;
    }

    /**
     * Sets the callback used by the stop button and the remote close request.
     */
    public void setOnClickFinish(OverlayView.onClickFinish onClickFinish) {
        this.onClickFinish = onClickFinish;
    }

    public interface onClickFinish {
        void Finish();
    }

    /**
     * Corner and handle drags resize the frame evenly using only the touch x; a whole-frame drag
     * offsets it instead.
     */
    private void updateCropViewRect(float touchX, float touchY) {

        mTempRect.set(mCropViewRect);

        float delta = 0;
        switch (mCurrentTouchCornerIndex) {
            // Corners 0 and 3 measure the drag from the left edge; e.g. left 380 and touch x 360
            // give delta 20, so each side moves out by 20 and the frame grows by 40 each way.
            case 0:
            case 3:
                delta = mCropViewRect.left - touchX;
                break;
            case 1:
            case 2:
                delta = touchX - mCropViewRect.right;
                break;
            case 4:
                // Moves by the step since the previous event and accepts it only while the frame
                // stays within the view's bounds in its parent, widened by half the frame width on
                // every side; e.g. a 320-wide frame in a view at 0,0 may move until its left edge
                // reaches -160.
                float dx = touchX - mPreviousTouchX;
                float dy = touchY - mPreviousTouchY;
                mTempRect.offset(dx, dy);
                if (mTempRect.left > getLeft()-mCropViewRect.width()/2 && mTempRect.top > getTop()-mCropViewRect.width()/2
                        && mTempRect.right < getRight()+mCropViewRect.width()/2 && mTempRect.bottom < getBottom()+mCropViewRect.width()/2) {
                    mCropViewRect.set(mTempRect);
                    updateToolRect();
                    updateGridPoints();
                    postInvalidate();
                }
                // Returns early so the move skips the size limits below.
                return;
            case 5:
                // The handle delta is measured from the handle's center, which sits on the circle
                // below-right of its center.
                delta = touchX - dragCircleRect.centerX();
                break;

        }

        // grow or shrink the frame evenly around its center
        if (delta != 0) {
            mTempRect.set(mCropViewRect.left - delta, mCropViewRect.top - delta,
                    mCropViewRect.right + delta, mCropViewRect.bottom + delta);
        }

        // Width and height are checked separately, and only a dimension within the limits changes;
        // e.g. with max 800 a 790-wide frame with delta 10 would reach 810, so it stays 790.
        boolean changeHeight = mTempRect.height() >= mCropRectMinSize && mTempRect.height() <= mCropRectMaxSize;
        boolean changeWidth = mTempRect.width() >= mCropRectMinSize && mTempRect.width() <= mCropRectMaxSize;

        Log.e("mTempRect", mTempRect.toShortString());


        if (changeHeight || changeWidth) {
            mCropViewRect.set(
                    changeWidth ? mTempRect.left : mCropViewRect.left,
                    changeHeight ? mTempRect.top : mCropViewRect.top,
                    changeWidth ? mTempRect.right : mCropViewRect.right,
                    changeHeight ? mTempRect.bottom : mCropViewRect.bottom);

            updateToolRect();
            updateGridPoints();

            postInvalidate();
        }
    }

    /**
     * Tests the four corners in order and keeps the last one within the threshold, so when corners
     * overlap the higher index wins.
     */
    private int getCurrentTouchIndex(float touchX, float touchY) {
        int closestPointIndex = -1;
        for (int i = 0; i < 8; i += 2) {
            double distanceToCorner = Math.sqrt(Math.pow(touchX - mCropGridCorners[i], 2)
                    + Math.pow(touchY - mCropGridCorners[i + 1], 2));
            if (distanceToCorner < mTouchPointThreshold) {
                closestPointIndex = i / 2;
            }
        }

        // With no corner hit in ENABLE mode, a touch inside the frame starts a move.
        if (mFreestyleCropMode == FREESTYLE_CROP_MODE_ENABLE && closestPointIndex < 0
                && mCropViewRect.contains(touchX, touchY)) {
            closestPointIndex = 4;
        }

        // In circle mode corner hits are discarded, leaving only a move or the drag handle, and
        // the handle overrides a move.
        if (isCircle) {
            if (closestPointIndex != 4) {
                closestPointIndex = -1;
            }

            if (dragCircleRect.contains(touchX, touchY)) {
                closestPointIndex = 5;
            }

        }

        return closestPointIndex;
    }

    /**
     * Clips to everything outside the frame shape; with the light on, CLEAR makes that area fully
     * transparent, otherwise DST_IN keeps existing pixels with their alpha scaled by the color's
     * alpha of 0x66 out of 0xFF.
     */
    protected void drawDimmedLayer(Canvas canvas) {
        canvas.save();

        if (!isCircle) {
            mCircularPath.reset();
            mCircularPath.addRect(mCropViewRect, Path.Direction.CW);
            Log.e("wy", "\u753b\u77e9\u5f62 " + mCropViewRect.toString());
        } else {
            mCircularPath.reset();
            mCircularPath.addOval(mCropViewRect, Path.Direction.CW);
            Log.e("wy", "\u753b\u692d\u5706 " + mCropViewRect.toString());
        }
        canvas.clipPath(mCircularPath, Region.Op.DIFFERENCE);
        if (isLightOn) {
            canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        } else {
            canvas.drawColor(0x66000000, PorterDuff.Mode.DST_IN);
        }
        canvas.restore();

        // The outline uses the white 2-pixel stroke set in processStyledAttributes; the circle
        // radius is half the frame height.
        if (mCircleDimmedLayer) {
            if (!isCircle)
                canvas.drawRect(mCropViewRect, mDimmedStrokePaint);
            else
                canvas.drawCircle(mCropViewRect.centerX(), mCropViewRect.centerY(), mCropViewRect.height() / 2, mDimmedStrokePaint);
        }
    }

    protected void drawCropGrid(Canvas canvas) {
        if (mShowCropGrid) {

            // Grid lines are built once per cache reset, four floats per line, at fractions
            // (i+1)/(count+1); e.g. 2 rows on a 300-high frame at top 100 give y values 200 and
            // 300.
            if (mGridPoints == null && !mCropViewRect.isEmpty()) {

                mGridPoints = new float[(mCropGridRowCount) * 4 + (mCropGridColumnCount) * 4];
                int index = 0;
                for (int i = 0; i < mCropGridRowCount; i++) {
                    mGridPoints[index++] = mCropViewRect.left;
                    mGridPoints[index++] = (mCropViewRect.height() * (((float) i + 1f) / (float) (mCropGridRowCount + 1))) + mCropViewRect.top;
                    mGridPoints[index++] = mCropViewRect.right;
                    mGridPoints[index++] = (mCropViewRect.height() * (((float) i + 1f) / (float) (mCropGridRowCount + 1))) + mCropViewRect.top;
                }
                for (int i = 0; i < mCropGridColumnCount; i++) {
                    mGridPoints[index++] = (mCropViewRect.width() * (((float) i + 1f) / (float) (mCropGridColumnCount + 1))) + mCropViewRect.left;
                    mGridPoints[index++] = mCropViewRect.top;
                    mGridPoints[index++] = (mCropViewRect.width() * (((float) i + 1f) / (float) (mCropGridColumnCount + 1))) + mCropViewRect.left;
                    mGridPoints[index++] = mCropViewRect.bottom;
                }
            }

            if (mGridPoints != null) {
                canvas.drawLines(mGridPoints, mCropGridPaint);
            }
        }
        // A rectangle frame gets four white corner dots outlined in the frame color; a circle
        // frame uses half the width as its radius.
        if (mShowCropFrame) {
            if (!isCircle) {
                canvas.drawRect(mCropViewRect, mCropFramePaint);
                canvas.drawCircle(mCropViewRect.left, mCropViewRect.top, mCtrlPointRadius, mFillPaint);
                canvas.drawCircle(mCropViewRect.right, mCropViewRect.top, mCtrlPointRadius, mFillPaint);
                canvas.drawCircle(mCropViewRect.left, mCropViewRect.bottom, mCtrlPointRadius, mFillPaint);
                canvas.drawCircle(mCropViewRect.right, mCropViewRect.bottom, mCtrlPointRadius, mFillPaint);

                canvas.drawCircle(mCropViewRect.left, mCropViewRect.top, mCtrlPointRadius, mControlPaint);
                canvas.drawCircle(mCropViewRect.right, mCropViewRect.top, mCtrlPointRadius, mControlPaint);
                canvas.drawCircle(mCropViewRect.left, mCropViewRect.bottom, mCtrlPointRadius, mControlPaint);
                canvas.drawCircle(mCropViewRect.right, mCropViewRect.bottom, mCtrlPointRadius, mControlPaint);

            } else {
                float radius = mCropViewRect.width() / 2;
                canvas.drawCircle(mCropViewRect.centerX(), mCropViewRect.centerY(), radius, mCropFramePaint);
                // The handle sits at 45 degrees below-right of the center, offset by radius times
                // √2/2 on each axis, e.g. radius 160 gives about 113.1.
                float diff = (float) (radius * Math.sqrt(2) / 2);
                float centerX = mCropViewRect.centerX() + diff;
                float centerY = mCropViewRect.centerY() + diff;
                dragCircleRect.set(centerX - toolSize / 2, centerY - toolSize / 2, centerX + toolSize / 2, centerY + toolSize / 2);
                canvas.drawBitmap(mCircleCtrl, dragCircleRect.left, dragCircleRect.top, mControlPaint);
            }
        }
        // In freestyle mode the canvas clips out two cross bands around the frame, then sends the
        // frame's size and center as fractions of the view on every draw, with style 1 for a
        // rectangle and 0 for a circle. E.g. a frame 380..700 on a 1080-wide view gives width
        // 0.296 and center x 0.5. Each branch restores the save made here.
        if (mFreestyleCropMode != FREESTYLE_CROP_MODE_DISABLE) {
            Log.e("wy", "isCircle: " + isCircle);
            canvas.save();
            mTempRect.set(mCropViewRect);
            mTempRect.inset(mCropRectCornerTouchAreaLineLength, -mCropRectCornerTouchAreaLineLength);
            canvas.clipRect(mTempRect, Region.Op.DIFFERENCE);

            mTempRect.set(mCropViewRect);
            mTempRect.inset(-mCropRectCornerTouchAreaLineLength, mCropRectCornerTouchAreaLineLength);
            canvas.clipRect(mTempRect, Region.Op.DIFFERENCE);

            if (!isCircle) {
                ControlTeachToolMsg.size size = new ControlTeachToolMsg.size((mCropViewRect.right - mCropViewRect.left) / mThisWidth, (mCropViewRect.bottom - mCropViewRect.top) / mThisHeight);
                ControlTeachToolMsg.position position = new ControlTeachToolMsg.position(mCropViewRect.centerX() / mThisWidth, mCropViewRect.centerY() / mThisHeight);
                Log.e("wy", "drawCropGrid position: " + position.getX() + "   :" + position.getY() + " \u56fe\u5f62\u5bbd :" + size.width + " \u56fe\u5f62\u9ad8\uff1a " + size.height);
                sendMsg(position, size, 1);
                canvas.restore();
            } else {
                ControlTeachToolMsg.size size = new ControlTeachToolMsg.size((mCropViewRect.right - mCropViewRect.left) / mThisWidth, (mCropViewRect.bottom - mCropViewRect.top) / mThisHeight);
                ControlTeachToolMsg.position position = new ControlTeachToolMsg.position(mCropViewRect.centerX() / mThisWidth, mCropViewRect.centerY() / mThisHeight);
                Log.e("wy", "drawCropGrid position: " + position.getX() + "   :" + position.getY() + " \u56fe\u5f62\u5bbd :" + size.width + " \u56fe\u5f62\u9ad8\uff1a " + size.height);
                sendMsg(position, size, 0);
                canvas.restore();
            }

        }

    }

    /**
     * Reads the outline flag and the frame and grid visibility from fixed attribute indices, with
     * the class defaults as fallback, and sets up the white outline stroke.
     */
    protected void processStyledAttributes(TypedArray a) {
        mCircleDimmedLayer = a.getBoolean(2, DEFAULT_CIRCLE_DIMMED_LAYER);
        mDimmedStrokePaint.setColor(getResources().getColor(R.color.ucrop_color_white));
        mDimmedStrokePaint.setStyle(Paint.Style.STROKE);
        mDimmedStrokePaint.setStrokeWidth(2);
        mDimmedStrokePaint.setAntiAlias(true);

        initCropFrameStyle(a);
        mShowCropFrame = a.getBoolean(10, DEFAULT_SHOW_CROP_FRAME);

        initCropGridStyle(a);
        mShowCropGrid = a.getBoolean(11, DEFAULT_SHOW_CROP_GRID);
    }

    /**
     * The frame, control and fill paints come from resources only; the attribute array is not read
     * here. Control outlines share the frame color, and dots are filled white.
     */
    private void initCropFrameStyle(TypedArray a) {
        int cropFrameStrokeSize = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width);
        int cropFrameColor = getResources().getColor(R.color.ucrop_color_default_crop_frame);

        mCropFramePaint.setStrokeWidth(cropFrameStrokeSize);
        mCropFramePaint.setColor(cropFrameColor);
        mCropFramePaint.setStyle(Paint.Style.STROKE);


        mControlPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_ctrl_point_stoke_size));
        mControlPaint.setColor(cropFrameColor);
        mControlPaint.setStyle(Paint.Style.STROKE);


        mFillPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_ctrl_point_stoke_size));
        mFillPaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Grid stroke, color and line counts come from fixed attribute indices, with resource values
     * or the defaults of 2 as fallback.
     */
    private void initCropGridStyle(TypedArray a) {
        int cropGridStrokeSize = a.getDimensionPixelSize(9,
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));
        int cropGridColor = a.getColor(6,
                getResources().getColor(R.color.ucrop_color_default_crop_grid));

        mCropGridPaint.setStrokeWidth(cropGridStrokeSize);
        mCropGridPaint.setColor(cropGridColor);

        mCropGridRowCount = a.getInt(8, DEFAULT_CROP_GRID_ROW_COUNT);
        mCropGridColumnCount = a.getInt(7, DEFAULT_CROP_GRID_COLUMN_COUNT);
    }

    /**
     * The managers keep these handlers, which as inner classes reference this view, until this
     * runs, so it should be called when the view is no longer used.
     */
    public void removeMsgListener() {
        WebSocketManager.getInstance().removeSocketListener(socketListener);

        UDPManager.getInstance().removeReceiveJsonCallback(jsonCallback);
    }

    /**
     * Source-retained marker for the freestyle mode getter and setter; it declares no values and
     * is not kept in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FreestyleMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MyEnums {
    }
}
