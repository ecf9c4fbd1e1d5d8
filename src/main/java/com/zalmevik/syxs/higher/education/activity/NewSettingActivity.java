/*
 * Hosts the settings screen by binding NewSettingModelModel to activity_new_set, and that view
 * model handles back, account deletion, cache clearing and logout. initData only sets the root
 * layout's background colour to #F6F6F6.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityNewSetBinding;

public class NewSettingActivity extends MyBaseActivity<ActivityNewSetBinding, NewSettingModelModel> {
    @Override
    public void initData() {
        binding.constraintLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_new_set;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
