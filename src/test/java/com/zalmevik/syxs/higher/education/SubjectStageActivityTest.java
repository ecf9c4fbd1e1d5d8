/*
 * Robolectric test that builds the subject-and-stage screen, clicks its right-hand title action
 * and then its back button, and checks whether the activity is finishing after each click.
 */
package com.zalmevik.syxs.higher.education;

import android.os.Looper;

import com.zalmevik.syxs.higher.education.activity.SubjectStageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subject and stage: save (which does nothing yet) keeps the screen; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class SubjectStageActivityTest {

    @Test
    public void saveKeepsTheScreenAndBackClosesIt() {
        SubjectStageActivity activity = Robolectric.buildActivity(SubjectStageActivity.class).setup().get();
        activity.findViewById(R.id.tv_click_right).performClick();
        // Idling the main looper runs anything the click posted, so a finish() that was queued
        // rather than called directly still shows up before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
