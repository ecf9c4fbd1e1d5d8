package com.zalmevik.syxs.higher.education.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fc.commonutils.DxNetworkUtil;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.zalmevik.syxs.android.core.util.WifiUtils;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.CustomCaptureActivity;
import com.zalmevik.syxs.higher.education.activity.LoginConfirmActivity;
import com.zalmevik.syxs.higher.education.activity.WhiteBoardActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.EndScreensendActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenRcvActivity;
import com.zalmevik.syxs.higher.education.commonUtil.DensityUtil;
import com.zalmevik.syxs.higher.education.databinding.FragmentMainHieduBinding;
import com.zalmevik.syxs.higher.education.model.BaseItem;
import com.zalmevik.syxs.higher.education.view.recycler.adapter.SpaceItemDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.camera.FrontLightMode;
import com.pedro.rtpstreamer.customexample.ScreenService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Serves at once as the fragment, the protocol's send and receive listener and the QR decoder
 * callback, so both the protocol and the embedded scanner call straight back into these methods.
 */
public class MainFragmentHiEdu extends BaseFragment<FragmentMainHieduBinding, MainFragmentHiEduViewModel> implements ScreenshareProtocol.ScreenSendInterface, ScreenshareProtocol.ScreenReceiveInterface, OnCaptureCallback {
    /**
     * Static, so it outlives this fragment instance; onResume reads it to pick the function page
     * when true or the connection page when false, and those two page methods set it.
     */
    public static boolean isEnterFunction = false;
    /**
     * Also static; true only when the view model's mUserType is 1. Teachers choose between
     * scanning and pincode on the connection page, students only get the scanner.
     */
    public static boolean isUserTeacher = true;
    /**
     * All four are registered in initActivityLauncher: resultLauncher gets the full-screen
     * scanner's text, the overlay one returns from the system overlay settings,
     * mediaProjectionLauncher gets the capture consent and stopScreensendLauncher gets how
     * EndScreensendActivity closed.
     */
    private ActivityResultLauncher<Intent> resultLauncher, overlayPermissionResultLauncher, mediaProjectionLauncher, stopScreensendLauncher;
    /**
     * Created only after camera permission is granted, so it stays null until the user answers and
     * every use checks for null.
     */
    private CaptureHelper mCaptureHelper;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * The consent result from the capture prompt, kept so StopScreenCaptureService can obtain the
     * same MediaProjection and stop it; both are set only after the user accepts.
     */
    private Intent mediaProjectionResultData;
    private int mediaProjectionResultCode;
    public static final String KEY_RESULT = "SCAN_RESULT";
    /**
     * Limit enforced by the pincode input filter; typing the digit that reaches this length
     * triggers sendPincodeLink.
     */
    private byte pincodeMaxNumbers = 6;
    /**
     * Zero means no "MobileCooperationBoard" start message has arrived. It is set back to zero
     * whenever the connection page opens.
     */
    private int whiteBoradPort;
    private String pincodeNumber;
    /**
     * Blocks onResultCallback from handling more codes while one is being connected, since the
     * embedded scanner keeps delivering results. Cleared by enterConnectionPage or by either
     * button of the network dialog.
     */
    private boolean bParseCapture = false;


    /**
     * Rebuilds whichever page the static flag selects, which on the connection page also resumes
     * the camera preview, then registers this fragment as the protocol's callback target again.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkHomePageState();
        //监听
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the camera is paused here; the protocol connection stays open while the fragment is
        // in the background.
        if (mCaptureHelper != null) {
            mCaptureHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment also closes the instruct connection to the large display.
        if (mCaptureHelper != null) {
            mCaptureHelper.onDestroy();
        }
        ScreenshareProtocol.getInstance().stopInstructClient();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_main_hiedu;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initMPMedia();
        // AndroidX accepts registerForActivityResult only before the fragment is started, so
        // launcher registration must stay in this early setup.
        initActivityLauncher();

        // A row is BaseItem.SPAN_MAX_COUNT columns wide and the lookup lets each view-model item
        // claim its own span count, so items with smaller counts share a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), BaseItem.SPAN_MAX_COUNT, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // 15 dp is converted to pixels for the current screen density before it is used as
        // spacing.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), 15), 3));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return viewModel.getItem(i).getSpanCounts();
            }
        });

        initUIClickEvent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The view model emits a function key string; any key not listed falls through the switch
        // and does nothing.
        viewModel.mainFragmentHiEduUiChange.Screen.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String fun) {
                switch (fun) {
                    case "chuanping":
                        requestScreenCaptureAndSend();
                        break;
                    case "fanxiangchuanping":
                        requestScreenReceiveFunction();
                        break;
                    case "white_board":
                        // Without a start message from the display there is no port to connect to,
                        // so the user is told to start collaboration there first.
                        if (whiteBoradPort == 0) {
                            ToastUtils.showShort("请在大屏开启协作");
                            return;
                        }
                        // WhiteBoardActivity receives the port nested in a Bundle under the extra
                        // "portBundle" with key "port", so both keys must match on the receiving
                        // side.
                        Bundle bundle = new Bundle();
                        bundle.putInt("port", whiteBoradPort);
                        //进入白板activity
                        Intent intent = new Intent(getActivity(), WhiteBoardActivity.class);
                        intent.putExtra("portBundle", bundle);
                        startActivity(intent);
                        break;
                }
            }
        });

        // Any change to mUserType resets the role, but the connection page is rebuilt only while
        // not paired, so a change after pairing leaves the function page showing.
        viewModel.mUserType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ObservableInt observableInt = (ObservableInt) sender;
                // Only the value 1 means teacher; every other value, including 0, means student.
                if (observableInt.get() == 1) {
                    isUserTeacher = true;
                } else {
                    isUserTeacher = false;
                }
                if (!isEnterFunction) {
                    enterConnectionPage();
                }
            }
        });

        viewModel.uiChangeObservable.chooseStudent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReChoose) {
                // The emitted value is ignored; choosing again always drops the current connection
                // and returns to pairing.
                ScreenshareProtocol.getInstance().stopInstructClient();
                enterConnectionPage();
            }
        });

        viewModel.uiChangeObservable.header.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The default avatar is shown while loading and when the load fails; the loaded
                // image is cropped to a circle.
                Glide.with(getActivity())
                        .load(s)
                        .error(R.mipmap.default_avatar)
                        .placeholder(R.mipmap.default_avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.avatar);
            }
        });

    }


    private void startScannerActivity() {
        // RxPermissions emits a single true only when both storage and camera are granted, and
        // only then opens CustomCaptureActivity, whose result returns through resultLauncher into
        // onResultCallback.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(getActivity(), CustomCaptureActivity.class);
                            resultLauncher.launch(intent);
                        } else {
                            ToastUtils.showLong("用户禁止了权限，扫码功能无法使用");
                        }
                    }
                }
        );
    }


    private void requestScreenCaptureAndSend() {
        // Refuses to start while a sending, receiving or camera session is recorded in
        // CurrentConnectInfo, so a second tap during a session is ignored.
        if (CurrentConnectInfo.getInstance().currentConnectType != CurrentConnectInfo.ConnectType.TouPing && CurrentConnectInfo.getInstance().currentConnectType != CurrentConnectInfo.ConnectType.FanXiangTouPing && CurrentConnectInfo.getInstance().currentConnectType != CurrentConnectInfo.ConnectType.SheXiangTou) {
            // Drawing over other apps must be allowed before sending; if it is not, the system
            // settings page opens and overlayPermissionResultLauncher resumes the flow when the
            // user returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getContext().getApplicationContext())) {
                    overlayPermissionResultLauncher.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getActivity().getApplication().getPackageName())));
                } else {
                    checkAudioPermissionAndStartScreenTs();
                }
            }
        }
    }

    private void requestScreenReceiveFunction() {
        // Uses the same busy check as sending; when the protocol calls onStartScreenRcvActivity
        // the receiver screen opens.
        if (CurrentConnectInfo.getInstance().currentConnectType != CurrentConnectInfo.ConnectType.TouPing
                && CurrentConnectInfo.getInstance().currentConnectType != CurrentConnectInfo.ConnectType.FanXiangTouPing
                && CurrentConnectInfo.getInstance().currentConnectType != CurrentConnectInfo.ConnectType.SheXiangTou) {
            ScreenshareProtocol.getInstance().startScreenReceiveTsAuto();
        }

    }

    private void checkAudioPermissionAndStartScreenTs() {
        // startScreenSendTsAuto starts the protocol side of a send; the capture prompt itself is
        // shown later by onStartScreenTransport, when the protocol calls it.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                //何种权限，都弹出录屏dialog进行录屏
                ScreenshareProtocol.getInstance().startScreenSendTsAuto();
            }
        });
    }


    ////////////////////////////////////////////////////////////////////////////

    //ActivityLauncher
    private void initMPMedia() {
        // MediaProjectionManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MediaProjection exists from API 21 on, so the manager is fetched only there.
            mediaProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
    }

    private void initActivityLauncher() {
        // The scanner activity returns its text under KEY_RESULT; a scan that returns no data
        // intent is ignored.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (data != null) {
                    onResultCallback(data.getStringExtra(KEY_RESULT));
                }
            }
        });

        overlayPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The overlay settings page gives no meaningful result code, so the permission is
                // checked again directly before going on to the audio request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getContext().getApplicationContext())) {
                        ToastUtils.showShort("授权失败");
                    } else {
                        // 请求RECORD_AUDIO权限
                        checkAudioPermissionAndStartScreenTs();
                    }
                }
            }
        });

        mediaProjectionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Declining the capture prompt undoes the TouPing state set in
                // onStartScreenTransport and tells the protocol to stop sending.
                if (result.getResultCode() != getActivity().RESULT_OK) {
                    CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.disConnect);
                    ScreenshareProtocol.getInstance().stopScreenOrCameraSend();
                    return;
                }
                try {
                    Intent intent = new Intent(getActivity().getApplicationContext(), ScreenService.class);
                    final DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    int mScreenWidth = metrics.widthPixels;
                    int mScreenHeight = metrics.heightPixels;
                    Log.i("wuxianchuanping", "Screen W:" + mScreenWidth);
                    Log.i("wuxianchuanping", "Screen H:" + mScreenHeight);
                    int WW = mScreenWidth;
                    int HH = mScreenHeight;
                    // Frames taller than 1920 pixels are scaled down, keeping the aspect ratio: a
                    // 1080 by 2400 screen gives a factor of 1.25, so 864 by 1920 is sent. Shorter
                    // screens go at full size, and only height is capped.
                    if (mScreenHeight > 1920) {
                        float aa = (float) mScreenHeight / (float) 1920;
                        HH = (int) ((float) mScreenHeight / aa);
                        WW = (int) ((float) mScreenWidth / aa);
                    }
                    Log.i("wuxianchuanping", "Screen WW:" + WW);
                    Log.i("wuxianchuanping", "Screen HH:" + HH);

                    // The stream goes to the paired display's IP on fixed port 51040, at 15 fps
                    // with a video bitrate value of 6 * 1024 * 1024 = 6291456.
                    String endpoint = "rtsp://" + CurrentConnectInfo.getInstance().currentOpsConnectIp + ":51040";
                    intent.putExtra("url", endpoint);
                    intent.putExtra("width", WW);
                    intent.putExtra("height", HH);
                    intent.putExtra("fps", 15);
                    intent.putExtra("VideoBitrate", 6 * 1024 * 1024);
                    //缺省为0表示不发送音频
                    intent.putExtra("AudioBitrate", 0);
                    intent.putExtra("AudioSamplerate", 44100);
                    intent.putExtra("AudioIsStereo", true);
                    // The result code and data are both handed to the service and stored, so
                    // StopScreenCaptureService can later obtain the same projection.
                    mediaProjectionResultCode = result.getResultCode();
                    mediaProjectionResultData = result.getData();
                    intent.putExtra("data", mediaProjectionResultData);
                    intent.putExtra("resultCode", mediaProjectionResultCode);
                    // After 100 ms the service starts, as a foreground service from API 26 on, and
                    // EndScreensendActivity opens as the control for ending the send; its result
                    // comes back to stopScreensendLauncher.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                getActivity().startForegroundService(intent);
                            } else {
                                getActivity().startService(intent);
                            }
                            Intent stopIntent = new Intent(getActivity(), EndScreensendActivity.class);
                            stopScreensendLauncher.launch(stopIntent);
                        }
                    }, 100);
                } catch (Exception e) {

                }
            }
        });

        stopScreensendLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Both stop codes act only while the state is still TouPing, and a null state
                // returns at once. STOP_CLIENT stops quietly, while STOP_SERVER also shows a
                // dialog saying the display ended the send.
                if (result.getResultCode() == EndScreensendActivity.RESULT_CODE_STOP_CLIENT) {
                    if (CurrentConnectInfo.getInstance().currentConnectType == null) {
                        return;
                    } else if (CurrentConnectInfo.getInstance().currentConnectType == CurrentConnectInfo.ConnectType.TouPing) {
                        StopScreenCaptureService();
                        try {
                            Thread.sleep(150);
                        } catch (Exception e) {
                        }
                    }
                } else if (result.getResultCode() == EndScreensendActivity.RESULT_CODE_STOP_SERVER) {
                    if (CurrentConnectInfo.getInstance().currentConnectType == null) {
                        return;
                    } else if (CurrentConnectInfo.getInstance().currentConnectType == CurrentConnectInfo.ConnectType.TouPing) {
                        StopScreenCaptureService();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("大屏端已断开传屏！");
                                builder.setPositiveButton("确认", null);
                                builder.show();
                            }
                        });
                        try {
                            Thread.sleep(150);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Teardown order: stop the streaming service, tell the protocol, reset the state to
     * disConnect, then stop the projection obtained from the saved consent result. It relies on
     * mediaProjectionLauncher having stored that result first.
     */
    public void StopScreenCaptureService() {
        Intent stopIntent = new Intent(getActivity().getApplicationContext(), ScreenService.class);
        getActivity().stopService(stopIntent);
        ScreenshareProtocol.getInstance().stopScreenOrCameraSend();
        CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.disConnect);

        MediaProjection localmediaProjection = mediaProjectionManager.getMediaProjection(mediaProjectionResultCode, mediaProjectionResultData);
        localmediaProjection.stop();
    }

    /////////////////////SreenReceive/////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void setRcvControlPort(int port) {

    }

    /**
     * Left empty, like the other empty callbacks in this class, so these protocol notifications
     * change nothing on this screen.
     */
    @Override
    public void onUpdateOpsInfo(String name, String address, int port, String password, String uuid) {

    }

    /**
     * Records the receiving session before opening ScreenRcvActivity, so the busy checks for
     * sending and receiving both refuse a new session meanwhile.
     */
    @Override
    public void onStartScreenRcvActivity() {
        CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.FanXiangTouPing);
        Intent intent = new Intent(getActivity(), ScreenRcvActivity.class);
        startActivity(intent);
    }

    /////////////////////ScreenSend/////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void StopScreenCapture() {

    }

    @Override
    public void getScreenSendPort(int port) {

    }

    @Override
    public void onTouchRequestResult(Boolean is_denied) {

    }

    /**
     * Marks the send as active before the system capture prompt appears; mediaProjectionLauncher
     * resets the state to disConnect if the user declines.
     */
    @Override
    public void onStartScreenTransport() {
        CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.TouPing);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        mediaProjectionLauncher.launch(captureIntent);
    }


    /////////////////////InstructServer////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onInstructServerDisconnect() {
        Log.i("wuxianchuanping", "-vonInstructServerDisconnect-");
        // The work is posted to the UI thread because it touches views and dialogs. The connection
        // is closed on this side too and the page returns to pairing, which also resets the
        // connection type.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenshareProtocol.getInstance().stopInstructClient();
                enterConnectionPage();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("大屏端已断开连接！");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();

            }
        });
    }

    @Override
    public void onFrame(byte[] bytes, int i) {

    }

    /**
     * Only a start of the board interaction records the port; any other name or action is ignored.
     */
    @Override
    public void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName, String interactionAction) {
        if ("MobileCooperationBoard".equals(interactionName) && "start".equals(interactionAction)) {
            whiteBoradPort = interactionPort;
        }
    }


    @Override
    public void onClearPincode() {
        // The pincode is cleared and a message shown only while the pincode field is visible, that
        // is, on the teacher's pincode tab; otherwise the call has no effect.
        if (binding.pincodeEdit.getVisibility() == View.VISIBLE) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.pincodeEdit.setText("");
                    ToastUtils.showLong(getString(R.string.pinmachaoshi));
                }
            });
            return;
        }
    }

    /**
     * Switches to the function page on the UI thread, as the other protocol callbacks here do
     * before touching views.
     */
    @Override
    public void onPincodeConnectSuccess() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                enterFunctionPage();
            }
        });
        return;
    }

    /**
     * For the pincode path the protocol supplies the display's details; from here on the flow
     * matches QR pairing and starts the instruct client.
     */
    @Override
    public void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid) {
        setOpsinfoAndConnect(name, address, pincode, port, uuid);
    }


    ////////////////////扫码/////////////////////////////////////////////////////////
    @Override
    public boolean onResultCallback(String qrInfo) {
        Log.i("wuxianchuanping", "-qscan result:" + qrInfo);
        // The embedded scanner runs in continuous mode, so the same code can arrive again while
        // the first one is still handled; this flag drops those repeats.
        if (bParseCapture) {
            return true;
        }
        // Any text containing "state" is treated as a passwordless login code and never as a
        // pairing code, and the scan flag is not set for it.
        final int loginIndex = qrInfo.indexOf("state");
        if (loginIndex >= 0) {
            // 免密码连接
            login(qrInfo);
            return true;
        }

        // A malformed pairing code returns false without setting the flag, so scanning goes on.
        if (!ParseQRCodeInfo(qrInfo)) {
            return false;
        }

        bParseCapture = true;
        // Two tries, 500 ms apart, to read the phone's Wi-Fi address. Failure means no adapter
        // address of the display matched, so the user is offered Wi-Fi settings. Either button
        // clears the flag so a new scan is handled; on success the flag stays set until the
        // connection page reopens.
        if (!ConnectToServer(2)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("请确保手机无线网络与大屏网络连接在同一热点或网络下，即将跳转到wifi设置界面");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    bParseCapture = false;
                }
            });
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    bParseCapture = false;
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.show();
        }

        return true;
    }

    /**
     * 免密码连接
     */
    private void login(String qr) {
        // Takes everything from "state" onward and removes every "state", brace and equals sign,
        // so text ending in state={ab12} yields ab12. The removals apply inside the value too.
        int loginIndex = qr.indexOf("state");
        String state = "";
        if (loginIndex > 0) {
            state = qr.substring(loginIndex, qr.length()).replace("state", "").replace("{", "").replace("}", "").replace("=", "");
        }
        // An empty value opens nothing.
        if (TextUtils.isEmpty(state)) return;
        Intent intent = new Intent(getActivity(), LoginConfirmActivity.class);
        intent.putExtra("LOGIN_QR_STATE", state);
        startActivity(intent);
    }

    private void initCaptureHelper() {
        // The first call asks for the camera and builds the helper asynchronously once granted;
        // later calls only resume the existing helper's preview.
        if (mCaptureHelper == null) {
            new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        mCaptureHelper = new CaptureHelper(MainFragmentHiEdu.this, binding.surfaceView, binding.viewfinderView, binding.ivTorch);
                        mCaptureHelper.setOnCaptureCallback(MainFragmentHiEdu.this);
                        // Configured to decode QR codes only, scan continuously, beep and vibrate
                        // on a hit, accept inverted luminance, and use the automatic front-light
                        // mode with thresholds of 45 and 100.
                        mCaptureHelper.playBeep(true)
                                .vibrate(true)
                                .supportVerticalCode(false)
                                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                                .frontLightMode(FrontLightMode.AUTO)
                                .tooDarkLux(45f)
                                .brightEnoughLux(100f)
                                .continuousScan(true)
                                .supportLuminanceInvert(true);
                        // Created and then resumed at once, since the connection page is already
                        // showing by the time permission is granted.
                        mCaptureHelper.onCreate();
                        mCaptureHelper.onResume();
                    } else {
                        ToastUtils.showShort("请打开相机权限来使用扫码功能！");
                    }
                }
            });
        } else {
            mCaptureHelper.onResume();
        }

    }


    public void initCaptureHelperUI() {
        // The torch icon stays hidden while the scanner is prepared.
        binding.ivTorch.setVisibility(View.INVISIBLE);
        initCaptureHelper();
        // Returning false leaves the touch unconsumed, so the surface still handles it after the
        // helper sees it.
        binding.surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 相机权限未授予时扫码器尚未创建
                if (mCaptureHelper != null) {
                    mCaptureHelper.onTouchEvent(motionEvent);
                }
                return false;
            }
        });
    }

    // 辅助函数
    private void checkHomePageState() {
        // Restores the page from the static flag, so coming back to this fragment keeps the user
        // either paired or on the pairing page.
        if (isEnterFunction) {
            enterFunctionPage();
        } else {
            enterConnectionPage();
        }
    }


    private void enterFunctionPage() {
        binding.pincodeEdit.setText("");
        isEnterFunction = true;
        // The camera is only paused here, so returning to the connection page just needs a resume.
        if (mCaptureHelper != null) {
            mCaptureHelper.onPause();
        }
        binding.surfaceView.setVisibility(View.GONE);
        binding.connectPage.setVisibility(View.GONE);
        binding.functionPage.setVisibility(View.VISIBLE);
        binding.connectdevicename.setText(CurrentConnectInfo.getInstance().currentOpsConnectName);
    }


    private void checkRadioGroupState() {
        // Teacher connection page: the scan tab shows the camera and starts or resumes the
        // scanner, while the pincode tab pauses the camera and shows the digit field.
        if (binding.grscanRB.isChecked()) {
            binding.connectPagePincode.setVisibility(View.GONE);
            binding.surfaceView.setVisibility(View.VISIBLE);
            binding.erweimaTeacher.setVisibility(View.VISIBLE);
            initCaptureHelperUI();
        } else {
            if (mCaptureHelper != null) {
                mCaptureHelper.onPause();
            }
            binding.surfaceView.setVisibility(View.GONE);
            binding.erweimaTeacher.setVisibility(View.GONE);
            binding.connectPagePincode.setVisibility(View.VISIBLE);
        }
    }

    private void enterConnectionPage() {
        // Resets all per-connection state, that is the connection type, scan guard, whiteboard
        // port and page flag, before choosing the view for the role.
        CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.disConnect);
        bParseCapture = false;
        whiteBoradPort = 0;
        isEnterFunction = false;
        binding.functionPage.setVisibility(View.GONE);
        binding.connectPage.setVisibility(View.VISIBLE);
        if (isUserTeacher) {//教师版
            binding.connectTitleStudent.setVisibility(View.GONE);
            binding.connectTitleTeacher.setVisibility(View.VISIBLE);
            checkRadioGroupState();
        } else {//学生版
            binding.connectTitleStudent.setVisibility(View.VISIBLE);
            binding.connectTitleTeacher.setVisibility(View.GONE);
            // Students have no pincode entry, so the scanner is their only way to pair.
            binding.connectPagePincode.setVisibility(View.GONE);
            binding.surfaceView.setVisibility(View.VISIBLE);
            binding.erweimaTeacher.setVisibility(View.VISIBLE);
            initCaptureHelperUI();
        }
    }

    private void sendPincodeLink() {
        // The input filter lets only digits into the field, so the pin goes into the XML without
        // escaping.
        pincodeNumber = binding.pincodeEdit.getText().toString();
        String xml = "<DiscoverPin id=\"101\"><pin>" + pincodeNumber + "</pin></DiscoverPin>";
        try {
            // An encoding failure is swallowed and nothing is sent.
            ScreenshareProtocol.getInstance().pincodeSetupLink(xml.getBytes("UTF-8"));
        } catch (Exception e) {

        }
    }

    // 解析二维码信息
    private boolean ParseQRCodeInfo(String qrInfo) {
        // Expects the form address?key=value&key=value, where the adaptor value holds
        // semicolon-separated ip,mask pairs. The QR map is cleared first; the IP map is cleared
        // only once an adaptor value is present.
        try {
            CurrentConnectInfo currentConnectInfo = CurrentConnectInfo.getInstance();
            Map<String, String> qrMap = currentConnectInfo.getQRMap();
            qrMap.clear();

            if (qrInfo == null) {
                ToastUtils.showShort(R.string.saomashibai);
                return false;
            }

            // 获取URL地址
            String address;
            try {
                // Without a ? indexOf gives -1 and substring throws, which is reported as a failed
                // scan.
                address = qrInfo.substring(0, qrInfo.indexOf("?"));
            } catch (StringIndexOutOfBoundsException e) {
                ToastUtils.showShort(R.string.saomashibai);
                return false;
            }
            if (address == null) {
                ToastUtils.showShort(R.string.saomashibai);
                return false;
            }

            // 获取参数字段
            String paramQR;
            try {
                // Everything after the first ? is the parameter string.
                paramQR = qrInfo.substring(
                        address.length() + 1, qrInfo.length());
            } catch (StringIndexOutOfBoundsException e) {
                ToastUtils.showShort(R.string.saomashibai);
                return false;
            }
            if (paramQR == null) {
                ToastUtils.showShort(R.string.saomashibai);
                return false;
            }

            // 解析参数字段
            String[] words = paramQR.split("&");
            for (String s : words) {
                // Each parameter keeps only the text between its first and second =. A parameter
                // with nothing after its = throws, and the outer catch turns that into false. A
                // repeated key overwrites the earlier value.
                String[] tmp = s.split("=");
                qrMap.put(tmp[0], tmp[1]);
            }

            // 解析回路地址信息
            String adaptor = qrMap.get("adaptor");
            String[] values;
            try {
                // A missing adaptor parameter gives null, which is caught here as a failed parse.
                values = adaptor.split(";");
            } catch (NullPointerException e) {
                e.printStackTrace();
                return false;
            }

            Map<String, String> ipMap = currentConnectInfo.getIpMap();
            ipMap.clear();

            for (String value : values) {
                // Each entry maps an address to its mask, so A,M stores key A with value M;
                // ConnectToServer compares the phone's address against each pair.
                String[] pair = value.split(",");
                ipMap.put(pair[0], pair[1]);
            }

            Log.i("wuxianchuanping", "address: " + words[0]);
            Log.i("wuxianchuanping", "==============================");
            Log.i("wuxianchuanping", "uuid:" + qrMap.get("uuid"));
            Log.i("wuxianchuanping", "pinCode:***");
            Log.i("wuxianchuanping", "rtspPort:" + qrMap.get("rtspPort"));
            Log.i("wuxianchuanping", "ftpPort:" + qrMap.get("ftpPort"));
            Log.i("wuxianchuanping", "==============================");
            Log.i("wuxianchuanping", "password:***");
            Log.i("wuxianchuanping", "ops_address:" + qrMap.get("ops_address"));
            Log.i("wuxianchuanping", "LANCast:" + qrMap.get("LANCast"));
            Log.i("wuxianchuanping", "isAp:" + qrMap.get("isAp"));
            Log.i("wuxianchuanping", "devicename:" + qrMap.get("devicename"));
            Log.i("wuxianchuanping", "sn:" + qrMap.get("sn"));
            Log.i("wuxianchuanping", "ssid:" + qrMap.get("ssid"));
            Log.i("wuxianchuanping", "Registered:" + qrMap.get("Registered"));
            for (String s : ipMap.keySet()) {
                Log.i("wuxianchuanping", "IP:" + s);
                Log.i("wuxianchuanping", "Mask:" + ipMap.get(s));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    // 尝试连接
    public boolean ConnectToServer(int chance) {
        String address = "0.0.0.0";
        try {
            // 等待连接
            while (chance > 0 && address.equals("0.0.0.0")) {
                Thread.sleep(500);
                address = WifiUtils.getInstance().getIPAddress();
                --chance;
            }
            DxNetworkUtil.printIpMask(address);

            CurrentConnectInfo currentConnectInfo = CurrentConnectInfo.getInstance();
            Map<String, String> ipMap = currentConnectInfo.getIpMap();
            Map<String, String> qrMap = currentConnectInfo.getQRMap();
            // The first adapter entry that DxNetworkUtil.isSameAddress accepts for the phone
            // address and that entry's mask becomes the display address. Name, pin, daemon port
            // and uuid come from the QR map, and a missing or non-numeric daemonPort throws and
            // ends in false.
            for (String ip : ipMap.keySet()) { // 遍历有线和无线地址
                if (DxNetworkUtil.isSameAddress(address, ip, ipMap.get(ip))) {
                    setOpsinfoAndConnect(qrMap.get("deviceName"), ip, qrMap.get("pinCode"),
                            Integer.parseInt(qrMap.get("daemonPort")), qrMap.get("uuid"));
                    // QR pairing switches pages at once, without the protocol success callback the
                    // pincode path waits for.
                    enterFunctionPage();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setOpsinfoAndConnect(String name, String address, String password, int port, String uuid) {
        // Only the name gets a default; the other values are passed on as given.
        if (null == name) {
            name = "No name!";
        }
        Log.i("wuxianchuanping", "ops,name=" + name);
        Log.i("wuxianchuanping", "ops,ip=" + address);
        Log.i("wuxianchuanping", "ops,pincode=***");
        Log.i("wuxianchuanping", "ops,port=" + port);
        Log.i("wuxianchuanping", "ops,uuid=" + uuid);
        // The protocol and CurrentConnectInfo both receive the details before the instruct client
        // starts, so it connects to this display; the listener is registered again afterwards.
        ScreenshareProtocol.getInstance().setCurrentOpsInfo(name, address, password, port);
        CurrentConnectInfo.getInstance().setOPSConnectInfo(name, address, password, port, uuid);
        ScreenshareProtocol.getInstance().startInstructClient();
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);//监听
    }

    private void initUIClickEvent() {
        // throttleFirst passes the first click and drops any further clicks within the next 500
        // ms, and every click stream here uses it.
        RxView.clicks(binding.grscanRB).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The radio group is checked by hand before the page updates, so the visible tab
                // and checkRadioGroupState agree.
                binding.connectTitleTeacher.check(binding.grscanRB.getId());
                checkRadioGroupState();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        RxView.clicks(binding.pincodeRB).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                binding.connectTitleTeacher.check(binding.pincodeRB.getId());
                checkRadioGroupState();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        binding.pincodeEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int beginIndex, int endIndex) {
                // restLen is how many digits can still fit once this edit replaces dest's range
                // from beginIndex to endIndex. With 5 digits shown and one typed, 6 - (5 - 0) = 1,
                // which admits the sixth digit and schedules the send; pasting two digits instead
                // gives 1 < 2, so the input is refused with a toast.
                int destLen = dest.length();
                int restLen = pincodeMaxNumbers - (destLen - (endIndex - beginIndex));
                int sourceLen = end - start;
                if (restLen < sourceLen) {
                    ToastUtils.showShort("最多只能输入6个数字");
                    return "";
                }
                //只保留数字
                for (int i = start; i < end; i++) {
                    // A single non-digit rejects the whole inserted text.
                    if (!Character.isDigit(source.charAt(i))) {
                        return "";
                    }
                }

                if (restLen <= 0) {
                    return "";
                } else if (restLen >= sourceLen) {
                    // The send is posted 100 ms later because the filter runs before its result is
                    // written into the field, and sendPincodeLink reads the field text. Returning
                    // null keeps the typed text unchanged.
                    if (restLen == 1) {
                        //剩余一位可输入，发送连接请求
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 在Handler的postDelayed方法中传入延迟执行的Runnable。
                                sendPincodeLink();
                            }
                        }, 100);

                    }
                    return null;
                } else {
                    if (restLen == 1) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 在Handler的postDelayed方法中传入延迟执行的Runnable。
                                sendPincodeLink();
                            }
                        }, 100);
                    }

                    return source.subSequence(start, start + restLen);
                }
            }
        }});

        // Disconnect closes the instruct connection and returns to pairing, which also resets the
        // connection type to disConnect.
        RxView.clicks(binding.duankaitext).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ScreenshareProtocol.getInstance().stopInstructClient();
                enterConnectionPage();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        // Opens the full-screen scanner, a second route into onResultCallback alongside the
        // embedded preview.
        RxView.clicks(binding.icScanner).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startScannerActivity();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });


    }

}
