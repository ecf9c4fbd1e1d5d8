/*
 * Confirms a QR-code login for a screen: the state value from the intent is sent with the stored
 * token to ApiService.screenLogin. The close and cancel buttons only finish the screen, and the
 * login button starts the request. On success it toasts and finishes; otherwise it shows the
 * server message or a generic failure toast.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.core.Result;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginConfirmBinding;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 登录确认
 */
public class LoginConfirmActivity extends MyBaseActivity<ActivityLoginConfirmBinding, LoginConfirmViewModel> {


    private String state;
    private ApiService apiService;

    /**
     * Intent extra key the caller must set; without it state is null and is sent as null.
     */
    public static final String LOGIN_QR_STATE = "LOGIN_QR_STATE";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_confirm;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        state = getIntent().getStringExtra(LOGIN_QR_STATE);
        // The service must exist before any click can reach login, which is why it is created
        // before the click streams are subscribed.
        apiService = RetrofitManager.getInstance().create(ApiService.class);
        // throttleFirst passes only the first click in each one-second window, so double taps do
        // not finish or log in twice.
        addSubscribe(RxView.clicks(binding.icClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        }));
        addSubscribe(RxView.clicks(binding.btnCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        }));
        addSubscribe(RxView.clicks(binding.btnLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                login();
            }
        }));
    }

    private void login() {
        // The request carries the current token, the fixed code C0009 and the scanned state.
        addSubscribe(RetrofitManager.execute(apiService.screenLogin(TokenManager.getInstance().getToken(), "C0009", state))
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isSuccess()) {
                            ToastUtils.showMessage("扫码成功");
                            finish();
                        } else {
                            // A reply that is not a success leaves the screen open so the user can
                            // try again.
                            ToastUtils.showMessage(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse errors show a fixed message instead of the error text.
                        ToastUtils.showMessage("扫码失败");
                    }
                }));
    }
}
