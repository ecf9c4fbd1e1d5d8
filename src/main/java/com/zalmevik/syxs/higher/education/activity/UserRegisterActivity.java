/*
 * Hosts the registration page. The two overrides supply the layout resource and the binding
 * variable id that receives the UserRegisterViewModel instance.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityUserRegisterInfoBinding;

public class UserRegisterActivity extends MyBaseActivity<ActivityUserRegisterInfoBinding, UserRegisterViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_page;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
