/*
 * Shows the camera preview on a surface view and streams it over RTSP to the address held in
 * CurrentConnectInfo when the screenshare protocol calls onStartCameraTs on this listener.
 * initData registers the activity with ScreenshareProtocol and asks for camera permission. Only
 * after the permission is granted are the surface callbacks added, so surfaceCreated can size the
 * surface, build the RtspCamera2 and start the back-camera preview. The videoplay button and a
 * one-second delayed task ask the protocol to start or stop sending. Surface loss, onStopCameraTs
 * and an instruction-server disconnect all finish the screen, and onDestroy stops sending.
 */
package com.zalmevik.syxs.higher.education.activity.screenActivity;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyBaseActivity;
import com.zalmevik.syxs.higher.education.databinding.ActivityVideoBinding;
import com.jakewharton.rxbinding2.view.RxView;
import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtplibrary.rtsp.RtspCamera2;
import com.pedro.rtsp.utils.ConnectCheckerRtsp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class VideoRecordActivity extends MyBaseActivity<ActivityVideoBinding, VideoRecordViewModel> implements ConnectCheckerRtsp,
        SurfaceHolder.Callback, ScreenshareProtocol.CameraPreviewSendInterface {
    private static final String TAG = "VideoRecordActivity";
    /**
     * Set in initData and resized by changeVideoSize; its callbacks are this activity only after
     * the camera permission is granted.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Stays null until surfaceCreated runs, so it is null if the permission was refused or the
     * surface is not yet created; the delayed auto-start and onStartCameraTs check for this.
     */
    private RtspCamera2 mCamera;
    /**
     * Whether sending has been requested; it picks the branch of the videoplay toggle and matches
     * the icon shown.
     */
    private boolean isCameraTsSend;
    /**
     * Becomes true after the first successful prepareVideo, after which later starts use
     * restartStream instead of preparing again.
     */
    private boolean isVideoPrepared;
    /**
     * Bound to the thread that builds the activity; only the delayed auto-start is posted to it,
     * and onDestroy clears it.
     */
    private final Handler handler = new Handler();
    private int defaultPreviewHeight = 1920; //默认通话视频高
    private int defaultPreviewWidth = 1080; //默认通话视频宽

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Registers this activity so that protocol callbacks such as onStartCameraTs,
        // onStopCameraTs and onInstructServerDisconnect reach it.
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);
        // The holder is fetched now but gets no callbacks until the permission result arrives.
        surfaceHolder = binding.camerasurfaceview.getHolder();
        RxPermissions rxPermissions = new RxPermissions(this);
        // Surface callbacks, and with them camera creation in surfaceCreated, start only once the
        // permission has been granted.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // When the permission is refused no callback is added, so no camera is
                        // ever created on this screen.
                        if (aBoolean) {
                            surfaceHolder.addCallback(VideoRecordActivity.this);
                        }
                    }
                });
        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // cannot finish or toggle twice.
        RxView.clicks(binding.backbutton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        RxView.clicks(binding.videoplay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isCameraTsSend) { //正在发送时停止发送
                            isCameraTsSend = false;
                            binding.videoplay.setImageResource(R.mipmap.startrecord_56_56dp);
                            // The local stream is paused only if it is running; the stop request
                            // to the protocol at the next step is sent either way.
                            if (mCamera.isStreaming()) {
                                mCamera.tempstopStream();
                            }
                            ScreenshareProtocol.getInstance().stopScreenOrCameraSend();
                        } else { //未发送时开始发送
                            isCameraTsSend = true;
                            binding.videoplay.setImageResource(R.mipmap.camerarecord_88_88dp);
                            // Only the request goes to the protocol here; the RTSP stream itself
                            // starts in onStartCameraTs.
                            ScreenshareProtocol.getInstance().startCameraSendTs();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
        RxView.clicks(binding.cameraswitch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mCamera.switchCamera();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
        // Sending is requested automatically one second after setup, without a tap on videoplay,
        // when the camera exists by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is requested when the surface was never created, for example after the
                // permission was refused.
                if (mCamera == null) {
                    return;
                }
                isCameraTsSend = true;
                binding.videoplay.setImageResource(R.mipmap.camerarecord_88_88dp);
                ScreenshareProtocol.getInstance().startCameraSendTs();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on each resume sets this activity back as the protocol listener if
        // another one was set while it was paused.
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);
    }

    private void startDisplay() {
        // Called from surfaceCreated, so each new surface gets a new RtspCamera2 on the surface
        // view, with this activity as the RTSP connection checker that receives the on...Rtsp
        // callbacks.
        mCamera = new RtspCamera2(binding.camerasurfaceview, this);
    }

    /*
        camerarecord surface view 尺寸调整为视频发送尺寸，两边等比例裁剪，目的是surfaceview获取预览图像后发送
     */
    public void changeVideoSize()
    {
        // Example in portrait with a 1080x2160 view: ratiowidth 1080/1080 = 1.0 and ratioheight
        // 1920/2160 ≈ 0.889. The larger ratio 1.0 is used, so the view becomes 1080x1920, fitting
        // the 1080:1920 shape inside its old size.
        int videowidth = defaultPreviewWidth;
        int videoheight = defaultPreviewHeight;
        float ratio,ratiowidth,ratioheight;
        ViewGroup.LayoutParams params = binding.camerasurfaceview.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ratiowidth=videowidth / (float) (binding.camerasurfaceview.getWidth());
            ratioheight=videoheight / (float) (binding.camerasurfaceview.getHeight());
            ratio =Math.max(ratiowidth,ratioheight);
            params.width = (int) Math.ceil(videowidth / ratio);
            params.height = (int) Math.ceil(videoheight / ratio);
            // In portrait the buffer gets the swapped size, for example 1920x1080 for a 1080x1920
            // view, so the buffer is landscape either way.
            surfaceHolder.setFixedSize(params.height,params.width);
        } else {
            // In landscape the long side 1920 is matched to the view width: a 2160x1080 view gives
            // ratios 0.889 and 1.0, so the view and the buffer both become 1920x1080.
            ratiowidth=videoheight/ (float) (binding.camerasurfaceview.getWidth());
            ratioheight =videowidth / (float) (binding.camerasurfaceview.getHeight());
            ratio =Math.max(ratiowidth,ratioheight);
            params.width = (int) Math.ceil(videoheight / ratio);
            params.height = (int) Math.ceil(videowidth / ratio);
            surfaceHolder.setFixedSize(params.width,params.height);
        }
        Log.i("wuxianchuanping", "surface.width:" +params.width+";height:"+params.height);
        binding.camerasurfaceview.setLayoutParams(params);
        // Passes format 0 and the 1080x1920 defaults straight to the view's own surfaceChanged, in
        // addition to the new layout params.
        binding.camerasurfaceview.surfaceChanged(surfaceHolder,0,defaultPreviewWidth,defaultPreviewHeight);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i("wuxianchuanping", "--camera surface create");
        // Order matters: the surface is sized first, then the camera is built on it, then preview
        // starts. startPreview gets the height default first, so the preview is asked for 1920 by
        // 1080, the same shape as the fixed buffer.
        changeVideoSize();
        startDisplay();
        mCamera.startPreview(CameraHelper.Facing.BACK, defaultPreviewHeight, defaultPreviewWidth);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending auto-start first keeps it from running after the activity is gone;
        // sending is then stopped with the protocol.
        handler.removeCallbacksAndMessages(null);
        ScreenshareProtocol.getInstance().stopScreenOrCameraSend();
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Log.i("wuxianchuanping", "--camera surface change");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // finish only schedules the close, so the recording, streaming and preview teardown below
        // still runs; recording is checked only on API 18 and up.
        finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (mCamera.isRecording()) {
                mCamera.stopRecord();
            }
        }
        if (mCamera.isStreaming()) {
            mCamera.stopStream();
        }
        mCamera.stopPreview();
    }

    @Override
    public void onConnectionFailedRtsp(String reason) {
        // The retry decision, toasts and stream stop run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When reTry returns true another attempt follows after 5000 ms; otherwise the
                // user is told and the stream is stopped.
                if (mCamera.reTry(5000, reason)) {
                    ToastUtils.showShort("Retry");
                } else {
                    ToastUtils.showShort("Connection failed");
                    mCamera.stopStream();
                }
            }
        });
    }

    /**
     * Success, disconnect, auth success and bitrate callbacks need no action on this screen.
     */
    @Override
    public void onConnectionSuccessRtsp() {

    }

    @Override
    public void onDisconnectRtsp() {

    }

    @Override
    public void onAuthErrorRtsp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("Auth error");
                mCamera.stopStream();
            }
        });
    }

    @Override
    public void onAuthSuccessRtsp() {

    }

    @Override
    public void onNewBitrateRtsp(long l) {

    }

    //查找最佳摄像头的分辨率
    public android.util.Size queryBestResolution(int minHeight, int maxHeight)
    {
        // Example: minHeight 1080 and maxHeight 1920 give a target ratio of 1920/1080 ≈ 1.778.
        float surfaceRatio = (float) maxHeight / minHeight;//计算播放窗口的宽高比
        List<android.util.Size> sizeList = mCamera.getResolutionsBack();//获取后置分辨率
        mCamera.getResolutionsFront();
        // Returns the first back-camera size, in the list's own order, whose shorter side is at
        // most minHeight and whose ratio is within 0.2 of the target. For example 1280x720 matches
        // 1.778, while 1440x1080 (1.333) does not; null is returned when nothing matches.
        for(android.util.Size size : sizeList)
        {
            if ((size.getHeight() < size.getWidth() ?size.getHeight() <= minHeight: size.getWidth() <= minHeight) && equalRate(size, surfaceRatio)) {
                return size;
            }
        }
        return null;
    }

    /**
     * Compares long side over short side, so 1280x720 and 720x1280 both give 1.778; a difference
     * of up to 0.2 from rate counts as equal.
     */
    public boolean equalRate(android.util.Size size, float rate)
    {
        float currenRate = 0;
        if (size.getWidth() > size.getHeight()) {
            currenRate = (float) size.getWidth() / size.getHeight();
        } else {currenRate = (float) size.getHeight() / size.getWidth();}
        if (Math.abs(currenRate - rate) <= 0.2) {return true;}
        return false;
    }

    @Override
    public void onStartCameraTs() { //摄像头开始发送，打开设备发送rtsp流
        // A start request that arrives before the camera exists is dropped.
        if (mCamera == null) {
            return;
        }
        // A request while the stream is already running changes nothing.
        if (!mCamera.isStreaming()) {
            if (!isVideoPrepared) {
                // A failed prepareVideo leaves isVideoPrepared false, so the next request tries to
                // prepare again.
                isVideoPrepared=mCamera.prepareVideo();
                if (isVideoPrepared) {
                    mCamera.startStream("rtsp://" + CurrentConnectInfo.getInstance().currentOpsConnectIp + ":51040");
                } else {
                    ToastUtils.showShort("Error preparing stream,This device can't do it");
                }
            } else {
                // After a tempstopStream the already-prepared encoder is reused and the stream is
                // restarted to the same address.
                mCamera.restartStream("rtsp://" + CurrentConnectInfo.getInstance().currentOpsConnectIp + ":51040");
            }
        }
    }

    @Override
    public void onStopCameraTs() {
        // A stop from the protocol closes the whole screen; the camera is released in
        // surfaceDestroyed and sending is stopped in onDestroy.
        finish();
    }

    @Override
    public void onUpdateOpsInfo(String name, String address, int port, String password, String uuid) {

    }

    @Override
    public void onInstructServerDisconnect() {
        //指令服务断开，关闭当前页面
        finish();
    }

    /**
     * The pincode, OPS-info and interaction callbacks are ignored on this screen.
     */
    @Override
    public void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid) {

    }

    @Override
    public void onPincodeConnectSuccess() {

    }

    @Override
    public void onClearPincode() {

    }

    @Override
    public void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName, String interactionAction) {

    }
}
