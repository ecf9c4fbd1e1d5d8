/*
 * Password-change screen whose checks and network calls run when the view model's enterUIChange
 * event fires. The handler validates the old, new and confirmation fields in a fixed order and
 * stops at the first failure with a toast. It then encrypts the old and new passwords and posts
 * them through APIManager. A successful change is followed by a logout request; when that
 * succeeds, the saved password is cleared and the session is ended through TokenManager.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.AESUtil;
import com.zalmevik.syxs.higher.education.databinding.ActivityForgetPasswordBinding;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.http.post.ChangePasswordHttpModel;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 更改密码页面
 */
public class ForgetPasswordActivity extends MyBaseActivity<ActivityForgetPasswordBinding, ForgetPasswordViewModel> {

    /**
     * This is the key string passed to AESUtil.clientEncrypt for both the old and the new
     * password.
     */
    private static final String AndroidProperty = "YOUR_CLIENT_AES_KEY";

    public String name = "";


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //更改密码
        viewModel.enterUIChange.onClick.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.e("wy", "是否 changePassword: " + s);
                // For the "focusChangePwd" value, the old-equals-new check runs before the
                // emptiness checks that every event value goes through.
                if ("focusChangePwd".equals(s)) {
                    Log.e("wy", "focusChangePwd: ");
                    if (viewModel.OriginalPassword.get().equals(viewModel.newPassword.get())) {
                        ToastUtils.showLong("新旧密码不能相同");
                        return;
                    }
                }
                if (TextUtils.isEmpty(viewModel.OriginalPassword.get())) {
                    ToastUtils.showLong("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(viewModel.newPassword.get())) {
                    ToastUtils.showLong("请输入新密码");
                    return;
                }
                // Both bounds are inclusive: 6 or 16 characters pass, while 5 or 17 are rejected.
                if (!(viewModel.newPassword.get().length() >= 6 && viewModel.newPassword.get().length() <= 16)) {
                    ToastUtils.showLong("新密码位数应为6-16位");
                    return;
                }
                if (TextUtils.isEmpty(viewModel.confirmPwd.get())) {
                    ToastUtils.showLong("请再次输入新密码");
                    return;
                }
                // The same check is repeated here so events with other values also reject an
                // unchanged password.
                if (viewModel.OriginalPassword.get().equals(viewModel.newPassword.get())) {
                    ToastUtils.showLong("新旧密码不能相同");
                    return;
                }
                if (!viewModel.newPassword.get().equals(viewModel.confirmPwd.get())) {
                    ToastUtils.showLong("两次密码输入不一致");
                    return;
                }
                // The progress dialog stays up until one of the callbacks below dismisses it.
                showDialog("正在请求...");
                JSONObject params = (JSONObject) JSONObject.toJSON(new ChangePasswordHttpModel(
                        AESUtil.clientEncrypt(viewModel.OriginalPassword.get(), AndroidProperty),
                        AESUtil.clientEncrypt(viewModel.newPassword.get(), AndroidProperty)));
                APIManager.INSTANCE.modifyPasswordPost(params, new ApiCallback() {
                    @Override
                    public void success(CommonResponse<?> response) {
                        ToastUtils.showLong("密码修改成功");
                        dismissDialog();
                        // Logout is requested only after a successful change, and it sends an
                        // empty JSON body.
                        APIManager.INSTANCE.loginOut(new JSONObject(), new ApiCallback() {
                            @Override
                            public void success(CommonResponse<?> response) {
                                dismissDialog();
                                Log.e("wy", "修改密码后退出登录成功: ");
                                // The stored password is cleared before TokenManager.logout, so
                                // the old value does not stay saved.
                                SPUtils.getInstance().put("USER_PWD", "");
                                TokenManager.getInstance().logout(true);
                            }

                            @Override
                            public void error(ErrorResponse errorResponse) {
                                dismissDialog();
                                // A failed logout is only logged; the stored password has already
                                // been cleared, but TokenManager.logout is not called.
                                Log.e("wy", "退出登录失败原因：" + errorResponse.getMsg());
                            }
                        });
                    }

                    @Override
                    public void error(ErrorResponse errorResponse) {
                        // A failed change only closes the dialog; no message is shown here.
                        dismissDialog();
                    }
                });
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
