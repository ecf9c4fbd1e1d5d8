/*
 * Nickname-editing screen bound to ChangeNickNameViewModel through the viewModel binding variable.
 * It watches the view model's click event and, when that event carries "changeNameSuccess", sets
 * an OK result whose extra holds the view model's current nickname; any other event value is
 * ignored here.
 */
package com.zalmevik.syxs.higher.education.setting.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.MyBaseActivity;
import com.zalmevik.syxs.higher.education.databinding.ActivityChangeNicknameBinding;
import com.zalmevik.syxs.higher.education.setting.viewmodel.ChangeNickNameViewModel;

public class ChangeNickNameActivity extends MyBaseActivity<ActivityChangeNicknameBinding, ChangeNickNameViewModel> {
    String name = "";

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_nickname;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observing with this activity as lifecycle owner stops delivery once the screen is
        // destroyed.
        viewModel.enterUIChange.onClick.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // SettingActivity starts this screen for a result and reads the name under "nickname".
                if ("changeNameSuccess".equals(s)) {
                    // setResult only records the result for the caller; it does not close the
                    // screen.
                    setResult(RESULT_OK, new Intent().putExtra("nickname", viewModel.nickName.get()));
                }
            }
        });
    }
}
