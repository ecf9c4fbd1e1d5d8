package com.zalmevik.syxs.higher.education.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.syxs.higher.education.bean.WXEventBean;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.model.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * WeChat calls this activity (<application package>.wxapi.WXEntryActivity, by the SDK's naming
 * rule) with the answer to a request the app sent. For a SendAuth answer carrying a code it posts
 * the sticky RxEvent(WXEventBean(code), 1003) that LoginMainViewModel (WeChat sign-in),
 * UserCenterViewModel and SettingActivity (WeChat binding) act on, then closes; it shows nothing
 * itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api registered at start-up is used when there is one.
        api = Constants.api != null ? Constants.api : WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    /**
     * Passes the intent to the SDK, which calls onReq or onResp. An intent the SDK does not
     * recognise closes the activity straight away.
     */
    private void handle(Intent intent) {
        boolean handled = false;
        try {
            handled = api.handleIntent(intent, this);
        } catch (Exception e) {
            Log.e(TAG, "handleIntent failed", e);
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // The app handles no requests from WeChat.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (!TextUtils.isEmpty(authResp.code)) {
                        RxBus.getDefault().postSticky(new RxEvent<>(new WXEventBean(authResp.code),
                                RxBusConstants.WX_CHAT_LOGIN_SUCCESS));
                    } else {
                        ToastUtils.showShort("微信授权失败");
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("已取消微信授权");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort("微信授权被拒绝");
                    break;
                default:
                    Log.e(TAG, "auth failed: " + resp.errCode + " " + resp.errStr);
                    ToastUtils.showShort("微信授权失败");
                    break;
            }
        }
        finish();
    }
}
