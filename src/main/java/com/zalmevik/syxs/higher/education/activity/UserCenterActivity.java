package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityUsercenterBinding;
import com.luck.picture.lib.tools.SPUtils;

/**
 * User centre: avatar, phone number, nickname, password change and WeChat binding. The rows and
 * their commands are bound in activity_usercenter; this screen loads the avatar and shows either
 * the "bind" or the "unbind" WeChat action.
 */
public class UserCenterActivity extends MyBaseActivity<ActivityUsercenterBinding, UserCenterViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_usercenter;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // "weChatBind" is saved at sign-in and after a successful binding.
        showWeChatBound(SPUtils.getInstance().getBoolean("weChatBind", false));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiChangeObservable.pEditEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String avatar) {
                // The default avatar shows while loading and when there is none or it fails.
                Glide.with(UserCenterActivity.this)
                        .load(avatar)
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .into(binding.uploadAvatar);
            }
        });
        // The view model sets true after an unbind succeeded (the bind action is offered again)
        // and false after a bind succeeded or an unbind failed (the account stays bound).
        viewModel.uiChangeObservable.isBindWeChat.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showBind) {
                boolean bound = showBind == null || !showBind;
                if (!bound) {
                    SPUtils.getInstance().put("weChatBind", false);
                }
                showWeChatBound(bound);
            }
        });
    }

    /**
     * A bound account offers "unbind", an unbound one offers "bind".
     */
    private void showWeChatBound(boolean bound) {
        binding.bindWeChat.setVisibility(bound ? View.GONE : View.VISIBLE);
        binding.unbind.setVisibility(bound ? View.VISIBLE : View.GONE);
    }
}
