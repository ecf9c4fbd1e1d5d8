/*
 * Runs casting flows between the app and an in-process ClassroomPc under Robolectric. These cover
 * the phone's screen to the PC, the PC's screen to the phone with reverse touch, the camera
 * stream, an RTSP server that refuses, and the background streamer. The PC is started once for the
 * class and kept static. Each test resets the app, the Phone host and the recorded protocol calls,
 * and points rtsp.server at the PC's RTSP port. link pairs by feeding the PC's QR picture as the
 * camera frame, and the local await drives the main looper and Phone's services together. Frame
 * counts and the PC's last-picture file tell whether a stream runs or has ended.
 */
package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.pedro.rtpstreamer.backgroundexample.BackgroundActivity;
import com.pedro.rtpstreamer.backgroundexample.RtpService;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.EndScreensendActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenRcvActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.VideoRecordActivity;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEdu;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEduViewModel;
import com.zalmevik.syxs.higher.education.model.HiEduHomeItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import android.view.SurfaceView;

import host.Phone;
import host.ShadowScreenshareProtocol;
import pc.ClassroomPc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Casting between the phone and the classroom-PC stand-in (started in-process, its RTSP port
 * named by rtsp.server): the phone's screen to the PC, the PC's screen to the phone, the camera
 * stream, and the pedro background streamer.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /**
     * The PC is shared by every test in the class and is created by the first setUp that runs.
     */
    private static ClassroomPc pc;
    /**
     * This is the PC's pairing QR picture, written once, which link feeds to the app's camera.
     */
    private static final File QR = new File("target/cast-test/pc-qr.png");

    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        // Only the first test starts the PC and writes the QR file, so ports and pairing data stay
        // the same for later tests.
        if (pc == null) {
            pc = new ClassroomPc();
            pc.start(0);
            pc.pairing.writeQrPng(QR);
        }
        // Each test gets a freshly set-up Phone host and an emptied record of native screen-share
        // calls.
        Phone.setUp(RuntimeEnvironment.getApplication());
        ShadowScreenshareProtocol.reset();
        // rtsp.server is set on every setUp because tearDown clears it and one test points it at
        // its own server.
        System.setProperty("rtsp.server", "127.0.0.1:" + pc.cast.getRtspPort());
        System.setProperty("pc.cast.frame", "target/cast-test/pc-cast-frame.jpg");
        // Static state left by an earlier test is reset: the home tab's function flag and the
        // connect type.
        MainFragmentHiEdu.isEnterFunction = false;
        CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.disConnect);
    }

    @After
    public void tearDown() {
        // The camera frame and RTSP address are cleared so one test's settings do not carry into
        // the next.
        System.clearProperty("camera.frame");
        System.clearProperty("rtsp.server");
    }

    /**
     * The file where the PC keeps a stream's last picture once it has read the stream's end,
     * emptied: it is there again when the stream that runs now has ended.
     */
    private static File lastPicture() {
        File file = new File(System.getProperty("pc.cast.frame"));
        file.delete();
        return file;
    }

    /** Lets time pass on the main looper, the system running the services, until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // await allows at most ten seconds of wall clock. Each pass sleeps 20 ms for the
        // background threads, advances the main looper by 100 ms, and runs pending service work.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Phone.runServices(RuntimeEnvironment.getApplication());
        }
    }

    /** The home tab linked to the PC by scanning its QR code. */
    private void link() throws Exception {
        // The camera is set to show the QR picture until the function page appears, then set to an
        // empty path.
        System.setProperty("camera.frame", QR.getPath());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        await(() -> activity.findViewById(R.id.function_page).getVisibility() == View.VISIBLE);
        System.setProperty("camera.frame", "");
    }

    /** Taps the tile, button or row showing this text. */
    private static void tap(View root, String text) {
        View view = TestSupport.withText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // Robolectric only records started activities, so the captured intent is checked to name
        // the expected class before the activity is built from it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private boolean serviceRunning(Class<?> cls) {
        // Up to ten running services are looked at, matched by class name.
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getRunningServices(10).stream().anyMatch(s -> s.service.getClassName().equals(cls.getName()));
    }

    /** Taps 传屏; the PC asks for the screen: the consent prompt is answered, allowing or not. */
    private ShadowActivity.IntentForResult castAndAnswerConsent(boolean allow) throws Exception {
        link();
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.chuanping));
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The consent screen is started for a result, and the connect type is already TouPing at
        // that point.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CurrentConnectInfo.ConnectType.TouPing, CurrentConnectInfo.getInstance().currentConnectType);
        // The prompt is answered OK with Phone's capture-consent intent, or cancelled with no
        // data.
        shadowOf(activity).receiveResult(consent.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                allow ? Phone.screenCaptureConsent() : null);
        return consent;
    }

    /** Casting the screen until the PC has frames; the end screen is shown. */
    private ActivityController<EndScreensendActivity> castTheScreen() throws Exception {
        castAndAnswerConsent(true);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // peek leaves the end screen's request queued, so returnResult can take it and answer it
        // later.
        ActivityController<EndScreensendActivity> end = open(EndScreensendActivity.class, shadowOf(activity).peekNextStartedActivityForResult().intent);
        int before = pc.cast.getFramesReceived();
        // More than two frames beyond the count taken just before, with ScreenService running,
        // show the stream is live.
        await(() -> serviceRunning(com.pedro.rtpstreamer.customexample.ScreenService.class) && pc.cast.getFramesReceived() > before + 2);
        return end;
    }

    /** The end screen's result handed back to the home tab. */
    private void returnResult(ActivityController<EndScreensendActivity> end) throws Exception {
        await(() -> end.get().isFinishing());
        // The home tab gets back the request it queued and the end screen's own result code. The
        // end screen is then torn down and the home tab resumed.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, shadowOf(end.get()).getResultCode(), null);
        end.pause().stop().destroy();
        main.resume();
    }

    @Test
    public void castingTheScreenStreamsToThePcUntilEndIsTapped() throws Exception {
        ActivityController<EndScreensendActivity> end = castTheScreen();
        // The PC was told a stream address on the phone's current connect IP, port 51040.
        assertEquals("rtsp://" + CurrentConnectInfo.getInstance().currentOpsConnectIp + ":51040", pc.cast.getAnnounced());
        View root = end.get().getWindow().getDecorView();
        // Either one or two seconds on the timer is accepted, since each await pass advances time
        // in coarse steps.
        await(() -> TestSupport.withText(root, "00:00:01") != null || TestSupport.withText(root, "00:00:02") != null);
        // The last-picture file is emptied before End is tapped, so its return marks this stream's
        // end.
        File ended = lastPicture();
        end.get().findViewById(R.id.endSendBt).performClick();
        assertEquals(EndScreensendActivity.RESULT_CODE_STOP_CLIENT, shadowOf(end.get()).getResultCode());
        returnResult(end);
        await(() -> !serviceRunning(com.pedro.rtpstreamer.customexample.ScreenService.class));
        assertTrue(ShadowScreenshareProtocol.CALLS.contains("stopScreenOrCameraSend"));
        assertEquals(CurrentConnectInfo.ConnectType.disConnect, CurrentConnectInfo.getInstance().currentConnectType);
        await(ended::isFile);
        // A frame count taken after the end must be the same half a second later.
        int after = pc.cast.getFramesReceived();
        Thread.sleep(500);
        assertEquals("the stream has ended", after, pc.cast.getFramesReceived());
    }

    @Test
    public void thePcEndingTheCastBringsBackTheHomeTabWithItsMessage() throws Exception {
        ActivityController<EndScreensendActivity> end = castTheScreen();
        // The PC ending the cast closes the end screen with RESULT_CODE_STOP_SERVER, not
        // STOP_CLIENT. The home tab then shows the disconnect dialog.
        pc.cast.stopPhoneCast();
        await(() -> end.get().isFinishing());
        assertEquals(EndScreensendActivity.RESULT_CODE_STOP_SERVER, shadowOf(end.get()).getResultCode());
        returnResult(end);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("大屏端已断开传屏！", shadowOf(dialog).getMessage().toString());
        await(() -> !serviceRunning(com.pedro.rtpstreamer.customexample.ScreenService.class));
    }

    @Test
    public void backOnTheEndScreenEndsTheCastLikeEnd() {
        // The end screen is built on its own with no intent. A full back key down and up finishes
        // it with STOP_CLIENT, the same code End gives.
        ActivityController<EndScreensendActivity> end = Robolectric.buildActivity(EndScreensendActivity.class).setup();
        end.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        end.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(end.get().isFinishing());
        assertEquals(EndScreensendActivity.RESULT_CODE_STOP_CLIENT, shadowOf(end.get()).getResultCode());
    }

    @Test
    public void refusingTheScreenCaptureStopsTheNativeSender() throws Exception {
        castAndAnswerConsent(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowScreenshareProtocol.CALLS.contains("stopScreenOrCameraSend"));
        assertEquals(CurrentConnectInfo.ConnectType.disConnect, CurrentConnectInfo.getInstance().currentConnectType);
        // Pending service work is run first, so a ScreenService started by mistake would show up
        // as running.
        Phone.runServices(RuntimeEnvironment.getApplication());
        assertFalse(serviceRunning(com.pedro.rtpstreamer.customexample.ScreenService.class));
    }

    @Test
    public void theTeacherReceivesThePcsScreenUntilLeavingIt() throws Exception {
        link();
        MainFragmentHiEdu fragment = (MainFragmentHiEdu) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragmentHiEdu).findFirst().get();
        // The view model scoped to the home fragment is fetched, and its itemClick is fired with
        // the reverse-cast item.
        MainFragmentHiEduViewModel model = new ViewModelProvider(fragment,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(MainFragmentHiEduViewModel.class);
        model.itemClick.execute(new HiEduHomeItem(HiEduHomeItem.ITEM_TYPE.FANXIANGCHUANPING, R.mipmap.fanxiangchuanping, R.string.fanxiangchuanping));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<ScreenRcvActivity> screen = open(ScreenRcvActivity.class, shadowOf(activity).getNextStartedActivity());
        View waiting = screen.get().findViewById(R.id.tv_waiting);
        // The test waits until the waiting label is GONE before trying reverse control.
        await(() -> waiting.getVisibility() == View.GONE);
        // reverse control: a PC that refuses gets no touches; one that grants gets them in its pixels
        TextView control = screen.get().findViewById(R.id.tv_touch_control);
        View picture = screen.get().findViewById(R.id.surfaceView);
        // With pc.touch set to refuse, the PC denies control. The touch made before control is
        // granted must not reach the PC, which the count of exactly two below checks.
        System.setProperty("pc.touch", "refuse");
        control.performClick();
        await(() -> "大屏未允许反向控制".equals(ShadowToast.getTextOfLatestToast()));
        System.clearProperty("pc.touch");
        TestSupport.touch(picture, picture.getWidth() / 2f, picture.getHeight() / 2f);
        control.performClick();
        await(() -> "已获得反向控制".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.get().getString(R.string.screen_rcv_touch_on), control.getText().toString());
        // The swipe goes from the left edge to the centre, and the PC receives it as down 0,135
        // and up 240,135 in its own pixels.
        TestSupport.touch(picture, 0, picture.getHeight() / 2f, picture.getWidth() / 2f, picture.getHeight() / 2f);
        await(() -> pc.cast.touches.size() == 2);
        assertEquals(java.util.List.of("down 0,135", "up 240,135"), pc.cast.touches);
        // Leaving the screen calls exitScreenReceive and resets the connect type, and the PC then
        // stops sending.
        screen.get().findViewById(R.id.iv_back).performClick();
        assertTrue(screen.get().isFinishing());
        assertTrue(ShadowScreenshareProtocol.CALLS.contains("exitScreenReceive"));
        assertEquals(CurrentConnectInfo.ConnectType.disConnect, CurrentConnectInfo.getInstance().currentConnectType);
        await(() -> !pc.cast.isSendingScreen());
    }

    @Test
    public void theCameraStreamPausesResumesAndClosesWhenThePcStopsIt() throws Exception {
        link();
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.shexiangtou));
        // The camera tile starts VideoRecordActivity directly, not for a result.
        ActivityController<VideoRecordActivity> camera = open(VideoRecordActivity.class, shadowOf(activity).getNextStartedActivity());
        int before = pc.cast.getFramesReceived();
        await(() -> pc.cast.getFramesReceived() > before + 2);
        assertEquals("rtsp://" + CurrentConnectInfo.getInstance().currentOpsConnectIp + ":51040", pc.cast.getAnnounced());
        View play = camera.get().findViewById(R.id.videoplay);
        // The stream the PC asked for runs; a tap pauses it.
        File ended = lastPicture();
        // The first tap pauses the stream. The native sender is stopped, and the PC writes the
        // last picture on reading the stream's end.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowScreenshareProtocol.CALLS.contains("stopScreenOrCameraSend"));
        await(ended::isFile);
        int paused = pc.cast.getFramesReceived();
        Thread.sleep(500);
        assertEquals(paused, pc.cast.getFramesReceived());
        // the button takes one tap a second
        Thread.sleep(600);
        // The second tap, more than a second after the first, starts streaming again.
        play.performClick();
        await(() -> pc.cast.getFramesReceived() > paused + 2);
        camera.get().findViewById(R.id.cameraswitch).performClick();
        ended = lastPicture();
        // The camera is switched mid-stream, then the PC stops the cast, which must finish the
        // camera screen and end the stream.
        pc.cast.stopPhoneCast();
        await(() -> camera.get().isFinishing());
        camera.pause().stop().destroy();
        await(ended::isFile);
        int closed = pc.cast.getFramesReceived();
        Thread.sleep(500);
        assertEquals(closed, pc.cast.getFramesReceived());
    }

    @Test
    public void theCameraScreenTellsWhenThePcRefusesTheStream() throws Exception {
        // A bare RTSP server on a free port answers the first request with 200 OK and the second
        // with 401. The camera screen must then show 'Auth error'.
        try (ServerSocket refusing = new ServerSocket(0)) {
            System.setProperty("rtsp.server", "127.0.0.1:" + refusing.getLocalPort());
            Thread server = new Thread(() -> {
                try (Socket s = refusing.accept()) {
                    InputStream in = s.getInputStream();
                    OutputStream out = s.getOutputStream();
                    for (int cseq = 1; cseq <= 2; cseq++) {
                        for (int c, last = 0, newlines = 0; newlines < 2 && (c = in.read()) >= 0; last = c) {
                            // The counter rises on each newline, is kept on a carriage return and
                            // is reset by any other byte. Two newlines in a row, the blank line
                            // after the headers, end one request.
                            newlines = c == '\n' ? newlines + 1 : c == '\r' ? newlines : 0;
                        }
                        String status = cseq == 1 ? "200 OK" : "401 Unauthorized";
                        out.write(("RTSP/1.0 " + status + "\r\nCSeq: " + cseq + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    }
                    // The connection is held open for a second after both replies.
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }
            });
            server.start();
            link();
            tap(activity.getWindow().getDecorView(), activity.getString(R.string.shexiangtou));
            open(VideoRecordActivity.class, shadowOf(activity).getNextStartedActivity());
            await(() -> "Auth error".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** A streamer built on the pedro background example, as the example's subclasses are. */
    public static class Streamer extends BackgroundActivity {
        /**
         * The surface callbacks are left empty. The test only drives the start/stop button and the
         * service.
         */
        @Override
        public void surfaceCreated(android.view.SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(android.view.SurfaceHolder holder) {
        }
    }

    @Test
    public void theBackgroundStreamerStartsAndStopsItsService() throws Exception {
        ActivityController<Streamer> streamer = Robolectric.buildActivity(Streamer.class).setup();
        activity = null;
        Activity a = streamer.get();
        ((EditText) a.findViewById(com.pedro.rtpstreamer.R.id.et_rtp_url)).setText("rtsp://192.168.22.22:51040/live");
        TextView button = a.findViewById(com.pedro.rtpstreamer.R.id.b_start_stop);
        // The start click turns the label into the stop text and starts RtpService, whose frames
        // must reach the PC.
        button.performClick();
        assertEquals(a.getString(com.pedro.rtpstreamer.R.string.stop_button), button.getText().toString());
        int before = pc.cast.getFramesReceived();
        ActivityManager manager = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
        await(() -> pc.cast.getFramesReceived() > before + 2);
        assertTrue(manager.getRunningServices(10).stream().anyMatch(s -> s.service.getClassName().equals(RtpService.class.getName())));
        button.performClick();
        assertEquals(a.getString(com.pedro.rtpstreamer.R.string.start_button), button.getText().toString());
        // The stop click turns the label back, and the test waits until no service is running at
        // all.
        await(() -> manager.getRunningServices(10).isEmpty());
    }
}
