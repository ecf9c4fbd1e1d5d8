package com.zalmevik.syxs.higher.education;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.example.ice.controlmouse.ControlPCMainActivity;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.activity.UserCenterActivity;
import com.zalmevik.syxs.higher.education.activity.WhiteBoardActivity;
import com.zalmevik.syxs.higher.education.databinding.FragmentMainHieduBinding;
import com.zalmevik.syxs.higher.education.databinding.FragmentMineBinding;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEdu;
import com.zalmevik.syxs.higher.education.fragments.MineFragment;
import com.zalmevik.syxs.higher.education.fragments.TodoFragment;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.response.LoginResponse;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.ShadowScreenshareProtocol;
import me.goldze.mvvmhabit.utils.SPUtils;
import pc.ClassroomPc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after sign-in: its tabs, the home tab's user details and role grid (shown once
 * linked to the classroom-PC stand-in), the to-do list and the mine tab with its role switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected grids in display order; they are compared with List.of, so both order and count
     * must match.
     */
    private static final String[] TEACHER_GRID = {"移动授课", "反向传屏", "传屏", "传图片", "传视频", "传文件", "摄像头", "智能控制"};
    private static final String[] STUDENT_GRID = {"协作白板", "传屏", "摄像头", "传视频", "传图片", "传文件"};

    /**
     * Static and shared by every test: started once before the class and stopped after it.
     */
    private static ClassroomPc pc;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startPc() throws Exception {
        pc = new ClassroomPc();
        // linking is answered as a pincode link is: the phone goes to its function page
        pc.on("startInstructClient", (link, words) -> link.event("gotoFunctionActivity"));
        // The port actually used is read back through getDaemonPort when linking.
        pc.start(0);
    }

    @AfterClass
    public static void stopPc() throws Exception {
        pc.stop();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        // This static flag is cleared before each test, so each one starts with it false.
        MainFragmentHiEdu.isEnterFunction = false;
        // Granted up front so that screens which check camera or storage permission find them
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy, so its teardown runs before the next
        // test builds a new one.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Signs in as the app's sign-in does: token request, then token and login flag stored. */
    private static void signIn(String phone, String password) {
        LoginResponse reply = RetrofitManager.getInstance().create(ApiService.class)
                .loginBySms("password", phone, password).blockingFirst();
        TokenManager.getInstance().updateToken(reply.getData().getAccess_token());
        // The login flag is set by hand in the same store the app reads.
        SPUtils.getInstance().put("IsLogin", true);
    }

    private void open(String phone, String password) throws Exception {
        signIn(phone, password);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private FragmentMainHieduBinding home() {
        return DataBindingUtil.getBinding(fragment(MainFragmentHiEdu.class).getView());
    }

    private FragmentMineBinding mine() {
        return DataBindingUtil.getBinding(fragment(MineFragment.class).getView());
    }

    private <T extends Fragment> T fragment(Class<T> cls) {
        // Returns the first fragment of the requested class among those the activity's fragment
        // manager holds, or null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** Taps the shown view with this text, as a finger does: the clickable view holding it. */
    private void tap(String text) {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs give every view a real size and position before the text search and
        // the click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = TestSupport.withText(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid's entries as they read. */
    private List<String> grid() {
        List<String> names = new ArrayList<>();
        ViewGroup list = home().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Only children the RecyclerView has laid out are read, so a 1920-pixel height gives room
        // for every cell.
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) list.getChildAt(i);
            // In each cell, child 1 is taken as the label.
            names.add(((TextView) cell.getChildAt(1)).getText().toString());
        }
        return names;
    }

    /** Links to the PC stand-in the way MainFragmentHiEdu.setOpsinfoAndConnect does. */
    private void linkPc() throws Exception {
        // The same name, address, code and port go to both holders, which is what the fragment's
        // own connect path sets.
        ScreenshareProtocol.getInstance().setCurrentOpsInfo("教室一体机", "127.0.0.1", "123456", pc.getDaemonPort());
        CurrentConnectInfo.getInstance().setOPSConnectInfo("教室一体机", "127.0.0.1", "123456", pc.getDaemonPort(), "pc-1");
        ScreenshareProtocol.getInstance().startInstructClient();
        // The function page becomes visible once the PC's gotoFunctionActivity event has been
        // handled, which marks the link as done.
        TestSupport.await(() -> home().functionPage.getVisibility() == View.VISIBLE);
    }

    private Intent nextStarted() {
        // Robolectric returns the next started intent and consumes it, or null when nothing new
        // was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tabsSwitchAndBackFirstClosesTheMineScanner() throws Exception {
        open("13800000001", "Teach123");
        assertTrue(fragment(MainFragmentHiEdu.class).isVisible());

        tap("待办");
        assertTrue(fragment(TodoFragment.class).isVisible());
        assertFalse(fragment(MainFragmentHiEdu.class).isVisible());

        tap("我的");
        tap("扫一扫");
        assertEquals(View.VISIBLE, mine().erweimaTeacher.getVisibility());
        // Back first closes the open scanner panel, and the activity does not finish.
        activity.onBackPressed();
        assertEquals(View.GONE, mine().erweimaTeacher.getVisibility());
        assertFalse(activity.isFinishing());

        // the role switch brings the home tab back (MainViewModel.viewPageTab)
        tap("请选择学生");
        assertTrue(fragment(MainFragmentHiEdu.class).isVisible());
        assertFalse(fragment(MineFragment.class).isVisible());
    }

    @Test
    public void teacherHomeShowsTheUserAndTheTeacherGrid() throws Exception {
        open("13800000001", "Teach123");
        // User details load asynchronously; the title shows the user's name once they arrive.
        TestSupport.await(() -> "王明".equals(home().homeTitle.getText().toString()));
        assertEquals(View.VISIBLE, home().pincodeRB.getVisibility());

        linkPc();
        assertEquals(List.of(TEACHER_GRID), grid());
        assertEquals("教室一体机", home().connectdevicename.getText().toString());

        tap("智能控制");
        // Each nextStarted call consumes its intent, so the avatar check below sees only the
        // intent the avatar started.
        assertEquals(ControlPCMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        home().avatar.performClick();
        assertEquals(UserCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void studentHomeShowsTheStudentGridAndTheWhiteboardWaitsForThePc() throws Exception {
        open("13800000002", "Study123");
        TestSupport.await(() -> !home().homeTitle.getText().toString().isEmpty());
        assertEquals(View.VISIBLE, home().connectTitleStudent.getVisibility());
        assertEquals(View.GONE, home().connectTitleTeacher.getVisibility());

        linkPc();
        assertEquals(List.of(STUDENT_GRID), grid());

        tap("协作白板");
        // Before the PC has announced a board, the tap only shows a toast and starts nothing.
        assertEquals("请在大屏开启协作", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());

        // The board announcement with port 4321 arrives asynchronously, so the wait keeps tapping
        // until an intent for WhiteBoardActivity carries that port in its portBundle.
        pc.broadcast("interactionFunctionStatus", "board", 4321, "MobileCooperationBoard", "start");
        TestSupport.await(() -> {
            tap("协作白板");
            Intent started = nextStarted();
            return started != null && WhiteBoardActivity.class.getName().equals(started.getComponent().getClassName())
                    && started.getBundleExtra("portBundle").getInt("port") == 4321;
        });
    }

    @Test
    public void todoTabListsHomeworkUnderItsDates() throws Exception {
        open("13800000002", "Study123");
        tap("待办");
        View list = fragment(TodoFragment.class).getView();
        // The date heading and the due time are separate texts in the to-do list.
        assertTrue(TestSupport.withText(list, "2022.08.08").isShown());
        assertTrue(TestSupport.withText(list, "2022.08.08  17:30").isShown());
        assertTrue(TestSupport.withText(list, "张老师").isShown());
    }

    @Test
    public void mineTabShowsTheUserAndItsSwitchRebuildsTheHomeGrid() throws Exception {
        open("13800000001", "Teach123");
        linkPc();
        tap("我的");
        TestSupport.await(() -> "王明".equals(mine().tvNickName.getText().toString()));
        assertTrue(TestSupport.withText(mine().getRoot(), "13800000001").isShown());
        assertEquals(View.VISIBLE, mine().rlQrcode.getVisibility());

        tap("请选择学生");
        // The shadow's CALLS list records protocol calls in order; the role switch ends with
        // stopInstructClient.
        List<String> calls = ShadowScreenshareProtocol.CALLS;
        assertEquals("stopInstructClient", calls.get(calls.size() - 1));
        assertEquals(View.VISIBLE, home().connectTitleStudent.getVisibility());
        // The switch dropped the link, so the test relinks before reading the rebuilt grid.
        linkPc();
        assertEquals(List.of(STUDENT_GRID), grid());

        tap("我的");
        tap("切换老师");
        assertEquals(View.VISIBLE, home().connectTitleTeacher.getVisibility());
        linkPc();
        assertEquals(List.of(TEACHER_GRID), grid());
    }

    @Test
    public void mineTabOpensWhenTheUserDetailsAreRefusedAfterASignOut() throws Exception {
        // freshApp signed out as TokenManager does; the stored token is no longer known
        TokenManager.getInstance().updateToken("expired");
        // The expired token and the login flag make the activity ask for user details the server
        // will refuse.
        SPUtils.getInstance().put("IsLogin", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Items appearing in the home view model show the screen went on loading despite the
        // refusal, before the mine tab is opened.
        TestSupport.await(() -> home().getViewModel().items.size() > 0);

        tap("我的");
        assertTrue(fragment(MineFragment.class).isVisible());
    }
}
