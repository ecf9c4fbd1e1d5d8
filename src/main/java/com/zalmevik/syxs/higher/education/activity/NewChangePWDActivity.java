/*
 * Hosts the change-password screen by inflating activity_new_change_pwd and binding
 * NewChangePWDViewModel, which carries the screen's fields and commands.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityNewChangePwdBinding;

public class NewChangePWDActivity extends MyBaseActivity<ActivityNewChangePwdBinding, NewChangePWDViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_new_change_pwd;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
