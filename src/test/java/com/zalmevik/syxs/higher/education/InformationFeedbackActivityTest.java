/*
 * Exercises the information feedback screen in settings, with a signed-in teacher and storage
 * permission granted. An empty title blocks submission, and an over-long title is cut to 50
 * characters with the counter showing 50/50. A picture chosen through the grid's add tile is sent
 * along with the report. The picture is chosen by answering the activity's started-for-result
 * intent with a file Uri, and the final checks read the last saved feedback from the server.
 */
package com.zalmevik.syxs.higher.education;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.setting.view.InformationFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings -> information feedback: title, description and a picture sent Base64. */
@RunWith(RobolectricTestRunner.class)
public class InformationFeedbackActivityTest {
    private InformationFeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn("13800000001", "Teach123");
        activity = Robolectric.buildActivity(InformationFeedbackActivity.class).setup().get();
    }

    @Test
    public void anEmptyTitleIsRefusedALongOneCutAndTheReportArrivesWithItsPicture() throws Exception {
        EditText title = activity.findViewById(R.id.et_title_input);
        ((EditText) activity.findViewById(R.id.et_input)).setText("白板保存后无法打开");
        // The description is filled but the title is empty, so submitting must be refused with the
        // title toast.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());

        // The prefix has 4 characters and the repeated unit has 5, so 4 + 5 × 12 = 64 characters
        // are typed; the field keeping 50 shows the input is capped.
        title.setText("白板问题" + "很长的标题".repeat(12));
        assertEquals(50, title.getText().length());
        // The counter may update after the text change, so the test waits until some view in the
        // window shows 50/50.
        TestSupport.await(() -> TestSupport.withText(activity.getWindow().getDecorView(), "50/50") != null);

        File picture = new File(activity.getCacheDir(), "board.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = activity.findViewById(R.id.recyclerview_feedback_img);
        // Measuring and laying out by hand gives the RecyclerView a size; without one it binds no
        // view holders, and position 0 would be null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // With no picture chosen yet, position 0 holds the add tile.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add_image).performClick();
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestSupport.await(() -> grid.getAdapter().getItemCount() == 2);   // the picture and the add tile

        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.await(activity::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONArray all = TestSupport.server().feedback();
        JSONObject saved = all.getJSONObject(all.size() - 1);
        assertEquals(title.getText().toString(), saved.getString("title"));
        assertEquals("白板保存后无法打开", saved.getString("description"));
        // The saved title must equal the cut 50-character text, and exactly one picture must be
        // stored.
        assertEquals(1, saved.getJSONArray("pictures").size());
    }
}
