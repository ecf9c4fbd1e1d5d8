/*
 * Drives the login entry screen: one command opens the phone-login screen, and the other sends a
 * WeChat authorization request through the WeChat SDK. The WeChat result comes back as a sticky
 * RxEvent on the RxBus, which registerRxBus subscribes to. A WX_CHAT_LOGIN_SUCCESS event carries a
 * WXEventBean, and weChatLogin exchanges its code with the server. On success it stores the access
 * and refresh tokens, marks the user as logged in and opens MainActivity. Otherwise it posts a
 * sticky WE_CHAT_SUCCESS event and opens the phone-login screen, and both branches finish this
 * screen.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.WXEventBean;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.response.LoginResponse;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.luck.picture.lib.tools.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;

public class LoginMainViewModel extends BaseViewModel {

    private final static String TAG = "LoginNew";
    private ApiService apiService;

    /**
     * 手机号登录
     */
    public BindingCommand loginByPhone = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(LoginPhoneActivity.class);
            // Finishing right after starting keeps this screen from staying under the phone-login
            // screen.
            finish();
        }
    });

    /**
     * 微信登录
     */
    public BindingCommand loginByWeChat = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The SDK handle is created and the app registered again on every tap, and the api
            // field holds only the latest handle.
            api = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID", false);
            //将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            //发送请求
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    });

    private IWXAPI api;

    public LoginMainViewModel(Application application) {
        super(application);
        init();
    }

    private void init() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /*--------- 订阅事件 start 订阅微信返回数据   ------*/

    private Disposable mSubscription;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        //订阅微信返回数据
        mSubscription = RxBus.getDefault().toObservableSticky(RxEvent.class).subscribe(new Consumer<RxEvent>() {
            @Override
            public void accept(RxEvent event) throws Exception {
                // Any other event code on the shared bus is ignored.
                if (event.getCode() == RxBusConstants.WX_CHAT_LOGIN_SUCCESS) {
                    // The cast requires every WX_CHAT_LOGIN_SUCCESS event to carry a WXEventBean
                    // as its data.
                    WXEventBean wxEventBean = (WXEventBean) event.getData();
                    String weCHatCode = wxEventBean.getWeChatCode();
                    //发起微信登录
                    weChatLogin(weCHatCode);
                }
            }
        });
        // Adding it to RxSubscriptions is what lets removeRxBus unsubscribe it later.
        RxSubscriptions.add(mSubscription);
    }

    /**
     * 请求微信登录接口
     */
    private void weChatLogin(String code) {
        // Exchanges the WeChat code for a LoginResponse; addSubscribe ties the resulting
        // subscription to this view model.
        Observable<LoginResponse> mocObservable = this.apiService.loginByWeChat("wechat", "YOUR_WECHAT_APP_ID", code);
        addSubscribe(RetrofitManager.execute(mocObservable).subscribe(new Consumer<LoginResponse>() {
            @Override
            public void accept(LoginResponse loginResponse) throws Exception {
                // Tokens and the login flag are stored before MainActivity starts. On success this
                // screen is finished.
                if (loginResponse.isSuccess()) {
                    LoginResponse.Data data = loginResponse.getData();
                    TokenManager.getInstance().updateToken(data.getAccess_token());
                    TokenManager.getInstance().updateRefreshToken(data.getRefresh_token());
                    SPUtils.getInstance().put("IsLogin", true);//已经登录
                    startActivity(MainActivity.class);
                    finish();
                } else { //微信登录未绑定手机号
                    // Posting it sticky means a subscriber that registers after the phone-login
                    // screen opens still receives it.
                    RxBus.getDefault().postSticky(new RxEvent<String>("WE_CHAT", RxBusConstants.WE_CHAT_SUCCESS));
                    startActivity(LoginPhoneActivity.class);
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors only show a toast, and the screen stays open for
                // another try.
                ToastUtils.showMessage(getApplication().getString(R.string.str_server_err));
            }
        }));
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Undoes the registration made in registerRxBus.
        RxSubscriptions.remove(mSubscription);
    }
    /*--------- 订阅事件 end   ------*/


}
