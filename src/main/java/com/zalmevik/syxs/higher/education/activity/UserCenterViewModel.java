/*
 * Backs the user-center screen, which shows the account's phone number, nickname and avatar and
 * handles WeChat binding. The constructor runs init, which builds apiService and then starts the
 * user-details request with the stored token. The command fields let the bound view go back, open
 * the password, phone and nickname editors, start WeChat authorization, or send an unbind request.
 * registerRxBus listens for RxEvents that update nickName and phoneNo or carry a WeChat code for
 * bindWeChatRequest, and removeRxBus drops that same subscription. Results reach the view through
 * the ObservableFields and the one-shot events in UIChangeObservable.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.fc.commonutils.ToastUtils;
import com.fc.netwatch.utils.Logger;
import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.bean.WXEventBean;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.model.UserDetailsBean;
import com.zalmevik.syxs.higher.education.setting.view.ChangeNickNameActivity;
import com.luck.picture.lib.tools.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class UserCenterViewModel extends BaseViewModel {
    /**
     * Log tag used when the user-details response reports failure.
     */
    public static String TAG = "UserCenterViewModel";
    /**
     * Set in init before getUserDetails runs, and used by every request in this class.
     */
    private ApiService apiService;
    /**
     * Filled from the account of the user details, then replaced whenever a CHANGE_PHONE_NUM event
     * arrives.
     */
    public ObservableField<String> phoneNo = new ObservableField<>();
    /**
     * Holds the server name, or the edit prompt when the name is null, and is overwritten by
     * CHANGE_NICK_NAME events.
     */
    public ObservableField<String> nickName = new ObservableField<>();
    public UIChangeObservable uiChangeObservable = new UIChangeObservable();
    /**
     * Null until the first bindWeChat call, which creates and registers a new instance on each
     * run.
     */
    private IWXAPI api;
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            onBackPressed();
        }
    });
    /**
     * Starts WeChat authorization with the snsapi_userinfo scope; this command does not handle the
     * result, and the WeChat code is taken in registerRxBus from a WX_CHAT_LOGIN_SUCCESS event.
     */
    public BindingCommand bindWeChat = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //1.获取code
            api = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Without WeChat installed, the user only gets a toast and no request is sent.
            if (!api.isWXAppInstalled()) {
                //提醒用户没有按照微信
                ToastUtils.showMessage("请安装微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    });
    public BindingCommand bindWeChatCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            unBindWeChat();

        }
    });
    /**
     * The next three commands only open other screens; after init, phoneNo and nickName change
     * only through the RxBus events handled in registerRxBus.
     */
    public BindingCommand changePwdCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(InputOldPWDdActivity.class);
        }
    });
    public BindingCommand phoneNoCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(ChangePhoneActivity.class);
        }
    });
    public BindingCommand nickNameCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(ChangeNickNameActivity.class);
        }
    });

    /**
     * Sends the unbind request with the current token. A success posts true to isBindWeChat, a
     * server refusal shows the server message and posts false, and a network error posts false
     * after a generic toast.
     */
    private void unBindWeChat() {
        addSubscribe(RetrofitManager.execute(apiService.unBindWeChat(TokenManager.getInstance().getToken()))
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isSuccess()) {
                            ToastUtils.showMessage("解绑成功");
                            uiChangeObservable.isBindWeChat.setValue(true);
                        } else {
                            ToastUtils.showMessage(result.getMessage());
                            uiChangeObservable.isBindWeChat.setValue(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showMessage("解绑失败");
                        uiChangeObservable.isBindWeChat.setValue(false);
                        throwable.printStackTrace();
                    }
                }));
    }


    /**
     * init runs inside the constructor, so the details request starts as soon as the view model is
     * created.
     */
    public UserCenterViewModel(Application application) {
        super(application);
        init();
    }

    /**
     * apiService must exist before getUserDetails, which calls it at once.
     */
    private void init() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
        getUserDetails();
    }

    /**
     * 获取用户手机号，显示在前端，方便改绑
     */
    private void getUserDetails() {
        addSubscribe(RetrofitManager.execute(apiService.getUserDetails(TokenManager.getInstance().getToken()))
                .subscribe(new Consumer<UserDetailsBean>() {
                    @Override
                    public void accept(UserDetailsBean userDetailsBean) throws Exception {
                        // Only a successful response touches the fields; a failure is only logged
                        // and a thrown error is only printed.
                        if (userDetailsBean.isSuccess()) {
                            phoneNo.set(userDetailsBean.getData().getAccount());
                            UserDetailsBean.Data data = userDetailsBean.getData();
                            String avatar = data.getAvatar();
                            // The avatar is posted as it is, even when null, so the view decides
                            // how to show a missing avatar.
                            uiChangeObservable.pEditEvent.setValue(avatar);
                            // A null name shows the edit prompt instead of the text "null".
                            if (data.getName() == null) {
                                nickName.set("点击编辑昵称");
                            } else {
                                nickName.set("" + data.getName());

                            }
                        } else {
                            Logger.i(TAG, "获取用户信息失败");
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));

    }

    /**
     * 进到页面触发事件监听，监听返回的rxbus,用来显示手机号 或用户昵称。
     */
    private Disposable mSubscription;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Receives every RxEvent on the default bus and ignores any codes other than the three
        // below. The data must be a String for the nickname and phone codes and a WXEventBean for
        // the WeChat code, or the cast throws.
        mSubscription = RxBus.getDefault().toObservable(RxEvent.class)
                .subscribe(new Consumer<RxEvent>() {
                    @Override
                    public void accept(RxEvent rxEvent) throws Exception {
                        int code = rxEvent.getCode();
                        // 1005: nickname changed, 1003: WeChat auth code, 1006: phone number changed
                        if (code == RxBusConstants.CHANGE_NICK_NAME) {
                            String newNickName = (String) rxEvent.getData();
                            nickName.set(newNickName);
                        } else if (code == RxBusConstants.WX_CHAT_LOGIN_SUCCESS) {
                            WXEventBean wxEventBean = (WXEventBean) rxEvent.getData();
                            String weChatCode = wxEventBean.getWeChatCode();
                            bindWeChatRequest(weChatCode);
                        } else if (code == RxBusConstants.CHANGE_PHONE_NUM) {
                            String phoneNo = (String) rxEvent.getData();
                            // The local phoneNo hides the field, so the field is reached through
                            // UserCenterViewModel.this.
                            UserCenterViewModel.this.phoneNo.set(phoneNo);
                        }
                    }


                });
        RxSubscriptions.add(mSubscription);
    }

    /**
     * 绑定微信
     *
     * @param weChatCode
     */
    private void bindWeChatRequest(String weChatCode) {
        // Builds the bind body from the userID saved in SPUtils, the app id and the WeChat code. A
        // success toasts, posts false to isBindWeChat and stores weChatBind as true; a refusal
        // shows the server message, and an error shows a generic toast.
        String userID = SPUtils.getInstance().getString("userID");
        ApiService.BindWeChat bindWeChat = new ApiService.BindWeChat(userID, "YOUR_WECHAT_APP_ID", weChatCode);
        addSubscribe(RetrofitManager.execute(apiService.bindWeChat(TokenManager.getInstance().getToken(), bindWeChat))
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isSuccess()) {
                            ToastUtils.showMessage("绑定成功");
                            uiChangeObservable.isBindWeChat.setValue(false);
                            SPUtils.getInstance().put("weChatBind", true);

                        } else {
                            ToastUtils.showMessage(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.showMessage("绑定错误");
                    }
                }));
    }

    @Override
    public void removeRxBus() {
        // Only the latest subscription is tracked, so each registerRxBus call must be followed by
        // this before the next one.
        super.removeRxBus();
        //将订阅者移除订阅
        RxSubscriptions.remove(mSubscription);
    }

    /**
     * Inner class of one-shot events: pEditEvent carries the avatar from getUserDetails, and
     * isBindWeChat carries the outcome values set by the bind and unbind requests.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<String> pEditEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> isBindWeChat = new SingleLiveEvent<>();

    }
}
