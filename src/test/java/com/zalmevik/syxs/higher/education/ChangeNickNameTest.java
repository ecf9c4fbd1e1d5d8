/*
 * Robolectric tests that drive both nickname screens for a freshly created, signed-in account.
 * Each test submits an empty name first and checks the refusal toast. It then types a real name
 * and waits for the screen to finish. A user centre opened afterwards must show the new name. The
 * first test also opens a user centre before the edit, so it can check that screen's view model
 * while it stays open, and checks the nickname extra in the screen's result intent.
 */
package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zalmevik.syxs.higher.education.activity.ModifyNickNameActivity;
import com.zalmevik.syxs.higher.education.activity.UserCenterActivity;
import com.zalmevik.syxs.higher.education.databinding.ActivityUsercenterBinding;
import com.zalmevik.syxs.higher.education.setting.view.ChangeNickNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Changing the nickname on either of the app's two nickname screens. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNickNameTest {
    /**
     * Holds every controller that userCentre builds, including the second centre the first test
     * opens, so tearDown can destroy each one.
     */
    private final List<ActivityController<UserCenterActivity>> centres = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app is reset before the account is created, so every test starts from the same empty
        // state with a new phone number.
        TestSupport.freshApp();
        String phone = TestSupport.newAccount("Pass1234");
        // Signs in with the same password the account was created with; both screens assume a
        // signed-in user.
        TestSupport.signIn(phone, "Pass1234");
    }

    /** The user centre's view model listens on the bus until the screen is destroyed. */
    @After
    public void tearDown() {
        for (ActivityController<UserCenterActivity> centre : centres) {
            centre.destroy();
        }
    }

    /**
     * Both nickname screens use the et_nickname id, so one helper serves both. It sets the text
     * directly, with no key events.
     */
    private static void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.et_nickname)).setText(text);
    }

    /** The user centre, once the campus server's details have arrived. */
    private ActivityUsercenterBinding userCentre() throws Exception {
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        centres.add(centre);
        // findBinding walks up from a view inside the layout to the bound root, so any view in the
        // user centre would do.
        ActivityUsercenterBinding binding = DataBindingUtil.findBinding(centre.get().findViewById(R.id.rl_psd));
        // A non-null phone number signals that the details have loaded, so nickName is not read
        // before they arrive.
        TestSupport.await(() -> binding.getViewModel().phoneNo.get() != null);
        return binding;
    }

    @Test
    public void anEmptyNameIsRefusedAndANewOneReachesTheServerTheUserCentreAndTheCaller() throws Exception {
        // The centre is opened before the edit so that the later check sees a name pushed into a
        // screen that is already showing.
        ActivityUsercenterBinding centre = userCentre();
        ChangeNickNameActivity screen = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        screen.findViewById(R.id.btn_ok).performClick();
        // The toast is posted to the main looper, and idling runs it before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen must stay open for another try.
        assertFalse(screen.isFinishing());

        type(screen, "小明老师");
        screen.findViewById(R.id.btn_ok).performClick();
        // Saving completes asynchronously, so the test polls until the screen finishes rather than
        // idling once.
        TestSupport.await(screen::isFinishing);
        assertEquals("小明老师", centre.getViewModel().nickName.get());
        assertEquals("小明老师", shadowOf(screen).getResultIntent().getStringExtra("nickname"));
        // The fresh centre reloads its details before reading nickName, so this checks the stored
        // name rather than the earlier view model.
        assertEquals("小明老师", userCentre().getViewModel().nickName.get());
    }

    @Test
    public void modifyNickNameSavesTheTypedNameAndItsClearIconEmptiesTheField() throws Exception {
        // No user centre is open here; only one opened after the save sees the name.
        ModifyNickNameActivity screen = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get();
        type(screen, "林老师");
        screen.findViewById(R.id.iv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The clear icon must leave the field empty, which the save button then refuses.
        assertEquals("", ((TextView) screen.findViewById(R.id.et_nickname)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This screen uses a different empty-name toast from the first screen.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(screen, "林老师");
        screen.findViewById(R.id.btn_save).performClick();
        TestSupport.await(screen::isFinishing);
        assertEquals("林老师", userCentre().getViewModel().nickName.get());
    }
}
