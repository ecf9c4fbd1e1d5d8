/*
 * Signs in, opens MyCourseActivity, and opens and shuts its filter drawer. It then opens a course
 * and drives the CoursePlayActivity built from the intent that the click started. DrawerLayout
 * only moves its slide as frames are drawn, so slide advances the main looper clock and draws the
 * window into a bitmap over and over. Taps on the same control are spaced with real sleeps,
 * because a second tap within 600 ms is dropped.
 */
package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalmevik.syxs.higher.education.activity.CoursePlayActivity;
import com.zalmevik.syxs.higher.education.activity.MyCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My courses: the filter drawer, then a course opens in the player with its tool row. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    private static View row(RecyclerView list, int position) {
        // Unspecified measure and a 1000x2000 layout create the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pass(long ms) {
        // Moves the main looper's clock forward, so callbacks posted within this many milliseconds
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the drawer's slide run to its end: it moves as the window's frames are drawn. */
    private static void slide(DrawerLayout drawer) {
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(400, 700, android.graphics.Bitmap.Config.ARGB_8888);
        // 20 frames of 50 ms each run the slide for 1000 ms of looper time.
        for (int i = 0; i < 20; i++) {
            pass(50);
            drawer.getRootView().draw(new android.graphics.Canvas(frame));
        }
    }

    @Test
    public void theFilterDrawerOpensAndACourseOpensThePlayer() throws Exception {
        TestSupport.freshApp();
        TestSupport.signIn("13800000001", "Teach123");
        MyCourseActivity courses = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        DrawerLayout drawer = courses.findViewById(R.id.drawer_layout);
        courses.findViewById(R.id.ic_filter).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        RecyclerView filters = courses.findViewById(R.id.fragment_filter).findViewById(R.id.recycler_view);
        // The filter list holds 26 rows, and row 6 shows the subject 数学.
        assertEquals(26, filters.getAdapter().getItemCount());
        assertTrue(TestSupport.withText(row(filters, 6), "数学") != null);
        Thread.sleep(650);   // the screens drop a second tap within 600 ms
        courses.findViewById(R.id.ic_filter).performClick();
        slide(drawer);
        assertTrue(!drawer.isDrawerOpen(GravityCompat.END));

        // The course list is taken as the second child of the drawer's main content.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) drawer.getChildAt(0)).getChildAt(1);
        assertEquals(12, list.getAdapter().getItemCount());
        ((android.view.ViewGroup) row(list, 1)).getChildAt(0).performClick();
        Intent play = shadowOf(courses).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());

        // The player is built from the started intent, so it receives the course extras.
        CoursePlayActivity player = Robolectric.buildActivity(CoursePlayActivity.class, play).setup().get();
        ViewPager2 pages = player.findViewById(R.id.viewpager);
        assertEquals(0, pages.getAdapter().getItemCount());
        RecyclerView tools = player.findViewById(R.id.rv_tools);
        // The first tap hides the tool row; the second, after the pause, shows it again.
        player.findViewById(R.id.btn_ctrl).performClick();
        assertEquals(View.GONE, tools.getVisibility());
        Thread.sleep(650);
        player.findViewById(R.id.btn_ctrl).performClick();
        assertEquals(View.VISIBLE, tools.getVisibility());
        // The first tool only works during live teaching, so here it answers with a toast.
        row(tools, 0).performClick();
        assertEquals("随堂拍照需在课堂授课中使用", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.btn_back).performClick();
        assertTrue(player.isFinishing());
    }
}
