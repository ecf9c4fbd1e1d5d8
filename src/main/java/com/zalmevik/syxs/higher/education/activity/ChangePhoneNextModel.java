package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.SendSmsResponse;
import com.zalmevik.syxs.higher.education.commonUtil.NumberUtil;
import com.zalmevik.syxs.higher.education.commonUtil.RxBusConstants;
import com.zalmevik.syxs.higher.education.commonUtil.RxEvent;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.utils.TimerUtil;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.luck.picture.lib.tools.SPUtils;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Second step of changing the phone number (activity_change_phone_next): the new number and the
 * SMS code sent to it. Submitting sends them together with the first step's proof (current
 * number, its code, encrypted password). On success the new number is saved as "phoneNum" and
 * posted as RxEvent code 1006, which the user centre and the Mine tab show.
 */
public class ChangePhoneNextModel extends BaseViewModel {
    /**
     * SmsParams purpose for a code sent to the number being bound.
     */
    public static final int SMS_PURPOSE_NEW_PHONE = 4;

    //新手机号
    public ObservableField<String> phoneNo = new ObservableField<>();
    //验证码
    public ObservableField<String> smsCode = new ObservableField<>();
    //获取验证码按钮文字
    public ObservableField<String> getSmsText = new ObservableField<>();
    //获取验证码按钮是否可点
    public ObservableBoolean smsEnable = new ObservableBoolean(true);

    private ApiService apiService;

    // From the first step.
    private String oldPhone;
    private String oldSmsCode;
    private String password;

    public ChangePhoneNextModel(@NonNull Application application) {
        super(application);
        getSmsText.set(application.getString(R.string.change_phone_get_sms));
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * Takes the first step's values from the extras ChangePhoneViewModel put in (current number,
     * its SMS code and the encrypted password). A null bundle leaves them unset, and submitting
     * then asks the user to verify the current number first.
     */
    public void setVerification(Bundle extras) {
        if (extras == null) {
            return;
        }
        oldPhone = extras.getString(ChangePhoneViewModel.EXTRA_OLD_PHONE);
        oldSmsCode = extras.getString(ChangePhoneViewModel.EXTRA_OLD_SMS_CODE);
        password = extras.getString(ChangePhoneViewModel.EXTRA_PASSWORD);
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
            final String phone = checkedNewPhone();
            if (phone == null) {
                return;
            }
            smsEnable.set(false);
            addSubscribe(RetrofitManager.execute(apiService.sendSmsCode(new ApiService.SmsParams(phone, SMS_PURPOSE_NEW_PHONE)))
                    .subscribe(new Consumer<SendSmsResponse>() {
                        @Override
                        public void accept(SendSmsResponse response) throws Exception {
                            if (response.isSuccess()) {
                                ToastUtils.showShort("验证码已发送");
                                startCountdown();
                            } else {
                                String message = response.getMessage();
                                ToastUtils.showShort(TextUtils.isEmpty(message) ? "验证码发送失败" : message);
                                resetSmsButton();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.showShort(R.string.change_phone_server_error);
                            resetSmsButton();
                        }
                    }));
        }
    });

    //确认更换
    public BindingCommand btnNextCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(oldPhone) || TextUtils.isEmpty(oldSmsCode) || TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请先验证当前手机号");
                return;
            }
            final String phone = checkedNewPhone();
            if (phone == null) {
                return;
            }
            String code = smsCode.get() == null ? null : smsCode.get().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            ApiService.ChangePhoneBody body = new ApiService.ChangePhoneBody(oldPhone, oldSmsCode, password, phone, code);
            addSubscribe(RetrofitManager.execute(apiService.changePhone(TokenManager.getInstance().getToken(), body))
                    .subscribe(new Consumer<Result>() {
                        @Override
                        public void accept(Result result) throws Exception {
                            if (result.isSuccess()) {
                                SPUtils.getInstance().put("phoneNum", phone);
                                // 1006: phone number changed
                                RxBus.getDefault().post(new RxEvent<>(phone, RxBusConstants.CHANGE_PHONE_NUM));
                                ToastUtils.showShort("手机号更换成功");
                                finish();
                            } else {
                                String message = result.getMessage();
                                ToastUtils.showShort(TextUtils.isEmpty(message) ? "手机号更换失败" : message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.showShort(R.string.change_phone_server_error);
                        }
                    }));
        }
    });

    /**
     * The trimmed new number, or null after a toast when it is empty, malformed or the same as the
     * current one.
     */
    private String checkedNewPhone() {
        String phone = phoneNo.get() == null ? null : phoneNo.get().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入新手机号");
            return null;
        }
        if (!NumberUtil.isChinaPhoneLegal(phone)) {
            ToastUtils.showShort("手机号格式不正确");
            return null;
        }
        if (phone.equals(oldPhone)) {
            ToastUtils.showShort("新手机号不能与当前手机号相同");
            return null;
        }
        return phone;
    }

    /**
     * Counts down the wait before another code on the button ("59s", "58s", ...), then gives the
     * button back.
     */
    private void startCountdown() {
        smsEnable.set(false);
        getSmsText.set(ChangePhoneViewModel.SMS_WAIT_SECONDS + "s");
        TimerUtil.startTimer(1, ChangePhoneViewModel.SMS_WAIT_SECONDS, new TimerUtil.TimeListener() {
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
        TimerUtil.cancel();
        super.onDestroy();
    }
}
