package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.os.Looper;

import com.zalmevik.syxs.higher.education.activity.LoginPhoneActivity;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.activity.WelcomeActivity;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sign-in outlives a restart of the app; signing out returns to the password sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    @Test
    public void anSmsSignInSurvivesARestartAndSignOutEndsIt() throws Exception {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // The agreement box is ticked first; the sign-in is expected to go through only with it
        // ticked.
        TestSupport.view(login, "我已阅读并同意").performClick();
        TestSupport.view(login, "请输入手机号").setText("13800000002");
        TestSupport.view(login, "获取验证码").performClick();
        TestSupport.await(() -> TestSupport.server().lastSmsCode("13800000002") != null);
        TestSupport.view(login, "请输入验证码").setText(TestSupport.server().lastSmsCode("13800000002"));
        TestSupport.view(login, "登录").performClick();
        // The sign-in screen finishes once the server has accepted the code.
        TestSupport.await(login::isFinishing);

        // a restart keeps the stored settings but not the token held in memory
        Field token = TokenManager.class.getDeclaredField("mToken");
        token.setAccessible(true);
        // mToken is static, so null is passed as the owner.
        token.set(null, null);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper two seconds so the splash screen's delayed work runs and it
        // starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(splash));

        TokenManager.getInstance().logout(true);
        // The sign-in screen is read from the application's queue, where the logout call records
        // its start.
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(LoginPwdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(TokenManager.getInstance().isLogin());
    }
}
