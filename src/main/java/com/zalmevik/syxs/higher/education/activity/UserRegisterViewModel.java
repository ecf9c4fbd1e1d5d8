/*
 * Drives phone-number registration. getSmsCommand checks the number, asks the server for a
 * registration SMS code and, for a new number, starts a countdown that disables the SMS button.
 * registerCommand checks every field, encrypts both passwords with AESUtil and sends the register
 * request. smsEnable and getSmsText hold the SMS button state shared by the countdown and the
 * failure paths, which all reset it through onTimerComplete. The constructor runs init, so
 * apiService exists before either command can fire.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.SendSmsResponse;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.utils.TimerUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class UserRegisterViewModel extends BaseViewModel {
    private ApiService apiService;
    public ObservableField<String> phoneNo = new ObservableField<>();
    public ObservableField<String> smsCode = new ObservableField<>();
    public ObservableField<String> pwdText = new ObservableField<>();
    public ObservableField<String> passwordConfirmText = new ObservableField<>();
    /**
     * Starts false, the ObservableBoolean default; each countdown tick sets it false and only
     * onTimerComplete sets it true.
     */
    public ObservableBoolean smsEnable = new ObservableBoolean();
    /**
     * Starts as the get_sms string from init, shows the seconds left during a countdown, then the
     * retry text.
     */
    public ObservableField<String> getSmsText = new ObservableField<>();

    private void init() {
        getSmsText.set(getApplication().getString(R.string.get_sms));
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    public UserRegisterViewModel(Application application) {
        super(application);
        init();
    }

    public BindingCommand getSmsCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The empty check comes first because TextUtils.isEmpty accepts null, while the
            // matches call below would throw on a null value.
            if (TextUtils.isEmpty(phoneNo.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_username));
                return;
            }
            // The whole string must match an optional 0, then 13, 14, 15, 17, 18 or 19, then nine
            // digits. For example, 13812345678 and 013812345678 pass, 16812345678 fails on its
            // prefix, and 1381234567 fails with only ten digits.
            if (!phoneNo.get().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_right_phone));
                return;
            }
            // 6: SMS type for registration
            addSubscribe(RetrofitManager.execute(apiService.sendSmsCode(new ApiService.SmsParams(phoneNo.get(), 6)))
                    .subscribe(new Consumer<SendSmsResponse>() {
                        @Override
                        public void accept(SendSmsResponse smsResponse) throws Exception {
                            if (smsResponse.isSuccess()) {
                                // An already registered number clears the phone field, and
                                // onGetSmsSuccess runs only for a new number.
                                if (smsResponse.getData().isUserExisted()){
                                    ToastUtils.showMessage("手机号已注册");
                                    phoneNo.set("");
                                } else {
                                    onGetSmsSuccess();
                                }
                            } else {
                                String message = smsResponse.getMessage();
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showMessage(message);
                                }
                                // On a refusal the button is re-enabled and relabelled even though
                                // no countdown was started.
                                onTimerComplete();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // A request error resets the button in the same way as a refusal.
                            onTimerComplete();
                            ToastUtils.showMessage(R.string.str_server_err);

                        }


                    }));
        }
    });

    public BindingCommand registerCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Both stay empty unless encryption succeeds, and a failure returns before any request
            // is sent.
            String pwd = "";
            String confirmPwd = "";
            if (TextUtils.isEmpty(phoneNo.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_username));
                return;
            }
            if (!phoneNo.get().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_right_phone));
                return;
            }
            if (TextUtils.isEmpty(smsCode.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_sms));
                return;
            }
            if (TextUtils.isEmpty(pwdText.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.login_password_hint));
                return;
            }
            if (TextUtils.isEmpty(passwordConfirmText.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.confirm_pwd));
                return;
            }

            try {

                // Each password is encrypted separately, and the server receives both encrypted
                // values.
                pwd = AESUtil.encryptByPublicKey(pwdText.get());
                confirmPwd = AESUtil.encryptByPublicKey(passwordConfirmText.get());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("注册失败");
                return;
            }
            addSubscribe(RetrofitManager.execute(apiService.register(new ApiService.RegisterBody(phoneNo.get(), pwd, confirmPwd, true, smsCode.get())))
                    .subscribe(new Consumer<Result<Object>>() {
                        @Override
                        public void accept(Result<Object> result) throws Exception {
                            // Success only shows a toast, and the user stays on this screen.
                            if (result.isSuccess()) {
                                ToastUtils.showMessage("注册成功");
                            } else {
                                ToastUtils.showMessage(result.getMessage());

                            }


                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.showMessage("注册失败");
                            // A request error also resets the SMS button through onTimerComplete.
                            onTimerComplete();
                        }
                    }));


        }
    });


    /**
     * Each onNext disables the button and shows the value with an "s" suffix, so a value of 42
     * reads "42s". Completion and timer errors both end in onTimerComplete.
     */
    private void onGetSmsSuccess() {
        TimerUtil.startTimer(1, ChangePhoneViewModel.SMS_WAIT_SECONDS, new TimerUtil.TimeListener() {
            @Override
            public void onNext(long time) {
                smsEnable.set(false);
                getSmsText.set(time + "s");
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
     * Common end state for a finished or failed countdown, a refused or failed SMS request, and a
     * failed registration request.
     */
    private void onTimerComplete() {
        smsEnable.set(true);
        getSmsText.set("重新获取");
    }
}
