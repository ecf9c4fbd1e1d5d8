/*
 * Full-screen drawing screen bound to DrawBoardViewModel through the viewModel binding variable.
 * Its redo, undo and clean handlers pass straight to the remarkDrawBoard view in the layout.
 * Leaving the screen, by back press or the exit handler, sends a remark message through the shared
 * WebSocketManager. Destroying the activity detaches the board's message listener.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import android.view.WindowManager;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.databinding.ActivityRemoteRemarkBinding;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.zalmevik.syxs.higher.education.socket.message.RemarkMsg;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import me.goldze.mvvmhabit.utils.SPUtils;

public class DrawBoardActivity extends MyBaseActivity<ActivityRemoteRemarkBinding, DrawBoardViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are set on the window before super.onCreate, so full screen is in effect
        // before the base class starts its own setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_remote_remark;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The message goes out after the normal back handling. It carries the device sn from
        // MyApplication, the fixed value 0 and this device's IP address.
        RemarkMsg remarkMsgBean = new RemarkMsg(MyApplication.getInstance().getSn(), 0, AppUtils.getIPAddress(this));
        // The remark is wrapped with a timestamp-based id, an empty second field, the message
        // command type, the token saved under "token", and a final flag of false.
        MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), remarkMsgBean, false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
    }
    public void onRedoClick(View view) {
        binding.remarkDrawBoard.redo();
    }

    public void onUndoClick(View view) {
        binding.remarkDrawBoard.undo();
    }

    public void onCleanClick(View view) {
        binding.remarkDrawBoard.clean();
    }

    public void onExitClick(View view) {
        // Exiting goes through onBackPressed, so the exit button also sends the remark message.
        onBackPressed();
    }

    /**
     * Text is written only when debug1111.log, in a debug folder at the external storage root,
     * does not exist yet and is created here. An existing file is left unchanged, and a failed
     * create only logs.
     */
    private void writeString2File(String string2Write) {
        File sdCard = Environment.getExternalStorageDirectory();//内部存储器根目录
        File dir = new File(sdCard.getAbsolutePath() + File.separator+"debug" );
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "debug1111.log");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                        RandomAccessFile rafFile = new RandomAccessFile(file, "rwd");
                        //将记录指针移动到文件最后
                        rafFile.seek(file.length());
                        rafFile.write(string2Write.getBytes());
                        rafFile.close();
                        Log.e("test-log","写入成功");
                } else {
                    Log.e("test-log","创建文件失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("test-log",e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed from the board after the base teardown has run.
        binding.remarkDrawBoard.removeMsgListener();
    }

}
