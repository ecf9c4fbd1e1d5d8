package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalmevik.syxs.higher.education.activity.ChangePhoneActivity;
import com.zalmevik.syxs.higher.education.activity.InputOldPWDdActivity;
import com.zalmevik.syxs.higher.education.activity.UserCenterActivity;
import com.zalmevik.syxs.higher.education.databinding.ActivityUsercenterBinding;
import com.zalmevik.syxs.higher.education.setting.view.ChangeNickNameActivity;
import com.zalmevik.syxs.higher.education.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user centre: the account from the campus server, WeChat binding and the rows' screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    private ActivityController<UserCenterActivity> centre;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** Its view model listens on the bus until the screen is destroyed. */
    @After
    public void tearDown() {
        if (centre != null) {
            centre.destroy();
        }
    }

    @Test
    public void showsTheAccountBindsAndUnbindsWeChatAndOpensTheRows() throws Exception {
        String phone = TestSupport.newAccount("Pass1234");
        TestSupport.signIn(phone, "Pass1234");
        centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity activity = centre.get();
        // findBinding walks up from any view of the layout to its binding, so rl_psd serves only
        // as an entry point into the layout.
        ActivityUsercenterBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.rl_psd));
        // The profile loads asynchronously, so the phone is awaited before the nickname and WeChat
        // button are read; a newly registered account is expected to show the placeholder
        // nickname.
        TestSupport.await(() -> phone.equals(binding.getViewModel().phoneNo.get()));
        assertEquals("点击编辑昵称", binding.getViewModel().nickName.get());
        assertEquals(View.VISIBLE, binding.bindWeChat.getVisibility());

        // WeChat hands the authorization code to WXEntryActivity, which posts it (RxBus 1003)
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-0001";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        TestSupport.await(() -> binding.unbind.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.bindWeChat.getVisibility());

        binding.unbind.performClick();
        TestSupport.await(() -> binding.bindWeChat.getVisibility() == View.VISIBLE);

        assertStarts(activity.findViewById(R.id.rl_psd), InputOldPWDdActivity.class);
        assertStarts(activity.findViewById(R.id.rl_school), ChangePhoneActivity.class);
        assertStarts(activity.findViewById(R.id.rl_subject), ChangeNickNameActivity.class);
    }

    private static void assertStarts(View row, Class<?> screen) {
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by its own click.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
