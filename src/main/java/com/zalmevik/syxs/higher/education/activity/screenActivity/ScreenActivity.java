/*
 * Runs the screen-sharing screen. It sends screen-transfer command messages over the shared
 * WebSocket, drives native sender and receiver code through JNI methods, and tracks which
 * direction is active. In mode 2 from the launch intent it shows a camera preview with a
 * play/pause live button and timer; any other mode shows the phone-to-PC and PC-to-phone buttons.
 * Starting a phone send only calls native startScreenSendTs. The UI flips to "sending" later, in
 * getScreenSendPort, when a port arrives and is announced. Incoming WebSocket commands can trigger
 * a log upload or start the native receiver. Acknowledgements are handled as well.
 */
package com.zalmevik.syxs.higher.education.activity.screenActivity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyBaseActivity;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.databinding.ActivityScreenBinding;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallLogUploadMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.zalmevik.syxs.higher.education.socket.message.StartScreenMsg;
import com.jakewharton.rxbinding2.view.RxView;
import com.pedro.rtpstreamer.customexample.ScreenService;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ScreenActivity extends MyBaseActivity<ActivityScreenBinding, ScreenViewModel> {
    private static final String TAG = "ScreenActivity";
    private Camera mCamera;
    private EditText etUrl;

    /**
     * Static, so setUpLinkFromJNI runs once per process even when the activity is recreated.
     */
    public static boolean initialized = false;
    /**
     * Copied from the SCREEN_TYPE extra. 2 selects the camera/live layout; any other value,
     * including the default 0, selects the screen-sync layout.
     */
    private int visibleControl = 0;
    /**
     * Stays 0 until getScreenSendPort stores a port. Stop messages reuse it so they name the same
     * port that the start announced.
     */
    private int sendPort = 0;
    /**
     * True while the phone is sending. The livePlay click and phone2PC read it to decide between
     * start and stop.
     */
    private boolean isScreenTs = false;
    /**
     * Elapsed live milliseconds, advanced by 1000 on each timer tick.
     */
    private long liveTime = 0;
    /**
     * Request code for the overlay-permission settings screen. onActivityResult re-checks the
     * permission under this code and starts sending if it was granted.
     */
    public static final int REQUEST_CODE_C = 10003;
    private CountDownTimer timer;
    public static final String SCREEN_TYPE = "SCREEN_TYPE";
    /**
     * Static direction flag: 1 after a PC-to-phone request, 2 once a phone send is announced in
     * screen-sync mode, 0 after phone2PC stops. onRestart finishes the activity while it is 1.
     */
    public static int currentType = 0;


    /**
     * Holds the ScreenService intent started after capture consent so onDestroy can stop that
     * service.
     */
    public Intent regIntent = null;

    private MediaProjectionManager mMediaProjectionManager;

    /**
     * Below Lollipop the manager is not fetched and the field stays null.
     */
    private void InitMPManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMediaProjectionManager = (MediaProjectionManager) getSystemService(
                    MEDIA_PROJECTION_SERVICE);
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        visibleControl = getIntent().getIntExtra(SCREEN_TYPE,0);
    }

    @Override
    public void initData() {
        super.initData();
        etUrl = new EditText(this);
        // The guard uses the static flag, so a second instance skips link setup; initNativeObj
        // below still runs on every creation.
        if (!initialized) {
            initialized = true;
            Log.e(TAG, "传屏之setUpLinkFromJNI");
            setUpLinkFromJNI();
        }

        InitMPManager();
        initNativeObj();
        // The listener stays registered until onDestroy removes it.
        WebSocketManager.getInstance().setSocketListener(socketListener);

        if (visibleControl == 2){
            binding.liveVideo.setVisibility(View.VISIBLE);
            binding.screenSync.setVisibility(View.GONE);
            // The preview starts only in live mode; the other layout never opens the camera.
            startPreview();
        }else {
            binding.liveVideo.setVisibility(View.GONE);
            binding.screenSync.setVisibility(View.VISIBLE);
        }

        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // inside a second toggles once.
        RxView.clicks(binding.livePlay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        try {
                            // While sending, a click stops. Otherwise it starts, but on
                            // Marshmallow and later only once overlay permission is held; without
                            // it the user is sent to settings and the flow resumes in
                            // onActivityResult.
                            if (isScreenTs) {
                                stopLive();
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    //获得授权
                                    if (!Settings.canDrawOverlays(ScreenActivity.this)) {
                                        startActivityForResult(
                                                new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                        Uri.parse("package:" + getPackageName())),
                                                REQUEST_CODE_C);
                                    } else {
                                        startLive();
                                    }
                                } else {
                                    startLive();
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "livePlay click failed", e);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "livePlay clicks error", throwable);
                    }
                });

        // millisInFuture is the current epoch time in milliseconds, so the countdown effectively
        // never ends and ticks every second. The label uses liveTime, not millisUntilFinished;
        // after 65 ticks liveTime is 65000 and formatTime receives 65.
        timer = new CountDownTimer(System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                liveTime += 1000;
                // Skips the view update once the activity is finishing.
                if (!isFinishing()) {
                    binding.liveText.setText("直播中 " + DateUtils.formatTime(liveTime / 1000));
                }
            }

            @Override
            public void onFinish() {
                this.cancel();
            }
        };

    }

    private WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            //连接开启
            Log.e("WebSocketManager", "ScreenActivity");
        }


        @Override
        public void onMessage(JSONObject jsonObject) {
            // Types 1, 2 and 3 are dropped before msgContent is read.
            int mtype = jsonObject.getInteger("type");
            if (mtype == 1 || mtype == 2 || mtype == 3) {
                return;
            }
            JSONObject msgContent = jsonObject.getJSONObject("msgContent");
            // Messages with a missing or empty msgContent are ignored for every remaining type.
            if (msgContent == null || msgContent.isEmpty()) {
                return;
            }
            int command;
            switch (mtype) {
                case 5:  //收到回应
                    // A response passes its msgSeq to getCommand. A missing code counts as -1, so
                    // it also shows the description toast.
                    MyApplication.getInstance().getCommand(jsonObject.getString("msgSeq"));
                    int code =
                            msgContent.containsKey("code") ? msgContent.getInteger("code") : -1;
                    if (code != 200) {
                        ToastUtils.showLong(msgContent.getString("description"));
                    }
                    break;
                case 4:
                // Types 4 and 6 share one handler. A missing command becomes -1 and falls into the
                // acknowledging branch.
                case 6:
                    command = msgContent.containsKey("command") ? msgContent.getInteger("command") : -1;
                    if (command == 1) {
                        try {
                            // Command 1 uploads logs for the requested dates under the same
                            // msgSeq. Parse or upload exceptions are only printed, and this branch
                            // sends no acknowledgement.
                            CallLogUploadMsg logUploadMsg = JSON.parseObject(msgContent.toJSONString(), CallLogUploadMsg.class);
                            MyApplication.getInstance().MyUpLoadFile(logUploadMsg.getLog_dates(), jsonObject.getString("msgSeq"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e(TAG, "收到大传小的WebSocket消息：" + msgContent.toJSONString());
                        //要做一个应答
                        CallTeachingToolsMsgResponse response = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "success");
                        MsgRepost<CallTeachingToolsMsgResponse> msgRepost = new MsgRepost<>(jsonObject.getString("msgSeq"), "", SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"), response, false);
                        WebSocketManager.getInstance().sendMsg(msgRepost);


                        // Command 11 passes the sender's ip and port to native code with literal
                        // "null" name and id. It stores them in ScreenRcvActivity's static fields,
                        // then starts the native receiver on that port.
                        if (command == 11) {
                            //开始传屏
                            StartScreenMsg startScreenMsg = JSON.parseObject(msgContent.toJSONString(), StartScreenMsg.class);
                            Log.e(TAG, "content: 电脑端传屏到手机   " + startScreenMsg.ip + "  端口号：" + startScreenMsg.port);
                            setCurrentOpsInfo("null", startScreenMsg.ip, "null", startScreenMsg.port);
                            ScreenRcvActivity.rcvControlPort = startScreenMsg.port;
                            ScreenRcvActivity.rcvControlIP = startScreenMsg.ip;
                            startScreenReceiveTs(startScreenMsg.port);
                        }
                    }
                    break;
            }
        }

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

    /**
     * Only starts the native sender. Button state, timer and isScreenTs change later in
     * getScreenSendPort.
     */
    private void startLive() {
        startScreenSendTs();
    }

    private void stopLive() {
        // Same field values as the start message in getScreenSendPort except the third argument, 1
        // here instead of 0.
        StartScreenMsg screenMsg =
                new StartScreenMsg(MyApplication.getInstance().getSn(), 11,
                        1, 1, 10,
                        10000, AppUtils.getIPAddress(this), sendPort);
        MsgRepost<StartScreenMsg> msgRepost =
                new MsgRepost<>("" + DateUtils.getTimeStampRandom(), "",
                        SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), screenMsg, false);
        // Each outgoing screen message is registered under key 10 with its generated sequence
        // before sending.
        MyApplication.getInstance().addList(10, msgRepost.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(msgRepost);
        // Message first, then service and native client are stopped, then the live UI is reset to
        // the play icon.
        stopScreen();
        timer.cancel();
        binding.liveText.setVisibility(View.GONE);
        binding.livePlay.setImageResource(R.mipmap.ic_play);
        isScreenTs = false;
    }

    public native void setCurrentOpsInfo(String name, String ip, String id, int port);

    public native void initNativeObj();

    public native void setUpLinkFromJNI();

    public native void stopInstructClient();

    public native void startPPTControl();

    public native void startControlPCMouse();

    public native void startScreenSendTs();

    /**
     * Native receiver entry; called from the command 11 branch with the announced port.
     */
    public native void startScreenReceiveTs(int port);



    /**
     * Opens camera 0. If that fails it shows a toast and returns with mCamera null, which makes
     * onDestroy skip release.
     */
    private void startPreview() {
        try {
            mCamera = Camera.open(0);//0 后置 1前置
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera.open failed", e);
            mCamera = null;
        }
        if (mCamera == null) {
            ToastUtils.showLong(R.string.video_camera_error);
            return;
        }
        // Rotates the preview by 90 degrees.
        mCamera.setDisplayOrientation(90);
        // Preview output needs a surface, so it is attached only from the surface callbacks rather
        // than here.
        binding.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    //通过SurfaceView显示取景画面
                    mCamera.setPreviewDisplay(holder);
                    mCamera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // A change with no surface yet is ignored. Otherwise the preview is stopped and
                // restarted on the same holder.
                if (holder.getSurface() == null) {
                    return;
                }
                // Make sure to stop the preview before resizing or reformatting it.
                try {
                    mCamera.stopPreview();
                } catch (Exception e) {
                    // ignore: tried to stop a non-existent preview
                }
                // start preview with new settings
                try {
                    mCamera.setPreviewDisplay(holder);
                    mCamera.startPreview();
                } catch (Exception e) {
                    Log.d(TAG, "Error starting camera preview: " + e.getMessage());
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen after a PC-to-phone request (currentType 1) closes it instead.
        if (currentType == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and camera are released first, then the capture service and native client. The
        // listener is removed last so no further messages reach this instance.
        if (timer != null) {
            timer.cancel();
        }
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }

        if (regIntent != null) {
            stopService(regIntent);
        }
        // Called unconditionally, whether or not a transfer was ever started.
        stopInstructClient();
        if (socketListener != null) {
            WebSocketManager.getInstance().removeSocketListener(socketListener);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_screen;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //订阅
        viewModel.uiChange.Screen.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                switch (s) {
                    case "pc":
                        pc2Phone();
                        break;
                    case "phone":
                        phone2PC();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requires a local WebSocket connection, else it shows a toast and stops. The request carries
     * IP "0" and port 0. The receiver itself starts only when a command 11 message reaches
     * onMessage.
     */
    private void pc2Phone() {
        //大传小
        if (!WebSocketManager.getInstance().isLocalConnected()) {
            ToastUtils.showLong(R.string.screen_net_error);
            return;
        }
        // Set before sending, so onRestart treats the screen as in PC-to-phone mode even if no
        // reply comes.
        currentType = 1;
        binding.llScreenPc.setBackground(getDrawable(R.drawable.shape_00bcd4_radius_5_all_background));
        binding.llScreenPhone.setBackground(getDrawable(R.drawable.shape_666666_radius_5_all_background));
        StartScreenMsg screenMsg =
                new StartScreenMsg(MyApplication.getInstance().getSn(), 11,
                        0, 0, 15,
                        10000, "0", 0);
        MsgRepost<StartScreenMsg> msgRepost =
                new MsgRepost<>("" + DateUtils.getTimeStampRandom(), "",
                        SocketConstants.COMMAND_TYPE_MSG,
                        SPUtils.getInstance().getString("token"), screenMsg, false);
        MyApplication.getInstance().addList(10, msgRepost.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(msgRepost);
        Log.e(TAG, "发送大传小：" + JSONObject.toJSONString(msgRepost));
    }

    /**
     * Toggles phone-to-PC. The start path needs a connection and, on Marshmallow and later,
     * overlay permission. The stop path needs neither.
     */
    private void phone2PC() {  //小传大
        if (!isScreenTs) {
            if (!WebSocketManager.getInstance().isLocalConnected()) {
                ToastUtils.showLong(R.string.screen_net_error);
                return;
            }
            //开始传屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //获得授权
                if (!Settings.canDrawOverlays(ScreenActivity.this)) {
                    startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName())),
                            REQUEST_CODE_C);
                } else {
                    startScreenSendTs();
                }
            } else {
                startScreenSendTs();
            }
        } else {
            // The stop path resets currentType to 0, greys both buttons, sends the stop message
            // with the last sendPort and stops the service and native client.
            currentType = 0;

            Log.e(TAG, "停止小传大传屏");
            isScreenTs = false;
            binding.llScreenPhone.setBackground(getDrawable(R.drawable.shape_666666_radius_5_all_background));
            binding.llScreenPc.setBackground(getDrawable(R.drawable.shape_666666_radius_5_all_background));
            StartScreenMsg screenMsg =
                    new StartScreenMsg(MyApplication.getInstance().getSn(), 11,
                            1, 1, 10,
                            10000, AppUtils.getIPAddress(this), sendPort);
            MsgRepost<StartScreenMsg> msgRepost =
                    new MsgRepost<>("" + DateUtils.getTimeStampRandom(), "",
                            SocketConstants.COMMAND_TYPE_MSG,
                            SPUtils.getInstance().getString("token"), screenMsg, false);
            MyApplication.getInstance().addList(10, msgRepost.getMsgSeq());
            WebSocketManager.getInstance().sendMsg(msgRepost);
            stopScreen();
        }
    }


    /**
     * jni传递参数
     */
    public void getScreenSendPort(int port) {
        // Stores the port first so later stop messages reuse it. Then it announces this device's
        // IP and port in a start message.
        sendPort = port;
        Log.e(TAG, "手机传pc port: " + port);
        StartScreenMsg startScreenMsg =
                new StartScreenMsg(MyApplication.getInstance().getSn(), 11,
                        0, 1, 10,
                        10000, AppUtils.getIPAddress(this), sendPort);
        Log.e(TAG, "getIPAddress: " + AppUtils.getIPAddress(this) +  " sendPort:" + sendPort);
        MsgRepost<StartScreenMsg> msgRepost =
                new MsgRepost<>("" + DateUtils.getTimeStampRandom(), "",
                        SocketConstants.COMMAND_TYPE_MSG,
                        SPUtils.getInstance().getString("token"), startScreenMsg, false);
        MyApplication.getInstance().addList(10, msgRepost.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(msgRepost);
        // Live mode switches to the pause icon, shows the timer label and restarts the count from
        // zero. Screen-sync mode records currentType 2 and highlights the phone button.
        if (visibleControl == 2){
            isScreenTs = true;
            binding.livePlay.setImageResource(R.mipmap.ic_pause);
            binding.liveText.setVisibility(View.VISIBLE);
            timer.start();
            liveTime = 0;
        }else {
            currentType = 2;
            isScreenTs = true;
            binding.llScreenPhone.setBackground(getDrawable(R.drawable.shape_00bcd4_radius_5_all_background));
            binding.llScreenPc.setBackground(getDrawable(R.drawable.shape_666666_radius_5_all_background));
        }
    }

    /**
     * 手机结束传屏
     */
    public void StopScreenCapture() {
        // Unlike stopScreen, the service stops immediately and the native client stops 100 ms
        // later via the main-thread runner.
        Log.e(TAG, "传屏退出1");
        Intent intent = new Intent(this, ScreenService.class);
        Log.e(TAG, "传屏退出2");
        stopService(intent);
        Log.e(TAG, "传屏退出3");
        AppUtils.runOnMainThread(new AppUtils.MainRunner() {
            @Override
            public void run() {
                stopInstructClient();
                Log.e(TAG, "传屏退出4");
            }
        }, 100);
    }

    /**
     * Stops the capture service and native client together, with no UI change; callers update
     * state themselves.
     */
    private void stopScreen() {
        Intent intent = new Intent(this, ScreenService.class);
        stopService(intent);
        stopInstructClient();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("wy", "in onActivityResult：手机传pc url: " + etUrl.getText().toString());
        // 10001 is the screen-capture request from startScreenTransport.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                try {
                    regIntent = new Intent(ScreenActivity.this, ScreenService.class);
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                    // Sizes come from real display metrics, including system bars, and are halved;
                    // for example 1080×2340 gives 540×1170.
                    int ScreenWidth = dm.widthPixels;
                    int ScreenHeight = dm.heightPixels;
                    {
                        regIntent.putExtra("url", etUrl.getText().toString());
                        regIntent.putExtra("width", ScreenWidth * 1 / 2);
                        regIntent.putExtra("height", ScreenHeight * 1 / 2);
                        regIntent.putExtra("fps", 15);
                        regIntent.putExtra("VideoBitrate", 0x400000);
                        regIntent.putExtra("data", data);
                        regIntent.putExtra("resultCode", resultCode);
                        startService(regIntent);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "start ScreenService failed", e);
                    Toast.makeText(this, "传屏启动失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                stopInstructClient();
            }
        } else if (requestCode == REQUEST_CODE_C) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    isScreenTs = false;
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (visibleControl == 2){
                        startLive();
                    }else {
                        isScreenTs = true;
                        startScreenSendTs();
                    }
                }
            }

        }
    }

    /**
     * Puts the stream URL into etUrl, where onActivityResult reads it. It then opens the system
     * capture-consent screen under request code 10001.
     */
    public void startScreenTransport() {
        etUrl.setText("rtsp://" + "192.168.22.22" + ":" + "51040" + "");
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), 10001);
    }

    /**
     * 跳转到电脑传屏到手机界面
     */
    public void startScreenRcvActivity() {
        // Opens the PC-to-phone receiving screen.
        startActivity(new Intent(ScreenActivity.this, ScreenRcvActivity.class));
    }

}
