/*
 * Tests the scan-to-sign-in confirmation screen by playing the classroom screen's side over plain
 * HTTP. The test requests a QR sign-in state for a client id, signs the teacher in through the
 * token endpoint, and opens the activity with that state in its intent. Confirming must finish the
 * activity with a toast and change the state's status on the server. Cancel and close must only
 * finish the activity, without showing any toast.
 */
package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.zalmevik.syxs.higher.education.activity.LoginConfirmActivity;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan-to-sign-in: confirming lets the classroom screen that showed the QR code sign in. */
@RunWith(RobolectricTestRunner.class)
public class LoginConfirmActivityTest {
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** What the classroom screen does: asks for a sign-in state, or polls it. */
    private com.alibaba.fastjson.JSONObject screen(Request.Builder request) throws Exception {
        // try-with-resources closes the response, and only the data object inside the JSON body is
        // returned.
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string()).getJSONObject("data");
        }
    }

    /**
     * Puts the state into the intent extra the activity reads, and setup runs the activity through
     * to resumed.
     */
    private LoginConfirmActivity open(String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginConfirmActivity.class)
                .putExtra(LoginConfirmActivity.LOGIN_QR_STATE, state);
        return Robolectric.buildActivity(LoginConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingSignsTheScreenInAndCloses() throws Exception {
        String base = TestSupport.server().getBaseUrl();
        String state = screen(new Request.Builder().url(base + "api/auth/qrcode/state")
                .post(new FormBody.Builder().add("client_id", "C0009").build())).getString("state");
        String login = screen(new Request.Builder().url(base + "api/auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "13800000001").add("code", "Teach123").build()))
                .getString("access_token");
        // The stored access token lets the activity's confirm request be made as the signed-in
        // teacher.
        TokenManager.getInstance().updateToken(login);

        LoginConfirmActivity activity = open(state);
        activity.findViewById(R.id.btn_login).performClick();
        TestSupport.await(() -> activity.isFinishing());
        assertEquals("扫码成功", ShadowToast.getTextOfLatestToast());
        // Polling the state by query string afterwards reads back the status that the confirmation
        // left, which must be 1027.
        assertEquals(1027, screen(new Request.Builder().url(base + "api/auth/qrcode/state?state=" + state))
                .getIntValue("status"));
    }

    @Test
    public void cancelAndCloseOnlyFinish() {
        // The state string is never issued by the server in this test; these buttons are expected
        // not to send it anywhere.
        LoginConfirmActivity activity = open("nothing");
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        LoginConfirmActivity other = open("nothing");
        other.findViewById(R.id.ic_close).performClick();
        // The close click is followed by idling the main looper before the finishing check, unlike
        // cancel.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
        // Neither button may show a toast.
        assertFalse(ShadowToast.shownToastCount() > 0);
    }
}
