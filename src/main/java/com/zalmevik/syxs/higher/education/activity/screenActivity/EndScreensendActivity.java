/*
 * Shows the screen used while this device is sending its screen, and closes with a result code
 * that the calling activity reads. It registers itself with the ScreenshareProtocol singleton as
 * its callback listener. Click events from the view model arrive through a single live event, and
 * the observer here either toggles the cancel and end buttons or ends sending. Back and the end
 * button return RESULT_CODE_STOP_CLIENT. A protocol request to stop capture first brings the task
 * forward and then returns RESULT_CODE_STOP_SERVER.
 */
package com.zalmevik.syxs.higher.education.activity.screenActivity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyBaseActivity;
import com.zalmevik.syxs.higher.education.databinding.ActivityEndScreensendBinding;
import com.jaeger.library.StatusBarUtil;

public class EndScreensendActivity extends MyBaseActivity<ActivityEndScreensendBinding, EndScreensendViewModel> implements ScreenshareProtocol.ScreenSendInterface{
    /**
     * Result code for the user ending the send from this screen, either with the end button or
     * with Back.
     */
    public static final int RESULT_CODE_STOP_CLIENT = 11002;

    /**
     * Result code for a stop that came from the protocol through StopScreenCapture rather than
     * from the user.
     */
    public static final int RESULT_CODE_STOP_SERVER = 11003;
    @Override
    public void initData() {
        super.initData();
        // Registers this activity so protocol callbacks such as StopScreenCapture and
        // onInstructServerDisconnect reach it; the same registration is repeated in onPause and
        // onResume.
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_end_screensend;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void setStatusBar() {
        //去掉状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // Makes the status bar translucent with no offset view, so the layout draws beneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //实现状态栏图标和文字颜色的变更
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiClickNotify.clickEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String item) {
                switch (item){
                    case EndScreensendViewModel.SEND_CANCEL:
                        // SEND_CANCEL hides both confirm buttons, and SEND_END_SHOW makes them
                        // visible again, so ending takes a tap on the text first and then a tap on
                        // the end button.
                        binding.cancleBt.setVisibility(View.INVISIBLE);
                        binding.endSendBt.setVisibility(View.INVISIBLE);
                        break;
                    case EndScreensendViewModel.SEND_END:
                        // The result must be set before finish() so the caller receives it in its
                        // result callback.
                        setResult(RESULT_CODE_STOP_CLIENT);
                        finish();
                        break;
                    case EndScreensendViewModel.SEND_END_SHOW:
                        binding.cancleBt.setVisibility(View.VISIBLE);
                        binding.endSendBt.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /*工具方法 start */

    //将当前activity所在任务带到前台
    private void bring2Front() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // MOVE_TASK_WITH_HOME brings the task forward with the home screen placed behind it, so
        // leaving it later goes home.
        activityManager.moveTaskToFront(getTaskId(),ActivityManager.MOVE_TASK_WITH_HOME);
    }
    /*工具方法 end */

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back acts on key-up and is consumed here, so it returns the same stop code as the end
        // button instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setResult(RESULT_CODE_STOP_CLIENT);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void StopScreenCapture() {
        //停止屏幕采集, 需要将该activity带到前台
        bring2Front();
        //通知client
        setResult(RESULT_CODE_STOP_SERVER);
        finish();
    }

    /*屏幕共享接口回调方法*/ /*start */

    @Override
    public void getScreenSendPort(int port) {}
    @Override
    public void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid) {}
    @Override
    public void onStartScreenTransport() {}
    @Override
    public void onPincodeConnectSuccess() {}
    @Override
    public void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName, String interactionAction) {}
    /**
     * Finishes without calling setResult, so the caller gets the activity's default result, which
     * is RESULT_CANCELED unless a code was already set.
     */
    @Override
    public void onInstructServerDisconnect() {
        //服务器断开
        finish();
    }
    @Override
    public void onUpdateOpsInfo(String name, String address, int port, String password, String uuid) {}

    @Override
    public void onClearPincode() {}

    /*屏幕共享接口回调方法 end */
}
