/*
 * Drives the first-run guide screen under Robolectric. After setup it checks that the screen has
 * set the FIRST_LOGIN preference to true and shows four pages with four matching tab dots. The
 * start button stays hidden until the last page is reached. Clicking it opens the password sign-in
 * screen and finishes the guide.
 */
package com.zalmevik.syxs.higher.education;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.SPUtils;
import com.zalmevik.syxs.higher.education.activity.GuidActivity;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    @Test
    public void fourPagesWithDotsAndTheLastPageOpensLogin() {
        GuidActivity activity = Robolectric.buildActivity(GuidActivity.class).setup().get();
        assertTrue(SPUtils.getInstance().getBoolean("FIRST_LOGIN", false));
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        TabLayout dots = activity.findViewById(R.id.tab_layout);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(4, dots.getTabCount());
        // The start button is found by position, as the third child of the pager's RelativeLayout
        // parent, so reordering that layout breaks this cast.
        Button start = (Button) ((RelativeLayout) pager.getParent()).getChildAt(2);
        assertEquals(View.GONE, start.getVisibility());

        // Index 3 is the fourth and last page, counting from 0.
        pager.setCurrentItem(3);
        // Idling the main looper runs any pending work from the page change before the dot and the
        // button are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dots.getTabAt(3).isSelected());
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
