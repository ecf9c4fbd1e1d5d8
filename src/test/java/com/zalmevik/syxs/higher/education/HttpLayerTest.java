/*
 * Checks three of the app's network paths against the test server. The first is APIManager JSON
 * calls reporting through an ApiCallback, the second is the application's multipart log upload,
 * and the third is a Retrofit ApiService call run through RetrofitManager. Callback and
 * subscription results all land in one AtomicReference, which awaitAnswer polls and then clears.
 * Each request must therefore be awaited before the next is sent, or answers would overwrite each
 * other.
 */
package com.zalmevik.syxs.higher.education;

import com.alibaba.fastjson.JSONObject;
import com.fc.api.ApiCallback;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.fc.netwatch.upload.CommonUploadFileBean;
import com.fc.netwatch.upload.UploadFileBody;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.bean.SendSmsResponse;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.httputil.APIManager;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Both ways to the campus server, against its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * A single slot shared between the callbacks, which may run on other threads, and the polling
     * test thread; AtomicReference makes each write visible to the poller.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /**
     * Both success and error write into the same slot, so callers tell the outcome apart by
     * casting to CommonResponse or ErrorResponse.
     */
    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void success(CommonResponse<?> r) {
            answer.set(r);
        }

        @Override
        public void error(ErrorResponse errorResponse) {
            answer.set(errorResponse);
        }
    };

    private Object awaitAnswer() throws Exception {
        TestSupport.await(() -> answer.get() != null);
        // getAndSet(null) empties the slot, so the next awaitAnswer waits for a fresh answer
        // instead of returning this one again.
        return answer.getAndSet(null);
    }

    /** Signs the seeded teacher in through the JSON API and stores the token as the app does. */
    private void signIn() throws Exception {
        JSONObject login = new JSONObject();
        login.put("user", "13800000001");
        login.put("password", "Teach123");
        APIManager.INSTANCE.login(login, callback);
        CommonResponse<?> signedIn = (CommonResponse<?>) awaitAnswer();
        // The response data is parsed as JSON, and its token field is handed to TokenManager for
        // the requests that follow.
        TokenManager.getInstance().updateToken(JSONObject.parseObject(signedIn.getData().toString()).getString("token"));
    }

    @Test
    public void aPostCarriesTheStoredTokenAndAnErrorReachesError() throws Exception {
        // Sent before any sign-in, so the call must come back through error rather than success.
        APIManager.INSTANCE.requestUserInfoPost(new JSONObject(), callback);
        ErrorResponse refused = (ErrorResponse) awaitAnswer();
        assertEquals(1003, refused.getStatus());

        // The same request is repeated after sign-in, and this time the school name must appear in
        // the returned data.
        signIn();
        APIManager.INSTANCE.requestUserInfoPost(new JSONObject(), callback);
        CommonResponse<?> info = (CommonResponse<?>) awaitAnswer();
        assertTrue(info.getData().toString().contains("城东第一中学"));
    }

    @Test
    public void theLogUploadSendsTheZipAsMultipartAndDeletesIt() throws Exception {
        signIn();
        File zip = new File(MyApplication.getInstance().getFilesDir(), "1700000000000.zip");
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        CommonUploadFileBean bean = new CommonUploadFileBean();
        bean.setKey("file");
        // The key "file" names the multipart part; the body wraps the zip file under its own name.
        bean.setUploadFileBody(new UploadFileBody(MediaType.parse("application/otcet-stream"), zip, zip.getName()));
        List<CommonUploadFileBean> files = new ArrayList<>();
        files.add(bean);

        // The deleted zip is the only outcome the test can observe, so it waits for the file to
        // disappear.
        MyApplication.getInstance().UpLoadFile(files, 7);
        TestSupport.await(() -> !zip.exists());
        assertFalse(zip.exists());
    }

    @Test
    public void anApiServiceCallGoesThroughRetrofitManager() throws Exception {
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        // execute wraps the call, and subscribe hands the parsed SendSmsResponse to the same
        // answer slot.
        RetrofitManager.execute(api.sendSmsCode(new ApiService.SmsParams("13700000009", 6)))
                .subscribe(answer::set);
        SendSmsResponse response = (SendSmsResponse) awaitAnswer();
        assertTrue(response.isSuccess());
        assertFalse(response.getData().isUserExisted());
        // The server having recorded a code for the number shows that the request actually reached
        // it.
        assertNotNull(TestSupport.server().lastSmsCode("13700000009"));
    }
}
