/*
 * Runs the first step of a phone-number flow, either for registration or for a password change,
 * chosen by the RegisterType extra passed to the view model. Button actions arrive as string
 * events from the view model's single live event, and the observer here turns them into layout
 * changes and server calls through APIManager. A "PhoneCode" event asks the server for an SMS
 * code, checking first, when registering, whether the number is already taken; a "SetPhoneCode"
 * event sends the encrypted code for checking and then shows the password section. After a code is
 * sent, a background scheduler ticks once a second and hands each tick to a main-thread Handler,
 * which runs the button's countdown text.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.NumberUtil;
import com.zalmevik.syxs.higher.education.databinding.ActivityRegisterOneBinding;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.PhoneCodeHttpModel;
import com.zalmevik.syxs.higher.education.http.post.checkAcountRegisteredHttpModel;
import com.zalmevik.syxs.higher.education.http.post.verifyCodeHttpModel;
import com.jaeger.library.StatusBarUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class RegisterOneActivity extends MyBaseActivity<ActivityRegisterOneBinding, RegisterViewModel> {
    /**
     * Set only after a code request succeeds and cleared once the countdown ends, so it is null
     * whenever no countdown is running.
     */
    public ScheduledExecutorService executorService;
    /**
     * Compared against "Register" to pick between checking the account first and going straight to
     * a password-change code.
     */
    private String RegisterType = "";
    /**
     * Passed to PhoneCodeHttpModel as the request type; TYPE_CHANGE_PWD (2) is used for every flow
     * other than registration.
     */
    private final int TYPE_REGISTER = 1; //注册
    private final int TYPE_CHANGE_PWD = 2; //修改密码
    /**
     * Seconds left before another code can be requested; CodeRunnable lowers it and the Handler
     * shows it on the button.
     */
    public int countdown = 60;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The status bar colour is set here because this hook runs before the layout is inflated.
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        return R.layout.activity_register_one;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The launching intent must carry a RegisterType string extra, or this line throws.
        RegisterType = getIntent().getExtras().getString("RegisterType").toString();
    }

    @Override
    public void initData() {
        super.initData();
        // Copies the flow type into the view model so its own logic and the observer's checks on
        // viewModel.RegisterType agree with this activity.
        viewModel.setRegisterType(RegisterType);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 注册界面数据监听
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each string the view model emits names a user action, and this observer handles each one
        // on the main thread.
        viewModel.myUiChange.singleLiveEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.e("wy","s  content: "+s);
                switch (s){
                    case "resetPassword":
                        binding.llPhonePassword.setVisibility(View.VISIBLE);
                        Log.e("wy","viewModel.RegisterType: "+viewModel.RegisterType);
                        binding.llRegisterName.setVisibility(View.GONE);
                        binding.vwForgetVisable.setVisibility(View.GONE);
                        binding.llPhoneName.setVisibility(View.GONE);
                        binding.btnNextStep.setText("确  定");

                        // These checks run after the layout has switched, so the password section
                        // stays visible even when a toast reports a missing field.
                        if (TextUtils.isEmpty(viewModel.registerPhone.get())){
                            ToastUtils.showLong("请填写手机号码");
                            return;
                        }
                        if (TextUtils.isEmpty(viewModel.RegisterPhoneCode.get())){
                            ToastUtils.showLong("请填写手机验证码");
                            return;
                        }
                        break;
                    case "forgetPassword":
                        Log.e("wy","content: click forgetPassword ");
                        break;
                    // The code is checked on the server before the password fields are offered;
                    // Constants.step records whether that check passed.
                    case "SetPhoneCode": //设置手机验证码
                        Log.e("wy","设置手机验证码: ");
                        if (TextUtils.isEmpty(viewModel.registerPhone.get())){
                            ToastUtils.showLong("请填写手机号码");
                            return;
                        }
                        if (TextUtils.isEmpty(viewModel.RegisterPhoneCode.get())){
                            ToastUtils.showLong("请填写手机验证码");
                            return;
                        }
                        // Only the code is encrypted with AESUtil.clientEncrypt; the phone number
                        // goes in plain, and the log prints field names only.
                        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(new verifyCodeHttpModel(viewModel.registerPhone.get(),
                                AESUtil.clientEncrypt(viewModel.RegisterPhoneCode.get(),"YOUR_AES_KEY")));
                        Log.e("wy","注册填写验证码(下一步): "+jsonObject.keySet());
                        APIManager.INSTANCE.RegisterCodePost(jsonObject, new ApiCallback() {
                            @Override
                            public void success(CommonResponse<?> response) {
                                Log.e("wy","注册 验证码验证成功: "+response.toString());
                                // Step 1 marks the code as verified; the error branch puts it back
                                // to 0.
                                Constants.step = 1;
                                binding.llPhonePassword.setVisibility(View.VISIBLE);
                                Log.e("wy","viewModel.RegisterType: "+viewModel.RegisterType);
                                // Only the registration flow keeps the name row and its divider,
                                // since the other flow needs just the password fields.
                                if (!"Register".equals(viewModel.RegisterType)){
                                    binding.llRegisterName.setVisibility(View.GONE);
                                    binding.vwForgetVisable.setVisibility(View.GONE);
                                }
                                binding.llPhoneName.setVisibility(View.GONE);
                                binding.btnNextStep.setText("确  定");
                            }

                            @Override
                            public void error(ErrorResponse response) {
                                Log.e("wy","验证码验证失败: "+response.toString());
                                Constants.step = 0;
                                dismissDialog();
                            }
                        });
                        break;
                    // Goes back from the password section to the phone and code section.
                    case "returnPhoneName":
                        binding.llPhoneName.setVisibility(View.VISIBLE);
                        binding.llPhonePassword.setVisibility(View.GONE);
                        break;
                    case "PhoneCode":
                        Log.e("wy","content: click PhoneCode,RegisterType: "+RegisterType);
                        // Registration asks the server whether the number is free, and a code is
                        // requested only from the success callback, so a taken number gets no SMS.
                        if ("Register".equals(RegisterType)){
                            //先查询注册的手机号是否已经是注册过的
                            JSONObject jsonModel = (JSONObject) JSONObject.toJSON(new checkAcountRegisteredHttpModel(viewModel.registerPhone.get()));
                            APIManager.INSTANCE.checkAcountRegisteredPost(jsonModel, new ApiCallback() {
                                @Override
                                public void success(CommonResponse<?> response) {
                                    Log.e("wy","手机号没注册过:  "+response.toString());
                                    // The view model's type mirrors the request type sent: 1 for
                                    // registration here, 2 for the other flow below.
                                    viewModel.type = 1;
                                    getPhoneCode(TYPE_REGISTER);
                                }

                                @Override
                                public void error(ErrorResponse response) {
                                    Constants.step = 0;
                                    dismissDialog();
                                }
                            });
                        }else{
                            viewModel.type = 2;
                            getPhoneCode(TYPE_CHANGE_PWD);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Built on the main thread with the activity's fields, so it runs its messages there; this
     * lets ticks from the scheduler thread change views.
     */
    Handler SetPhoneCodeUIChange = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is a running tick: when countdown is 59 the button reads "(59s)重新获取" and
            // stays disabled.
            if (msg.what == 1){
                binding.tvGetCode.setText("("+countdown+"s)重新获取");
                binding.tvGetCode.setTextColor(getResources().getColor(R.color.black));
                binding.tvGetCode.setEnabled(false);
            }else if (msg.what == 2){
                viewModel.isHaveSendCode = false;
                binding.tvGetCode.setEnabled(true);
                binding.tvGetCode.setTextColor(getResources().getColor(R.color.color_00A6AA));
                binding.tvGetCode.setText("获取验证码");
                // Stops the repeating task and clears the field, so onDestroy skips the shutdown
                // and a new request starts a fresh scheduler.
                executorService.shutdownNow();
                executorService = null;
            }
        }
    };

    /**
     * Checks the number locally, then sends phone, name and type to the code endpoint, and starts
     * the countdown only after the server succeeds.
     */
    public void getPhoneCode(int type) {
        String registerPhone = viewModel.registerPhone.get();
        // Empty and badly formatted numbers are stopped here, before any request is made.
        if (TextUtils.isEmpty(registerPhone)){
            ToastUtils.showShort("请输入手机号！");
            return;
        }else if (!NumberUtil.isChinaPhoneLegal(registerPhone)){
            ToastUtils.showShort("手机号格式不合法！");
            return;
        }
        // The name from viewModel.RegisterName is sent even when it is empty, as it may be outside
        // registration.
        JSONObject jsonModel = (JSONObject) JSONObject.toJSON(new PhoneCodeHttpModel(viewModel.registerPhone.get(), viewModel.RegisterName.get(), type));
        Log.e("wy","注册/忘记密码 获取手机验证码入参:  "+jsonModel.keySet());
        APIManager.INSTANCE.register(jsonModel, new ApiCallback() {
            @Override
            public void success(CommonResponse<?> response) {
                Log.e("wy","注册/忘记密码 获取手机验证码 success返回: "+response.toString());
                // Step goes back to 0 because a newly sent code has not yet been verified.
                Constants.step = 0;
                countdown = 60;
                Log.e("wy","countdown: "+countdown);
                // A new single-thread scheduler is made per successful request, after countdown is
                // reset to 60.
                executorService = Executors.newSingleThreadScheduledExecutor();
                // First tick after one second, then one per second: tick 1 leaves 59, and tick 60
                // brings it to 0 and sends message 2.
                executorService.scheduleAtFixedRate(CodeRunnable, 1000, 1000, TimeUnit.MILLISECONDS);
            }

            @Override
            public void error(ErrorResponse response) {
                Log.e("wy","sendPhoneNumber: "+response.getMsg());
                Constants.step = 0;
                dismissDialog();
            }
        });
    }

    public Runnable CodeRunnable = new Runnable() {
        public void run() {
            // Runs on the scheduler thread and only posts messages, leaving view updates to the
            // Handler.
            countdown--;
            Log.e("wy","countdown content: "+countdown);
            // Values above zero keep counting; reaching 0 triggers the reset exactly once, because
            // the scheduler is shut down then.
            if (countdown > 0){
                SetPhoneCodeUIChange.sendEmptyMessage(1);
            }else{
                SetPhoneCodeUIChange.sendEmptyMessage(2);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown still running so no more ticks reach the Handler after the activity
        // is gone.
        if (executorService != null)
            executorService.shutdownNow();
    }
}
