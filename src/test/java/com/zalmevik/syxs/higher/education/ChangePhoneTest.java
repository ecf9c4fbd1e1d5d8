/*
 * A Robolectric test that moves an account to another phone number. It creates and signs in an
 * account, opens the user centre and waits for it to show the current number. The first screen
 * then takes that number, a texted code and the password, and the intent it starts opens the
 * second screen. The second screen takes the new number and its own code. The test passes when the
 * still-open user centre shows the new number and the account can sign in with it.
 */
package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zalmevik.syxs.higher.education.activity.ChangePhoneActivity;
import com.zalmevik.syxs.higher.education.activity.ChangePhoneNextActivity;
import com.zalmevik.syxs.higher.education.activity.UserCenterActivity;
import com.zalmevik.syxs.higher.education.databinding.ActivityUsercenterBinding;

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

/** Changing the phone: a code to the current number, then the new number and its own code. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    /**
     * Stays null until the test opens the centre, which is why tearDown checks for null before
     * destroying it.
     */
    private ActivityController<UserCenterActivity> centre;

    @Before
    public void setUp() throws Exception {
        // Only the app reset runs here; the account is created inside the test.
        TestSupport.freshApp();
    }

    /** The user centre's view model listens on the bus until the screen is destroyed. */
    @After
    public void tearDown() {
        if (centre != null) {
            centre.destroy();
        }
    }

    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    /** Taps "get code" and returns the new code the stand-in texted to the phone. */
    private static String requestCode(Activity activity, String phone) throws Exception {
        // The code already on record is read first, so the wait accepts only a code sent after
        // this tap, even if the number has had one before.
        String before = TestSupport.server().lastSmsCode(phone);
        activity.findViewById(R.id.tv_get_sms).performClick();
        TestSupport.await(() -> {
            String code = TestSupport.server().lastSmsCode(phone);
            return code != null && !code.equals(before);
        });
        // The server is read once more after the wait and returns the latest code.
        return TestSupport.server().lastSmsCode(phone);
    }

    @Test
    public void bothCodesMoveTheAccountToTheNewNumber() throws Exception {
        String phone = TestSupport.newAccount("Pass1234");
        // The new number is the old one plus one, read as a number: for example 13900000007
        // becomes 13900000008.
        String newPhone = String.valueOf(Long.parseLong(phone) + 1);
        TestSupport.signIn(phone, "Pass1234");
        centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        ActivityUsercenterBinding binding = DataBindingUtil.findBinding(centre.get().findViewById(R.id.rl_psd));
        // The centre must show the old number before the change, so the later wait can only pass
        // through the change.
        TestSupport.await(() -> phone.equals(binding.getViewModel().phoneNo.get()));

        ChangePhoneActivity first = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(first, R.id.et_phone, phone);
        // requestCode runs as the argument to type, so the code is fetched before the field is
        // filled.
        type(first, R.id.et_sms_code, requestCode(first, phone));
        type(first, R.id.et_pwd, "Pass1234");
        first.findViewById(R.id.btn_next).performClick();
        // The intent the first screen started carries its state to the second screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ChangePhoneNextActivity second = Robolectric.buildActivity(ChangePhoneNextActivity.class, next).setup().get();
        type(second, R.id.et_phone, newPhone);
        type(second, R.id.et_sms_code, requestCode(second, newPhone));
        second.findViewById(R.id.btn_next).performClick();

        // RxBus 1006 reaches the user centre underneath
        TestSupport.await(() -> newPhone.equals(binding.getViewModel().phoneNo.get()));
        // Signing in with the new number and the old password shows the account itself moved.
        TestSupport.signIn(newPhone, "Pass1234");
    }
}
