/*
 * Hosts the old-password entry screen. It inflates activity_input_old_password and binds
 * InputOldPWDViewModel to the layout's viewModel variable, and all behaviour lives in that view
 * model.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityInputOldPasswordBinding;

public class InputOldPWDdActivity extends MyBaseActivity<ActivityInputOldPasswordBinding, InputOldPWDViewModel> {
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_input_old_password;
    }
}
