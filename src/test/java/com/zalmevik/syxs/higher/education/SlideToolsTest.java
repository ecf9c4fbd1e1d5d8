/*
 * Robolectric tests for the tools in the classroom screen's grid, run while a class is being
 * taught on an in-process classroom PC. teaching signs in, opens HomeActivity, waits for
 * coursewares, optionally links over LAN, lets the PC begin the class and waits for slides. tool
 * clicks a grid position and builds the activity it started. The tests then act on both sides: the
 * phone's touches and clicks must reach pc.SlideTools, and the PC's change and close calls must
 * come back to the phone's views, read through reflection with field. Every controller is kept in
 * opened so tearDown destroys screens before closing sockets and stopping the PC.
 */
package com.zalmevik.syxs.higher.education;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.activity.DrawBoardActivity;
import com.zalmevik.syxs.higher.education.activity.HomeActivity;
import com.zalmevik.syxs.higher.education.activity.HomeViewModel;
import com.zalmevik.syxs.higher.education.activity.ListPictureActivity;
import com.zalmevik.syxs.higher.education.activity.MagnifierActivity;
import com.zalmevik.syxs.higher.education.activity.ScreenTagActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenRcvActivity;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.DragScaleView;
import com.zalmevik.syxs.higher.education.commonUtil.uroputil.OverlayView;
import com.zalmevik.syxs.higher.education.commonUtil.uroputil.UCropActivity;
import com.zalmevik.syxs.higher.education.databinding.ActivityHomeBinding;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.view.ColorView;
import com.zalmevik.syxs.higher.education.view.DrawBoardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import host.ShadowScreenActivity;
import pc.ClassroomPc;
import pc.SlideTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The slide tools from the classroom screen's tool grid while teaching, against the classroom PC
 * stand-in's side of them (pc.SlideTools): magnifier, spotlight, annotation, projected pictures,
 * screen sync and live, and the picture editor screen nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideToolsTest {
    /**
     * Adapter positions of the tools in the grid.
     */
    private static final int LIVE = 1, TAG = 3, SCREEN_SYNC = 4, MAGNIFIER = 7, SPOTLIGHT = 8;

    /**
     * A new PC per test, unlike the shared one in the pairing tests, since each test changes its
     * tool state.
     */
    private ClassroomPc pc;
    private SlideTools tools;
    private ActivityController<HomeActivity> home;
    private HomeActivity activity;
    private HomeViewModel model;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        pc = new ClassroomPc();
        pc.start(0);
        tools = pc.classroom.tools;
        // The app's cloud websocket is pointed at the PC through this property.
        System.setProperty("pc.websocket", pc.classroom.getUrl("cloud"));
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : opened) {
            // Activities already destroyed by their own finish are skipped.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        WebSocketManager.getInstance().closeAll();
        pc.stop();
    }

    /** Signs in, opens the classroom screen (with the PC's LAN link if asked) and begins the class. */
    private void teaching(boolean lan) throws Exception {
        TestSupport.signIn("13800000001", "Teach123");

        home = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(home);
        activity = home.get();
        // The view model is taken from the data binding of the content view's first child.
        ActivityHomeBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        model = binding.getViewModel();
        // The seeded teacher has two coursewares; the list filling marks the screen as loaded.
        await(() -> model.coursewareList.size() == 2);
        if (lan) {
            // The PC's LAN address is handed to the activity as if it had been scanned.
            activity.onResultCallback(pc.classroom.getUrl("lan"));
            await(() -> WebSocketManager.getInstance().isLocalConnected());
        }
        pc.classroom.begin(null);
        // Teaching must be on and the first slide's picture longer than 100 characters, so a slide
        // has really arrived.
        await(() -> model.teachState.get() == HomeViewModel.TEACH_STATE_ON
                && model.pptList.size() > 0 && model.pptList.get(0).getPicture().length() > 100);
        Thread.sleep(1100);
    }

    /** Taps the tool at this position of the grid and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T tool(int position, Class<T> screen) {
        RecyclerView list = activity.findViewById(R.id.rv_tools);
        // A RecyclerView makes no view holders until measured and laid out; a 4000 by 400 exact
        // size gives each tool a holder so the lookup below finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The started intent is picked out of the queue and built into the tool's activity.
        return open(started(activity, screen), screen);
    }

    private <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertNotNull(screen.getSimpleName() + " started", intent);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Intent started(Activity from, Class<?> cls) {
        // Drains started intents until one names the wanted class; the ones before it are
        // discarded, and null comes back if none matches.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        return null;
    }

    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        TestSupport.await(() -> {
            // Each poll moves the main looper on 20 ms before checking.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, RectF rect) {
        // A tap is a touch that begins and ends at the rectangle's centre.
        TestSupport.touch(view, rect.centerX(), rect.centerY(), rect.centerX(), rect.centerY());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Class<?> cls = owner.getClass();
        while (true) {
            try {
                Field f = cls.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // A name declared nowhere leaves cls null after Object, and the next lookup
                // throws.
                cls = cls.getSuperclass();
            }
        }
    }

    /** Draws the view as the screen shows it (at the app's density), into target/screens/<name>.png. */
    private static Bitmap draw(View view, String name) throws Exception {
        // A view not yet laid out has zero size; at least one pixel keeps createBitmap from
        // refusing it.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // The bitmap takes the display's density so the saved image matches what the screen shows.
        bitmap.setDensity(view.getResources().getDisplayMetrics().densityDpi);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    @Test
    public void theMagnifiersLensIsMirroredWithThePcBothWays() throws Exception {
        teaching(false);
        MagnifierActivity magnifier = tool(MAGNIFIER, MagnifierActivity.class);
        DragScaleView lens = magnifier.findViewById(R.id.drag_scale_view);
        // The lens opens on the PC at 2x and centred, x being a fraction of the slide's width.
        await(() -> tools.lens.open && tools.lens.times == 2 && tools.lens.width > 0);
        assertEquals(0.5f, tools.lens.x, 0.01f);

        // drag the lens to the right, then try to drag it past the slide's edge: it stays inside
        RectF rect = new RectF((RectF) field(lens, "mCropRect"));
        TestSupport.touch(lens, rect.centerX(), rect.centerY(), rect.centerX() + 50, rect.centerY(), rect.centerX() + 100, rect.centerY());
        await(() -> tools.lens.x > 0.5f);
        // The PC's new x is kept so the PC can later place its lens at the same spot.
        float x = tools.lens.x;
        RectF moved = new RectF((RectF) field(lens, "mCropRect"));
        TestSupport.touch(lens, moved.centerX(), moved.centerY(), moved.centerX() + 2000, moved.centerY(), moved.centerX() + 2000, moved.centerY());
        // A drag of 2000 px beyond the edge leaves the centre where it was.
        assertEquals(moved.centerX(), ((RectF) field(lens, "mCropRect")).centerX(), 0.5f);

        // the scale button cycles 2..5 and back to 2; the shape button makes it square
        for (int times : new int[]{3, 4, 5, 2, 3}) {
            tap(lens, field(lens, "scaleRect"));
            await(() -> tools.lens.times == times);
        }
        tap(lens, field(lens, "shapeRect"));
        await(() -> tools.lens.style == 1);
        assertFalse(field(lens, "isCircle"));
        draw(lens, "tools-magnifier");

        // the PC's changes: 4x, round again, and its lens placed where the phone has it
        tools.change(0, 4);
        tools.change(1, 0);
        tools.change(2, x, tools.lens.y, tools.lens.width);
        // The field values come back boxed, so the casts unbox them for the comparison.
        await(() -> (float) field(lens, "fScale") == 4f && (boolean) field(lens, "isCircle"));
        await(() -> Math.abs(((RectF) field(lens, "mCropRect")).centerY() - moved.centerY()) < 1f);
        assertEquals(moved.centerX(), ((RectF) field(lens, "mCropRect")).centerX(), 1f);

        tools.close(1);
        await(magnifier::isFinishing);
    }

    @Test
    public void withTheLanLinkTheMagnifierTalksOverUdp() throws Exception {
        teaching(true);
        MagnifierActivity magnifier = tool(MAGNIFIER, MagnifierActivity.class);
        DragScaleView lens = magnifier.findViewById(R.id.drag_scale_view);
        // The lens must be open and heard over UDP before the PC's change is sent.
        await(() -> tools.lens.open && tools.lens.width > 0 && tools.heardOverUdp());
        tools.change(0, 5);
        await(() -> (float) field(lens, "fScale") == 5f);
        // Back closes the lens on the PC as well as the screen.
        magnifier.onBackPressed();
        await(() -> !tools.lens.open && magnifier.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSpotlightsLightAndShapeGoToThePcAndThePcsComeBack() throws Exception {
        teaching(false);
        UCropActivity spotlight = tool(SPOTLIGHT, UCropActivity.class);
        OverlayView overlay = spotlight.findViewById(R.id.spotlight_overlay);
        await(() -> tools.spot.open && overlay.getWidth() > 0);
        draw(overlay, "tools-spotlight");
        await(() -> tools.spot.width > 0);
        assertEquals(0.5f, tools.spot.x, 0.01f);

        // the spot follows a drag (the PC gets the new centre once it is drawn), and its toolbar
        // shows whole inside the screen
        RectF spot = field(overlay, "mCropViewRect");
        // The expected PC x is the spot's centre after a 100 px drag as a fraction of the
        // overlay's width: a centre of 540 on a 1080-wide overlay gives 640 / 1080, about 0.593.
        float x = spot.centerX(), y = spot.centerY(), moved = (x + 100) / overlay.getWidth();
        // The last point repeats so the gesture ends where the move did.
        TestSupport.touch(overlay, x, y, x + 50, y, x + 100, y, x + 100, y);
        Bitmap shown = draw(spotlight.getWindow().getDecorView(), "tools-spotlight-dragged");
        await(() -> Math.abs(tools.spot.x - moved) < 0.01f);
        RectF bar = field(overlay, "toolRect");
        int[] at = new int[2];
        overlay.getLocationInWindow(at);
        // The toolbar's top lies at or below the window's top, so it is not cut off.
        assertTrue(at[1] + bar.top >= 0);
        int pixel = shown.getPixel((int) (at[0] + bar.centerX()), (int) (at[1] + bar.top + 4));
        // A pixel 4 px inside the toolbar's top edge must be neither transparent nor black,
        // showing the bar was drawn.
        assertTrue(Integer.toHexString(pixel), Color.alpha(pixel) > 0 && (pixel & 0xffffff) != 0);

        tap(overlay, field(overlay, "lightRect"));
        // The light button turns backlight off on the PC.
        await(() -> tools.spot.backlight == 0);
        assertFalse(field(overlay, "isLightOn"));
        tap(overlay, field(overlay, "shapeRect"));
        await(() -> tools.spot.style == 1);

        // the PC turns the light on again and makes the spot round
        tools.change(4, 1);
        tools.change(3, 0);
        await(() -> (boolean) field(overlay, "isLightOn") && (boolean) field(overlay, "isCircle"));
        // The spotlight closes with 2 where the magnifier closed with 1.
        tools.close(2);
        await(spotlight::isFinishing);
    }

    @Test
    public void annotatingTheSlideTellsThePcAndDrawsUndoesAndRedoes() throws Exception {
        teaching(true);
        DrawBoardActivity board = tool(TAG, DrawBoardActivity.class);
        // The PC marks annotation on as soon as the board opens.
        await(() -> tools.remark == 1);
        DrawBoardView view = board.findViewById(R.id.remark_draw_board);
        List<ColorView> colors = new ArrayList<>();
        collect(board.getWindow().getDecorView(), ColorView.class, colors);
        // The board offers three colours.
        assertEquals(3, colors.size());

        colors.get(0).performClick();
        // One stroke in the first colour, then one in the second.
        TestSupport.touch(view, 10, 10, 60, 60, 100, 100);
        colors.get(1).performClick();
        idle();
        assertEquals(DrawBoardView.COLORS[1], view.getPaintColor());
        TestSupport.touch(view, 10, 100, 60, 60, 100, 10);
        assertEquals(2, ((List<?>) field(view, "strokes")).size());
        draw(board.getWindow().getDecorView(), "tools-annotation");
        // Undo leaves one stroke and makes redo possible; clean then leaves nothing to undo.
        board.onUndoClick(view);
        assertEquals(1, ((List<?>) field(view, "strokes")).size());
        assertTrue(view.canRedo());
        board.onRedoClick(view);
        board.onCleanClick(view);
        assertFalse(view.canUndo());

        board.onExitClick(view);
        // Exiting the board turns annotation off on the PC.
        await(() -> tools.remark == 0);
        assertTrue(board.isFinishing());
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        // Depth-first: the view itself is checked before its children.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    @Test
    public void projectedPicturesAreRotatedZoomedAndDeletedOnThePc() throws Exception {
        teaching(false);
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            // Two blank 64 by 48 PNGs in the cache stand for the user's chosen pictures.
            File picture = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(picture.getPath());
        }
        Intent picked = new Intent();
        // Two URIs in one ClipData, as a multi-picture choice returns them, are delivered through
        // the chooser's result.
        android.content.ClipData clip = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(new File(paths.get(0))));
        clip.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(new File(paths.get(1)))));
        picked.setClipData(clip);
        shadowOf(activity).callOnActivityResult(Constants.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, picked);
        await(() -> tools.pictures.size() == 2 && shadowOf(activity).peekNextStartedActivity() != null);
        ListPictureActivity list = open(started(activity, ListPictureActivity.class), ListPictureActivity.class);
        // The first key in the PC's map is the picture the list screen acts on first.
        String first = tools.pictures.keySet().iterator().next();

        list.findViewById(R.id.ll_rotate).performClick();
        idle();
        await(() -> tools.pictures.get(first).angle == 90);
        list.findViewById(R.id.ll_foucus).performClick();
        await(() -> tools.pictures.get(first).scale == 2);
        // a drag moves the PC's picture by what the finger moved
        list.findViewById(R.id.ll_move).performClick();
        idle();
        View page = list.findViewById(R.id.mv_move_page);
        TestSupport.touch(page, 10, 10, 70, 40, 130, 70, 130, 70);
        // The finger moves from (10, 10) to (130, 70), which is 120 px across and 60 px down, sent
        // as fractions of the page's size.
        await(() -> Math.abs(tools.pictures.get(first).dx - 120f / page.getWidth()) < 0.001f);
        assertEquals(60f / page.getHeight(), tools.pictures.get(first).dy, 0.001f);

        list.findViewById(R.id.ll_delete).performClick();
        await(() -> !tools.pictures.containsKey(first) && tools.pictures.size() == 1);
        // the next picture's first turn is a quarter turn on the PC too
        String second = tools.pictures.keySet().iterator().next();
        list.findViewById(R.id.ll_rotate).performClick();
        idle();
        await(() -> tools.pictures.get(second).angle == 90);
        list.findViewById(R.id.ll_delete).performClick();
        // Deleting the last picture empties the PC's list and closes the list screen.
        await(() -> tools.pictures.isEmpty() && list.isFinishing());
    }

    @Test
    public void screenSyncAsksForThePcsScreenAndCastsThePhones() throws Exception {
        teaching(true);
        // Overlay permission is granted up front so the screen's casting can start.
        ShadowSettings.setCanDrawOverlays(true);
        ScreenActivity screen = tool(SCREEN_SYNC, ScreenActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_sync).getVisibility());

        screen.findViewById(R.id.ll_screen_pc).performClick();
        Intent[] receiving = new Intent[1];
        // One-element array so the lambda can keep the intent it found.
        await(() -> (receiving[0] = started(screen, ScreenRcvActivity.class)) != null);
        // with both links up the PC tells the phone once: one receiver, one receiving screen
        Thread.sleep(500);
        idle();
        // No second receiving screen was started after the wait.
        assertNull(started(screen, ScreenRcvActivity.class));
        assertEquals(1, ShadowScreenActivity.CALLS.stream().filter(c -> c.startsWith("startScreenReceiveTs")).count());
        assertEquals("pc->phone", tools.screen);
        // The receiver is given loopback and the receiving control port, with null name fields.
        assertTrue(ShadowScreenActivity.CALLS.contains("setCurrentOpsInfo null 127.0.0.1 null " + ScreenRcvActivity.rcvControlPort));

        // the PC's screen shows; reverse control and the touches go to the PC that sends it, on its screen port
        ScreenRcvActivity received = open(receiving[0], ScreenRcvActivity.class);
        await(() -> received.findViewById(R.id.tv_waiting).getVisibility() == View.GONE);
        TextView control = received.findViewById(R.id.tv_touch_control);
        control.performClick();
        await(() -> received.getString(R.string.screen_rcv_touch_on).contentEquals(control.getText()));
        View picture = received.findViewById(R.id.surfaceView);
        // A touch at the picture's centre must arrive on the PC as a single down event.
        TestSupport.touch(picture, picture.getWidth() / 2f, picture.getHeight() / 2f);
        await(() -> pc.cast.touches.equals(List.of("down 240,135")));
        received.findViewById(R.id.iv_back).performClick();
        // Leaving the receiving screen stops the PC from sending.
        await(() -> !pc.cast.isSendingScreen());

        screen.findViewById(R.id.ll_screen_phone).performClick();
        await(() -> tools.screen.startsWith("phone->pc "));
        assertTrue(ShadowScreenActivity.CALLS.contains("startScreenSendTs"));
        boolean consent = false;
        // Among the activities started for a result, one must carry request code 10001.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            consent |= next.requestCode == 10001;
        }
        assertTrue(consent);
        // A second tap on the same row stops sending the phone's screen.
        screen.findViewById(R.id.ll_screen_phone).performClick();
        await(() -> tools.screen.equals("none"));
    }

    @Test
    public void liveShowsTheCameraAndTogglesCasting() throws Exception {
        teaching(true);
        ShadowSettings.setCanDrawOverlays(true);
        ScreenActivity live = tool(LIVE, ScreenActivity.class);
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_video).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.screen_sync).getVisibility());

        live.findViewById(R.id.live_play).performClick();
        await(() -> tools.screen.startsWith("phone->pc "));
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_text).getVisibility());
        // Over a second of real time passes before the second tap.
        Thread.sleep(1100);
        live.findViewById(R.id.live_play).performClick();
        await(() -> tools.screen.equals("none"));
    }

    @Test
    public void thePictureEditorHidesItsPanelsWhileTouched() {
        // The editor is built directly since no tool opens it.
        ActivityController<ScreenTagActivity> c = Robolectric.buildActivity(ScreenTagActivity.class).setup();
        opened.add(c);
        View shapes = c.get().findViewById(R.id.screen_tag_shapes);
        View sizes = c.get().findViewById(R.id.screen_tag_sizes);
        long t = SystemClock.uptimeMillis();
        // Both panels hide when a finger goes down and show again when it lifts.
        c.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        assertEquals(View.GONE, shapes.getVisibility());
        assertEquals(View.GONE, sizes.getVisibility());
        c.get().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(View.VISIBLE, shapes.getVisibility());
        assertEquals(View.VISIBLE, sizes.getVisibility());
    }
}
