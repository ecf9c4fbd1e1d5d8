/*
 * Supplies only the layout and the viewModel binding id for the scan-login screen, leaving setup
 * and behaviour to MyBaseActivity and LoginMainViewModel.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginMainBinding;

/**
 * 扫码登录
 */
public class LoginMainActivity extends MyBaseActivity<ActivityLoginMainBinding, LoginMainViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
