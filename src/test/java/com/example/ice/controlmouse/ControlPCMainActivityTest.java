/*
 * Drives the PC-control screen under Robolectric against an in-process ClassroomPc and checks the
 * mouse messages the PC records. One test touches the pad and presses three buttons, then compares
 * the PC's received list in order and checks the phone's vibration. The other test checks the
 * RCMSG XML that SendMouseMessage builds from an '&'-separated action string. Each test starts
 * from TestSupport.freshApp with a newly started PC, and the PC is stopped after the test.
 */
package com.example.ice.controlmouse;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.example.ice.controlmouse.util.MyView;
import com.example.ice.controlmouse.util.SendMouseMessage;
import com.zalmevik.syxs.higher.education.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

import pc.ClassroomPc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ControlPCMainActivityTest {
    private ClassroomPc pc;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        pc = new ClassroomPc();
        pc.start(0);
        TestSupport.link(pc);
    }

    @After
    public void tearDown() throws Exception {
        pc.stop();
    }

    @Test
    public void padAndButtonsMoveAndClickThePcPointerInOrder() throws Exception {
        ActivityController<ControlPCMainActivity> controller = Robolectric.buildActivity(ControlPCMainActivity.class).setup();
        ControlPCMainActivity activity = controller.get();
        MyView pad = activity.findViewById(R.id.main_myview);
        // No touch is sent until the pad's private ip field, read by reflection, is non-null.
        TestSupport.await(() -> padIp(pad) != null);

        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        int x = pad.getWidth() / 2;
        int y = pad.getHeight() / 4;
        // The move goes to the pad's centre column, a quarter of the way down.
        touch(pad, MotionEvent.ACTION_MOVE, x, y);
        touch(pad, MotionEvent.ACTION_UP, x, y);
        press(activity.findViewById(R.id.left_btn));
        press(activity.findViewById(R.id.voladd_btn));
        press(activity.findViewById(R.id.desktop_btn));
        TestSupport.await(() -> pc.mouse.received.size() >= 6);

        // Multiplication comes before division, so the integer result is the floor of the scaled
        // value. For example, on a 720x360 pad, x=360 and y=90 give 'TouchMove pointer 960,270',
        // scaled to 1920x1080.
        String pointer = "TouchMove pointer " + x * 1920 / pad.getWidth() + "," + y * 1080 / pad.getHeight();
        // There are six messages in order: the gesture's pointer message twice, a down and an up
        // for the left button, then one each for volume up and the desktop.
        assertEquals(Arrays.asList(pointer, pointer,
                "LeftDown left button down", "LeftUp left button up", "VoiceAdd volume 52",
                "BackDesk desktop shown"), pc.mouse.received);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator keeps the length of the last vibration, which must be 30 ms after
        // these presses.
        assertEquals(30, shadowOf(vibrator).getMilliseconds());

        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
        // The controller is taken through pause, stop and destroy so the activity's teardown runs
        // before the PC is stopped.
        controller.pause().stop().destroy();
    }

    @Test
    public void messagesAreRcmsgDocumentsWithTheFieldsTheirActionCarries() {
        String declaration = "<?xml version='1.0' encoding='utf-8' ?>";
        // The '&'-separated fields after the action name fill that action's own tags. MouseClick
        // takes X_move, Y_move, ScreenWidth and ScreenHeight, KeyBoardInput takes Context, and
        // VoiceDeduct takes none.
        assertEquals(declaration + "<RCMSG id=\"1051\"><ActionName>MouseClick</ActionName><X_move>10</X_move>"
                        + "<Y_move>20</Y_move><ScreenWidth>300</ScreenWidth><ScreenHeight>400</ScreenHeight></RCMSG>",
                SendMouseMessage.WriteXmlNew("MouseClick&10&20&300&400"));
        assertEquals(declaration + "<RCMSG id=\"1051\"><ActionName>KeyBoardInput</ActionName><Context>a</Context></RCMSG>",
                SendMouseMessage.WriteXmlNew("KeyBoardInput&a"));
        assertEquals(declaration + "<RCMSG id=\"1051\"><ActionName>VoiceDeduct</ActionName></RCMSG>",
                SendMouseMessage.WriteXmlNew("VoiceDeduct"));
    }

    /**
     * Reflection on MyView's field named ip; this throws NoSuchFieldException if the field is
     * renamed.
     */
    private static Object padIp(MyView pad) throws Exception {
        Field field = MyView.class.getDeclaredField("ip");
        field.setAccessible(true);
        return field.get(pad);
    }

    /**
     * Builds an event at (x, y) with down time and event time both now, dispatches it to the view,
     * then recycles it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A tap is a DOWN and then an UP at (5, 5), inside the button's bounds.
     */
    private static void press(View button) {
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_UP, 5, 5);
    }
}
