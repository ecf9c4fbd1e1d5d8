/*
 * Application singleton that sets up app-wide libraries at start and serves shared helpers through
 * getInstance. onCreate stores the instance, sets screen adaptation that switches design size with
 * orientation, then starts crash handling, the network layer, the picture library and the file
 * manager. A LinkedHashMap links message sequence ids to commands. Log upload runs through
 * MyUpLoadFile, which answers over the WebSocket, zips logs with UpLoadDayLog and posts the zip
 * with UpLoadFile, which deletes it on success.
 */
package com.zalmevik.syxs.higher.education.application;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.fc.commonutils.fcUtil;
import com.fc.netwatch.NetWatch;
import com.fc.netwatch.upload.CommonUploadFileBean;
import com.fc.netwatch.upload.UploadFileBody;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.commonUtil.ZipUtil;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.UploadLogFileModel;
import com.zalmevik.syxs.higher.education.model.Constants;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.LocalFileBean;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.quabenia.filemanager.FileManagerContext;
import com.quabenia.filemanager.PictureSelectorEngineImp;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

import okhttp3.MediaType;

public class MyApplication extends BaseApplication implements IApp, CameraXConfig.Provider {
    public static final String TAG = "com.zalmevik.teachplatform";

    public List<LocalFileBean> onScreenList = new ArrayList<>();

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // A new engine object is created on each call.
        return new PictureSelectorEngineImp();
    }

    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static MyApplication app = null;

    public static MyApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance is set for all of the setup below.
        app = MyApplication.this;
        //当transformationClass为管理fragment集合的FragmentStatePagerAdapter或者FragmentPagerAdapter时,需要加上以下代码
        AutoSizeConfig.getInstance().setCustomFragment(true).setBaseOnWidth(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                //使用以下代码, 可以解决横竖屏切换时的屏幕适配问题
                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//判断当前是否横屏
                    // Landscape and portrait swap the same 896 by 414 dp design; any other
                    // orientation keeps whatever design size was set last.
                    AutoSizeConfig.getInstance().setDesignWidthInDp(896);
                    AutoSizeConfig.getInstance().setDesignHeightInDp(414);
                } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //判断当前是否竖屏
                    AutoSizeConfig.getInstance().setDesignWidthInDp(414);
                    AutoSizeConfig.getInstance().setDesignHeightInDp(896);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });
        //微信api注册
        Constants.regToWx();
        fcUtil.init(MyApplication.this);
        initCrash();

        NetWatch.init(this, "http://api.example/").build();
        PictureAppMaster.getInstance().setApp(MyApplication.this);
        FileManagerContext.init(this);
    }
    //表示type下的命令
    private final LinkedHashMap<String, Integer> ReturnBackCommandList = new LinkedHashMap<>();

    /**
     * Returns -1 when no command is stored for the msgSeq.
     */
    public int getCommand(String msgSeq) {
        Integer command = ReturnBackCommandList.getOrDefault(msgSeq, -1);
        return command == null ? -1 : command;
    }

    public void addList(int command, String msgSeq) {
        // The argument order is command first, msgSeq second, while the map key is msgSeq.
        ReturnBackCommandList.put(msgSeq, command);

    }

    public void deleteCommand(String msgSeq) {
    }

    /**
     *这个类用作保存压缩zip文件时使用
     * **/
    UploadFileBody uploadFileBody;
    /**
     * Both fields are replaced on each UpLoadDayLog call; a list returned earlier keeps its own
     * entry.
     */
    public  List<CommonUploadFileBean> uploadFileBeanList = new ArrayList<>();
    CommonUploadFileBean commonUploadFileBean = new CommonUploadFileBean();
    /**
     * Zips the "AllLog" logs from the app's external data folder into filesDir as <millis>.zip and
     * lists it under form key "file". A new list is made first, so it always holds exactly one
     * entry. A new CommonUploadFileBean instance is made on every call.
     */
    public List<CommonUploadFileBean> UpLoadDayLog(int outtime)  {
        uploadFileBeanList = new ArrayList<>();
        commonUploadFileBean = new CommonUploadFileBean();
        // The current millis value names the zip, e.g. 123 gives 123.zip in filesDir.
        String fileName = String.valueOf(System.currentTimeMillis());

        // Source is <external storage>/Android/data/<package>/ with subfolder AllLog/, target is
        // filesDir; outtime and the name are passed through to ZipUtil.
        ZipUtil.ZipFolder(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + getInstance().getPackageName() + File.separator,"AllLog"+File.separator,getInstance().getFilesDir().getAbsolutePath() + File.separator,outtime,fileName);
        // Points at the same filesDir path and fileName plus .zip that ZipUtil was given, and uses
        // that name as the upload file name.
        uploadFileBody = new UploadFileBody(MediaType.parse("application/otcet-stream"), new File(getInstance().getFilesDir().getAbsolutePath() + File.separator + fileName + ".zip"), fileName + ".zip");
        commonUploadFileBean.setKey("file");
        commonUploadFileBean.setUploadFileBody(uploadFileBody);
        uploadFileBeanList.add(commonUploadFileBean);
        return uploadFileBeanList;
    }
/**
 *通过websocket回复指令，然后把压缩后的日志文件上传到服务器
 * **/
    public void MyUpLoadFile(int outtime,String msgId) {
        // getSn advances the shared counter, so each reply gets the next number; the status is 200
        // with an empty message.
        CallTeachingToolsMsgResponse data = new com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(),200,"");
        MsgRepost msgRepost = new MsgRepost(msgId,"",SocketConstants.COMMAND_TYPE_RESPONSE, SPUtils.getInstance().getString("token"),data,false);
        // The reply goes out before any zipping starts, so it does not wait for the upload result.
        WebSocketManager.getInstance().sendMsg(msgRepost);
        MyApplication.getInstance().UpLoadFile(MyApplication.getInstance().UpLoadDayLog(outtime), outtime);
    }
    public void UpLoadFile(List<CommonUploadFileBean> uploadFileBeanList,int outtime) {
        UploadLogFileModel uploadLogFileModel = new UploadLogFileModel("2",outtime);
        // fastjson turns the model into a JSONObject for the form fields sent with the file list.
        JSONObject jsonPost = (JSONObject) JSONObject.toJSON(uploadLogFileModel);
        APIManager.INSTANCE.uploadAppLogPost(jsonPost, uploadFileBeanList, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> r) {
                // Deletes the first entry's file, which is the only one when the list comes from
                // UpLoadDayLog.
                AppUtils.delete(uploadFileBeanList.get(0).getUploadFileBody().getFile().getAbsolutePath());
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                // On failure the zip stays in filesDir; only a log line and a long toast follow.
                Log.e("BaseActivity",errorResponse.getMsg());
                ToastUtils.showLong("文件上传失败!");
            }
        });
    }

    /**
     * Counter behind getSn; public, so other code can also read or reset it.
     */
    public int sn = 0;

    private void initCrash() {
        // Shows the crash screen with details and a restart button, tracks activities, and
        // restarts into LoginPwdActivity; minTimeBetweenCrashesMs is 1000 ms.
        CaocConfig.Builder.create().
                backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(1000)
                .restartActivity(LoginPwdActivity.class)
                .apply();
    }

    /**
     * 获取当前网络类型
     *
     * @return 1 wifi, 2 net, 3 wap,-1 no network
     */
    public int getNetType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives -1.
        if (networkInfo == null) {
            return -1;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            // Mobile with extra info equal to "cmnet", in any letter case, gives 3; other mobile
            // gives 2, wifi 1, and any other type -1.
            if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
                return 3; // wap
            } else {
                return 2; // net
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return -1;
    }

    public int getSn() {
        // Returns the value and then increments it, so calls give 0, 1, 2 and so on.
        return sn++;
    }

    @Override
    public Context getAppContext() {
        // The application object itself serves as the picture library's context.
        return this;
    }

    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        // CameraX uses the default Camera2 backend configuration.
        return Camera2Config.defaultConfig();
    }
}
