/*
 * Shows a picture fitted to the screen with a movable lens, round or square, that draws a 2x to 5x
 * magnified copy of the picture inside itself, plus a small toolbar under or over the lens.
 * Touches move or resize the lens or press the scale, shape and close buttons. Each change is sent
 * to the peer: over UDP when a local link is up, otherwise over the WebSocket, with its sequence
 * number recorded in MyApplication under a command id. Messages coming in through the WebSocket
 * listener and the UDP callback apply the peer's scale, shape, position and size to the same
 * fields. setBitmap fills newW, newH, xOffset and yOffset, which every coordinate conversion
 * depends on, and removeMsgListener detaches both listeners.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallLogUploadMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachingContainMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.zalmevik.syxs.higher.education.udp.UDPManager;
import com.yalantis.ucrop.util.RectUtils;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DragScaleView extends View implements View.OnTouchListener {
    /**
     * Screen metrics read once in init; the screen size, not the view size, is the coordinate
     * space for fitting the picture and placing the lens.
     */
    private DisplayMetrics dm;
    protected Paint paint;
    // 屏幕宽高
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Reused on every draw for the lens outline that clips the magnified copy; it is reset before
     * each use.
     */
    private final Path mPath = new Path();
    /**
     * Scales about the origin by fScale; onDraw adds a canvas translation so the magnified picture
     * lines up with the lens centre.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Copy of the picture fitted to the screen by upImageSize; while it is null, onDraw draws
     * nothing.
     */
    private Bitmap bitmap;


    /**
     * toolPaint draws the toolbar, paint the lens outline, mControlPaint the outline of the square
     * corner points and the circle handle, mFillPaint their white fill.
     */
    private Paint toolPaint;
    private Paint mControlPaint;
    private Paint mFillPaint;
    /**
     * Toolbar and handle icons, each rescaled in init to toolSize (the background to
     * toolbarBgWidth by toolbarBgHeight) so they fit their button cells.
     */
    private Bitmap mStop;
    private Bitmap mShapeSquare;
    private Bitmap mShapeCircle;
    private Bitmap mScale2X;
    private Bitmap mScale3X;
    private Bitmap mScale4X;
    private Bitmap mScale5X;
    private Bitmap mToolBg;
    private Bitmap mCircleCtrl;

    /**
     * Rectangle of crop view ({@link RectF#left},{@link RectF#right},{@link RectF#top},{@link RectF#bottom})
     */
    private RectF mCropRect = new RectF();
    /**
     * Used to store the rectangle before scaling/translation
     */
    private final RectF mTempRect = new RectF();


    /**
     * 工具栏frame
     */
    private RectF toolRect = new RectF();
    /**
     * Hit areas of the three toolbar buttons, set by updateTool whenever the lens changes.
     */
    private RectF stopRect = new RectF();
    private RectF scaleRect = new RectF();
    private RectF shapeRect = new RectF();
    /**
     * Drag handle of the round lens; only onDraw sets it, so touch tests use the position from the
     * last frame drawn.
     */
    private final RectF dragCircleRect = new RectF();

    /**
     * Margins on the left and top of the fitted picture when it does not fill the screen in one
     * direction; set by upImageSize.
     */
    private float xOffset = 0;
    private float yOffset = 0;
    /**
     * Magnification factor; onDraw handles only 2, 3, 4 and 5, and the scale button steps through
     * them in that order.
     */
    private float fScale = 2;
    /**
     * After upImageSize both hold the same fit ratio, the smaller of screen size over picture size
     * on each axis.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    /**
     * Toolbar and point sizes in pixels, read from dimension resources in init.
     */
    private int toolSize;
    private int toolPadding;
    private int toolbarHeight;
    private int toolbarWidth;
    private int toolBtnSize;
    private int toolbarBgWidth;
    private int toolbarBgHeight;
    private int toolbarBgOffset;
    private int mCtrlPointRadius;


    /**
     * A resized lens is accepted only when its width or its height stays within these pixel
     * bounds.
     */
    private int mCropRectMinSize;
    private int mCropRectMaxSize;

    /**
     * Corners coordinates of the {@link #mCropRect} for quick drawing
     */
    protected float[] mCropCorners;

    /**
     * Largest distance in pixels from a corner at which a touch still grabs that corner.
     */
    private int mTouchPointThreshold;


    /**
     * Sets up paints, icons and the first lens, then registers this view on the shared WebSocket
     * and UDP managers; it stays registered until removeMsgListener is called.
     */
    public DragScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Drawing is enabled explicitly so onDraw runs for this custom view.
        setWillNotDraw(false);
        this.setOnTouchListener(this);
        this.init();

        WebSocketManager.getInstance().setSocketListener(socketListener);
        UDPManager.getInstance().setReceiveJsonCallback(jsonCallback);
    }



    public DragScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScaleView(Context context) {
        this(context, null);
    }


    /**
     * Handles frames that arrive over the WebSocket. Types 4 and 6 carry commands from the peer,
     * and type 5 acknowledges a message this view sent. Replies to commands go back over the
     * WebSocket only.
     */
    private WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            Log.e("WebSocketManager", "DragScaleView");
        }

        @Override
        public void onMessage(JSONObject jsonObject) {
            int type = jsonObject.getInteger("type");
            String msgSeq = jsonObject.getString("msgSeq");
            //type:【1:ping,2:pong,3:转发,4:下行、5:上行回复、6:自下而上】,
            if (type == 1 || type == 2 || type == 3) {
                return;
            }
            JSONObject msg = jsonObject.getJSONObject("msgContent");
            if (msg == null || msg.isEmpty())
                return;


            // Command 1 asks for a log upload, command 12 closes the tool, and command 13 controls
            // the magnifier. Any other value, including the -1 used when "command" is absent, does
            // nothing.
            if (type == 4 || type == 6) {
                int eventID = -1;
                if (msg.containsKey("command"))
                    eventID = msg.getInteger("command");
                if (eventID == 1) {
                    try {
                        CallLogUploadMsg messageBean = JSON.parseObject(msg.toJSONString(), CallLogUploadMsg.class);
                        int LogDate = messageBean.getLog_dates();
                        MyApplication.getInstance().MyUpLoadFile(LogDate, msgSeq);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (eventID == 12) {
                    try {
                        CallTeachingToolsMsg messageBean = JSON.parseObject(msg.toJSONString(), CallTeachingToolsMsg.class);
                        // Only tool index 1 with control command 1 is handled: a success reply is
                        // sent, then the host is told to finish.
                        if (messageBean.getTool_index() == 1 && messageBean.getControl_cmd() == 1) {
                            CallTeachingToolsMsgResponse msgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "success");
                            MsgRepost msgRepost = new MsgRepost(msgSeq, "", SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), msgResponse, false);
                            WebSocketManager.getInstance().sendMsg(msgRepost);
                            if (onClickFinish != null) {
                                onClickFinish.Finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (eventID == 13) {
                    //呼叫放大镜
                    CallTeachingToolsMsgResponse msgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "");
                    // The reply goes out before the control body is parsed, so the peer gets it
                    // even if no control branch matches.
                    MsgRepost msgRepost = new MsgRepost(msgSeq, "", SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), msgResponse, false);
                    WebSocketManager.getInstance().sendMsg(msgRepost);

                    ControlTeachToolMsg messageBean = JSON.parseObject(msg.toJSONString(), ControlTeachToolMsg.class);
                    Log.e("Bitmap",msg.toJSONString());
                    // Control command 0 sets the scale; false stops setTimes from sending the
                    // change back out.
                    if (messageBean.getControl_cmd() == 0) {
                        setTimes(messageBean.getTimes(), false);
                        invalidate();
                    } else if (messageBean.getControl_cmd() == 1) {
                        SPUtils.getInstance().put("Style", messageBean.getStyle());
                        // Style 0 means round and any other value means square; the value is also
                        // stored under "Style", which sendMsg reads later.
                        isCircle = messageBean.getStyle() == 0;
                        invalidate();
                    } else if (messageBean.getControl_cmd() == 2) {
                        Log.e("Bitmap前", "left:" + mCropRect.left + " right:" + mCropRect.right + " top:" + mCropRect.top + " bottom:" + mCropRect.bottom);
                        if (messageBean.getPos_size().getPosition() != null) {
                            // Position arrives as a fraction of the fitted picture. For example, x
                            // = 0.5 with newW = 1920 and xOffset = 0 gives 960 on the screen.
                            mCurrentX = messageBean.getPos_size().getPosition().getX() * newW + xOffset ;
                            mCurrentY = messageBean.getPos_size().getPosition().getY() * newH + yOffset ;
                        }

                        if (messageBean.getPos_size().getSize() != null) {

                            float h = messageBean.getPos_size().getSize().getHeight() * newH ;
                            float w = messageBean.getPos_size().getSize().getWidth() * newW ;
                            // The lens is centred on mCurrentX and mCurrentY; if the message has
                            // no position, the last touch or remote position is used as the
                            // centre.
                            updateCropRect(mCurrentX - w / 2, mCurrentY - h / 2, mCurrentX + w / 2, mCurrentY + h / 2);

                        }
                        invalidate();
                    }
                }
            }else if (type ==5){
                //上行指令回执
                int commandID = MyApplication.getInstance().getCommand(msgSeq);
                // For acknowledgments, the sequence number is looked up in the pending list that
                // sendFinish, sendTimesMsg, sendStyleMsg and sendMsg fill. A matched entry is
                // removed, and an acknowledged close also finishes the host.
                if (commandID == 12) {
                    MyApplication.getInstance().deleteCommand(msgSeq);
                    if (onClickFinish != null) {
                        onClickFinish.Finish();
                    }
                }else if (commandID == 0||commandID == 1) {
                    MyApplication.getInstance().deleteCommand(msgSeq);
                    invalidate();
                }else if (commandID == 2) {
                    MyApplication.getInstance().deleteCommand(msgSeq);
                }
            }
        }

        @Override
        public void onMessageError(String error) {
            ToastUtils.showLong(error);
        }

        @Override
        public void onReconnect(String tip) {
            ToastUtils.showLong(tip);
        }

        @Override
        public void onClosed(String tip) {
            ToastUtils.showLong(tip);
        }
    };

    /**
     * Handles frames that arrive over UDP with the same rules as the WebSocket listener. The
     * difference is that replies to commands 12 and 13 go to UDP port 19002 when a local link is
     * up, and over the WebSocket otherwise.
     */
    private UDPManager.UDPReceiveJsonCallback jsonCallback = new UDPManager.UDPReceiveJsonCallback() {
        @Override
        public void onReceiveJsonData(JSONObject jsonObject) {
            int type = jsonObject.getInteger("type");
            String msgSeq = jsonObject.getString("msgSeq");
            //type:【1:ping,2:pong,3:转发,4:下行、5:上行回复、6:自下而上】,
            if (type == 1 || type == 2 || type == 3) {
                return;
            }
            JSONObject msg = jsonObject.getJSONObject("msgContent");
            if (msg == null || msg.isEmpty())
                return;
            if (type == 4 || type == 6) {
                int eventID = -1;
                if (msg.containsKey("command"))
                    eventID = msg.getInteger("command");
                if (eventID == 1) {
                    try {
                        CallLogUploadMsg messageBean = JSON.parseObject(msg.toJSONString(), CallLogUploadMsg.class);
                        int LogDate = messageBean.getLog_dates();
                        MyApplication.getInstance().MyUpLoadFile(LogDate, msgSeq);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (eventID == 12) {
                    try {
                        CallTeachingToolsMsg messageBean = JSON.parseObject(msg.toJSONString(), CallTeachingToolsMsg.class);
                        if (messageBean.getTool_index() == 1 && messageBean.getControl_cmd() == 1) {
                            CallTeachingToolsMsgResponse msgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "success");
                            MsgRepost msgRepost = new MsgRepost(msgSeq, "", SocketConstants.COMMAND_TYPE_RESPONSE , SPUtils.getInstance().getString("token"), msgResponse, false);
                            if (WebSocketManager.getInstance().isLocalConnected()) {
                                UDPManager.getInstance().sendMessage(msgRepost, 19002);
                            } else {
                                WebSocketManager.getInstance().sendMsg(msgRepost);
                            }
                            if (onClickFinish != null) {
                                onClickFinish.Finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (eventID == 13) {
                    //呼叫放大镜
                    CallTeachingToolsMsgResponse msgResponse = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "");
                    MsgRepost msgRepost = new MsgRepost(msgSeq, "", SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), msgResponse, false);

                    if (WebSocketManager.getInstance().isLocalConnected()) {
                        UDPManager.getInstance().sendMessage(msgRepost, 19002);
                    } else {
                        WebSocketManager.getInstance().sendMsg(msgRepost);
                    }

                    ControlTeachToolMsg messageBean = JSON.parseObject(msg.toJSONString(), ControlTeachToolMsg.class);
                    Log.e("Bitmap",msg.toJSONString());
                    if (messageBean.getControl_cmd() == 0) {
                        setTimes(messageBean.getTimes(), false);
                        invalidate();
                    } else if (messageBean.getControl_cmd() == 1) {
                        SPUtils.getInstance().put("Style", messageBean.getStyle());
                        isCircle = messageBean.getStyle() == 0;
                        invalidate();
                    } else if (messageBean.getControl_cmd() == 2) {
                        // Unlike the WebSocket path, there is no logging here; the conversion from
                        // fractions to screen pixels is the same.
                        if (messageBean.getPos_size().getPosition() != null) {
                            mCurrentX = messageBean.getPos_size().getPosition().getX() * newW + xOffset;
                            mCurrentY = messageBean.getPos_size().getPosition().getY() * newH + yOffset;
                        }

                        if (messageBean.getPos_size().getSize() != null) {

                            float h = messageBean.getPos_size().getSize().getHeight() * newH;
                            float w = messageBean.getPos_size().getSize().getWidth() * newW ;
                            updateCropRect(mCurrentX - w / 2, mCurrentY - h / 2, mCurrentX + w / 2, mCurrentY + h / 2);
                        }
                        invalidate();
                    }

                }
            }else if (type ==5){
                //上行指令回执
                int commandID = MyApplication.getInstance().getCommand(msgSeq);
                if (commandID == 12) {
                    MyApplication.getInstance().deleteCommand(msgSeq);
                    if (onClickFinish != null) {
                        onClickFinish.Finish();
                    }
                }else if (commandID == 0||commandID == 1) {
                    MyApplication.getInstance().deleteCommand(msgSeq);
                    invalidate();
                }else if (commandID == 2) {
                    MyApplication.getInstance().deleteCommand(msgSeq);
                }
            }
        }

        @Override
        public void onError(String error) {
            Log.e("UDP",error);
        }
    };


    /**
     * Asks the peer to close the tool. The message is recorded under command 12 and sent only when
     * the WebSocket reports a connection; the host is told to finish either way.
     */
    public void sendFinish() {
        CallTeachingToolsMsg msgBack = new CallTeachingToolsMsg(1, 1);
        // Each outgoing message gets a new sequence number from DateUtils, which its
        // acknowledgment echoes back.
        MsgRepost msgRepost = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), msgBack, false);
        if (WebSocketManager.getInstance().isConnected()) {
            MyApplication.getInstance().addList(12, msgRepost.getMsgSeq());
            WebSocketManager.getInstance().sendMsg(msgRepost);
        }
        if (onClickFinish != null) {
            onClickFinish.Finish();
        }
    }

    /**
     * Sends control command 0 with the magnification. It is recorded under command id 0 so its
     * acknowledgment can be matched, and it goes over UDP when a local link is up.
     */
    private void sendTimesMsg(int times) {
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                0, 0, times, null, 0,
                0, 0, 0, 0, 0, 0, 0, null);
        ControlTeachingContainMsg msg = new ControlTeachingContainMsg(0, controlTeachToolMsg);
        MsgRepost msgRepost = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), msg, false);
        MyApplication.getInstance().addList(0, msgRepost.getMsgSeq());
        if (WebSocketManager.getInstance().isLocalConnected()) {
            UDPManager.getInstance().sendMessage(msgRepost, 19002);
        } else {
            WebSocketManager.getInstance().sendMsg(msgRepost);
        }
    }

    /**
     * Toggles the lens shape before building the message, so the style sent (0 round, 1 square) is
     * the new one. It is also saved under "Style" for later position messages.
     */
    public void sendStyleMsg(){
        isCircle = !isCircle;
        int style = isCircle ? 0 : 1;
        SPUtils.getInstance().put("Style", style);
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                1, style, 0, null, 0,
                0, 0, 0, 0, 0, 0, 0, null);
        ControlTeachingContainMsg msg = new ControlTeachingContainMsg(1, controlTeachToolMsg);
        MsgRepost msgRepost = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), msg, false);
        MyApplication.getInstance().addList(1, msgRepost.getMsgSeq());
        if (WebSocketManager.getInstance().isLocalConnected()) {
            UDPManager.getInstance().sendMessage(msgRepost, 19002);
        } else {
            WebSocketManager.getInstance().sendMsg(msgRepost);
        }
        invalidate();
    }

    /**
     * Last position and size sent, kept as fields and overwritten by each sendMsg call.
     */
    ControlTeachToolMsg.position position;
    ControlTeachToolMsg.size mhSize ;
    /**
     * Sends the lens centre and size as fractions of the fitted picture. For a 1920x1080 screen
     * and a 1280x720 picture, newW = 1920, newH = 1080 and both offsets are 0. A lens centred at
     * (960, 540) that is 400 pixels wide becomes position (0.5, 0.5) with width about 0.208.
     * Requires setBitmap to have set newW and newH.
     */
    public void sendMsg(float x, float y) {
        x =(x-xOffset)  ;
        y =(y-yOffset)  ;
        Log.e("Bitmap","x:" + x + " y:" + y);
        Log.e("Bitmap","w:" + newW + " h:" + newH);
        position = new ControlTeachToolMsg.position(x / newW, y / newH);
        mhSize = new ControlTeachToolMsg.size((mCropRect.right-mCropRect.left)/newW, (mCropRect.bottom-mCropRect.top)/newH);
        ControlTeachToolMsg.pos_size pos_size = new ControlTeachToolMsg.pos_size(position, mhSize);
        ControlTeachToolMsg controlTeachToolMsg = new ControlTeachToolMsg(MyApplication.getInstance().getSn(),
                2, SPUtils.getInstance().getInt("Style"), 0, pos_size, 0,
                0, 0, 0, 0, 0, 0, 0, null);
        ControlTeachingContainMsg msg = new ControlTeachingContainMsg(2, controlTeachToolMsg);
        MsgRepost msgRepost = new MsgRepost("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), msg, false);
        Log.e("Bitmap", JSONObject.toJSONString(msgRepost));
        MyApplication.getInstance().addList(2, msgRepost.getMsgSeq());
        if (WebSocketManager.getInstance().isLocalConnected()) {
            UDPManager.getInstance().sendMessage(msgRepost, 19002);
        } else {
            WebSocketManager.getInstance().sendMsg(msgRepost);
        }
    }

    /**
     * Changes the magnification and the draw matrix together. When sendMsg is true the value is
     * sent as an int, truncating any fraction.
     */
    public void setTimes(float times, boolean sendMsg) {
        fScale = times;
        matrix.setScale(fScale, fScale);

        if (sendMsg) {
            Log.e("wy", "放大镜初始化发送放大倍数setTimes: " + times);
            sendTimesMsg((int) times);
        }
        invalidate();
    }

    /**
     * Last touch-down point, or the last position from the peer; remote size changes centre the
     * lens here.
     */
    private float mCurrentX = 150;
    private float mCurrentY = 150;

    /**
     * Runs once from the constructor: it loads paints, sizes and icons, then places the first
     * lens.
     */
    protected void init() {
        initPaint();
        dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mTouchPointThreshold = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_corner_touch_threshold);
        toolSize = getResources().getDimensionPixelSize(R.dimen.tool_icon_size);
        toolPadding = getResources().getDimensionPixelSize(R.dimen.toolbar_padding);
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        toolbarWidth = getResources().getDimensionPixelSize(R.dimen.toolbar_width);
        toolBtnSize = getResources().getDimensionPixelSize(R.dimen.tool_btn_size);

        toolbarBgWidth = getResources().getDimensionPixelSize(R.dimen.toolbar_bg_width);
        toolbarBgHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_bg_height);
        toolbarBgOffset = getResources().getDimensionPixelSize(R.dimen.toolbar_bg_offset);
        mCtrlPointRadius = getResources().getDimensionPixelSize(R.dimen.ucrop_ctrl_point_radius);

        mCropRectMinSize = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_min_size);
        mCropRectMaxSize = getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_max_size);

        mStop = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_tool_close, null)).getBitmap();
        mStop = Bitmap.createScaledBitmap(mStop, toolSize, toolSize, true);
        mShapeSquare = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_square, null)).getBitmap();
        mShapeSquare = Bitmap.createScaledBitmap(mShapeSquare, toolSize, toolSize, true);
        mShapeCircle = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_circle, null)).getBitmap();
        mShapeCircle = Bitmap.createScaledBitmap(mShapeCircle, toolSize, toolSize, true);

        mScale2X = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_scale_2, null)).getBitmap();
        mScale2X = Bitmap.createScaledBitmap(mScale2X, toolSize, toolSize, true);
        mScale3X = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_scale_3, null)).getBitmap();
        mScale3X = Bitmap.createScaledBitmap(mScale3X, toolSize, toolSize, true);
        mScale4X = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_scale_4, null)).getBitmap();
        mScale4X = Bitmap.createScaledBitmap(mScale4X, toolSize, toolSize, true);
        mScale5X = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_scale_5, null)).getBitmap();
        mScale5X = Bitmap.createScaledBitmap(mScale5X, toolSize, toolSize, true);

        mToolBg = ((BitmapDrawable) getResources().getDrawable(R.mipmap.bg_tool, null)).getBitmap();
        mToolBg = Bitmap.createScaledBitmap(mToolBg, toolbarBgWidth, toolbarBgHeight, true);

        mCircleCtrl = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_drag, null)).getBitmap();
        mCircleCtrl = Bitmap.createScaledBitmap(mCircleCtrl, toolSize, toolSize, true);
        // 放大比例
        matrix.setScale(fScale, fScale);

        final float dimenWidth = getResources().getDimension(R.dimen.ucrop_default_crop_rect_size);
        // The dimension is half the side, so the first lens is a square of twice that size centred
        // on the screen.
        updateCropRect(mScreenWidth / 2.0f - dimenWidth, mScreenHeight / 2.0f - dimenWidth, mScreenWidth / 2.0f + dimenWidth, mScreenHeight / 2.0f + dimenWidth);
    }

    private void initPaint() {
        toolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        toolPaint.setColor(0xfff0f0f0);
        toolPaint.setTextSize(40);
        toolPaint.setAntiAlias(true);
        toolPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.ucrop_color_default_crop_frame, null));
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        mControlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mControlPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_ctrl_point_stoke_size));
        mControlPaint.setColor(getResources().getColor(R.color.ucrop_color_default_crop_frame, null));
        mControlPaint.setStyle(Paint.Style.STROKE);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_ctrl_point_stoke_size));
        mFillPaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Every lens change goes through here so the corner array used for touch tests and the toolbar
     * rectangles stay in step with mCropRect.
     */
    private void updateCropRect(float left, float top, float right, float bottom) {
        mCropRect.set(left, top, right, bottom);
        // The corners are stored as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which getCurrentTouchIndex and doDrag use as indices 0 to 3.
        mCropCorners = RectUtils.getCornersFromRect(mCropRect);
        updateTool();
    }

    private void updateTool() {
        // The toolbar goes under the lens unless the space left to the screen bottom is smaller
        // than the toolbar plus padding. For example, with screen height 1080, lens bottom 1000
        // and toolbar 100 plus padding 10, the 80 pixels left are too few, so it goes above the
        // lens.
        if (mScreenHeight - mCropRect.bottom < toolbarHeight + toolPadding) {
            toolRect.set(mCropRect.centerX() - (float) toolbarWidth / 2, mCropRect.top - toolbarHeight - toolPadding, mCropRect.centerX() + (float) toolbarWidth / 2, mCropRect.top - toolPadding);
        } else {
            toolRect.set(mCropRect.centerX() - (float) toolbarWidth / 2, mCropRect.bottom + toolPadding, mCropRect.centerX() + (float) toolbarWidth / 2, mCropRect.bottom + toolbarHeight + toolPadding);
        }

        // The buttons sit side by side from the toolbar's left edge, each toolBtnSize wide: scale,
        // then shape, then close.
        scaleRect.set(toolRect.left, toolRect.top, toolRect.left + toolBtnSize, toolRect.bottom);
        shapeRect.set(scaleRect.right, toolRect.top, scaleRect.right + toolBtnSize, toolRect.bottom);
        stopRect.set(shapeRect.right, toolRect.top, shapeRect.right + toolBtnSize, toolRect.bottom);
    }

    /**
     * 设置要切割的icon
     *
     * @param resBit
     */
    public void setBitmap(Bitmap resBit) {
        // Fits the picture to the screen, and as a side effect sends the current lens position,
        // because the fraction it is based on changed.
        bitmap = upImageSize(resBit);
        invalidate();
    }

    float newW = 0;
    float newH = 0;


    /**
     * Fits the picture inside the screen while keeping its aspect ratio, sets the offsets that
     * centre it, and returns a scaled copy; a null input returns null and leaves the fields
     * unchanged.
     */
    public Bitmap upImageSize(Bitmap resBit) {
        if (resBit == null) {
            return null;
        }
        scaleX = (float) mScreenWidth / resBit.getWidth();
        scaleY = (float) mScreenHeight / resBit.getHeight();


        //此时 scaleX,scaleY 为 屏幕高宽与图像高宽比

        newW = 0;
        newH = 0;

        // The smaller ratio wins. For a 1000x1000 picture on a 1920x1080 screen, scaleX = 1.92 and
        // scaleY = 1.08, so newW = 1080, newH = 1080 and xOffset = 420.
        if (scaleX < scaleY) {
            newW = mScreenWidth;//得到绘制的图片的高度和宽度
            newH = resBit.getHeight() * scaleX;
            scaleY = scaleX;

        } else if (scaleX >= scaleY) {
            newW = resBit.getWidth() * scaleY;
            newH = mScreenHeight;
            scaleX = scaleY;

        }

        //newW、newH 为绘制图像比例 scaleX、scaleY为缩放比例

        xOffset = (mScreenWidth - newW) / 2;
        yOffset = (mScreenHeight - newH) / 2;
        // The lens centre is converted to fractions using the newW and newH just computed.
        sendMsg(mCropRect.centerX(), mCropRect.centerY());
        return Bitmap.createScaledBitmap(resBit, (int) newW, (int) newH, true);

    }

    /**
     * True for a round lens, false for a square one; sendStyleMsg and remote style commands change
     * it.
     */
    private boolean isCircle = true;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;

        // The plain picture is drawn first and the magnified copy only inside the lens, so the
        // lens looks like a loupe over the picture.
        canvas.drawBitmap(bitmap, (mScreenWidth - newW) / 2, (mScreenHeight - newH) / 2, null);


        mPath.reset();
        if (isCircle)
            mPath.addOval(mCropRect, Path.Direction.CW);
        else
            mPath.addRect(mCropRect, Path.Direction.CW);
        canvas.save();
        // Clipping to the lens outline keeps the magnified copy inside the circle or square.
        canvas.clipPath(mPath);

        // The matrix maps screen x to s·(x − xOffset), and the translation −(s−1)·cx + s·xOffset
        // turns that into s·x − (s−1)·cx, so the point under the lens centre stays put. For
        // example, s = 3 and cx = 500 gives 1500 − 1000 = 500.
        if (fScale == 2) {
            canvas.translate(-mCropRect.centerX() + xOffset * 2, -mCropRect.centerY() + yOffset * 2);
        } else if (fScale == 3) {
            canvas.translate(-mCropRect.centerX() * 2 + xOffset * 3, -mCropRect.centerY() * 2 + yOffset * 3);
        } else if (fScale == 4) {
            canvas.translate(-mCropRect.centerX() * 3 + xOffset * 4, -mCropRect.centerY() * 3 + yOffset * 4);
        } else if (fScale == 5) {
            canvas.translate(-mCropRect.centerX() * 4 + xOffset * 5, -mCropRect.centerY() * 4 + yOffset * 5);
        }
        canvas.drawBitmap(bitmap, matrix, null);

        // unclip path
        canvas.restore();
        // 画外圈大圆
        if (isCircle) {
            float radius = mCropRect.width() / 2;
            // draw circle
            canvas.drawCircle(mCropRect.centerX(), mCropRect.centerY(), radius, paint);


            // Puts the drag handle on the circle at the lower-right 45-degree point, offset by
            // radius·√2/2 on each axis. For example, radius 200 gives about 141.4.
            float diff = (float) (radius * Math.sqrt(2) / 2);
            float x = mCropRect.centerX() + diff;
            float y = mCropRect.centerY() + diff;
            dragCircleRect.set(x - toolSize / 2.0f, y - toolSize / 2.0f, x + toolSize / 2.0f, y + toolSize / 2.0f);

            canvas.drawBitmap(mCircleCtrl, dragCircleRect.left, dragCircleRect.top, mControlPaint);
        } else {
            // border
            canvas.drawRect(mCropRect, paint);

            // For the square lens, each corner point is drawn twice: a white filled disc with an
            // outlined ring on top.
            canvas.drawCircle(mCropRect.left, mCropRect.top, mCtrlPointRadius, mFillPaint);
            canvas.drawCircle(mCropRect.right, mCropRect.top, mCtrlPointRadius, mFillPaint);
            canvas.drawCircle(mCropRect.left, mCropRect.bottom, mCtrlPointRadius, mFillPaint);
            canvas.drawCircle(mCropRect.right, mCropRect.bottom, mCtrlPointRadius, mFillPaint);

            canvas.drawCircle(mCropRect.left, mCropRect.top, mCtrlPointRadius, mControlPaint);
            canvas.drawCircle(mCropRect.right, mCropRect.top, mCtrlPointRadius, mControlPaint);
            canvas.drawCircle(mCropRect.left, mCropRect.bottom, mCtrlPointRadius, mControlPaint);
            canvas.drawCircle(mCropRect.right, mCropRect.bottom, mCtrlPointRadius, mControlPaint);
        }


        // The background bitmap is shifted up and left of the buttons so it frames them.
        canvas.drawBitmap(mToolBg, toolRect.left - toolbarBgOffset * 1.5f, toolRect.top - toolbarBgOffset, toolPaint);

        // The shape button shows the shape that a tap would switch to, not the current one.
        canvas.drawBitmap(isCircle ? mShapeSquare : mShapeCircle, shapeRect.left + toolPadding, shapeRect.top + toolPadding, toolPaint);
        canvas.drawBitmap(mStop, stopRect.left + toolPadding, stopRect.top + toolPadding, toolPaint);

        // 画中间倍数
        if (fScale == 2) {
            canvas.drawBitmap(mScale2X, scaleRect.left + toolPadding, scaleRect.top + toolPadding, toolPaint);
        } else if (fScale == 3) {
            canvas.drawBitmap(mScale3X, scaleRect.left + toolPadding, scaleRect.top + toolPadding, toolPaint);
        } else if (fScale == 4) {
            canvas.drawBitmap(mScale4X, scaleRect.left + toolPadding, scaleRect.top + toolPadding, toolPaint);
        } else if (fScale == 5) {
            canvas.drawBitmap(mScale5X, scaleRect.left + toolPadding, scaleRect.top + toolPadding, toolPaint);
        }

    }

    /**
     * Hit tests use view coordinates and dragging uses raw screen coordinates. Touch-down picks
     * the target; a press on a toolbar button returns early and skips saving the drag start. Move
     * drags the lens. Release acts on the button flag that was set, applies a final drag, and
     * sends the new lens position when a lens target was held.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();


        if (action == MotionEvent.ACTION_DOWN) {
            Log.e("wy", "放大镜执行按下事件: ");
            // Saved for the whole gesture; move and release use it to decide between moving,
            // resizing or doing nothing.
            mTouchCornerIndex = getCurrentTouchIndex(x, y);

            mCurrentX = event.getX();
            mCurrentY = event.getY();
            isTouchStop = getCurrentStopTouchIndex(mCurrentX, mCurrentY);
            isTouchChangeShape = getCurrentShapeTouchIndex(mCurrentX, mCurrentY);
            isTouchChangeScale = getChangeScaleTouchIndex(mCurrentX, mCurrentY);


            if (isTouchStop || isTouchChangeScale || isTouchChangeShape) {
                return true;
            }

            // Raw coordinates are the starting point for the move deltas in doDrag case 4.
            lastX = event.getRawX();
            lastY = event.getRawY();

        } else if (action == MotionEvent.ACTION_MOVE) {
            doDrag(event, action);

            // lastX and lastY are updated even when doDrag rejects a move, so a blocked lens does
            // not jump later to catch up with the finger.
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;

        } else if (action == MotionEvent.ACTION_UP) {
            if (isTouchStop) {//点击了退出
                isTouchStop = false;
                sendFinish();
            } else if (isTouchChangeScale) {//点击了缩放
                isTouchChangeScale = false;
                // Each tap raises the scale by one, wrapping from 5 back to 2.
                if (fScale == 5) {
                    setTimes(2, true);
                } else {
                    fScale += 1;
                    setTimes(fScale, true);
                }
            } else if (isTouchChangeShape) {//点击了形状
                isTouchChangeShape = false;
                sendStyleMsg();
            }

            doDrag(event, action);
            // Any lens target (0 to 5) counts; a touch outside the lens sends nothing.
            if (mTouchCornerIndex >= 0) {
                sendMsg(mCropRect.centerX(), mCropRect.centerY());
            }
            // Zeroed so a stale start point is not reused by the next gesture.
            lastX = 0;
            lastY = 0;
        }
        return true;
    }

    /**
     * Touched target: 0-3 corner, 4 inside the crop rect, 5 circle drag handle, -1 none
     */
    private int mTouchCornerIndex = -1;

    /**
     * Returns the corner within the threshold, with the later corner winning when two are close.
     * Otherwise it returns 4 for a touch inside the lens, or -1. In round mode corners are
     * ignored, and the drag handle (5) wins over the inside.
     */
    private int getCurrentTouchIndex(float x, float y) {
        int closestPointIndex = -1;
        // get the closest corner or line for the coordinates
        for (int k = 0; k < 8; k += 2) {
            double distToCorner = Math.sqrt(Math.pow(x - mCropCorners[k], 2) + Math.pow(y - mCropCorners[k + 1], 2));
            if (distToCorner < mTouchPointThreshold) {
                closestPointIndex = k / 2;
            }
        }

        // The inside counts only when no corner matched, so a corner that also lies inside the
        // lens is still a resize.
        if (closestPointIndex < 0 && mCropRect.contains(x, y)) {
            closestPointIndex = 4;
        }

        if (isCircle) {
            if (closestPointIndex != 4) {
                closestPointIndex = -1;
            }

            if (dragCircleRect.contains(x, y)) {
                closestPointIndex = 5;
            }
        }

        return closestPointIndex;
    }

    /**
     * 判断是否点击了形状切换
     *
     * @param x
     * @param y
     * @return
     */
    public boolean getCurrentShapeTouchIndex(float x, float y) {
        boolean isTouch = false;
        // The edge test excludes left and top and includes right and bottom, so a shared edge
        // belongs to only one button.
        if (x > shapeRect.left && x <= shapeRect.right && y > shapeRect.top && y <= shapeRect.bottom) {
            isTouch = true;
            Log.e("wy", "放大镜模式下点击了形状切换: ");
        }
        return isTouch;
    }

    /**
     * 判断是否是点击了退出
     *
     * @param x
     * @param y
     * @return
     */
    public boolean getCurrentStopTouchIndex(float x, float y) {
        boolean isTouch = false;
        if (x > stopRect.left && x <= stopRect.right && y > stopRect.top && y <= stopRect.bottom) {
            isTouch = true;
            Log.e("wy", "放大镜模式点击了退出: ");
        }
        return isTouch;
    }

    /**
     * 判断是否是切换缩放点击
     *
     * @param x
     * @param y
     * @return
     */
    public boolean getChangeScaleTouchIndex(float x, float y) {
        boolean isTouch = false;
        if (x > scaleRect.left && x <= scaleRect.right && y > scaleRect.top && y <= scaleRect.bottom) {
            isTouch = true;
            Log.e("wy", "放大镜模式点击了缩放切换: ");
        }
        return isTouch;
    }

    /**
     * 是否点击了退出
     */
    public boolean isTouchStop = false;
    /**
     * 是否点击了形状切换
     */
    public boolean isTouchChangeShape = false;
    /**
     * 是否点击了切换放大倍数
     */
    public boolean isTouchChangeScale = false;

    protected float lastX;
    protected float lastY;

    /**
     * Moves or resizes the crop rectangle according to the touched target and the pointer position
     *
     * @param e      - MotionEvent instance
     * @param action - MotionEvent.ACTION_MOVE or ACTION_UP
     */
    protected void doDrag(MotionEvent e, int action) {
        // All four sides move by the same dx, so the lens grows or shrinks about its centre and a
        // square stays square.
        float x = e.getRawX();
        float y = e.getRawY();
        float dx = 0;
        float dy = 0;
        mTempRect.set(mCropRect);
        switch (mTouchCornerIndex) {
            case 0:
                // dx is the horizontal gap from the pointer to the grabbed edge, not the change
                // since the last event, so the edge snaps to the finger. For example, left = 300
                // and pointer x = 280 gives dx = 20, which widens the lens by 40.
                dx = mCropRect.left - x;
                break;
            case 1:
                dx = x - mCropRect.right;
                break;
            case 2:
                dx = x - mCropRect.right;
                break;
            case 3:
                dx = mCropRect.left - x;
                break;
            case 4:
                // Moving shifts by the change since the last event. The move is kept only while
                // the lens centre stays inside the fitted picture; half the width is used for both
                // axes. A rejected move leaves the lens where it was.
                mTempRect.offset(x - lastX, y - lastY);
                float xP = mCropRect.width() / 2;
                if (mTempRect.left > this.getLeft() + xOffset - xP
                        && mTempRect.top > this.getTop() + yOffset - xP
                        && mTempRect.right < this.getRight() - xOffset + xP
                        && mTempRect.bottom < this.getBottom() - yOffset + xP) {
                    updateCropRect(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom);
                    postInvalidate();
                }
                return;
            case 5:
                // For the round handle, dx is the pointer's horizontal distance from the handle
                // centre, positive outward, which grows the circle.
                dx = x - dragCircleRect.centerX();
                break;
        }


        // With no resize target, mTempRect is still a copy of mCropRect, so the code below only
        // rewrites the same rectangle.
        if (dx != 0) {
            mTempRect.set(
                    mCropRect.left - dx,
                    mCropRect.top - dx,
                    mCropRect.right + dx,
                    mCropRect.bottom + dx);
        }


        // Because all sides move together, width and height change by the same amount; either one
        // being within bounds is enough.
        boolean changeHeight = mTempRect.height() >= mCropRectMinSize
                && mTempRect.height() <= mCropRectMaxSize;

        boolean changeWidth = mTempRect.width() >= mCropRectMinSize
                && mTempRect.width() <= mCropRectMaxSize;

        if (changeHeight || changeWidth) {
            updateCropRect(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom);
            postInvalidate();
        }

    }


    /**
     * Margins are subtracted from both sides, giving the fitted picture's width when the view is
     * as wide as the screen; getCutHeight does the same vertically.
     */
    public float getCutWidth() {
        return getWidth() - xOffset * 2;
    }

    public float getCutHeight() {
        return getHeight() - yOffset * 2;
    }

    /**
     * Callback to the host; it is called on a local or remote close and on an acknowledged close,
     * and each call site checks for null.
     */
    public onClickFinish onClickFinish;

    public interface onClickFinish {
        void Finish();
    }

    public void setOnClickFinish(DragScaleView.onClickFinish onClickFinish) {
        this.onClickFinish = onClickFinish;
    }

    /**
     * Detaches the listeners registered in the constructor; without this call, the managers keep
     * calling this view after it is gone.
     */
    public void removeMsgListener() {
        WebSocketManager.getInstance().removeSocketListener(socketListener);
        UDPManager.getInstance().removeReceiveJsonCallback(jsonCallback);
    }
}
