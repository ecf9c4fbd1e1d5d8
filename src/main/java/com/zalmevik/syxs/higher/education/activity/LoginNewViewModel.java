/*
 * Backs a login form with two modes, password and SMS code, which loginMode switches between. Each
 * login command checks its inputs in order and toasts the first problem it finds. The SMS path
 * then posts the phone number and code to the server and opens MainActivity on success.
 * getSmsCommand asks the server to send a code, and once it is sent a TimerUtil countdown keeps
 * the send button disabled and shows the remaining seconds. A failed send or a finished or failed
 * countdown restores the button through onTimerComplete, and onDestroy cancels the countdown.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.higher.education.bean.SendSmsResponse;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.response.LoginResponse;
import com.zalmevik.syxs.higher.education.utils.TimerUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class LoginNewViewModel extends BaseViewModel {

    private final static String TAG = "LoginNew";

    /**
     * These are the two values of loginMode; pwdModeCommand and smsModeCommand set them.
     */
    public static final int LOGIN_MODE_PWD = 0;
    public static final int LOGIN_MODE_SMS = 1;
    //用户名
    public ObservableField<String> username = new ObservableField<>();
    //密码
    public ObservableField<String> pwd = new ObservableField<>();
    //手机号
    public ObservableField<String> phoneNo = new ObservableField<>();
    //验证码
    public ObservableField<String> smsCode = new ObservableField<>();
    //登录模式:0,通过密码登录; 1,通过验证码登录
    public ObservableInt loginMode = new ObservableInt(LOGIN_MODE_PWD);
    //获取验证码 按钮状态
    public ObservableBoolean smsEnable = new ObservableBoolean(true);
    //获取短信验证码文本
    public ObservableField<String> getSmsText = new ObservableField<>("获取验证码");
    //密码登录
    public BindingCommand loginByPwdCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // TextUtils.isEmpty treats both null, meaning the field was never typed in, and "" as
            // empty.
            if (TextUtils.isEmpty(username.get())) {
                ToastUtils.showMessage("请输入用户名");
                return;
            }

            if (TextUtils.isEmpty(pwd.get())) {
                ToastUtils.showMessage("请输入密码");
                return;
            }
        }
    });
    //验证码登录
    public BindingCommand loginBySmsCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(phoneNo.get())) {
                ToastUtils.showMessage("请输入手机号");
                return;
            }
            // matches needs the whole string to fit: 11 digits starting 13, 14, 15, 17, 18 or 19,
            // with an optional leading 0. For example, 13812345678 and 013812345678 pass, while
            // 12812345678 and the 10-digit 1381234567 fail.
            if (!phoneNo.get().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
                ToastUtils.showMessage("请输入正确的手机号");
                return;
            }

            if (TextUtils.isEmpty(smsCode.get())) {
                ToastUtils.showMessage("请输入验证码");
                return;
            }
            // This is reached only with a well-formed phone number and a non-empty code; the code
            // itself is not checked locally.
            Observable<LoginResponse> mocObservable = apiService.loginBySms("sms_agreement", phoneNo.get(), smsCode.get());
            addSubscribe(RetrofitManager.execute(mocObservable).subscribe(new Consumer<LoginResponse>() {
                @Override
                public void accept(LoginResponse loginResponse) throws Exception {
                    //登录成功
                    Log.e("TAG", "login response received");
                    // A non-success response shows the server's message and leaves the form as it
                    // is.
                    if (loginResponse.isSuccess()) {
                        onLoginSuccess();
                    } else {
                        ToastUtils.showMessage(loginResponse.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Transport or parsing errors get a generic retry message instead of the
                    // server's text.
                    throwable.printStackTrace();
                    ToastUtils.showMessage("登录失败，请稍后重试");
                }
            }));
        }
    });


    public BindingCommand getSmsCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(phoneNo.get())) {
                ToastUtils.showMessage("请输入手机号");
                return;
            }
            if (!phoneNo.get().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
                ToastUtils.showMessage("请输入正确的手机号");
                return;
            }
            // The same checks as the SMS login run first, so only a well-formed number is posted.
            Observable<SendSmsResponse> observable = apiService.sendSmsCode(new ApiService.SmsParams(phoneNo.get(), 6));
            addSubscribe(RetrofitManager.execute(observable).subscribe(new Consumer<SendSmsResponse>() {
                @Override
                public void accept(SendSmsResponse sendSmsResponse) throws Exception {
                    if (sendSmsResponse.isSuccess()) {
                        onGetSmsSuccess();
                    } else {
                        // Falls back to a generic message when the server gives an empty or null
                        // one.
                        ToastUtils.showMessage(TextUtils.isEmpty(sendSmsResponse.getMessage()) ? "验证码发送失败，请稍后重试" : sendSmsResponse.getMessage());
                        // Restores the button and shows the retry label even though no countdown
                        // ran.
                        onTimerComplete();
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    ToastUtils.showMessage("验证码发送失败，请稍后重试");
                    onTimerComplete();
                }
            }));


        }
    });

    /**
     * 切换登录模式：通过密码登录
     */
    public BindingCommand pwdModeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only the mode changes, and any text already entered is kept.
            loginMode.set(LOGIN_MODE_PWD);
        }
    });

    /**
     * 切换登录模式：通过验证码登录
     */
    public BindingCommand smsModeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loginMode.set(LOGIN_MODE_SMS);
        }
    });

    private ApiService apiService;

    public LoginNewViewModel(Application application) {
        super(application);
        // The commands are field initializers that run before this constructor body, but they read
        // apiService only when invoked, which is after init has set it.
        init();
    }


    private void init() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }


    private void onLoginSuccess() {
        startActivity(MainActivity.class);
        finish();
    }

    private void onGetSmsSuccess() {
        // The countdown length comes from ChangePhoneViewModel.SMS_WAIT_SECONDS, so both screens
        // share the same wait.
        TimerUtil.startTimer(1, ChangePhoneViewModel.SMS_WAIT_SECONDS, new TimerUtil.TimeListener() {
            @Override
            public void onNext(long currentTime) {
                // The button is disabled on each tick rather than up front, so it stays enabled
                // until the first tick arrives.
                smsEnable.set(false);
                // For example, currentTime 45 gives the text "45秒后重试".
                getSmsText.set(currentTime+"秒后重试");
            }

            @Override
            public void onComplete() {
                onTimerComplete();
            }

            @Override
            public void onError() {
                // A timer error ends the wait early, the same way completion does.
                onTimerComplete();
            }
        });
    }

    private void onTimerComplete(){
        // This runs both when the countdown ends and when a send fails.
        smsEnable.set(true);
        getSmsText.set("重新获取");
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before teardown so its callbacks no longer update this view model's
        // fields.
        TimerUtil.cancel();
        super.onDestroy();
    }
}
