/*
 * Shows the login form by binding the activity_login_new layout to LoginNewViewModel through the
 * viewModel binding variable; all behavior lives in the view model.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginNewBinding;

public class LoginNewActivity extends MyBaseActivity<ActivityLoginNewBinding, LoginNewViewModel> {

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_new;
    }
}
