package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.zalmevik.syxs.higher.education.activity.ForgetPasswordActivity;
import com.zalmevik.syxs.higher.education.activity.LoginNewActivity;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.activity.RegisterOneActivity;
import com.zalmevik.syxs.higher.education.activity.UserRegisterActivity;
import com.zalmevik.syxs.higher.education.activity.UserRegisterInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import campus.CampusServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, password recovery and the older sign-in screens, against the campus stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScreensTest {
    /**
     * The campus server is shared with other tests, so SMS codes it recorded earlier may still be
     * present.
     */
    private CampusServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        server = TestSupport.server();
    }

    private void type(String hint, String text) {
        TestSupport.view(activity, hint).setText(text);
    }

    private void tap(String text) {
        TestSupport.view(activity, text).performClick();
        // Idling runs the work the click posted, so the screen has reacted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String textedCode(String phone) throws Exception {
        // The server records the code when the request arrives, which can be after the click
        // returns.
        TestSupport.await(() -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    /** Whether the stand-in signs the phone in with the password. */
    private boolean passwordWorks(String phone, String password) throws Exception {
        // Posts a form to the token endpoint with grant_type password; the password travels in the
        // code field.
        Request request = new Request.Builder().url(server.getBaseUrl() + "api/auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", phone).add("code", password).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // fastjson's getBooleanValue yields false when success is absent, so any reply without
            // it counts as a failed sign-in.
            return JSON.parseObject(response.body().string()).getBooleanValue("success");
        }
    }

    @Test
    public void registerOneVerifiesTheCodeThenCreatesTheAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterOneActivity.class)
                .putExtra("RegisterType", "Register");
        activity = Robolectric.buildActivity(RegisterOneActivity.class, intent).setup().get();
        type("请输入手机号", "13700000011");
        tap("获取验证码");
        // the code arrives once the app has its reply and counts down
        TestSupport.await(() -> !activity.findViewById(R.id.tv_get_code).isEnabled());
        type("请输入短信验证码", textedCode("13700000011"));
        tap("下一步");
        // The name and password section appears only after the code has been verified.
        TestSupport.await(() -> activity.findViewById(R.id.ll_phone_password).isShown());
        type("请输入姓名", "新老师");
        type("请输入密码", "Pass1234");
        type("请确认密码", "Pass1234");
        tap("确  定");
        TestSupport.await(activity::isFinishing);
        // The account is judged by the server, not by the screen closing.
        assertTrue(passwordWorks("13700000011", "Pass1234"));
    }

    @Test
    public void forgetPasswordSetsANewPasswordWithTheTextedCode() throws Exception {
        String phone = TestSupport.newAccount("Admin123");
        // The code texted at registration is kept so the recovery code can be told apart from it.
        String registrationCode = server.lastSmsCode(phone);
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type("请输入手机号", phone);
        tap("获取验证码");
        // Waits for a new code for this phone; reusing the registration code would test nothing.
        TestSupport.await(() -> !registrationCode.equals(server.lastSmsCode(phone)));
        type("请输入验证码", server.lastSmsCode(phone));
        type("请输入新密码", "Admin456");
        type("请再次输入新密码", "Admin456");
        tap("确定");
        TestSupport.await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordWorks(phone, "Admin456"));
    }

    @Test
    public void userRegisterCreatesTheAccountAndTheInfoPageSkipsToTheMainScreen() throws Exception {
        activity = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type("请输入手机号", "13700000022");
        // Lets the typed phone reach the screen's bound state before the code button is touched.
        shadowOf(Looper.getMainLooper()).idle();
        // the code button still takes a finger once the typed phone has been bound
        TestSupport.touch(TestSupport.view(activity, "获取验证码"), 1, 1, 1, 1);
        type("请输入验证码", textedCode("13700000022"));
        type("请输入密码", "Pass5678");
        type("请确认密码", "Pass5678");
        tap("注册");
        TestSupport.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(passwordWorks("13700000022", "Pass5678"));

        activity = Robolectric.buildActivity(UserRegisterInfoActivity.class).setup().get();
        tap("跳过");
        // TestSupport.nextStarted gives the class name of the activity started next.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void loginNewSignsInBySmsOnItsSecondTab() throws Exception {
        activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // Clicking sign-in on the empty form only shows a prompt for the user name.
        tap("登录");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        tap("验证码登录");
        type("请输入手机号", "13800000001");
        // an earlier test may have left a code for this phone on the shared server
        String earlier = server.lastSmsCode("13800000001");
        tap("获取验证码");
        // A code counts as new only when it differs from what the shared server held before the
        // request.
        TestSupport.await(() -> server.lastSmsCode("13800000001") != null && !server.lastSmsCode("13800000001").equals(earlier));
        // A wrong code must show the error toast and leave the screen open.
        type("请输入验证码", "1");
        tap("登录");
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        type("请输入验证码", server.lastSmsCode("13800000001"));
        tap("登录");
        TestSupport.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
