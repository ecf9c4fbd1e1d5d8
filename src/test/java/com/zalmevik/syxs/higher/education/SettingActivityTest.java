/*
 * Robolectric tests cover the older settings screen after signing in as seeded accounts of the
 * backend. openAs signs in, opens the activity and waits until a given text appears, which marks
 * the profile as loaded. The tests then check shown values and click rows: voice switch, version
 * check and download, feedback, WeChat binding, class selection and sign-out. The download is
 * followed through DownloadService, built by hand, to the APK file it writes.
 */
package com.zalmevik.syxs.higher.education;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.activity.SettingActivity;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.service.DownloadService;
import com.zalmevik.syxs.higher.education.setting.view.InformationFeedbackActivity;
import com.zalmevik.syxs.higher.education.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.AppHost;
import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: profile, voice, version check and download, WeChat, classes, sign out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The profile loads after the screen opens, so the caller names a text that appears only once
     * it has arrived.
     */
    private SettingActivity openAs(String phone, String password, String shown) throws Exception {
        TestSupport.signIn(phone, password);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestSupport.await(() -> TestSupport.withText(root, shown) != null);
        return activity;
    }

    private static void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void profileVoiceNewVersionDownloadAndSignOut() throws Exception {
        SettingActivity activity = openAs("13800000001", "Teach123", "138****0001");
        View root = activity.getWindow().getDecorView();
        // Values seeded for this account on the server; each missing text fails with that text as
        // its message.
        for (String text : new String[]{"王老师", "城东第一中学", "(高一-1班)(高一-2班)", "0.5G/5G", "未绑定微信", "V1.0.0"}) {
            assertTrue(text, TestSupport.withText(root, text) != null);
        }
        // 0.5G used of 5G is 10 percent, which the storage bar shows.
        assertEquals(10, ((ContentLoadingProgressBar) activity.findViewById(R.id.setting_db_progress)).getProgress());

        click(activity, R.id.ll_voiceOnOff);
        // The stored flag defaults to true, so false after one click shows the switch turned voice
        // off.
        assertFalse(SPUtils.getInstance().getBoolean("IsVoiceOpen", true));

        click(activity, R.id.tv_version);
        // The version check replies asynchronously; a newer version leads to a started download
        // service.
        TestSupport.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("/download/campus-app.apk"));
        // Robolectric records a started service but does not run it, so DownloadService is built
        // from that intent and given a start command with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "campus-app.apk");
        TestSupport.await(() -> apk.isFile());
        // The downloaded bytes must equal the APK the stub server hands out.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/downloads/campus-app.apk").toPath()),
                Files.readAllBytes(apk.toPath()));

        click(activity, R.id.iv_information_callback);
        assertEquals(InformationFeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.btn_unLogin);
        TestSupport.await(activity::isFinishing);
        // Sign-out leaves an empty token, not null.
        assertEquals("", TokenManager.getInstance().getToken());
        assertEquals(LoginPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSameVersionIsNotDownloaded() throws Exception {
        // The installed version name is set to 1.0.1, which the screen then shows, so the check
        // finds nothing newer.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.0.1";
        SettingActivity activity = openAs("13800000001", "Teach123", "V1.0.1");

        click(activity, R.id.tv_version);
        TestSupport.await(() -> app.getString(R.string.apk_update).equals(ShadowToast.getTextOfLatestToast()));
        // No service start may be recorded when the version matches.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void classesByGradeAndWeChatUnbind() throws Exception {
        // This account is seeded with a bound WeChat, shown as its nickname.
        SettingActivity activity = openAs("13900000003", "Admin123", "李华的微信");
        click(activity, R.id.tv_class);
        TestSupport.await(() -> "班级选择功能正在开发中!".equals(ShadowToast.getTextOfLatestToast()));

        // The first click on the bound row unbinds it and the row falls back to the unbound text.
        click(activity, R.id.tv_bindWeChat);
        View root = activity.getWindow().getDecorView();
        TestSupport.await(() -> TestSupport.withText(root, "未绑定微信") != null);
        // bound again from the row: WeChat's answer binds its code, the reloaded row shows it (as seeded)
        click(activity, R.id.tv_bindWeChat);
        // Building WXEntryActivity with the answer intent stands in for WeChat returning a code to
        // the app.
        Robolectric.buildActivity(WXEntryActivity.class, AppHost.weChatAnswer("wx-code-0003")).setup();
        TestSupport.await(() -> TestSupport.withText(root, "李华的微信") != null);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
