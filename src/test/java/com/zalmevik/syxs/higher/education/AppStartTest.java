/*
 * Checks under Robolectric what MyApplication sets up at start and how screen density is adapted.
 * One test asserts the app-wide singletons that onCreate fills and that getSn counts up on
 * successive calls. The other two open WelcomeActivity in each orientation and compare the density
 * with the screen width divided by the design width.
 */
package com.zalmevik.syxs.higher.education;

import android.app.Activity;

import com.luck.picture.lib.app.PictureAppMaster;
import com.quabenia.filemanager.FileManagerContext;
import com.zalmevik.syxs.higher.education.activity.WelcomeActivity;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.model.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.jessyan.autosize.utils.ScreenUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    @Test
    public void onCreateSetsUpTheAppWideServices() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertNotNull("WeChat registration", Constants.api);
        assertSame(app, PictureAppMaster.getInstance().getApp());
        assertNotNull(FileManagerContext.getContext());
        // On a fresh app the first two calls return 0 then 1, so the counter starts at zero and
        // rises by one per call.
        assertEquals(0, app.getSn());
        assertEquals(1, app.getSn());
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitScreensAreDesignedFor414dpWide() {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        float width = ScreenUtils.getScreenSize(activity)[0];
        // For example, a 1080 px wide portrait screen gives 1080/414, about 2.61, and the density
        // must match within 0.01.
        assertEquals(width / 414, activity.getResources().getDisplayMetrics().density, 0.01f);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeScreensAreDesignedFor896dpWide() {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        float width = ScreenUtils.getScreenSize(activity)[0];
        // Landscape uses a 896 design width. For example, 1920 px gives 1920/896, about 2.14.
        assertEquals(width / 896, activity.getResources().getDisplayMetrics().density, 0.01f);
    }
}
