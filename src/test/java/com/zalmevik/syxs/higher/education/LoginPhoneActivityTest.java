/*
 * Drives LoginPhoneActivity under Robolectric against the CampusServer that TestSupport supplies.
 * It finds views by their hint or shown text, types into them and clicks them, then idles the main
 * looper so that posted work runs. askCode is the shared first step: it ticks the agreement, types
 * the phone and taps the code button, then polls the server until it holds a texted code for that
 * number, so later steps type the exact code the server will check. Most tests end by polling
 * until the activity finishes, then check which activity it started and whether TokenManager
 * reports a signed-in user.
 */
package com.zalmevik.syxs.higher.education;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.activity.LoginPhoneActivity;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.activity.UserPrivacyActivity;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import campus.CampusServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS sign-in and first registration on LoginPhoneActivity, against the campus stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {
    /**
     * Taken from TestSupport after freshApp; lastSmsCode on it gives the most recent code sent to
     * a number, or null before any.
     */
    private CampusServer server;
    private LoginPhoneActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the server is fetched and the activity is built, so both start on the state
        // this call sets up.
        TestSupport.freshApp();
        server = TestSupport.server();
        activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
    }

    private void type(String hint, String text) {
        TestSupport.view(activity, hint).setText(text);
    }

    private void tap(String text) {
        TestSupport.view(activity, text).performClick();
        // Idling the main looper lets work posted by the click handler run before the caller's
        // next step or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agrees, types the phone and asks for a code; returns the code the stand-in texted. */
    private String askCode(String phone) throws Exception {
        // The agreement is ticked first; without it the code button only shows a toast and asks
        // the server nothing, as the agreement test shows.
        TestSupport.view(activity, "我已阅读并同意").performClick();
        type("请输入手机号", phone);
        tap("获取验证码");
        // The code request answers asynchronously, so the server is polled until a code for this
        // phone exists.
        TestSupport.await(() -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    @Test
    public void aKnownPhoneSignsInWithTheTextedCode() throws Exception {
        type("请输入验证码", askCode("13800000002"));
        tap("登录");
        TestSupport.await(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(activity));
        assertTrue(TokenManager.getInstance().isLogin());
    }

    @Test
    public void aNewPhoneRegistersWithAPasswordAndSignsIn() throws Exception {
        // The password field stays hidden until the code request reveals that the number is not
        // yet registered.
        assertFalse(activity.findViewById(R.id.input_pwd).isShown());
        String code = askCode("13700000077");
        // Typing the password only helps once the field has appeared, which happens after the
        // server's reply to the code request.
        TestSupport.await(() -> activity.findViewById(R.id.input_pwd).isShown());
        type("请输入验证码", code);
        type("请输入密码", "New12345");
        tap("登录");
        TestSupport.await(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(activity));
        assertTrue(TokenManager.getInstance().isLogin());
    }

    @Test
    public void theCodeButtonCountsDownSixtySecondsAndACorrectedNumberSignsIn() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Routes RxJava's computation scheduler to the test clock, so the one-second countdown
        // only advances when the test moves the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            askCode("13700000066");
            TextView button = TestSupport.view(activity, "获取验证码");
            // the countdown starts with the server's reply; each second it shows what is left
            TestSupport.await(() -> {
                // Each poll moves the clock by one second and drains the main looper; the first
                // change of the label ends the loop, so one tick has passed and the label reads
                // 59s.
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
                return !"获取验证码".contentEquals(button.getText());
            });
            assertEquals("59s", button.getText().toString());
            assertFalse(button.isClickable());
            // Together with the first tick this makes 60 seconds, after which the button shows its
            // retry text and is clickable again.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("重新获取", button.getText().toString());
            assertTrue(button.isClickable());

            // the number was unknown (a registration); the registered one typed instead signs in
            type("请输入手机号", "13800000002");
            // The number's previous code is kept so that the wait below can tell a newly texted
            // code from the old one; a null here also works, because equals on a real code then
            // returns false.
            String earlier = server.lastSmsCode("13800000002");
            tap("重新获取");
            TestSupport.await(() -> server.lastSmsCode("13800000002") != null && !server.lastSmsCode("13800000002").equals(earlier));
            type("请输入验证码", server.lastSmsCode("13800000002"));
            tap("登录");
            TestSupport.await(() -> activity.isFinishing());
            assertTrue(TokenManager.getInstance().isLogin());
        } finally {
            // Clearing the handler in finally restores the default scheduler, even when an
            // assertion above fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void agreementPhoneFormatAndAWrongCodeAreAnswered() throws Exception {
        type("请输入手机号", "13800000002");
        tap("获取验证码");
        // The agreement is still unticked, so the toast is shown synchronously and no request is
        // made.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        TestSupport.view(activity, "我已阅读并同意").performClick();
        // With the agreement now ticked, this number fails the screen's format check and gets the
        // format toast instead of a request.
        type("请输入手机号", "12800000002");
        tap("获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        askCode("13800000002");
        // Picks a code that cannot match: 111111 if the real code is 000000, otherwise 000000.
        type("请输入验证码", "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
        tap("登录");
        // The wrong code is only refused once the server replies, so the test polls for the error
        // toast.
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TokenManager.getInstance().isLogin());
    }

    @Test
    public void theAgreementLinksAndPasswordSignInOpenTheirScreens() {
        // The link opens its screen directly, and TestSupport.nextStarted reads which activity was
        // started.
        tap("《隐私政策》");
        assertEquals(UserPrivacyActivity.class.getName(), TestSupport.nextStarted(activity));
        tap("密码登录");
        assertEquals(LoginPwdActivity.class.getName(), TestSupport.nextStarted(activity));
        // Switching to password sign-in also finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
