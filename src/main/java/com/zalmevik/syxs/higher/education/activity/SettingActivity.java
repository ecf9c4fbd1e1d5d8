/*
 * Shows the signed-in user's settings profile and carries out the actions taken on it. initData
 * requests the profile and copies it into SettingViewModel's observable fields and a few views.
 * initViewObservable acts on the string commands the view model posts for logout, voice toggle,
 * version check, rename and WeChat bind or unbind. WeChat binding takes two steps: an
 * authorisation request goes to WeChat, then the answer code arrives on RxBus and is posted to the
 * server. The receiver registered in initContentView re-runs initData when its bind action
 * arrives, and onDestroy releases that receiver, the RxBus subscription and the static mContext.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.WXEventBean;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.commonUtil.NumberUtil;
import com.zalmevik.syxs.higher.education.databinding.ActivitySettingBinding;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.NewVersionResponse;
import com.zalmevik.syxs.higher.education.http.post.settingInfoResponse;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.model.Constants;
import com.zalmevik.syxs.higher.education.service.DownloadService;
import com.zalmevik.syxs.higher.education.setting.model.response.GradeListResponse;
import com.zalmevik.syxs.higher.education.setting.view.ChangeNickNameActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SettingActivity extends MyBaseActivity<ActivitySettingBinding, SettingViewModel> {
    public static String TAG = "SettingActivity";
    /**
     * Request code for the rename screen, matched again in onActivityResult to pick up the new
     * nickname.
     */
    public static final int TYPE_CHANGE_NAME = 10000;

    /**
     * Static reference set to the current instance in initData and cleared in onDestroy only while
     * it still points at that same instance.
     */
    public static Context mContext;

    /**
     * Last parsed profile; it is null until the first profile request succeeds, which is why the
     * WeChat handler checks it before reading the nickname.
     */
    public settingInfoResponse settinginfoResponse;
    /**
     * Replaced by each version check's parsed answer; the initial empty instance is only read
     * after that assignment.
     */
    NewVersionResponse newVersionResponse = new NewVersionResponse();

    private SettingBroadcastReceiver receiver;
    /**
     * Handle to the RxBus subscription, kept so onDestroy can dispose it and the listener does not
     * outlive the screen.
     */
    private Disposable weChatAnswers;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Registering the receiver as the content view is chosen pairs with the unregister in
        // onDestroy, so it stays live for the whole life of the screen.
        initRegisterReceiver();
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        mContext = this;
        // the class row has no click binding in its layout; it goes to the same handler as the others
        binding.tvClass.setOnClickListener(viewModel::Onclick);

        // An empty JSON body asks for the current user's profile; on success the data is re-parsed
        // with fastjson and spread over the view model's fields, and on failure only status 5 does
        // more than log.
        APIManager.INSTANCE.requestUserInfoPost(new JSONObject(), new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                Log.e("dev", "我的界面获取个人信息: " + response.toString());
                dismissDialog();
                // Every step after parsing shares this one try, so a failure part way, such as a
                // parse error or a failed package lookup, leaves later fields unset while earlier
                // ones keep their new values.
                try {
                    String classNames = "";

                    settinginfoResponse = JSON.parseObject(response.getData().toString(), settingInfoResponse.class);
                    viewModel.titleName.set(settinginfoResponse.getNickname());

                    // School name and id are set only when a school is present; otherwise they
                    // keep their previous values, so the class row's lookup can run with the
                    // initial empty id.
                    if(settinginfoResponse.getSchool() != null) {

                        viewModel.SettingSchool.set(settinginfoResponse.getSchool());
                        viewModel.schoolId.set(settinginfoResponse.getSchool_id() + "");
                    }

                    if(!TextUtils.isEmpty(settinginfoResponse.getUser())) {
                        //手机号中间4位屏蔽
                        if (settinginfoResponse.getUser().length() > 7) {
                            // Values longer than seven characters keep the first three and last
                            // four with four stars between, e.g. 12345678901 becomes 123****8901;
                            // shorter values are shown whole, and an empty value leaves the field
                            // untouched.
                            viewModel.phoneNumber.set(settinginfoResponse.getUser().substring(0, 3) + "****" + settinginfoResponse.getUser().substring(settinginfoResponse.getUser().length() - 4));
                        } else {
                            viewModel.phoneNumber.set(settinginfoResponse.getUser());
                        }
                    }


                    //版本号
                    viewModel.AppVersion.set("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);

                    //设置云存储空间描述
                    Log.e("dev", "settinginfoResponse.getUsed_space(): " + settinginfoResponse.getUsed_space());
                    // Used and total space are each divided by 1024 twice and labelled G; the used
                    // value is divided as a float, e.g. 524288 becomes 0.5 before NumberUtil
                    // formats it.
                    viewModel.SettingDB.set(NumberUtil.NumberUtils(settinginfoResponse.getUsed_space()/1024.0F/1024.0F) + "G/" +
                                            NumberUtil.NumberUtils(settinginfoResponse.getTotal_space()/1024/1024) + "G");

                    //设置云空间百分比控制
                    int dbProgress = (int) (settinginfoResponse.getUsed_space() * 100.0 / settinginfoResponse.getTotal_space() + 0.5);
                    Log.e("dev", "dbProgress = " + dbProgress);

                    // dbProgress is used*100/total in double arithmetic plus 0.5, then truncated,
                    // so it rounds half up: used 257 of 1000 gives 25.7, plus 0.5 is 26.2, cast to
                    // 26.
                    binding.settingDbProgress.setProgress(dbProgress);

                    /***************************************** 班级展示处理*******************************************/
                    if (settinginfoResponse.getGrade_class() == null || settinginfoResponse.getGrade_class().size() == 0) {
                        // A missing or empty class list clears the class text.
                        viewModel.SettingClass.set("");
                    } else {

                        // Each pass stores entry 0's class id and name in SPUtils, so the saved
                        // class is always the first one, while the text gathers every entry:
                        // grades One-A and One-B become "(One-A)(One-B)".
                        for (int i = 0; i < settinginfoResponse.getGrade_class().size(); i++) {

                            Log.e("dev", "获取到的班级id: " + settinginfoResponse.getGrade_class().get(0).getClass_id());
                            SPUtils.getInstance().put("class_id", settinginfoResponse.getGrade_class().get(0).getClass_id());
                            SPUtils.getInstance().put("class_name", settinginfoResponse.getGrade_class().get(0).getClass_name());
                            Log.e("dev", "班级id: " + SPUtils.getInstance().getString("class_id") + " 班级名称存储:" + SPUtils.getInstance().getString("class_name"));

                            classNames = classNames + "(" + settinginfoResponse.getGrade_class().get(i).getGrade_name()+ "-" + settinginfoResponse.getGrade_class().get(i).getClass_name() + ")";

                        }

                        viewModel.SettingClass.set(classNames);
                    }


                    Log.e("dev", "settinginfoResponse.getProfile_picture() = " + settinginfoResponse.getProfile_picture());
                    if (settinginfoResponse.getProfile_picture() != null) {
                        // Glide shows the titleicon mipmap while loading and on failure, and crops
                        // the picture to a circle; a null picture skips the load, so the view
                        // keeps what it had.
                        Glide.with(SettingActivity.this).load(settinginfoResponse.getProfile_picture()).error(R.mipmap.titleicon).placeholder(R.mipmap.titleicon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivTitleIcon);
                    }

                    //微信绑定
                    if (!TextUtils.isEmpty(settinginfoResponse.getWechat_nick_name())) {
                        // The same empty-nickname test decides in the wechatBind handler whether a
                        // tap binds or unbinds.
                        viewModel.SettingBindWeChat.set(settinginfoResponse.getWechat_nick_name());
                    } else {
                        viewModel.SettingBindWeChat.set("未绑定微信");
                    }
                    //用户身份
                    if ("1".equals(settinginfoResponse.getUser_type())) {
                        // Only the codes "1", "0" and "2" set a label; any other value, null
                        // included, leaves UserType as it was.
                        viewModel.UserType.set("老师");
                    } else if ("0".equals(settinginfoResponse.getUser_type())) {
                        viewModel.UserType.set("管理员");
                    } else if ("2".equals(settinginfoResponse.getUser_type())) {
                        viewModel.UserType.set("学生");
                    }

                    //顺便初始化语音的初始状态
                    if (SPUtils.getInstance().getBoolean("IsVoiceOpen", true)) {
                        // The voice flag defaults to true here, matching the default the view
                        // model uses when it toggles, so a user who never toggled sees voice on.
                        binding.ivVoiceOnOff.setBackground(getResources().getDrawable(R.mipmap.voiceon));
                    } else {
                        binding.ivVoiceOnOff.setBackground(getResources().getDrawable(R.mipmap.voiceoff));
                    }

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                dismissDialog();
                // Status 5 clears the session through TokenManager, shows a toast and closes the
                // screen; every error is logged, and any other status leaves the screen open with
                // what it showed.
                if (errorResponse.getStatus() == 5) {
                    TokenManager.getInstance().logout();
                    ToastUtils.showLong("token超时，请重新登录");
                    finish();
                }
                Log.e(TAG, "error: " + errorResponse.getMsg());
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //点击事件的监听
        viewModel.onclickIntent.OnclickIntent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Each string is a command the view model posts from a click; a string with no
                // case falls through without effect.
                switch (s) {
                    case "GoLogin":
                        logout();
                        break;
                    case "IsVoiceOpen":
                        // The view model stores the flag before posting this command, so reading
                        // it without a default gets the value just written.
                        if (SPUtils.getInstance().getBoolean("IsVoiceOpen")) {
                            binding.ivVoiceOnOff.setBackground(getResources().getDrawable(R.mipmap.voiceon));
                        } else {
                            binding.ivVoiceOnOff.setBackground(getResources().getDrawable(R.mipmap.voiceoff));
                        }
                        break;
                    case "NewVersion":
                        checkNewVersion();
                        break;
                    case "changeName":
                        Bundle bundle = new Bundle();
                        // The current nickname goes to the rename screen, which is started with
                        // TYPE_CHANGE_NAME so its result lands in onActivityResult.
                        bundle.putString("nickName", viewModel.titleName.get().toString());
                        startActivity(ChangeNickNameActivity.class, bundle, TYPE_CHANGE_NAME);
                        break;
                    case "wechatBind":
                        // An unbound profile (empty nickname) sends a WeChat authorisation request
                        // with the userinfo scope; a bound profile, or one not loaded yet, takes
                        // the else branch and posts command 1 to unbind.
                        if (settinginfoResponse != null && TextUtils.isEmpty(settinginfoResponse.getWechat_nick_name())) {
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_demo_test";
                            Constants.api.sendReq(req);
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("command", 1);
                            APIManager.INSTANCE.bindWeixinPost(jsonObject, new ApiCallback() {
                                @Override
                                public void success(CommonResponse<?> response) {
                                    Log.i("WXTest", "bindWechatAndUser success = " + response.getData().toString());
                                    if (settinginfoResponse != null) {
                                        // Clearing the cached nickname as well means the next tap
                                        // takes the bind branch without a profile reload.
                                        settinginfoResponse.setWechat_nick_name("");
                                    }
                                    viewModel.SettingBindWeChat.set("未绑定微信");
                                    ToastUtils.showShort("解绑微信成功");
                                }

                                @Override
                                public void error(ErrorResponse errorResponse) {
                                    Log.i("WXTest", "bindWechatAndUser error = " + errorResponse.getMsg());
                                    ToastUtils.showShort("解绑微信失败");
                                }
                            });
                        }
                        break;
                }
            }
        });

        // WeChat's answer to the WeChat row's bind request (WXEntryActivity posts its code as
        // event 1003): the code is bound to the account, then MSG_WEICHAT_BIND reloads the profile
        weChatAnswers = RxBus.getDefault().toObservable(RxEvent.class).subscribe(new Consumer<RxEvent>() {
            @Override
            public void accept(RxEvent event) {
                // Every RxEvent on the bus reaches this consumer, so events other than the WeChat
                // login code are dropped here; a matching event's data is cast to WXEventBean.
                if (event.getCode() != RxBusConstants.WX_CHAT_LOGIN_SUCCESS) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", ((WXEventBean) event.getData()).getWeChatCode());
                APIManager.INSTANCE.bindWeixinPost(jsonObject, new ApiCallback() {
                    @Override
                    public void success(CommonResponse<?> response) {
                        ToastUtils.showShort("绑定成功");
                        sendBroadcast(new Intent(Constants.MSG_WEICHAT_BIND));
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        ToastUtils.showShort(errorResponse.getMsg());
                    }
                });
            }
        });

        //选择班级监听
        viewModel.intentChooseClass.OnclickIntentChooseClass.observe(this, new Observer<GradeListResponse>() {
            @Override
            public void onChanged(GradeListResponse gradeListResponse) {
                ToastUtils.showShort("班级选择功能正在开发中!");
                //TODO 班级选择功能
            }
        });
    }

    //版本升级
    public void checkNewVersion() {
        // The request asks for client type "2"; the dialog covers the wait and is dismissed in
        // both callbacks.
        final JSONObject jsonObject = new JSONObject();
        showDialog("正在请求新版本...");
        /**
         * 获取到后台版本号*/
        jsonObject.put("client_type", "2");
        Log.e("dev", "版本升级入参: " + jsonObject.toJSONString());

        String versionNameOld = "";
        try {
            versionNameOld = "V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The try reassigns versionNameOld, so the callback needs this final copy; if the package
        // lookup fails, the empty name is what gets compared.
        final String finalOldVersion = versionNameOld;
        APIManager.INSTANCE.getNewVersionInfoPost(jsonObject, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                dismissDialog();
                newVersionResponse = JSON.parseObject(response.getData().toString(), NewVersionResponse.class);
                Log.e("dev", "版本升级出参: " + newVersionResponse.toString());

                Log.e("dev", "获取到后台版本号: " + newVersionResponse.getVersion() + " 旧版本：" + finalOldVersion);

                // Both names go through NumberUtil to longs; only a strictly higher server version
                // starts DownloadService with the app_url extra, while an equal or lower one shows
                // R.string.apk_update.
                long newInnerVersionCode = NumberUtil.versionNametoVersionCode(newVersionResponse.getVersion());
                long oldInnerVersionCode = NumberUtil.versionNametoVersionCode(finalOldVersion);

                if (newInnerVersionCode > oldInnerVersionCode) {
                    Log.e("dev", "版本需要升级: ");
                    Intent intent = new Intent(SettingActivity.this, DownloadService.class);
                    //启动服务传递参数
                    intent.putExtra("url", newVersionResponse.getApp_url());
                    startService(intent);
                } else {
                    ToastUtils.showShort(R.string.apk_update);
                }
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                dismissDialog();
                Log.e("dev", "306 error content: " + errorResponse.getMsg());
                ToastUtils.showLong(errorResponse.getMsg());
            }
        });

    }

    //退出按钮方法（登录登出）
    public void logout() {
        //显示加载认证Dialog，网络请求的时候需要显示加载框，请求完销毁
        showDialog("正在退出登录...");

        // An empty body asks the server to end the session; success clears the local token and
        // closes the screen, while on error only status 1003 clears the token and the screen stays
        // open.
        final JSONObject jsonObject = new JSONObject();

        APIManager.INSTANCE.loginOut(jsonObject,new ApiCallback() {

            @Override
            public void success(CommonResponse<?> response) {
                dismissDialog();
                Log.e("dev", "我的界面退出成功");
                TokenManager.getInstance().logout();
                finish();

            }

            @Override
            public void error(ErrorResponse errorResponse) {
                dismissDialog();
                Log.e("dev", "我的界面退出：" + errorResponse.getMsg());

                if (errorResponse.getStatus() == 1003) {
                    TokenManager.getInstance().logout();
                }
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //判断响应码:-1
        //判断请求码:TYPE_CHANGE_NAME
        if (resultCode == RESULT_OK && requestCode == TYPE_CHANGE_NAME) {

            // Only a successful result for the rename request updates the header name, read from
            // the "nickname" extra.
            viewModel.titleName.set(data.getStringExtra("nickname"));
        }
    }

    @Override
    protected void onDestroy() {
        // Each release is guarded by a null check, and mContext is cleared only if no newer
        // SettingActivity has replaced it, so one instance's teardown does not wipe another's
        // reference.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (weChatAnswers != null) {
            weChatAnswers.dispose();
        }
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    /**
     * Creates the receiver and registers it for the bind action, keeping it in a field so
     * onDestroy can unregister it.
     */
    private void initRegisterReceiver() {
        receiver = new SettingBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalmevik.syxs.wechat_bind");
        registerReceiver(receiver, intentFilter);
    }

    public class SettingBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A bind notification reloads the whole profile by re-running initData, which also
            // re-sets the class row listener and re-points mContext.
            if (action.equals("com.zalmevik.syxs.wechat_bind")) {
                initData();
            }
        }
    }
}
