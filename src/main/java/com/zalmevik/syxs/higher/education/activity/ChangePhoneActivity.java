package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityChangePhoneBinding;

/**
 * First step of changing the phone number: verify the current number by SMS code and the account
 * password. Opened from the user centre; the checks and navigation live in ChangePhoneViewModel.
 */
public class ChangePhoneActivity extends MyBaseActivity<ActivityChangePhoneBinding, ChangePhoneViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
