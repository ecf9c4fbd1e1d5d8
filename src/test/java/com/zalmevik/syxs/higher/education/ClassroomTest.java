/*
 * Drives the classroom screen under Robolectric against a ClassroomPc started with port 0, whose
 * "cloud" URL is published in the pc.websocket property before any test builds the activity. Each
 * test signs in through TestSupport, opens the screen, then alternates between phone-side actions
 * (clicks, activity results) and PC-side actions (begin, goTo, end, sendRaw, askForLogs). It
 * checks both the view model and binding, and the type-4 messages the PC recorded, which sent
 * filters by command. Waiting goes through the local await, which advances the main looper's clock
 * between polls so delayed app work comes due. tearDown destroys the activity, closes every
 * WebSocket link, stops the PC and clears the camera.frame property.
 */
package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.activity.HomeActivity;
import com.zalmevik.syxs.higher.education.activity.HomeViewModel;
import com.zalmevik.syxs.higher.education.activity.ListPictureActivity;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.activity.TimeTaskActivity;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.commonUtil.uroputil.UCrop;
import com.zalmevik.syxs.higher.education.databinding.ActivityHomeBinding;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import host.Phone;
import me.goldze.mvvmhabit.utils.SPUtils;
import pc.ClassroomPc;
import pc.PairingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classroom screen (HomeActivity) against the classroom PC stand-in's WebSocket service: the
 * internet link from sign-in, the LAN link from the PC's code, the class the PC presents, its
 * thumbnails and steps, the tool grid and the log upload the PC asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {
    /**
     * The name of the first courseware the PC offers: the first test picks row 0 of the offered
     * list and expects the PC to present this file.
     */
    private static final String MATHS = "数学-函数的单调性.pptx";

    /**
     * Per-test state; activity, binding and model stay null until openClassroom runs, and
     * controller stays null if a test fails before it.
     */
    private ClassroomPc pc;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private ActivityHomeBinding binding;
    private HomeViewModel model;

    /**
     * The property is set here, before openClassroom builds HomeActivity in each test.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        pc = new ClassroomPc();
        pc.start(0);
        System.setProperty("pc.websocket", pc.classroom.getUrl("cloud"));
    }

    /**
     * controller is null when a test ends before openClassroom. camera.frame is a JVM-wide system
     * property, so it is cleared to keep a frame path set by one test from carrying into the next.
     */
    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        WebSocketManager.getInstance().closeAll();
        pc.stop();
        System.clearProperty("camera.frame");
    }

    private void openClassroom() {
        // setup() takes the activity through create, start and resume; the data binding is then
        // read back from the first child of the content frame, and the view model from that
        // binding.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        model = binding.getViewModel();
    }

    /** TestSupport.await, letting the app's clock run too (thumbnail requests wait 300 ms). */
    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        TestSupport.await(() -> {
            // Each poll first moves the main looper's fake clock on by 20 ms, running whatever
            // became due; a task posted with a 300 ms delay therefore runs after about 15 polls
            // (15 × 20 = 300).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * Runs only what is already due on the main looper, without moving the clock, so delayed tasks
     * stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, so the list gets a fixed 4000 by
        // 400 pixel box first; a position that still has no holder makes this throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the PC got from the phone with this command, oldest first. */
    private List<JSONObject> sent(int command) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject msg : pc.classroom.getReceived()) {
            JSONObject content = msg.getJSONObject("msgContent");
            // Messages without msgContent are skipped; getIntValue yields 0 for a missing field,
            // so only positive command numbers are safe to look for.
            if (msg.getIntValue("type") == 4 && content != null && content.getIntValue("command") == command) {
                found.add(msg);
            }
        }
        return found;
    }

    /**
     * Depth-first, parent before children, returning the first view of the type or null when the
     * tree holds none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next started activity of this class, passing over others (the scanner asks for the camera). */
    private Intent started(Class<?> cls) {
        // Each getNextStartedActivity call removes one intent from the queue, so intents passed
        // over here are gone for later calls. Implicit intents with no component are skipped, and
        // the loop returns null once the queue is empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        return null;
    }

    /**
     * Pages are 1-based: page 6 needs at least 6 entries and reads pptList.get(5). The size check
     * keeps pages not yet listed from throwing.
     */
    private boolean thumbnailShown(int page) {
        PictureCourseWare item = model.pptList.size() >= page ? model.pptList.get(page - 1) : null;
        // A picture string longer than 100 characters counts as a loaded thumbnail; shorter ones
        // count as not yet delivered.
        return item != null && item.getPicture().length() > 100;
    }

    @Test
    public void openingACoursewareBeginsTheClassWithItsThumbnailsAndATapTurnsThePcsPage() throws Exception {
        TestSupport.signIn("13800000001", "Teach123");
        openClassroom();
        assertEquals(View.VISIBLE, binding.scannerContent.getVisibility());
        // The offered-courseware strip appears only once the internet link has delivered the PC's
        // list.
        await(() -> binding.layoutPptList.getVisibility() == View.VISIBLE);
        assertEquals("客户端已打开2个课件，选择进入授课", binding.tvPptTitle.getText().toString());

        binding.layoutPptList.performClick();
        idle();
        ListView choices = find(activity.getWindow().getDecorView(), ListView.class);
        // A ListView creates its child rows during layout, so getChildAt(0) would be null without
        // this measure and layout.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 1000);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        await(() -> MATHS.equals(pc.classroom.getPresenting()));
        // The first command-6 message is the open request. It goes over the cloud link, carries
        // the stored token, and names the file with file_id f1 and status 1.
        JSONObject open = sent(6).get(0);
        assertEquals("cloud", open.getString("link"));
        assertEquals(4, open.getIntValue("type"));
        assertEquals(SPUtils.getInstance().getString("token"), open.getString("token"));
        assertEquals("f1", open.getJSONObject("msgContent").getString("file_id"));
        assertEquals(1, open.getJSONObject("msgContent").getIntValue("status"));

        await(() -> model.teachState.get() == HomeViewModel.TEACH_STATE_ON && thumbnailShown(6));
        assertEquals(MATHS, model.actionBarTitle.get());
        assertEquals(View.VISIBLE, binding.classContent.getVisibility());
        assertEquals(View.GONE, binding.scannerContent.getVisibility());
        // thumbnails are asked for around the page shown (1 .. 1+5), not beyond
        assertFalse(thumbnailShown(7));

        // Adapter positions are 0-based, so row 3 is page 4, and the command-7 message asserted
        // next carries page_index 4.
        row(binding.rvPpt, 3).performClick();
        await(() -> pc.classroom.getPage() == 4);
        JSONObject turn = sent(7).get(0).getJSONObject("msgContent");
        assertEquals(4, turn.getIntValue("page_index"));
        assertEquals("f1", turn.getString("file_id"));
        assertEquals(MATHS, turn.getString("file_name"));
        // With page 4 shown, the window of requested thumbnails moves forward, so page 8 now
        // arrives while it was withheld on page 1.
        await(() -> thumbnailShown(8));
    }

    @Test
    public void stepsGoToThePcAndTheClassEndsWhenThePcClosesTheCourseware() throws Exception {
        TestSupport.signIn("13800000001", "Teach123");
        openClassroom();
        // Waiting for both offered coursewares ensures the link is up and the list has arrived
        // before the PC acts.
        await(() -> model.coursewareList.size() == 2);
        pc.classroom.begin(MATHS);
        await(() -> model.teachState.get() == HomeViewModel.TEACH_STATE_ON);

        // page 2 has no animation: the next step turns to page 3, which has two, then back again
        pc.classroom.goTo(2);
        await(() -> model.currentPage.get() == 2);
        binding.rightHandBtn.performClick();
        await(() -> model.currentPage.get() == 3);
        Thread.sleep(350);
        binding.rightHandBtn.performClick();
        // The first command-17 message came from the tap that left page 2, so the step forward is
        // the second (index 1) with operation 1, and the step back is the third with operation 0.
        await(() -> pc.classroom.getStep() == 1);
        assertEquals(1, sent(17).get(1).getJSONObject("msgContent").getIntValue("operation"));
        Thread.sleep(350);
        binding.pptBackLeft.performClick();
        await(() -> pc.classroom.getStep() == 0);
        assertEquals(0, sent(17).get(2).getJSONObject("msgContent").getIntValue("operation"));
        // Both steps moved within page 3; the PC's page did not change.
        assertEquals(3, pc.classroom.getPage());

        // another courseware shown during the class names it, and closing that one ends the class
        pc.classroom.begin("物理-牛顿第一定律.pptx");
        await(() -> "物理-牛顿第一定律.pptx".equals(model.actionBarTitle.get()));
        pc.classroom.end();
        await(() -> model.teachState.get() == HomeViewModel.TEACH_STATE_OFF);
        assertEquals("未进入授课", model.actionBarTitle.get());
        // Closing the courseware drops it from the phone's list, leaving one of the two.
        assertEquals(1, model.coursewareList.size());
        assertEquals(View.VISIBLE, binding.scannerContent.getVisibility());
    }

    @Test
    public void toolsAreRefusedUntilTheClassBeginsThenStartTheirScreen() throws Exception {
        TestSupport.signIn("13800000001", "Teach123");
        openClassroom();
        await(() -> model.coursewareList.size() == 2);
        // Tool row 6 is sent below as tool_index 3, so grid positions and tool indexes differ.
        row(binding.rvTools, 6).performClick();
        idle();
        assertEquals("大屏端没有正在放映的课件，请放映课件后再操作", ShadowToast.getTextOfLatestToast());
        assertNull(started(TimeTaskActivity.class));
        // The refused tap sends nothing to the PC.
        assertTrue(sent(12).isEmpty());

        // begin(null) starts a class without naming a courseware; it is enough to lift the
        // refusal.
        pc.classroom.begin(null);
        await(() -> model.teachState.get() == HomeViewModel.TEACH_STATE_ON);
        Thread.sleep(1100);
        row(binding.rvTools, 6).performClick();
        idle();
        assertTrue(started(TimeTaskActivity.class) != null);
        await(() -> sent(12).size() == 1);
        assertEquals(3, sent(12).get(0).getJSONObject("msgContent").getIntValue("tool_index"));
    }

    @Test
    public void picturesAndTheSpotlightCropTheToolsReturnGoToThePc() throws Exception {
        TestSupport.signIn("13800000001", "Teach123");
        openClassroom();
        await(() -> model.coursewareList.size() == 2);
        File picture = new File(activity.getCacheDir(), "board.png");
        // A 64 by 48 PNG in the app's cache stands as the picked picture; it is fed straight to
        // onActivityResult under the picker's request code.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).callOnActivityResult(Constants.REQUEST_CODE_CHOOSE, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
        // The picture goes to the PC as one command-620 message whose file_obj array holds one
        // entry, and the picture list screen starts afterwards.
        await(() -> sent(620).size() == 1);
        JSONObject upload = sent(620).get(0).getJSONObject("msgContent");
        assertEquals(1, upload.getJSONArray("file_obj").size());
        await(() -> started(ListPictureActivity.class) != null);

        // A crop result with no data is enough; the phone answers with command 12 carrying
        // tool_index 2 and control_cmd 1.
        shadowOf(activity).callOnActivityResult(UCrop.REQUEST_CROP, android.app.Activity.RESULT_OK, null);
        await(() -> sent(12).size() == 1);
        assertEquals(2, sent(12).get(0).getJSONObject("msgContent").getIntValue("tool_index"));
        assertEquals(1, sent(12).get(0).getJSONObject("msgContent").getIntValue("control_cmd"));
    }

    @Test
    public void theLanLinkFromThePcsCodeIsPreferredForSending() throws Exception {
        TestSupport.signIn("13800000001", "Teach123");
        Phone.setUp(RuntimeEnvironment.getApplication());
        openClassroom();
        await(() -> WebSocketManager.getInstance().isHttpConnected() && binding.layoutPptList.getVisibility() == View.VISIBLE);

        // the scanner goes on after a code it does not understand, and takes the LAN code after it
        File stray = File.createTempFile("stray", ".png");
        File lan = File.createTempFile("lan", ".png");
        PairingService.writeQrPng("not a classroom code", stray);
        PairingService.writeQrPng(pc.classroom.getUrl("lan"), lan);
        System.setProperty("camera.frame", stray.getPath());
        await(() -> "扫码失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("camera.frame", lan.getPath());
        await(() -> WebSocketManager.getInstance().isLocalConnected());
        // The accepted LAN URL is stored under WEBSERVICE_ADDR_LOCAL.
        assertEquals(pc.classroom.getUrl("lan"), SPUtils.getInstance().getString(Constants.WEBSERVICE_ADDR_LOCAL));
        // the courseware list shows only over the internet link alone
        await(() -> binding.layoutPptList.getVisibility() == View.GONE);
        // The PC counts two phone connections, one for each link.
        assertEquals(2, pc.classroom.getPhoneCount());

        pc.classroom.begin(null);
        await(() -> model.teachState.get() == HomeViewModel.TEACH_STATE_ON && model.pptList.size() == 8);
        // Row 1 is page 2. Its command-7 message carries link "lan", and the loop below checks the
        // same for every other type-4 message.
        row(binding.rvPpt, 1).performClick();
        await(() -> pc.classroom.getPage() == 2);
        assertEquals("lan", sent(7).get(0).getString("link"));
        // every command the phone sent (page, thumbnails, teaching time) went over the LAN link
        for (JSONObject msg : pc.classroom.getReceived()) {
            if (msg.getIntValue("type") == 4) assertEquals("lan", msg.getString("link"));
        }
    }

    @Test
    public void messagesWithoutMsgSeqOrWithAnErrorCodeAreDroppedAnd1003SignsOut() throws Exception {
        TestSupport.signIn("13800000001", "Teach123");
        openClassroom();
        await(() -> model.coursewareList.size() == 2);
        // Shared body of a page message naming X.pptx. The three raw messages differ only in their
        // envelope: the first has no msgSeq, and the other two carry a code field.
        String page = "\"msgContent\":{\"command\":7,\"file_id\":\"x\",\"file_name\":\"X.pptx\",\"page_index\":1,\"page_count\":3";
        pc.classroom.sendRaw("{\"type\":4," + page + "}}");
        pc.classroom.sendRaw("{\"msgSeq\":\"e1\",\"type\":4," + page + ",\"code\":1016}}");
        pc.classroom.sendRaw("{\"msgSeq\":\"e2\",\"type\":4," + page + ",\"code\":500}}");
        pc.classroom.begin(MATHS);
        await(() -> model.teachState.get() == HomeViewModel.TEACH_STATE_ON);
        assertEquals(MATHS, model.actionBarTitle.get());
        assertEquals(8, model.pptList.size());

        pc.classroom.expireSignIn();
        // After expireSignIn, the stored token becomes empty, the internet link closes,
        // TokenManager reports signed out, and the password sign-in screen starts.
        await(() -> SPUtils.getInstance().getString("token").isEmpty());
        assertFalse(WebSocketManager.getInstance().isHttpConnected());
        assertFalse(TokenManager.getInstance().isLogin());
        await(() -> started(LoginPwdActivity.class) != null);
    }

    @Test
    public void thePcsCommand1UploadsTheRecentLogsToTheCampusServer() throws Exception {
        TestSupport.signIn("13800000001", "Teach123");
        // Log folders are named by DateUtils.getTime(n), which the test uses for n days back:
        // today, yesterday and ten days ago, each holding one app.log.
        File logs = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activityPackage() + "/AllLog");
        File today = new File(logs, DateUtils.getTime(0));
        File yesterday = new File(logs, DateUtils.getTime(1));
        File old = new File(logs, DateUtils.getTime(10));
        assertTrue(today.mkdirs() && yesterday.mkdirs() && old.mkdirs());
        Files.write(new File(today, "app.log").toPath(), "today".getBytes());
        Files.write(new File(yesterday, "app.log").toPath(), "yesterday".getBytes());
        Files.write(new File(old, "app.log").toPath(), "old".getBytes());
        // The server's earlier log count is taken first, so the check below looks only at the file
        // this test adds, and at index before.
        int before = TestSupport.server().storedFiles("log").size();
        openClassroom();
        await(() -> model.coursewareList.size() == 2);

        pc.classroom.askForLogs(3);
        await(() -> TestSupport.server().storedFiles("log").size() == before + 1);
        // The PC's first recorded acknowledgement reports code 200.
        assertEquals(200, pc.classroom.getAcks().values().iterator().next().getIntValue("code"));
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(TestSupport.server().storedFiles("log").get(before))) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) entries.add(entry.getName());
        }
        // dated folders older than the days asked for are left out; entries keep their folders
        java.util.Collections.sort(entries);
        assertEquals(List.of("AllLog/" + DateUtils.getTime(1) + "/app.log", "AllLog/" + DateUtils.getTime(0) + "/app.log"), entries);
    }

    /**
     * The package name builds the app's external data path, Android/data/<package>/AllLog.
     */
    private static String activityPackage() {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
    }
}
