/*
 * Exercises the help feedback screen. Each test starts from a fresh app with storage and camera
 * permissions granted and a user signed in. Pictures are picked by answering the picker intent the
 * screen launches with hand-built ClipData. The first test checks that two pictures upload behind
 * a progress dialog, that the submitted feedback stores their ids, and that fetching those ids
 * returns the exact PNG bytes. The second test checks that empty text is refused and that the
 * screen stops at three pictures.
 */
package com.zalmevik.syxs.higher.education;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.activity.HelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine -> help: feedback text and pictures picked through Matisse, uploaded, then saved. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private HelpActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        // Both permissions are granted before the activity is built, so any runtime check on the
        // picture path finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TestSupport.signIn("13800000002", "Study123");
        activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    /** Picks the files in the system picker Matisse opened. */
    private void pick(File... files) throws Exception {
        activity.findViewById(R.id.tv_choose_image).performClick();
        // The click may not start the picker at once, so the test polls until a started-for-result
        // intent is queued.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // The empty string is only the clip label; the Uri is what the screen reads.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
        for (int i = 1; i < files.length; i++) {
            picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
    }

    /**
     * Writes a 40x30 bitmap filled with a single colour as a lossless PNG into the app's cache
     * dir. Each file therefore has distinct, known bytes to compare with what the server stores.
     */
    private static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void twoPicturesAreUploadedWithTheProgressDialogAndTheFeedbackKeepsThem() throws Exception {
        File red = picture("red.png", Color.RED);
        File blue = picture("blue.png", Color.BLUE);
        pick(red, blue);
        // A MaterialDialog being the latest dialog right after picking shows that the upload
        // progress dialog opened.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        // Once the list holds both pictures, the progress dialog must already be dismissed.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("投屏时偶尔断开");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.await(activity::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        JSONArray all = TestSupport.server().feedback();
        // The last entry in the feedback array is taken as the one this test just submitted.
        JSONObject saved = all.getJSONObject(all.size() - 1);
        assertEquals("投屏时偶尔断开", saved.getString("description"));
        List<byte[]> stored = new ArrayList<>();
        OkHttpClient http = new OkHttpClient();
        // Each saved picture id is fetched from the server's files/ path, and the raw bytes are
        // collected in the order the ids were saved.
        for (Object id : saved.getJSONArray("pictures")) {
            stored.add(http.newCall(new Request.Builder().url(TestSupport.server().getBaseUrl() + "files/" + id).build())
                    .execute().body().bytes());
        }
        assertEquals(2, stored.size());
        // Byte-for-byte equality with the source PNGs shows the pictures were stored unchanged and
        // kept the pick order, red then blue.
        assertArrayEquals(java.nio.file.Files.readAllBytes(red.toPath()), stored.get(0));
        assertArrayEquals(java.nio.file.Files.readAllBytes(blue.toPath()), stored.get(1));
    }

    @Test
    public void emptyTextIsRefusedAndAFourthPictureIsNotOffered() throws Exception {
        // Submitting before any text is entered must be refused with a toast.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());

        pick(picture("a.png", Color.RED), picture("b.png", Color.GREEN), picture("c.png", Color.BLUE));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        // With three pictures already listed, another click on choose image only shows the limit
        // toast instead of opening the picker.
        activity.findViewById(R.id.tv_choose_image).performClick();
        assertEquals("您最多只能选择3张图片", ShadowToast.getTextOfLatestToast());
    }
}
