/*
 * Drives the first step of a phone change. The constructor fills phoneNo from the saved "phoneNum"
 * value. getSmsCommand checks the number and requests a code, and smsEnable and getSmsText then
 * pass through three states: disabled while sending, counting down, and reset. btnNextCommand
 * checks all three inputs in turn, encrypts the password and starts ChangePhoneNextActivity with
 * the number, code and encrypted password as extras, then closes this screen. The request
 * callbacks, startCountdown and resetSmsButton all write the same two button fields, and onDestroy
 * cancels the countdown.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.SendSmsResponse;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.commonUtil.NumberUtil;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.utils.TimerUtil;
import com.luck.picture.lib.tools.SPUtils;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * First step of changing the account's phone number (activity_change_phone): the user proves they
 * own the account with an SMS code sent to the current number and the account password. The next
 * step (ChangePhoneNextActivity) receives both and submits them with the new number.
 */
public class ChangePhoneViewModel extends BaseViewModel {
    /**
     * SmsParams purpose for a code sent to the number currently bound to the account.
     */
    public static final int SMS_PURPOSE_VERIFY_PHONE = 3;
    /**
     * Seconds before another code may be requested.
     */
    static final int SMS_WAIT_SECONDS = 60;

    // Extras handed to ChangePhoneNextActivity.
    public static final String EXTRA_OLD_PHONE = "oldPhone";
    /**
     * ChangePhoneNextModel.setVerification reads these same constants, so the key values can
     * change here without breaking the hand-off.
     */
    public static final String EXTRA_OLD_SMS_CODE = "oldSmsCode";
    public static final String EXTRA_PASSWORD = "password";

    //当前手机号
    public ObservableField<String> phoneNo = new ObservableField<>();
    //验证码
    public ObservableField<String> smsCode = new ObservableField<>();
    //登录密码
    public ObservableField<String> pwd = new ObservableField<>();
    //获取验证码按钮文字
    public ObservableField<String> getSmsText = new ObservableField<>();
    //获取验证码按钮是否可点
    public ObservableBoolean smsEnable = new ObservableBoolean(true);

    /**
     * Created once in the constructor and used for every code request on this screen.
     */
    private ApiService apiService;

    public ChangePhoneViewModel(@NonNull Application application) {
        super(application);
        // The first label asks for a code; once a request has failed or a countdown has ended,
        // resetSmsButton switches it to the resend text.
        getSmsText.set(application.getString(R.string.change_phone_get_sms));
        // The number saved when the Mine tab loaded the user details; the user may correct it.
        phoneNo.set(SPUtils.getInstance().getString("phoneNum", ""));
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    public BindingCommand btnBackCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //获取验证码
    public BindingCommand getSmsCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Trimming stops spaces around a pasted number from failing the format check; a null
            // field stays null, which TextUtils.isEmpty treats as empty.
            final String phone = trim(phoneNo.get());
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入当前绑定的手机号");
                return;
            }
            if (!NumberUtil.isChinaPhoneLegal(phone)) {
                ToastUtils.showShort("手机号格式不正确");
                return;
            }
            // Disabled while the request runs, so a second tap sends nothing.
            smsEnable.set(false);
            // The request is registered through addSubscribe, so it is tied to this view model
            // rather than left running on its own.
            addSubscribe(RetrofitManager.execute(apiService.sendSmsCode(new ApiService.SmsParams(phone, SMS_PURPOSE_VERIFY_PHONE)))
                    .subscribe(new Consumer<SendSmsResponse>() {
                        @Override
                        public void accept(SendSmsResponse response) throws Exception {
                            if (response.isSuccess()) {
                                ToastUtils.showShort("验证码已发送");
                                // The button stays disabled here and is only given back when the
                                // countdown finishes or fails.
                                startCountdown();
                            } else {
                                String message = response.getMessage();
                                ToastUtils.showShort(TextUtils.isEmpty(message) ? "验证码发送失败" : message);
                                // A rejected request gives the button back at once, with the
                                // server's message if it sent one, so the user can retry without
                                // waiting.
                                resetSmsButton();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.showShort(R.string.change_phone_server_error);
                            // A network or parse error also re-enables the button straight away,
                            // with no countdown.
                            resetSmsButton();
                        }
                    }));
        }
    });

    //下一步
    public BindingCommand btnNextCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Fields are checked in this order: phone, format, code, password. Only the first
            // failure is shown; for example, an empty code together with an empty password reports
            // only the code.
            String phone = trim(phoneNo.get());
            String code = trim(smsCode.get());
            // The password is not trimmed, so leading or trailing spaces count as part of it.
            String password = pwd.get();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入当前绑定的手机号");
                return;
            }
            if (!NumberUtil.isChinaPhoneLegal(phone)) {
                ToastUtils.showShort("手机号格式不正确");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入登录密码");
                return;
            }
            // The password leaves this screen only in the encrypted form the server expects.
            String encodedPassword;
            try {
                // If encryption throws, the user gets a toast and stays on this screen; nothing is
                // passed on.
                encodedPassword = AESUtil.encryptByPublicKey(password);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("密码加密失败");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_OLD_PHONE, phone);
            bundle.putString(EXTRA_OLD_SMS_CODE, code);
            bundle.putString(EXTRA_PASSWORD, encodedPassword);
            // The second step gets only the encrypted password, never the plain text typed into
            // pwd.
            startActivity(ChangePhoneNextActivity.class, bundle);
            // Finishing here means Back from the second step does not return to this screen.
            finish();
        }
    });

    /**
     * Null-safe trim shared by both commands.
     */
    private static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * Counts down the wait before another code on the button ("59s", "58s", ...), then gives the
     * button back.
     */
    private void startCountdown() {
        smsEnable.set(false);
        // The label shows the full wait (e.g. "60s") at once, before the timer's first tick
        // replaces it.
        getSmsText.set(SMS_WAIT_SECONDS + "s");
        // onComplete and onError both call resetSmsButton, so the button is re-enabled however the
        // timer ends.
        TimerUtil.startTimer(1, SMS_WAIT_SECONDS, new TimerUtil.TimeListener() {
            @Override
            public void onNext(long time) {
                getSmsText.set(time + "s");
            }

            @Override
            public void onComplete() {
                resetSmsButton();
            }

            @Override
            public void onError() {
                resetSmsButton();
            }
        });
    }

    private void resetSmsButton() {
        smsEnable.set(true);
        getSmsText.set(getApplication().getString(R.string.change_phone_resend_sms));
    }

    @Override
    public void onDestroy() {
        // Stops the countdown started by startCountdown before the base class tears the view model
        // down.
        TimerUtil.cancel();
        super.onDestroy();
    }
}
