package com.zalmevik.syxs.higher.education.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityAboutUsBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * "About us" page opened from the Mine tab: the app's name and installed version. It needs no
 * view model of its own.
 */
public class AboutUsActivity extends MyBaseActivity<ActivityAboutUsBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Shown like the settings page does, e.g. "V1.0.0".
        binding.tvVersion.setText(getString(R.string.about_us_version,
                versionName == null ? "-" : "V" + versionName));
    }
}
