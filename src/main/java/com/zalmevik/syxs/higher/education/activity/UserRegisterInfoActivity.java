/*
 * Hosts the registration-info layout and binds UserRegisterInfoViewModel to its viewModel
 * variable. initData is overridden with an empty body, so it does nothing.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityUserRegisterInfoBinding;

public class UserRegisterInfoActivity extends MyBaseActivity<ActivityUserRegisterInfoBinding, UserRegisterInfoViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_register_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private String phone;


    @Override
    public void initData() {
    }


}
