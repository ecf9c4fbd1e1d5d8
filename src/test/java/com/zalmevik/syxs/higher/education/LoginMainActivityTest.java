/*
 * Drives the main sign-in screen. WeChat sign-in is completed by launching WXEntryActivity with
 * the answer intent that AppHost.weChatAnswer builds for a given code. A code the server binds to
 * a user ends signed in and starts MainActivity. An unbound code finishes the screen toward phone
 * sign-in with no token stored. The phone button opens the SMS screen.
 */
package com.zalmevik.syxs.higher.education;

import android.os.Looper;

import com.zalmevik.syxs.higher.education.activity.LoginMainActivity;
import com.zalmevik.syxs.higher.education.activity.LoginPhoneActivity;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LoginMainActivity: phone sign-in, and WeChat sign-in answered through WXEntryActivity the way the
 * WeChat app answers (host.AppHost.weChatAnswer).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {
    private LoginMainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
    }

    private void weChatAnswers(String code) {
        // WXEntryActivity must finish as soon as it has passed the answer on.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, AppHost.weChatAnswer(code)).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aBoundWeChatUserSignsIn() throws Exception {
        // The button is found by its visible text rather than by id.
        TestSupport.view(activity, "微信登录").performClick();
        weChatAnswers("wx-code-0003");
        // Waits until a token is stored, then idles the main looper so the next screen is started
        // before it is read.
        TestSupport.await(() -> TokenManager.getInstance().isLogin());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void anUnboundWeChatUserGoesToPhoneSignIn() throws Exception {
        // No button click happens first here; the answer is fed straight in through
        // WXEntryActivity.
        weChatAnswers("wx-code-0001");
        TestSupport.await(() -> activity.isFinishing());
        assertEquals(LoginPhoneActivity.class.getName(), TestSupport.nextStarted(activity));
        assertFalse(TokenManager.getInstance().isLogin());
    }

    @Test
    public void phoneSignInOpensTheSmsScreen() {
        TestSupport.view(activity, "手机号登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPhoneActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
