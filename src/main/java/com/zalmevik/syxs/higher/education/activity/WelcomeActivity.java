/*
 * Splash screen: it sets the layout and a translucent, light-mode status bar, then schedules a
 * task through AppUtils.runOnMainThread with a delay argument of 2000. That task opens the next
 * screen and finishes the splash.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.databinding.ActivityWelcomeBinding;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.tools.SPUtils;

public class WelcomeActivity extends AppCompatActivity {
    private ActivityWelcomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        setStatusBar();
        AppUtils.runOnMainThread(new AppUtils.MainRunner() {
            @Override
            public void run() {
                // A logged-in user always goes to MainActivity. Otherwise, FIRST_LOGIN false,
                // which is also the default when the key is unset, opens GuidActivity, and true
                // opens LoginPwdActivity.
                boolean isFirstLogin = SPUtils.getInstance().getBoolean("FIRST_LOGIN", false);
                if (TokenManager.getInstance().isLogin()) {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                } else {
                    if (!isFirstLogin) {
                        startActivity(new Intent(WelcomeActivity.this, GuidActivity.class));
                    } else {
                        startActivity(new Intent(WelcomeActivity.this, LoginPwdActivity.class));

                    }
                }
                // Finishing removes the splash from the back stack, so pressing back from the next
                // screen does not return here.
                finish();
            }
        }, 2000);
    }

    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }
}
