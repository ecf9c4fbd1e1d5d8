/*
 * Robolectric tests drive the newer settings screen against the backend the app reaches through
 * RetrofitManager and check both sides of each action. Each test signs in with TestSupport, opens
 * the activity, clicks its views, and waits for the app's asynchronous reply. It then asks the
 * server directly whether the account or token still works. assertSignedOut holds the common
 * ending: the token is empty and the password sign-in screen was started with the task cleared.
 */
package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.os.Looper;

import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.activity.NewSettingActivity;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Mine -> settings: clear the cache, delete the account, sign out. */
@RunWith(RobolectricTestRunner.class)
public class NewSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a signed-out app, so the sign-in each test makes is the only one
        // in play.
        TestSupport.freshApp();
    }

    private static NewSettingActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked at once.
        return Robolectric.buildActivity(NewSettingActivity.class).setup().get();
    }

    /** The one the sign-in screen is opened with, the task cleared; the token is gone. */
    private static void assertSignedOut(NewSettingActivity activity) throws Exception {
        // Signing out completes after the click returns, so the token is polled until empty before
        // the started intent is read; getNextStartedActivity also removes that intent from the
        // queue.
        TestSupport.await(() -> TokenManager.getInstance().getToken().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPwdActivity.class.getName(), next.getComponent().getClassName());
        // Only the clear-task bit is checked; other flags on the intent may be set or not.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void clearCacheThenDeleteTheAccountSignsOutAndTheServerForgetsIt() throws Exception {
        String phone = TestSupport.newAccount("Fresh123");
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        TestSupport.signIn(phone, "Fresh123");
        NewSettingActivity activity = open();

        activity.findViewById(R.id.clear_cache).performClick();
        // The cache clear reports only through a toast, so the test waits for that exact text
        // before going on to the deletion.
        TestSupport.await(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.scr_delete_account).performClick();
        assertSignedOut(activity);
        // The same credentials that worked before deletion must now be refused, which shows the
        // server dropped the account and not just the local token.
        assertFalse(api.loginBySms("password", phone, "Fresh123").blockingFirst().isSuccess());
    }

    @Test
    public void signOutEndsTheTokenOnTheServerAndBackCloses() throws Exception {
        TestSupport.signIn("13800000001", "Teach123");
        // The token is read before sign-out so it can be replayed against the server afterwards.
        String token = TokenManager.getInstance().getToken();
        NewSettingActivity activity = open();

        activity.findViewById(R.id.iv_back).performClick();
        // The back click posts its finish; idling the main looper runs it before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A second instance is opened because the first is already finishing.
        activity = open();
        TestSupport.withText(activity.getWindow().getDecorView(), "退出登录").performClick();
        assertSignedOut(activity);
        try {
            // blockingFirst throws HttpException on a non-success HTTP status, so reaching fail
            // means the server still accepted the old token.
            RetrofitManager.getInstance().create(ApiService.class).getUserDetails(token).blockingFirst();
            fail("the server still takes the token");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }
}
