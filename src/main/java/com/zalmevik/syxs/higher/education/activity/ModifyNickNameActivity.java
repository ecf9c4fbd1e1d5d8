/*
 * Hosts the nickname screen. It inflates activity_modify_nickname and binds
 * ModifyNickNameViewModel as the layout's viewModel variable, and that view model's field and
 * commands carry all of the screen's behaviour.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityModifyNicknameBinding;

/**
 * @className ModifyNickNameActivity
 * @Desc 设置昵称界面
 */
public class ModifyNickNameActivity extends MyBaseActivity<ActivityModifyNicknameBinding, ModifyNickNameViewModel> {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
