/*
 * Drives an SMS-code login screen whose bound fields hold the phone number, password and code.
 * getSmsCommand checks consent and the number, asks for a code and starts a countdown that locks
 * the button. The code response decides the path: for an unknown number loginCommand registers
 * first and then logs in, otherwise it logs in at once. requestPurpose and purposePhone are shared
 * by both commands, so the registration path is only taken after a code request has marked the
 * number. A successful login saves tokens and flags to preferences and opens the main screen,
 * while a sticky bus event can ask the view to switch to password login.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.SendSmsResponse;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.response.LoginResponse;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.utils.TimerUtil;
import com.king.zxing.util.LogUtils;
import com.luck.picture.lib.tools.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class LoginPhoneViewModel extends BaseViewModel {
    private static final String TAG = "LoginNew";

    /**
     * Assigned in init(), which the constructor calls. The command fields only use it when
     * invoked, which is after construction.
     */
    private ApiService apiService;
    /**
     * Keeps the bus subscription made in registerRxBus, so removeRxBus can remove that same
     * subscription.
     */
    private Disposable mSubscription;

    /**
     * Sent with each code request. A code response sets it to 1 for an unknown number and back to
     * 6 for a known one; while it is 1, loginCommand takes the registration path.
     */
    private int requestPurpose = 6;
    /** The number requestPurpose 1 was set for; a code for another number is asked with 6. */
    private String purposePhone;
    // 登录模式: 密码
    public static final int LOGIN_MODE_PWD = 0;
    // 登录模式: 短信
    public static final int LOGIN_MODE_SMS = 1;


    //手机号码
    public ObservableField<String> phoneNo = new ObservableField<>();
    //密码
    public ObservableField<String> pwd = new ObservableField<>();
    //验证码
    public ObservableField<String> smsCode = new ObservableField<>();
    //当前模式
    public ObservableInt loginMode = new ObservableInt(LOGIN_MODE_PWD);
    //获取验证码按钮是否可用
    public ObservableBoolean smsEnable = new ObservableBoolean(true);
    /**
     * Consent checkbox state: getSmsCommand and loginCommand both stop with a tip while it is
     * false. init() overwrites the default true with the saved preference.
     */
    public ObservableBoolean rbCheck = new ObservableBoolean(true);
    //按钮名称
    public ObservableField<String> getSmsText = new ObservableField<>();

    public LoginPhoneViewModel(Application application) {
        super(application);
        init();
    }

    /**
     * Empties the bound phone field, and the bound view clears with it.
     */
    public void clearPhoneText() {
        phoneNo.set("");
    }

    private void init() {
        // Gives false when nothing was saved. login() stores true, so the box starts checked once
        // a login has been attempted.
        boolean checkPrivacy = SPUtils.getInstance().getBoolean("check_privacy_argeement", false);
        rbCheck.set(checkPrivacy);

        getSmsText.set(getApplication().getString(R.string.get_sms));
        // The service is built once and reused by every request in this class.
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    private void onLoginSuccess() {
        // 跳转到首页
        startActivity(MainActivity.class);
        // Finishing removes the login screen, so Back from the main screen does not return here.
        finish();
    }

    /**
     * Runs only after a successful code response. Each tick locks the button and shows the seconds
     * left as "Ns". Completion and timer error both unlock it through onTimerComplete.
     */
    private void onGetSmsSuccess() {
        // 开启定时器
        TimerUtil.startTimer(1, ChangePhoneViewModel.SMS_WAIT_SECONDS, new TimerUtil.TimeListener() {
            @Override
            public void onNext(long number) {
                smsEnable.set(false);
                getSmsText.set(number + "s");
            }

            @Override
            public void onComplete() {
                onTimerComplete();
            }

            @Override
            public void onError() {
                onTimerComplete();
            }
        });
    }

    /**
     * Also used on failed requests, so the button text is reset even when no countdown ran.
     */
    private void onTimerComplete() {
        smsEnable.set(true);
        getSmsText.set("重新获取");
    }

    //界面状态改变的监听
    public UIChangeObservable uiChangeObservable = new UIChangeObservable();

    /**
     * The view observes these events. A SingleLiveEvent hands each value to the observer once, so
     * a screen rebuild does not replay it.
     */
    public class UIChangeObservable {
        //新用户需设置密码
        public SingleLiveEvent<Boolean> pEditEvent = new SingleLiveEvent<>();

        //切换到密码登录
        public SingleLiveEvent<Boolean> pdwLoginEvent = new SingleLiveEvent<>();
    }


    //切换到密码登录
    public BindingCommand loginByPwdCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the password screen and finishes this one, so the two login screens do not
            // stack.
            startActivity(LoginPwdActivity.class);
            finish();
        }
    });

    //获取验证码
    public BindingCommand getSmsCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Consent is checked before the number, so an unchecked box wins even when the field
            // is empty.
            if (!rbCheck.get()) {
                ToastUtils.showMessage(getApplication().getString(R.string.privacy_tip));
                return;
            }
            if (TextUtils.isEmpty(phoneNo.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_username));
                return;
            }
            // String.matches needs the whole string to match: an optional 0, a prefix
            // 13/14/15/17/18/19, then nine digits. "13812345678" and "013812345678" pass,
            // "12812345678" and "1381234567" fail.
            if (phoneNo.get().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
                final String phone = phoneNo.get();
                // If the number has changed since it was marked as unknown, the purpose goes back
                // to 6. Example: A got purpose 1, the user types B, and B's code is asked with 6.
                if (!phone.equals(purposePhone)) {
                    requestPurpose = 6;
                }
                // The request is sent with whatever purpose the steps above left and is registered
                // through addSubscribe.
                addSubscribe(RetrofitManager.execute(apiService.sendSmsCode(new ApiService.SmsParams(phoneNo.get(), requestPurpose)))
                        .subscribe(new Consumer<SendSmsResponse>() {
                            @Override
                            public void accept(SendSmsResponse response) throws Exception {
                                if (response.isSuccess()) {
                                    final SendSmsResponse.Data data = response.getData();
                                    // 用户不存在时改为注册
                                    if (null != data && !data.isUserExisted()) {
                                        requestPurpose = 1;
                                        purposePhone = phone;
                                        // Asks the view to collect a password, because the
                                        // registration request in loginCommand sends pwd.
                                        uiChangeObservable.pEditEvent.setValue(true);
                                    } else if (null != data) {
                                        requestPurpose = 6;
                                    }
                                    onGetSmsSuccess();
                                } else {
                                    String message = response.getMessage();
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showMessage(message);
                                    }
                                    // A rejected request shows the server message if there is one
                                    // and leaves the button usable.
                                    onTimerComplete();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                onTimerComplete();
                                // Network or parsing errors land here; the button is unlocked
                                // before the toast.
                                ToastUtils.showMessage(R.string.str_server_err);
                            }
                        }));
            } else {
                ToastUtils.showMessage(getApplication().getString(R.string.input_right_phone));
            }
        }
    });

    //服务协议
    public BindingCommand serviceAgreementCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            String url = "https://campus-portal.example/serviceAgreement/";
            Bundle bundle = new Bundle();
            // The page address is passed under the key "url" to the same viewer activity that
            // privacyAgreementCommand uses.
            bundle.putString("url", url);
            startActivity(UserPrivacyActivity.class, bundle);
        }
    });

    //隐私政策
    public BindingCommand privacyAgreementCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            String url = "https://campus-portal.example/privacyAgreement/";
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            startActivity(UserPrivacyActivity.class, bundle);
        }
    });

    public BindingCommand loginCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The checks mirror getSmsCommand, plus a required code, because both paths send
            // smsCode.
            if (!rbCheck.get()) {
                ToastUtils.showMessage(getApplication().getString(R.string.privacy_tip));
                return;
            }
            if (TextUtils.isEmpty(phoneNo.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_username));
                return;
            }
            if (TextUtils.isEmpty(smsCode.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_sms));
                return;
            }
            if (phoneNo.get().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
                // Purpose 1 is set only after a code response reported the number as unknown.
                if (1 == requestPurpose) {
                    // If encryption throws, no request is sent.
                    String source_password = pwd.get();
                    String encodePassword = "";
                    // The password is encrypted before any request is built, so a failure here
                    // stops the whole login.
                    try {
                        encodePassword = AESUtil.encryptByPublicKey(source_password);
                    } catch (Exception e) {
                        encodePassword = "";
                        e.printStackTrace();
                        LogUtils.e("加密失败");
                        ToastUtils.showMessage("加密失败");
                        return;
                    }
                    // The encrypted value fills both password slots and the SMS code goes with it.
                    // The login only runs once this call succeeds.
                    addSubscribe(RetrofitManager.execute(apiService.register(new ApiService.RegisterBody(phoneNo.get(), encodePassword, encodePassword, true, smsCode.get())))
                            .subscribe(new Consumer<Result<Object>>() {
                                @Override
                                public void accept(Result<Object> objectResult) throws Exception {
                                    if (objectResult.isSuccess()) {
                                        // Registration succeeded, so the same number and code are
                                        // now used to log in.
                                        login();
                                    } else {
                                        onTimerComplete();
                                        // Falls back to "注册失败" when the server gives no message.
                                        String mesg = TextUtils.isEmpty(objectResult.getMessage()) ? "注册失败" : objectResult.getMessage();
                                        ToastUtils.showMessage(mesg);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    onTimerComplete();
                                    ToastUtils.showMessage(R.string.str_server_err);
                                }
                            }));
                } else {
                    // This covers a known number, or no marked code request: the code goes
                    // straight to SMS login.
                    login();
                }
            } else {
                ToastUtils.showMessage(getApplication().getString(R.string.input_right_phone));
            }
        }
    });
    //登录
    private void login() {
        // Consent is saved before the request is sent, so it stays saved even if the login fails.
        SPUtils.getInstance().put("check_privacy_argeement", true);
        addSubscribe(RetrofitManager.execute(apiService.loginBySms("sms_agreement", phoneNo.get(), smsCode.get()))
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse response) throws Exception {
                        if (response.isSuccess()) {
                            LoginResponse.Data data = response.getData();
                            // On success the data, including the user details, is read directly,
                            // and both tokens go to TokenManager before any flag is written.
                            TokenManager.getInstance().updateToken(data.getAccess_token());
                            TokenManager.getInstance().updateRefreshToken(data.getRefresh_token());
                            SPUtils.getInstance().put("IsLogin", true);
                            SPUtils.getInstance().put("weChatBind", data.getUserDetails().isWeChatBound());
                            SPUtils.getInstance().put("userID", data.getUserDetails().getUserId());
                            // The preferences are written before navigation, so the next screen
                            // can read them.
                            onLoginSuccess();
                        } else {
                            ToastUtils.showMessage(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Like the other error handlers, it unlocks the code button before showing
                        // the toast.
                        onTimerComplete();
                        ToastUtils.showMessage(R.string.str_server_err);
                    }
                }));
    }

    //切换到密码登录
    public BindingCommand pwdModeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Changes only the bound mode, and the layout reacts to the new value.
            loginMode.set(LOGIN_MODE_PWD);
        }
    });

    //切换到短信登录
    public BindingCommand smsModeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The counterpart of pwdModeCommand, setting the SMS mode.
            loginMode.set(LOGIN_MODE_SMS);
        }
    });

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // A sticky observable also delivers an event posted before this subscription. Only the
        // WE_CHAT_SUCCESS code with data "WE_CHAT" raises pdwLoginEvent.
        mSubscription = RxBus.getDefault().toObservableSticky(RxEvent.class).subscribe(new Consumer<RxEvent>() {
            @Override
            public void accept(RxEvent rxEvent) throws Exception {
                if (rxEvent.getCode() == RxBusConstants.WE_CHAT_SUCCESS && "WE_CHAT".equals((String) rxEvent.getData())) {
                    uiChangeObservable.pdwLoginEvent.setValue(true);
                }
            }
        });
        // Added to RxSubscriptions so removeRxBus can take out this exact subscription.
        RxSubscriptions.add(mSubscription);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick writes to fields after
        // teardown.
        TimerUtil.cancel();
        super.onDestroy();
    }
}
