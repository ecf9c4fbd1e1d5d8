/*
 * Drives a phone registration and forgot-password screen whose current stage is the shared static
 * Constants.step, not a field of this view model. The view binds its inputs to the
 * ObservableFields and fires RegisterCommand, finishCommand and getCodeCommand. Each command reads
 * Constants.step, validates the inputs, and then either posts a string on
 * myUiChange.singleLiveEvent for the view to act on or calls APIManager. Registration (step 1) and
 * password reset (step 3) both post a ReSetPasswordHttpModel with the password passed through
 * AESUtil.clientEncrypt, while step 2 posts the encrypted SMS code for verification.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.ReSetPasswordHttpModel;
import com.zalmevik.syxs.higher.education.http.post.verifyCodeHttpModel;
import com.zalmevik.syxs.higher.education.utils.ClickUtil;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class RegisterViewModel extends BaseViewModel {

    public static final String TYPE_REGISTER = "Register";
    public static final String TYPE_PWD = "forgetPassword";
    /**
     * Set by setRegisterType and compared with TYPE_REGISTER to pick the title and the nickname
     * check; any other value, including the initial empty string, takes the forgot-password
     * branches.
     */
    public String RegisterType = "";
    /**
     * Passed unchanged as the last argument of both ReSetPasswordHttpModel requests built here,
     * and nothing in this class changes it from 1.
     */
    public int type = 1;
    /**
     * Carries string events from the view model to the view, such as "SetPhoneCode", "PhoneCode",
     * "resetPassword" and "returnPhoneName".
     */
    public uiChange myUiChange = new uiChange();

    public RegisterViewModel(Application application) {
        super(application);
    }

    /**
     * A register type only sets the title, while any other value also posts TYPE_PWD so the view
     * can switch to the forgot-password layout.
     */
    public void setRegisterType(String Type) {
        RegisterType = Type;
        if (RegisterType.equals(TYPE_REGISTER)) {
            RegisterTitle.set("注册");
        } else {
            myUiChange.singleLiveEvent.setValue(TYPE_PWD);
            RegisterTitle.set("忘记密码");
        }
    }

    /**
     * Read by getCodeCommand, and nothing in this class sets it, so it stays false unless it is
     * changed from outside.
     */
    public boolean isHaveSendCode = false;

    //封装一个界面发生改变的观察者
    public class uiChange {
        //方法执行的观察者
        SingleLiveEvent<String> singleLiveEvent = new SingleLiveEvent<>();
    }

    //标题
    public ObservableField<String> RegisterTitle = new ObservableField<>("");
    /**
     * Length is checked only in the register flow, and the value is sent as the name argument of
     * the registration request.
     */
    public ObservableField<String> RegisterName = new ObservableField<>("");
    //手机号
    public ObservableField<String> registerPhone = new ObservableField<>("");
    //手机号验证码
    public ObservableField<String> RegisterPhoneCode = new ObservableField<>("");
    //手机密码
    public ObservableField<String> RegisterPhonePassword = new ObservableField<>("");
    //手机密码  二次输入
    public ObservableField<String> RegisterPhonePasswordCheck = new ObservableField<>("");

    /**
     * Step 0 asks the view for code entry, step 1 validates and registers, step 2 verifies the SMS
     * code, and step 3 submits a new password; any other step value does nothing.
     */
    public BindingCommand RegisterCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.e("wy", "click next step: " + Constants.step);
            if (Constants.step == 0) {
                Log.e("wy", "step置为1 ");
                //去设置验证码
                myUiChange.singleLiveEvent.setValue("SetPhoneCode");
            } else if (Constants.step == 1) {
                // Checks run in order and return at the first failure, so only one toast shows;
                // for example, a filled phone with an empty code shows the code message and skips
                // the password checks.
                if (TextUtils.isEmpty(registerPhone.get())) {
                    ToastUtils.showLong("请填写手机号！");
                    return;
                }
                //1 短信验证码
                if (TextUtils.isEmpty(RegisterPhoneCode.get())) {
                    ToastUtils.showLong("请填写手机验证码！");
                    return;
                }
                if (RegisterType.equals(TYPE_REGISTER)) {
                    // 昵称
                    if (RegisterName.get().length() < 1 || RegisterName.get().length() > 16) {
                        ToastUtils.showLong("昵称长度应为1-16位");
                        return;
                    }
                    //2 密码
                    if (RegisterPhonePassword.get().length() < 6 || RegisterPhonePassword.get().length() > 16) {
                        ToastUtils.showLong("密码位数应为6-16位");
                        return;
                    }
                } else {
                    //2 密码
                    if (RegisterPhonePassword.get().length() < 6 || RegisterPhonePassword.get().length() > 16) {
                        ToastUtils.showLong("密码位数应为6-16位");
                        return;
                    }
                }

                /** 2 密码  和 2密码check*/
                if (!RegisterPhonePasswordCheck.get().equals(RegisterPhonePassword.get())) {
                    ToastUtils.showLong("两次密码输入不一致！");
                    return;
                }

                // A network type of -1 counts as offline, so the toast shows, no request is sent
                // and the step stays 1.
                if (MyApplication.getInstance().getNetType() == -1) {
                    ToastUtils.showLong("无网络连接！");
                } else {
                    Register();
                }
            } else if (Constants.step == 2) {
                //2  验证 短信 验证码 success 则 去 重置密码
                //手机号 验证码
                verifyCodeHttpModel httpModel = new verifyCodeHttpModel(registerPhone.get(), AESUtil.clientEncrypt(RegisterPhoneCode.get(), "YOUR_AES_KEY"));
                // fastjson turns the bean's properties into a JSONObject, which APIManager then
                // posts.
                JSONObject jsonObject = (JSONObject) JSONObject.toJSON(httpModel);
                Log.e("wy", "忘记密码入参，验证验证码(下一步)");
                APIManager.INSTANCE.RegisterCodePost(jsonObject, new ApiCallback() {
                    @Override
                    public void success(CommonResponse<?> commonResponse) {
                        Log.e("wy", "验证码验证成功: " + commonResponse.toString());
                        // Moving to step 3 makes the next click of the same button submit the new
                        // password instead of verifying again.
                        myUiChange.singleLiveEvent.setValue("resetPassword");
                        RegisterTitle.set("重置密码");
                        Constants.step = 3;
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        Log.e("wy", "验证码验证失败: " + errorResponse.toString());
                        // The step stays 2 on failure, so the user can correct the code and click
                        // again.
                        dismissDialog();
                    }
                });
            } else if (Constants.step == 3) {
                //   调重置密码接口成功  关闭忘记密码界面
                //  注册密码
                if ((RegisterPhonePassword.get().length() < 6) || RegisterPhonePassword.get().length() > 16) {
                    ToastUtils.showLong("密码位数应为6-16位");
                    return;
                }
                if (!RegisterPhonePasswordCheck.get().equals(RegisterPhonePassword.get())) {
                    ToastUtils.showLong("两次密码输入不一致！");
                    return;
                }
                // This request differs from the one in Register only in its empty name and empty
                // fourth argument, where Register sends the nickname and "1".
                ReSetPasswordHttpModel httpModel = new ReSetPasswordHttpModel(registerPhone.get(), AESUtil.clientEncrypt(RegisterPhonePassword.get(), "YOUR_AES_KEY"), "", "", type);
                JSONObject jsonObject = (JSONObject) JSONObject.toJSON(httpModel);
                Log.e("wy", "验证码验证成功后调用注册接口的入参");
                APIManager.INSTANCE.ReSetPasswordPost(jsonObject, new ApiCallback() {
                    @Override
                    public void success(CommonResponse<?> commonResponse) {
                        Log.e("wy", " 调用设置密码接口成功: " + commonResponse.toString());
                        ToastUtils.showShort("操作成功");
                        // Closes the screen on success without resetting Constants.step.
                        finish();
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        Log.e("wy", "调用设置密码接口失败: " + errorResponse.toString());
                        dismissDialog();
                    }
                });
            }
        }
    });

    /**
     * 左上角 回退 按钮
     */
    public BindingCommand finishCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Step 0 and any later verification or reset step close the screen; step 1 steps back.
            if (Constants.step == 0) {
                //回退
                finish();
            } else if (Constants.step == 1) {
                // Stepping back from step 1 resets the step to 0 and asks the view to show the
                // nickname page again, keeping the typed field values.
                Constants.step = 0;
                //回退到昵称页
                myUiChange.singleLiveEvent.setValue("returnPhoneName");
            } else {
                finish();
            }
        }
    });

    public BindingCommand getCodeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
                // Acts only when ClickUtil.isClickAllowed() returns true; the view sends the code
                // after seeing "PhoneCode", and it is skipped while isHaveSendCode is true.
                if (ClickUtil.isClickAllowed()) {
                    Log.e("wy", "获取到验证码: ");
                    if (!isHaveSendCode) {
                        Log.e("wy", "获取到验证码1: ");
                        myUiChange.singleLiveEvent.setValue("PhoneCode");
                    }
                }
        }
    });


    /**
     * 注册
     **/

    public void Register() {

        // Called only from step 1 after every check has passed and the network is available; on
        // error the dialog is dismissed and the step stays 1, so the user can retry.
        ReSetPasswordHttpModel httpModel = new ReSetPasswordHttpModel(registerPhone.get(), AESUtil.clientEncrypt(RegisterPhonePassword.get(), "YOUR_AES_KEY"), RegisterName.get(), "1", type);
        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(httpModel);

        Log.e("wy", "验证码验证成功后调用注册接口的入参");
        APIManager.INSTANCE.ReSetPasswordPost(jsonObject, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> commonResponse) {
                Log.e("wy", "验证码验证成功后调用注册接口成功: " + commonResponse.toString());
                ToastUtils.showShort("操作成功");
                finish();
            }

            @Override
            public void error(ErrorResponse errorResponse) {
                Log.e("wy", "验证码验证成功后调用注册接口失败: " + errorResponse.toString());
                dismissDialog();
            }
        });

    }


}
