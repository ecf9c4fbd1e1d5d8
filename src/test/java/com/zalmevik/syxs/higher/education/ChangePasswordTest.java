/*
 * Robolectric tests for the two-screen password change. A helper enters the old password on the
 * first screen, takes the intent it started and builds the second screen from it. Each submit
 * clears earlier toasts and waits for a new one, so every assertion reads the answer to that
 * submit. A successful change must start the sign-in screen, empty the stored token and make the
 * new password work. A wrong old password passes the first screen but is refused when the second
 * screen submits, and the token is kept.
 */
package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.activity.InputOldPWDdActivity;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.activity.NewChangePWDActivity;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password: the old one on the first screen, the new one twice on the second. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    /**
     * Kept from setUp so the first test can sign in again with the new password.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        phone = TestSupport.newAccount("Old12345");
        TestSupport.signIn(phone, "Old12345");
    }

    /** Enters the old password on the first screen and opens the second screen it starts. */
    private static NewChangePWDActivity secondScreen(String oldPassword) {
        // The first screen is never destroyed here; only its started intent is used.
        InputOldPWDdActivity first = Robolectric.buildActivity(InputOldPWDdActivity.class).setup().get();
        type(first, R.id.et_old_pwd, oldPassword);
        first.findViewById(R.id.btn_next).performClick();
        // getNextStartedActivity takes the intent off the application's queue. The second screen
        // is built from it, so whatever the first screen put in it reaches the second.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewChangePWDActivity.class, next).setup().get();
    }

    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    /** Types both new passwords, submits and waits for the answer's toast. */
    private static void submit(NewChangePWDActivity screen, String password, String confirm) throws Exception {
        // Without the reset, the mismatch toast from an earlier submit would satisfy the wait at
        // once and hide the next answer.
        ShadowToast.reset();
        type(screen, R.id.et_new_pwd, password);
        type(screen, R.id.et_confirm_pwd, confirm);
        screen.findViewById(R.id.btn_change_pwd).performClick();
        // The answer can arrive after the click returns, so the helper polls until some toast
        // exists.
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void theNewPasswordTwiceChangesItAndSignsOut() throws Exception {
        NewChangePWDActivity screen = secondScreen("Old12345");
        submit(screen, "New12345", "New54321");
        // The mismatched pair is refused, and the same screen is reused for the matching pair.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        submit(screen, "New12345", "New12345");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // This is the first activity started since the second screen was built, and it must be the
        // sign-in screen.
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginPwdActivity.class.getName(), signIn.getComponent().getClassName());
        // An empty token shows the change signed the user out.
        assertTrue(TokenManager.getInstance().getToken().isEmpty());
        // Signing in with the new password is the final check that the change reached the account.
        TestSupport.signIn(phone, "New12345");
    }

    @Test
    public void aWrongOldPasswordIsRefusedWithTheServersMessage() throws Exception {
        InputOldPWDdActivity first = Robolectric.buildActivity(InputOldPWDdActivity.class).setup().get();
        // Tapping next with the field empty must show the toast and start nothing.
        first.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The first screen accepts any non-empty old password; the refusal comes only when the
        // second screen submits.
        submit(secondScreen("Wrong999"), "New12345", "New12345");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The user must still be signed in after the refusal.
        assertTrue(TokenManager.getInstance().isLogin());
    }
}
