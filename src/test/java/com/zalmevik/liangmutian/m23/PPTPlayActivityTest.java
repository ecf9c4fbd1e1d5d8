/*
 * Runs PPTPlayActivity and the annotation overlay under Robolectric against an in-process
 * ClassroomPc, whose ppt part records the commands it receives and the pages it shows. The tests
 * follow the deck from the PC's state and file requests through unpacking. They then cover paging
 * by tab and button in both orientations, paging driven from the PC, the end of the show, overlay
 * strokes in both directions, and the dialogs for a closed PPT and a dropped link. Two tests call
 * XmlUtils and UnZipUtil directly, without an activity.
 */
package com.zalmevik.liangmutian.m23;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.TextView;

import com.alnodex.paint.GraffitiView;
import com.alnodex.paint.MainActivityPizhu;
import com.zalmevik.liangmutian.m23.util.UnZipUtil;
import com.zalmevik.liangmutian.m23.util.XmlUtils;
import com.zalmevik.syxs.higher.education.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import pc.ClassroomPc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PPTPlayActivityTest {
    private ClassroomPc pc;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        // Both storage permissions are granted before any activity starts, because the deck is
        // unpacked into the unzip directory under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pc = new ClassroomPc();
        pc.start(0);
        TestSupport.link(pc);
    }

    @After
    public void tearDown() throws Exception {
        pc.stop();
    }

    @Test
    public void showsTheDeckMovesWithTheTabsAndFollowsThePc() throws Exception {
        ActivityController<PPTPlayActivity> controller = Robolectric.buildActivity(PPTPlayActivity.class).setup();
        PPTPlayActivity activity = controller.get();
        TextView pageNum = activity.findViewById(R.id.PageNum);
        // The label reading 1/3 means the deck has arrived and the first of its three slides is
        // shown.
        TestSupport.await(() -> "1/3".contentEquals(pageNum.getText()));
        // The activity's first five commands give the handshake order: state, file name, file
        // length, file data, then play.
        assertEquals(Arrays.asList("RequestPPTState", "RequestFileName", "RequestFileLength", "RequestFileData", "PPTPlay"),
                pc.ppt.received.subList(0, 5));
        assertEquals(3, activity.mTabLayout.getTabCount());
        // Each of the deck's three slides is unpacked as one file in the unzip directory.
        assertEquals(3, new File(Environment.getExternalStorageDirectory(), "unzip").list().length);

        // Tab indices start at 0, so a click on tab 2 must put the PC on page 3.
        activity.mTabLayout.getTabAt(2).view.performClick();
        TestSupport.await(() -> "3/3".contentEquals(pageNum.getText()));
        assertEquals(3, pc.ppt.getPage());
        activity.findViewById(R.id.up_page).performClick();
        // Selecting the tab the PC names sends that slide back once; the PC is let answer it.
        TestSupport.await(() -> "2/3".contentEquals(pageNum.getText()) && pc.ppt.received.contains("AssignSlide 2"));
        // Paging from the PC side must move both the label and the view pager, whose item index is
        // the page minus one.
        pc.ppt.goTo(1);
        TestSupport.await(() -> "1/3".contentEquals(pageNum.getText()) && activity.mViewpager.getCurrentItem() == 0);
        // changes() folds repeated reports of one page, so resends of the current slide do not
        // alter this sequence.
        assertEquals(Arrays.asList(1, 3, 2, 1), changes(pc.ppt.pages));

        // Ending the show finishes the screen and sends ExitPPTControl to the PC.
        activity.findViewById(R.id.end_play_ppt).performClick();
        TestSupport.await(activity::isFinishing);
        assertTrue(pc.ppt.received.contains("ExitPPTControl"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPageMoveAndTheEndOfTheShowInOneReadAreBothTaken() throws Exception {
        PPTPlayActivity activity = Robolectric.buildActivity(PPTPlayActivity.class).setup().get();
        TextView pageNum = activity.findViewById(R.id.PageNum);
        TestSupport.await(() -> "1/3".contentEquals(pageNum.getText()));
        // The PC reports page 2 and the end of the show together. Both must be acted on: the label
        // shows 2/3 and the activity finishes.
        pc.ppt.endAt(2);
        TestSupport.await(() -> "2/3".contentEquals(pageNum.getText()) && activity.isFinishing());
    }

    @Test
    public void pageButtonsTappedBeforeTheDeckArrivesDoNothing() throws Exception {
        PPTPlayActivity activity = Robolectric.buildActivity(PPTPlayActivity.class).setup().get();
        // the deck's link is opened a second after the screen
        activity.findViewById(R.id.up_page).performClick();
        activity.findViewById(R.id.down_page).performClick();
        // The test passes if the early taps throw nothing and the label still reaches a page out
        // of 3 afterwards.
        TestSupport.await(() -> String.valueOf(((TextView) activity.findViewById(R.id.PageNum)).getText()).endsWith("/3"));
    }

    @Test
    public void turnsToLandscapeAndBackKeepingTheSlidesAndControls() throws Exception {
        ActivityController<PPTPlayActivity> controller = Robolectric.buildActivity(PPTPlayActivity.class).setup();
        PPTPlayActivity activity = controller.get();
        TestSupport.await(() -> "1/3".contentEquals(((TextView) activity.findViewById(R.id.PageNum)).getText()));

        // The click only requests landscape. Robolectric does not rotate by itself, so the
        // qualifiers are changed and the configuration change is driven by hand.
        activity.findViewById(R.id.flip_srceens).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // In landscape the tabs are held by verticalTabLayout, rebuilt with the same three slides.
        assertEquals(3, activity.verticalTabLayout.getTabCount());
        // The new tabs select their first slide and send it; the phone is let take the PC's answer.
        TestSupport.await(() -> pc.ppt.pages.size() >= 2);
        // A further second of wall-clock time passes through TestSupport.await before the next
        // tap.
        long settled = System.currentTimeMillis() + 1000;
        TestSupport.await(() -> System.currentTimeMillis() > settled);
        activity.verticalTabLayout.getTabAt(1).performClick();
        TestSupport.await(() -> "2/3".contentEquals(((TextView) activity.findViewById(R.id.PageNum)).getText()));

        activity.findViewById(R.id.flip_srceens).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // Back in portrait the page is still 2, so down_page moves to 3, and the rebuilt portrait
        // tabs must select index 2.
        activity.findViewById(R.id.down_page).performClick();
        TestSupport.await(() -> "3/3".contentEquals(((TextView) activity.findViewById(R.id.PageNum)).getText()));
        assertEquals(3, activity.mTabLayout.getTabCount());
        assertEquals(2, activity.mTabLayout.getSelectedTabPosition());
    }

    @Test
    public void annotationOverlayOpensAtThePcsAskingAndTradesStrokesWithIt() throws Exception {
        PPTPlayActivity ppt = Robolectric.buildActivity(PPTPlayActivity.class).setup().get();
        TestSupport.await(() -> "1/3".contentEquals(((TextView) ppt.findViewById(R.id.PageNum)).getText()));
        pc.ppt.openAnnotation();
        // At the PC's request the activity starts MainActivityPizhu for a result and hides its own
        // pizhuview meanwhile.
        TestSupport.await(() -> shadowOf(ppt).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(ppt).getNextStartedActivityForResult().intent;
        assertEquals(MainActivityPizhu.class.getName(), request.getComponent().getClassName());
        assertEquals(View.INVISIBLE, ppt.findViewById(R.id.pizhuview).getVisibility());

        // Robolectric only records the start request, so the overlay is built by hand from the
        // captured intent.
        MainActivityPizhu overlay = Robolectric.buildActivity(MainActivityPizhu.class, request).setup().get();
        TestSupport.await(() -> pc.ppt.annotations.contains("Open"));
        // The drawing board is the first child of the overlay's WBFrameLayout.
        GraffitiView board = (GraffitiView) ((ViewGroup) overlay.findViewById(com.alnodex.paint.R.id.WBFrameLayout)).getChildAt(0);
        overlay.findViewById(com.alnodex.paint.R.id.colorBlue).performClick();
        touch(board, MotionEvent.ACTION_DOWN, 10, 10);
        touch(board, MotionEvent.ACTION_MOVE, 60, 40);
        touch(board, MotionEvent.ACTION_UP, 100, 80);
        // Four messages are awaited: Open and one for each touch event.
        TestSupport.await(() -> pc.ppt.annotations.size() >= 4);
        // Each stroke message ends with the board's size. For example, on a 640x360 board the
        // first is 'TouchDown Blue 10.0,10.0 on 640x360'.
        String size = " on " + board.getWidth() + "x" + board.getHeight();
        assertEquals(Arrays.asList("Open", "TouchDown Blue 10.0,10.0" + size, "TouchMove Blue 60.0,40.0" + size,
                "TouchUp Blue 100.0,80.0" + size), pc.ppt.annotations);

        // The PC's stroke becomes a second saved path, and undo then leaves one.
        pc.ppt.drawStroke("Yellow", 0, 0, 320, 180, 320, 180);
        TestSupport.await(() -> board.savePath.size() == 2);
        overlay.findViewById(com.alnodex.paint.R.id.btn_undo).performClick();
        assertEquals(1, board.savePath.size());
        overlay.findViewById(com.alnodex.paint.R.id.btn_exit).performClick();
        assertTrue(overlay.isFinishing());
        // The overlay exits with result code 2023. PPTPlayActivity shows pizhuview again when it
        // is handed that code below.
        assertEquals(2023, shadowOf(overlay).getResultCode());
        // Leaving the overlay sends both End and Cancel to the PC.
        TestSupport.await(() -> pc.ppt.annotations.contains("End"));
        assertTrue(pc.ppt.annotations.contains("Cancel"));

        shadowOf(ppt).receiveResult(request, 2023, null);
        assertEquals(View.VISIBLE, ppt.findViewById(R.id.pizhuview).getVisibility());
    }

    @Test
    public void tellsWhenNoPptIsOpenAndWhenTheLinkFails() throws Exception {
        // With no PPT open on the PC, the activity shows a dialog asking for the PPT to be opened
        // on the big screen.
        pc.ppt.setOpen(false);
        PPTPlayActivity closed = Robolectric.buildActivity(PPTPlayActivity.class).setup().get();
        TestSupport.await(() -> "PPT没有打开，请在大屏上打开PPT后再进行播放".equals(shadowMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled after the click before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.isFinishing());

        // Clearing the shadow's dialogs makes shadowMessage read only the next dialog, not the one
        // just confirmed.
        ShadowAlertDialog.reset();
        pc.ppt.setOpen(true);
        PPTPlayActivity dropped = Robolectric.buildActivity(PPTPlayActivity.class).setup().get();
        TestSupport.await(() -> pc.ppt.received.contains("PPTPlay"));
        // Stopping the PC mid-session drops the link, which raises the communication-error dialog.
        pc.ppt.stop();
        TestSupport.await(() -> "通信异常，请再次尝试".equals(shadowMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dropped.isFinishing());
    }

    @Test
    public void commandsAndRepliesAreRcpptmsgDocuments() {
        assertEquals("<?xml version='1.0' encoding='utf-8' ?><RCPPTMSG id=\"1051\"><PPTCMD>AssignSlide</PPTCMD>"
                + "<CONTEXT>12</CONTEXT></RCPPTMSG>", XmlUtils.WriteXmlMsg("AssignSlide", 12));
        // The value fills CONTEXT only for AssignSlide. NextSlide given the same 12 gets an empty
        // CONTEXT.
        assertEquals("<?xml version='1.0' encoding='utf-8' ?><RCPPTMSG id=\"1051\"><PPTCMD>NextSlide</PPTCMD>"
                + "<CONTEXT></CONTEXT></RCPPTMSG>", XmlUtils.WriteXmlMsg("NextSlide", 12));
        assertEquals("CurrentPageIndex", XmlUtils.getValueTagName(
                "<RCPPTMSG id=\"1051\"><PPTCMD>CurrentPageIndex</PPTCMD><CONTEXT>2</CONTEXT></RCPPTMSG>"));
        // getValueTagName returns the PPTCMD text and also leaves the CONTEXT text in the static
        // XmlUtils.pptcontext.
        assertEquals("2", XmlUtils.pptcontext);
    }

    @Test
    public void slideNamesInGbkAreUnpackedUnderTheirUrlEncodedNames() throws Exception {
        File zip = new File(Environment.getExternalStorageDirectory(), "deck.zip");
        // Writes a zip with one one-byte entry whose name is stored in GBK.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip), Charset.forName("GBK"))) {
            out.putNextEntry(new ZipEntry("幻灯片7.PNG"));
            out.write(1);
            out.closeEntry();
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "unzip");
        UnZipUtil.upZipFile(zip, dir.getPath());
        // The unpacked file is named by URL-encoding the entry name's GBK bytes. The non-ASCII
        // part becomes %XX escapes and '7.PNG' is kept as it is.
        assertEquals(Arrays.asList("%BB%C3%B5%C6%C6%AC7.PNG"), Arrays.asList(dir.list()));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The pages shown, each run of the same page once. */
    private static List<Integer> changes(List<Integer> pages) {
        List<Integer> changes = new ArrayList<>();
        for (int page : pages) {
            // changes.get returns an Integer, and comparing it with the int page unboxes it, so
            // values are compared. For example, [1,1,3,3,2,1] gives [1,3,2,1].
            if (changes.isEmpty() || changes.get(changes.size() - 1) != page) changes.add(page);
        }
        return changes;
    }

    /**
     * Returns the latest AlertDialog's message as a string, or null when no dialog has been shown
     * or the dialog has no message.
     */
    private static String shadowMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) return null;
        CharSequence message = shadowOf(dialog).getMessage();
        return message == null ? null : message.toString();
    }
}
