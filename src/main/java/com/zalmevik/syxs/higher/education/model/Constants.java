/*
 * Holds shared WeChat SDK settings, binding-state codes and broadcast action names, plus the
 * IWXAPI handle that regToWx fills in. api stays null until regToWx has run.
 */
package com.zalmevik.syxs.higher.education.model;

import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Constants {

    public static IWXAPI api;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String AppSecret = "YOUR_WECHAT_APP_SECRET";

    public static final String url = "https://api.weixin.qq.com/sns/";
    //1 未绑定微信，2 已绑定微信未关联工号，4 已绑定微信，5 已绑定微信已关联工号

    public static final int WECHAT_UNBIND=1;

    public static final int WECHAT_COMPANY_UNBIND=2;

    public static final int WECHAT_BIND=4;

    public static final int WECHAT_COMPANY_BIND=5;

    public static  final String  MSG_WEICHAT_LOGIN ="com.zalmevik.syxs.wechat_login";

    public static final String MSG_WEICHAT_BIND ="com.zalmevik.syxs.wechat_bind";

    public static void regToWx() {

        // The SDK handle is built from the application's context, so it is not tied to any
        // activity; true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(MyApplication.getInstance().getBaseContext(), APP_ID, true);

        // 将该app注册到微信
        api.registerApp(APP_ID);
    }
}
