package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.activity.WhiteBoardActivity;
import com.zalmevik.syxs.higher.education.manager.MQTTManager;
import com.zalmevik.syxs.higher.education.view.PaletteView;

import me.goldze.mvvmhabit.utils.ConvertUtils;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import host.AppHost;
import host.BoundServices;
import host.Phone;
import pc.ClassroomPc;
import pc.WhiteboardService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared whiteboard: a phone linked to the classroom-PC stand-in opens it from the home tab
 * once the PC has started collaboration, and strokes go both ways through a real mosquitto broker
 * started on loopback for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhiteBoardActivityTest {
    private static Process broker;
    private static int brokerPort;
    private ClassroomPc pc;

    @BeforeClass
    public static void startBroker() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            brokerPort = free.getLocalPort();
        }
        broker = new ProcessBuilder("mosquitto", "-p", String.valueOf(brokerPort)).inheritIO().start();
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket probe = new Socket("127.0.0.1", brokerPort)) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.destroy();
        broker.waitFor();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        // the phone's permissions granted: the home tab's scanner starts no permission screen
        Phone.setUp(RuntimeEnvironment.getApplication());
        // MQTTManager keeps its first client for the process; each test has a new app.
        Field instance = MQTTManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        BoundServices.serve(RuntimeEnvironment.getApplication(), MqttService.class);
        pc = new ClassroomPc();
        pc.start(0);
    }

    @After
    public void tearDown() throws Exception {
        pc.whiteboard.stop();
        pc.stop();
    }

    /**
     * Opens the home tab and links it to the PC stand-in as MainFragmentHiEdu does; the PC
     * accepts the link as it accepts a pincode, which turns the tab to its function grid.
     */
    private MainActivity linkedHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CountDownLatch linked = new CountDownLatch(1);
        pc.on("startInstructClient", (link, words) -> {
            link.event("gotoFunctionActivity");
            linked.countDown();
        });
        TestSupport.link(pc);
        linked.await(10, TimeUnit.SECONDS);
        String tile = main.getString(R.string.xiezuobaiban);
        TestSupport.await(() -> TestSupport.withText(main.getWindow().getDecorView(), tile) != null);
        return main;
    }

    /** Has the PC start collaboration, taps the tile until the board opens and waits for its link. */
    private ActivityController<WhiteBoardActivity> openBoard(MainActivity main) throws Exception {
        pc.whiteboard.start(brokerPort);
        // the phone learns the port on its link's thread; a tap before that only asks for it
        TestSupport.await(() -> {
            tapBoardTile(main);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(brokerPort, opened.getBundleExtra("portBundle").getInt("port"));
        ActivityController<WhiteBoardActivity> board = Robolectric.buildActivity(WhiteBoardActivity.class, opened).setup();
        TestSupport.await(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        return board;
    }

    private static void tapBoardTile(MainActivity main) {
        View label = TestSupport.withText(main.getWindow().getDecorView(), main.getString(R.string.xiezuobaiban));
        ((View) label.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The colour the board shows at a point of the 1920x1080 board space. */
    private static int pixel(PaletteView board, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        return bitmap.getPixel(x * board.getWidth() / 1920, y * board.getHeight() / 1080);
    }

    @Test
    public void strokesGoBothWaysThroughTheBrokerOnceThePcStartsCollaboration() throws Exception {
        ActivityController<WhiteBoardActivity> controller = openBoard(linkedHome());
        WhiteBoardActivity activity = controller.get();

        // a line drawn on the phone reaches the PC as pen strokes in board space
        PaletteView board = activity.findViewById(R.id.white_board);
        float w = board.getWidth();
        float h = board.getHeight();
        touch(board, MotionEvent.ACTION_DOWN, w / 4, h / 4);
        touch(board, MotionEvent.ACTION_MOVE, w / 2, h / 2);
        touch(board, MotionEvent.ACTION_UP, w / 2, h / 2);
        TestSupport.await(() -> pc.whiteboard.received.size() >= 3);
        List<String> strokes = pc.whiteboard.received.stream()
                .map(s -> s.get("type") + "/" + s.get("stylusType") + "/" + s.get("width") + "/"
                        + s.getAsJsonArray("points").get(0).getAsJsonObject().get("point"))
                .collect(Collectors.toList());
        assertEquals(List.of("0/0/3/{\"x\":480,\"y\":270}", "0/1/3/{\"x\":960,\"y\":540}",
                "0/2/3/{\"x\":960,\"y\":540}"), strokes);

        // a stroke published under the phone's own sign is skipped; the PC's line is drawn
        MqttClient echo = new MqttClient("tcp://127.0.0.1:" + brokerPort, "echo", new MemoryPersistence());
        echo.connect();
        JsonObject own = pc.whiteboard.received.get(0).deepCopy(); // carries the phone's sign
        own.addProperty("stylusType", 2);
        own.add("points", JsonParser.parseString("[{\"point\":{\"x\":480,\"y\":900},\"pressure\":0.5},"
                + "{\"point\":{\"x\":1440,\"y\":900},\"pressure\":0.5}]"));
        echo.publish(WhiteboardService.TOPIC, new MqttMessage(own.toString().getBytes()));
        echo.disconnect();
        echo.close();
        pc.whiteboard.drawLine(200, 800, 1700, 800);
        TestSupport.await(() -> pixel(board, 1000, 800) != 0);
        assertEquals(0, pixel(board, 700, 900));

        // the eraser wipes under it and sends its size in board space too
        activity.findViewById(R.id.eraser).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(board, MotionEvent.ACTION_DOWN, w * 1000 / 1920, h * 800 / 1080);
        TestSupport.await(() -> pc.whiteboard.received.size() >= 5);
        JsonObject eraser = pc.whiteboard.received.get(4);
        assertEquals(1, eraser.get("type").getAsInt());
        assertEquals(Math.round(ConvertUtils.dp2px(40f) * 1920 / w), eraser.get("width").getAsInt());
        assertEquals(Math.round(ConvertUtils.dp2px(40f) * 1080 / h), eraser.get("height").getAsInt());
        assertEquals(0, pixel(board, 1000, 800));

        // clearing wipes the phone's board and tells the PC
        TestSupport.withText(activity.getWindow().getDecorView(), activity.getString(R.string.scr_clear)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.await(() -> pc.whiteboard.received.get(pc.whiteboard.received.size() - 1).get("type").getAsInt() == 6);
        assertEquals(0, pixel(board, 720, 405));
        activity.finish();
        // closing the board ends its receive loop
        controller.pause().stop().destroy();
        TestSupport.await(() -> !receiveLoopRuns());
    }

    private static boolean receiveLoopRuns() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(WhiteBoardActivity.class.getName() + "$")));
    }

    @Test
    public void theLinkOutlastsQuietThroughItsOwnPings() throws Exception {
        ActivityController<WhiteBoardActivity> controller = openBoard(linkedHome());
        PaletteView board = controller.get().findViewById(R.id.white_board);
        pc.whiteboard.drawLine(200, 800, 1700, 800);
        TestSupport.await(() -> pixel(board, 1000, 800) != 0);
        // quiet for longer than the broker waits past the 10 s keepalive (15 s) as time passes
        new AppHost().steps(controller, "wait:18");
        pc.whiteboard.clear();
        TestSupport.await(() -> pixel(board, 1000, 800) == 0);
        controller.get().finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutCollaborationTheTileAsksForItOnTheBigScreen() throws Exception {
        MainActivity main = linkedHome();
        tapBoardTile(main);
        assertEquals("请在大屏开启协作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
