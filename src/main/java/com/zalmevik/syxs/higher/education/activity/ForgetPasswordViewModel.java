/*
 * Backs a reset-by-phone screen whose bound fields hold the phone number, the SMS code and the new
 * password entered twice. getSmsCommand checks the number and requests a code. On success it
 * starts a countdown that disables the button and shows the remaining seconds, and ending or
 * failing the countdown re-enables it. changePwdCommand checks the fields, encrypts both
 * passwords, sends them with the current token through ApiService, and closes the screen on
 * success. Both requests pass through RetrofitManager.execute and are registered with the base
 * view model's addSubscribe.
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
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.utils.TimerUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class ForgetPasswordViewModel extends BaseViewModel {
    /**
     * The old password is read and validated by ForgetPasswordActivity; neither command in this
     * class uses it.
     */
    public ObservableField<String> OriginalPassword = new ObservableField<>("");
    public ObservableField<String> phoneNo = new ObservableField<>("");
    public ObservableField<String> smsCode = new ObservableField<>("");
    /**
     * Label of the SMS button. init sets it from R.string.get_sms, the countdown replaces it, and
     * onTimerComplete resets it.
     */
    public ObservableField<String> getSmsText = new ObservableField<>("");
    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> confirmPwd = new ObservableField<>("");
    /**
     * Set to false on each countdown tick and back to true by onTimerComplete.
     */
    public ObservableBoolean smsEnable = new ObservableBoolean(true);
    public enterUIChange enterUIChange = new enterUIChange();
    public loginChangeObservable loginChangeObservable = new loginChangeObservable();
    /**
     * Created in init, which the constructor calls, so it exists before either command can run.
     */
    private ApiService apiService;
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand changePwdCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The checks stop at the first failure with a toast, in this order: empty phone, phone
            // format, code, new password, confirmation. No length or equality check is made here;
            // both password values are sent to the server.
            if (TextUtils.isEmpty(phoneNo.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_username));
                return;
            } else if (!phoneNo.get().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_right_phone));
                return;
            } else if (TextUtils.isEmpty(smsCode.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.register_phone_code_hint));
                return;
            } else if (TextUtils.isEmpty(newPassword.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.str_input_new_pwd));
                return;
            } else if (TextUtils.isEmpty(confirmPwd.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.str_confirm_pwd));
                return;
            }
            String pwd = "";
            String configmPwd = "";
            // If either encryption fails, the command stops before any request and shows the
            // generic failure toast.
            try {
                pwd = AESUtil.encryptByPublicKey(newPassword.get());
                configmPwd = AESUtil.encryptByPublicKey(confirmPwd.get());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage(getApplication().getString(R.string.change_info_fail));
                return;
            }
            // Sends the current token with the request. On success it shows a toast and closes the
            // screen; otherwise it shows the server message, or a failure message on an error.
            addSubscribe(RetrofitManager.execute(apiService
                    .changePasswordByPhone(TokenManager.getInstance().getToken(), new
                            ApiService.ChangePasswordByPhone(phoneNo.get(), smsCode.get(),
                                    pwd, configmPwd)))
                    .subscribe(new Consumer<Result>() {
                        @Override
                        public void accept(Result result) throws Exception {

                            // A non-success result keeps the screen open and shows the server's
                            // message.
                            if (result.isSuccess()) {
                                ToastUtils.showMessage(getApplication().getString(R.string
                                        .change_info_success));
                                finish();
                            } else {
                                ToastUtils.showMessage(result.getMessage());
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.showMessage(getApplication().getString(R.string.change_info_fail));
                        }
                    }));
        }
    });
    public BindingCommand getSmsCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The same two phone checks as changePwdCommand, so a code is only requested for a
            // well-formed number.
            if (TextUtils.isEmpty(phoneNo.get())) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_username));
                return;
            } else if (!phoneNo.get().matches("0?(13|14|15|17|18|19)[0-9]{9}")) {
                ToastUtils.showMessage(getApplication().getString(R.string.input_right_phone));
                return;
            }
            addSubscribe(RetrofitManager.execute(apiService.sendSmsCode(new ApiService
                    .SmsParams(phoneNo.get(), 2)))
                    .subscribe(new Consumer<SendSmsResponse>() {
                        @Override
                        public void accept(SendSmsResponse response) throws Exception {

                            if (response.isSuccess()) {
                                onGetSmsSuccess();
                            } else {
                                String message = response.getMessage();
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showMessage(message);
                                }
                                // A refused request re-enables the button at once. Any server
                                // message is shown only if it is non-empty.
                                onTimerComplete();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // Any request error re-enables the button and then shows the
                            // server-error toast.
                            onTimerComplete();
                            ToastUtils.showMessage(R.string.str_server_err);
                        }
                    }));
        }
    });

    public ForgetPasswordViewModel(Application application) {
        super(application);
        init();
    }

    private void init() {
        getSmsText.set(getApplication().getString(R.string.get_sms));
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    private void onGetSmsSuccess() {

        // The countdown length is ChangePhoneViewModel.SMS_WAIT_SECONDS. Each tick disables the
        // button and shows the remaining time, such as "42s". Completion and timer errors both end
        // in onTimerComplete.
        TimerUtil.startTimer(1L, ChangePhoneViewModel.SMS_WAIT_SECONDS, new TimerUtil.TimeListener() {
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

    private void onTimerComplete() {
        smsEnable.set(true);
        // Restores the button with a retry label, not the initial R.string.get_sms text.
        getSmsText.set("重新获取");
    }

    // 接口回调
    public class loginChangeObservable {
        // 普通登录按钮
        public SingleLiveEvent<String> OnClickLogin = new SingleLiveEvent<>();
    }

    public class enterUIChange {//改变界面的ui

        /**
         * This event is package-private so ForgetPasswordActivity, in the same package, can
         * observe it through the public enterUIChange field.
         */
        SingleLiveEvent<String> onClick = new SingleLiveEvent<>();
    }

}
