/*
 * Drives a PPT remote-control screen through the shared ScreenshareProtocol singleton. initData
 * registers the activity as its callback and asks it to start PPT control. The resulting
 * onStartPPTControl callback calls connect, which starts a SndRecpptMsg for the current connection
 * IP and hands it this activity. The public handler turns message codes from Constants into toasts
 * or into closing the screen. The exitActivity flag is set by onDestroy and by the exit message,
 * and it keeps a later network-close message from showing its error toast.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.commontool.TCPSocketFactory;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.utils.SndRecpptMsg;
import com.zalmevik.syxs.higher.education.websocket.WsManager;

import java.io.File;

public class PPTActivity extends MyBaseActivity implements ScreenshareProtocol.PPTControlInterface  {
    private TCPSocketFactory tcpSocketFactory;
    private boolean exitActivity = false;
    private WsManager wsBaseManager;
    private WebSocketManager webSocketManager;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ppt_vertical_screen;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Registers this activity as the callback target first, so onStartPPTControl reaches
        // connect() below.
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(this);
        ScreenshareProtocol.getInstance().startPPTControl();
    }
    /**
     * Reads the IP when called, so it uses whatever connection is current when the callback
     * arrives. Each call builds and starts a new SndRecpptMsg with the PPT-state request code.
     */
    private void connect(){
        System.out.println("CurrentConnectInfo.getInstance().currentOpsConnectIp="+CurrentConnectInfo.getInstance().currentOpsConnectIp);
        SndRecpptMsg sndRecMsg = new SndRecpptMsg(Constants.requestpptstate,CurrentConnectInfo.getInstance().currentOpsConnectIp,PPTActivity.this);
        sndRecMsg.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set here as well as on the exit message, so a network-close message still queued after
        // destruction shows no toast.
        exitActivity = true;
        // The screen below may have taken the listener in its onResume already.
        if (ScreenshareProtocol.getInstance().getScreenshareProtocolInterface() == this) {
            ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(null);
        }
        WebSocketManager.getInstance().closeLocal();
    }

    @Override
    public void onUpdateOpsInfo(String name, String address, int port, String password, String uuid) {

    }

    @Override
    public void onClearPincode() {

    }

    @Override
    public void onPincodeConnectSuccess() {

    }

    @Override
    public void onInstructServerDisconnect() {

    }

    @Override
    public void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName, String interactionAction) {

    }

    @Override
    public void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid) {

    }

    /**
     * A Handler created with no Looper argument binds to the thread that builds the activity,
     * which is the main thread, so each case may touch the UI.
     */
    public Handler handle = new Handler() {
        public void handleMessage(Message the_msg) {
            Log.i("ppt","msg:"+the_msg.what);
            switch (the_msg.what) {
                case Constants.showPPTControlView:
                    showPPTControlView();
                    break;
                case Constants.changePPTViewpage:
                    int pageIndex = the_msg.arg1;
                    CheckSideZero();
                        break;
                case Constants.noPPTDefer:
                    ToastUtils.showMessage("PPT没有打开，请在大屏上打开PPT后再进行播放");
                    break;
                case Constants.exitPPTControl:
                    // The flag is set before finish so that the network-close case below is
                    // skipped if it arrives afterwards.
                    exitActivity = true;
                    PPTActivity.this.finish();
                    break;
                case Constants.exitPPTControlNetClose:
                    if (!exitActivity) {
                        finishActivity(2022);
                        ToastUtils.showMessage("通信异常，请再次尝试");
                    }
            }
        }
    };
    @Override
    public void onStartPPTControl(int port) {
        System.out.println("port====="+port);
        connect();
    }
    /**
     * Gives true only when the fixed file in the unzip folder under the sdcard() directory exists.
     * A missing file, or any exception while building the path, gives false.
     */
    public boolean CheckSideZero()//检查解压目录下第一张幻灯片图片是否存在
    {
        try
        {
            File file=new File(com.zalmevik.liangmutian.m23.constant.Constant.sdcard() + "/unzip/%BB%C3%B5%C6%C6%AC0.PNG");
            if(!file.exists())
            {
                return false;
            }
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }
    private void showPPTControlView() {
    }
}
