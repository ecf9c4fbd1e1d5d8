package com.zalmevik.syxs.higher.education.activity;

import android.os.Environment;

import com.zalmevik.syxs.higher.education.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import pc.ClassroomPc;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PPTActivityTest {
    private ClassroomPc pc;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        pc = new ClassroomPc();
        pc.start(0);
        // The link is made before any activity is built, so the slide screen starts already
        // linked.
        TestSupport.link(pc);
    }

    @After
    public void tearDown() throws Exception {
        pc.stop();
    }

    @Test
    public void fetchesTheDeckAndClosesWhenThePcEndsTheShow() throws Exception {
        PPTActivity activity = Robolectric.buildActivity(PPTActivity.class).setup().get();
        File slides = new File(Environment.getExternalStorageDirectory(), "unzip");
        // list() is null until the folder exists, so the test keeps polling until then.
        TestSupport.await(() -> slides.list() != null && slides.list().length == 3);
        assertEquals(Arrays.asList("RequestPPTState", "RequestFileName", "RequestFileLength", "RequestFileData"),
                pc.ppt.received);

        pc.ppt.end();
        TestSupport.await(activity::isFinishing);
    }
}
