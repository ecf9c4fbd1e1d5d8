/*
 * Shows the phone-login screen by binding activity_login_phone to LoginPhoneViewModel through the
 * viewModel variable. initData wires the input's end icon to clear the phone text and the back
 * button to close the screen. initViewObservable reacts to two view-model events: one reveals the
 * password input and its divider line, and the other hides the password-login entry.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginPhoneBinding;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

public class LoginPhoneActivity extends MyBaseActivity<ActivityLoginPhoneBinding, LoginPhoneViewModel> {

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_phone;
    }


    @Override
    public void initData() {
        super.initData();
        binding.inputUsername.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空输入框
                viewModel.clearPhoneText();
            }
        });
        /**
         * 返回按钮
         */
        addSubscribe(RxView.clicks(binding.btnBack).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        }));

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiChangeObservable.pEditEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true acts here: a false value leaves the password field unchanged, so once
                // shown it stays visible.
                if (aBoolean) {
                    binding.inputPwd.setVisibility(View.VISIBLE);
                    binding.pwdLine.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.uiChangeObservable.pdwLoginEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // INVISIBLE keeps the view's space in the layout, unlike GONE.
                    binding.pwdLogin.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
