/*
 * Robolectric tests of the classroom tools on the phone, each paired with a local ClassroomPc
 * server whose ClassTools records what the phone sends. setUp starts that server and sets the
 * pc.websocket property to its classroom URL before the home screen opens. It then signs in as a
 * teacher, waits for the course list and for teaching to begin. Each test taps a tool grid entry
 * to open its screen, drives it, and waits on both the phone's view models and the server's
 * record. Some steps go the other way, with the server sending timer commands or closing a tool.
 * Every screen opened through open is recorded so tearDown can destroy it before closing the
 * sockets and stopping the server.
 */
package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.activity.HomeActivity;
import com.zalmevik.syxs.higher.education.activity.HomeViewModel;
import com.zalmevik.syxs.higher.education.activity.PickPeopleActivity;
import com.zalmevik.syxs.higher.education.activity.PickPeopleViewModel;
import com.zalmevik.syxs.higher.education.activity.TimeTaskActivity;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.ExcitationViewModel;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollActivity;
import com.zalmevik.syxs.higher.education.commonUtil.wheelpicker.WheelPicker;
import com.zalmevik.syxs.higher.education.databinding.ActivityHomeBinding;
import com.zalmevik.syxs.higher.education.databinding.ActivityExcitationBinding;
import com.zalmevik.syxs.higher.education.databinding.ActivityHonorRollBinding;
import com.zalmevik.syxs.higher.education.databinding.ActivityPickPeopleBinding;
import com.zalmevik.syxs.higher.education.databinding.ActivityTimeTaskBinding;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import host.AppHost;
import pc.ClassTools;
import pc.ClassroomPc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classroom tools opened from the classroom screen's tool grid while teaching (timer, picking
 * students, honour roll and a student's score details), mirrored with the PC stand-in's class
 * tools (pc.ClassTools) over the WebSocket link.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassToolsTest {
    /**
     * Started afresh for each test, so the server's record of received messages covers only that
     * test.
     */
    private ClassroomPc pc;
    private ClassTools tools;
    private HomeActivity home;
    /**
     * Controllers in the order they were opened; tearDown destroys them newest first.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        pc = new ClassroomPc();
        pc.start(0);
        tools = pc.classroom.classTools;
        System.setProperty("pc.websocket", pc.classroom.getUrl("cloud"));
        TestSupport.signIn("13800000001", "Teach123");
        home = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeViewModel model = this.<ActivityHomeBinding>binding(home).getViewModel();
        // Two courseware items show the home screen has loaded its list before teaching begins.
        await(() -> model.coursewareList.size() == 2);
        pc.classroom.begin(null);
        // The tool grid is used only once the home view model reports teaching on.
        await(() -> model.teachState.get() == HomeViewModel.TEACH_STATE_ON);
        Thread.sleep(1100);
    }

    @After
    public void tearDown() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Screens a test already destroyed are skipped, because destroying a controller twice
            // is not allowed.
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        // The sockets are closed before the server stops.
        WebSocketManager.getInstance().closeAll();
        pc.stop();
    }

    @Test
    public void timerIsSetStartedPausedAndResetWithThePcFollowingAndThePcClosesIt() throws Exception {
        TimeTaskActivity timer = openTool(6, TimeTaskActivity.class);
        ActivityTimeTaskBinding b = binding(timer);
        // The server shows the phone's default timer as soon as the screen opens.
        await(() -> tools.getTimer().equals("countdown 00:05:00 idle"));

        // a zero time is refused and nothing goes to the PC
        b.epvSetMTime.moveTo(0);
        // Moving the minute wheel alone is enough to update the server's timer.
        await(() -> tools.getTimer().startsWith("countdown 00:00:00"));
        b.tvStopOrStart.performClick();
        idle();
        assertEquals("请先设定好时间!", ShadowToast.getTextOfLatestToast());
        // Waits real time so that a command wrongly sent would have reached the server before the
        // check.
        Thread.sleep(300);
        assertEquals("countdown 00:00:00 idle", tools.getTimer());

        b.epvSetMTime.moveTo(1);
        b.tvStopOrStart.performClick();
        await(() -> tools.getTimer().equals("countdown 00:01:00 running"));
        // Converts the countdown text to seconds, for example 00:00:59 becomes 59. After three
        // seconds of looper time it must read 56, which shows the countdown runs on the main
        // looper's clock.
        int left = seconds(b.getViewModel().countDownTimer.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left - 3, seconds(b.getViewModel().countDownTimer.get()));
        b.tvStopOrStart.performClick();
        await(() -> tools.getTimer().equals("countdown 00:01:00 paused"));
        // The reset control is found by its visible text, because tap clicks that view or its
        // nearest clickable parent.
        tap(timer, timer.getString(R.string.scr_reset));
        await(() -> tools.getTimer().equals("countdown 00:05:00 idle"));

        // the big screen's own buttons drive the phone: 2 minutes, start
        tools.timer(7, "set_minute", 2);
        await(() -> tools.getTimer().equals("countdown 00:02:00 idle"));
        tools.timer(9, "timer_ctrl", 0);
        // StartOrStop reads false while the countdown runs.
        await(() -> tools.getTimer().equals("countdown 00:02:00 running") && !b.getViewModel().StartOrStop);
        // and the stopwatch: start, then reset to zero
        tools.timer(6, "function", 1);
        tools.timer(10, "stopwatch_ctrl", 0);
        await(() -> tools.getTimer().equals("stopwatch running"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tools.timer(10, "stopwatch_ctrl", 1);
        // The reset must clear the stopwatch both on the server and in the phone's setTime.
        await(() -> tools.getTimer().equals("stopwatch idle") && "00:00:00".equals(b.getViewModel().setTime.get()));

        tools.closeTool(3);
        // A close from the server must finish the phone's screen.
        await(timer::isFinishing);
    }

    @Test
    public void twoStudentsPickedAtRandomAreShownAndEvaluatedAndLeavingTellsThePc() throws Exception {
        PickPeopleActivity pick = openTool(10, PickPeopleActivity.class);
        ActivityPickPeopleBinding b = binding(pick);
        PickPeopleViewModel model = b.getViewModel();
        // All six students of the class must load before the count is changed.
        await(() -> model.students.size() == 6);
        assertEquals("高一(1)班", model.tv_pick_class_title.get());

        // the count stops at four (Constant.studentSize) even with six in the class
        for (int i = 0; i < 4; i++) b.ivAdd.performClick();
        assertEquals("当前班级人数：6人，最多可挑选4人", ShadowToast.getTextOfLatestToast());
        // After four taps the count shows four, not five.
        assertEquals("4 人", model.pick_number.get());
        b.ivSub.performClick();
        b.ivSub.performClick();
        // Down to two, and the server is told the count.
        await(() -> tools.getPickCount() == 2);

        b.tvPeopleRandom.performClick();
        b.btnStopPick.performClick();
        // Both students' names on the phone must be filled in before the server's list is compared
        // with them.
        await(() -> tools.getLastPicked().size() == 2 && !model.tv_pick_chooseTwo.get().isEmpty());
        List<String> picked = tools.getLastPicked();
        assertEquals(tools.student(picked.get(0)).name, model.tv_pick_chooseOne.get());
        assertEquals(tools.student(picked.get(1)).name, model.tv_pick_chooseTwo.get());
        assertEquals(View.VISIBLE, b.tvHonor.getVisibility());

        b.tvHonor.performClick();
        idle();
        tap(pick, "扰乱纪律");
        // Both picked students end at -1, so one evaluation applies to each of them.
        await(() -> tools.student(picked.get(1)).getTotal() == -1);
        assertEquals(-1, tools.student(picked.get(0)).getTotal());
        // The first message with command 19 carries the evaluation; its first list entry is the
        // first student picked.
        JSONObject evaluation = sent(19).get(0).getJSONObject("msgContent");
        assertEquals(1, evaluation.getIntValue("policy"));
        JSONObject entry = evaluation.getJSONArray("list").getJSONObject(0);
        assertEquals(Integer.parseInt(picked.get(0)), entry.getIntValue("uid"));
        assertEquals(-1, entry.getIntValue("sign"));
        assertEquals(5, entry.getIntValue("points"));
        // Only the date part of the entry's time is compared, and it must be today's date in the
        // device's time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), entry.getString("time").substring(0, 10));

        b.ivFinish.performClick();
        // Tapping finish alone is not enough here; the screen is destroyed explicitly, and only
        // then must the server report the tool closed.
        destroy(pick);
        await(() -> !tools.isToolOpen(4));
    }

    @Test
    public void honourRollEvaluatesSelectedStudentsChangesClassAndShowsAStudentsDetails() throws Exception {
        HonorRollActivity roll = openTool(11, HonorRollActivity.class);
        ActivityHonorRollBinding b = binding(roll);
        // Waits until the adapter is attached and holds the six students of the first class.
        await(() -> b.RcyHonorRoll.getAdapter() != null && b.RcyHonorRoll.getAdapter().getItemCount() == 6);
        ClassTools.Student first = tools.student("c1", 0);
        // The server's records for the first two students of class c1, which the rows at positions
        // 0 and 1 stand for.
        ClassTools.Student second = tools.student("c1", 1);

        // each row keeps its own selection: one tap selects each student
        row(b.RcyHonorRoll, 0).performClick();
        row(b.RcyHonorRoll, 1).performClick();
        // Row 1 still shows its selected mark after row 0 was tapped, so selecting one row does
        // not clear another.
        assertEquals(View.VISIBLE, row(b.RcyHonorRoll, 1).findViewById(R.id.iv_isChoose).getVisibility());
        TestSupport.view(roll, "点评").performClick();
        idle();
        tap(roll, "积极发言");
        await(() -> first.getTotal() == 1 && second.getTotal() == 1);
        // The second command-19 message carries an entry for the second student, with its own
        // policy, sign and points.
        JSONObject entry = sent(19).get(1).getJSONObject("msgContent");
        assertEquals(2, entry.getIntValue("policy"));
        assertEquals(Integer.parseInt(second.uid), entry.getJSONArray("list").getJSONObject(0).getIntValue("uid"));
        assertEquals(1, entry.getJSONArray("list").getJSONObject(0).getIntValue("sign"));
        assertEquals(0, entry.getJSONArray("list").getJSONObject(0).getIntValue("points"));

        // another class through the class picker
        roll.selectClass(b.getRoot());
        idle();
        // The wheel picker is looked up in the whole window, because the class picker opens
        // outside the activity's layout.
        find(roll.getWindow().getDecorView(), WheelPicker.class).moveTo(1);
        tap(roll, roll.getString(R.string.scr_confirm));
        // The second class has five students, and the server must switch its current class to c2.
        await(() -> b.RcyHonorRoll.getAdapter().getItemCount() == 5);
        assertEquals("高一(2)班", b.getViewModel().MyClass.get());
        assertEquals("c2", tools.getCurrentClass());

        // back to the first class, now ranked by score, and the first student's details
        roll.selectClass(b.getRoot());
        idle();
        // Confirming without moving the wheel brings the list back to six rows.
        tap(roll, roll.getString(R.string.scr_confirm));
        await(() -> b.RcyHonorRoll.getAdapter().getItemCount() == 6);
        View top = row(b.RcyHonorRoll, 0);
        assertEquals(first.name, ((TextView) top.findViewById(R.id.tv_student_name)).getText().toString());
        // The student evaluated earlier now heads the list with one point.
        assertEquals("1分", ((TextView) top.findViewById(R.id.tv_student_point)).getText().toString());
        // the row's arrow through the start's steps: the details open before the PC's reply comes
        ActivityExcitationBinding db = binding(new AppHost().steps(controller(roll), "click:iv_GoNextPage"));
        ExcitationViewModel dm = db.getViewModel();
        // The details screen fills its points once the server's reply arrives, so the test polls
        // for it.
        await(() -> "1".equals(dm.StudentPoint.get()));
        assertEquals("1", dm.StudentPositivePoint.get());
        assertEquals("0", dm.StudentCriticismPoint.get());
        RecyclerView history = db.rcyPointDetail;
        // The history holds exactly one entry, the evaluation given earlier.
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(texts(row(history, 0)).contains("积极发言"));
    }

    /* ------------------------------------------------------------------ helpers */

    /** Taps the tool grid's entry and opens the screen it starts, as the system does. */
    private <T extends Activity> T openTool(int position, Class<T> cls) throws Exception {
        // Tapping the grid entry only queues an intent; the screen is built by hand below.
        row(this.<ActivityHomeBinding>binding(home).rvTools, position).performClick();
        Intent next;
        // Drains intents the home screen started, discarding any for other classes, until one
        // names the wanted class.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return open(next);
            }
        }
        // Reached when the queue empties without a match.
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component name, so the intent must name its component
        // explicitly.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume with the given intent.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so tearDown, controller and destroy can find it later.
        opened.add(controller);
        return controller.get();
    }

    private ActivityController<? extends Activity> controller(Activity activity) {
        // Matches by identity, so only screens built through open can be found.
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == activity) return c;
        }
        throw new AssertionError(activity + " not opened");
    }

    private void destroy(Activity activity) {
        // Uses the same order tearDown uses, which later skips the screen because it is already
        // destroyed.
        controller(activity).pause().stop().destroy();
    }

    private static <B extends ViewDataBinding> B binding(Activity activity) {
        // The first child of the content frame is the root view of the activity's layout, and
        // getBinding returns the binding attached to it. The binding type is inferred from the
        // caller.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** What the PC got from the phone with this command, oldest first. */
    private List<JSONObject> sent(int command) {
        // Keeps only messages of type 4 whose msgContent has the given command, in the server's
        // receiving order.
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject msg : pc.classroom.getReceived()) {
            JSONObject content = msg.getJSONObject("msgContent");
            if (msg.getIntValue("type") == 4 && content != null && content.getIntValue("command") == command) {
                found.add(msg);
            }
        }
        return found;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        TestSupport.await(() -> {
            // Each poll advances the main looper's clock by 20 ms, so posted and delayed work runs
            // while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 pixel layout makes the list bind view holders. A row that is not
        // laid out within that height has no holder, and this line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view showing this text or description, or the clickable one around it. */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Fails loudly rather than tapping nothing.
        if (found.isEmpty()) throw new AssertionError("nothing shows " + text);
        // Without a clickable match, the last view found is used.
        View view = found.get(found.size() - 1);
        // Among the matches, the last clickable one wins.
        for (View v : found) if (v.isClickable()) view = v;
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Seconds of an HH:MM:SS text. */
    private static int seconds(String time) {
        String[] p = time.split(":");
        // For example 01:02:03 gives 3600 + 120 + 3 = 3723 seconds.
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    private static String texts(View view) {
        // A text view returns only its own text; its children are not visited.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children's texts are joined with a space after each, so a contains check can match
            // any one label.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search in child order, returning the first view of the type or null if none
        // matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
