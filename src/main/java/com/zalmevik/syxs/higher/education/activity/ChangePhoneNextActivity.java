package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityChangePhoneNextBinding;

/**
 * Second step of changing the phone number: enter the new number and its SMS code. Started by
 * ChangePhoneViewModel with the first step's values as extras, which are handed to
 * ChangePhoneNextModel.
 */
public class ChangePhoneNextActivity extends MyBaseActivity<ActivityChangePhoneNextBinding, ChangePhoneNextModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_phone_next;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setVerification(getIntent().getExtras());
    }
}
