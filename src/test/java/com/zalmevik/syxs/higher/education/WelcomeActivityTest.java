/*
 * Checks where the splash routes after its delay for four stored states. With nothing stored it
 * opens the guide, and with the guide-seen flag it opens password login. A token plus the login
 * flag opens the main screen, while a login flag without a token routes to the guide and is
 * cleared. freshApp empties both preference stores and the token before each test, so each test
 * sets only what it needs. routeAfterTwoSeconds advances the paused main looper's clock by the
 * full delay and reads the intent that was started.
 */
package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.os.Looper;

import com.zalmevik.syxs.higher.education.activity.GuidActivity;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.activity.WelcomeActivity;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash picks the next screen after two seconds and leaves the back stack. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    private String routeAfterTwoSeconds() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunWaitsTwoSecondsThenOpensTheGuide() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advancing 1900 ms and then 100 ms brackets the delay: nothing has started at 1900 ms,
        // and the guide has started at exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuidActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterTheGuideItOpensPasswordLogin() {
        // The guide-seen flag is kept by the picture library's SPUtils, not the mvvmhabit one that
        // holds the login flag.
        com.luck.picture.lib.tools.SPUtils.getInstance().put("FIRST_LOGIN", true);
        assertEquals(LoginPwdActivity.class.getName(), routeAfterTwoSeconds());
    }

    @Test
    public void aSignedInUserGoesToTheMainScreen() {
        TokenManager.getInstance().updateToken("abc");
        SPUtils.getInstance().put("IsLogin", true);
        assertEquals(MainActivity.class.getName(), routeAfterTwoSeconds());
    }

    @Test
    public void aSignInWithoutTokenIsForgotten() {
        SPUtils.getInstance().put("IsLogin", true);
        assertEquals(GuidActivity.class.getName(), routeAfterTwoSeconds());
        // With a default of true, this passes only if IsLogin was written back as false; a removed
        // key would read as true.
        assertFalse(SPUtils.getInstance().getBoolean("IsLogin", true));
    }
}
