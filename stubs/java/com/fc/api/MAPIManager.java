// Stand-in for the com.fc network library (not served by any registry): only the members this app
// calls, written from its calls.
package com.fc.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fc.bean.common.CommonResponse;
import com.fc.bean.common.ErrorResponse;
import com.fc.netwatch.NetWatch;
import com.fc.netwatch.upload.CommonUploadFileBean;
import com.fc.netwatch.upload.UploadFileBody;
import com.fc.netwatch.utils.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends one request to the campus JSON API at NetWatch.getBaseUrl() and reports it to the callback
 * given to the constructor, on the main thread.
 *
 * <p>The server answers {"status":0,"msg":"...","data":...}. A 2xx answer whose status is 0 goes
 * to success; any other status goes to error with that status and msg. A 2xx JSON answer without a
 * "status" field (as from a third-party URL fetched with onAPIExecuteGet) is passed whole to success
 * as its data. A non-2xx answer goes to error with the server's status and msg when it sent them,
 * else with the HTTP code; no answer at all goes to error with status -1.
 */
public class MAPIManager {
    private static final String TAG = "MAPIManager";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final ApiCallback callback;

    public MAPIManager(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * POSTs params as a JSON body to the path under the base URL.
     */
    public void onAPIExecutePost(JSONObject params, String path) {
        String json = params == null ? "{}" : JSON.toJSONString(params);
        String url = resolve(path);
        if (url == null) {
            return;
        }
        send(new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json)).build());
    }

    /**
     * GETs a path under the base URL, or a whole http(s) URL as given, with params added to the
     * query string.
     */
    public void onAPIExecuteGet(JSONObject params, String urlOrPath) {
        String url = resolve(urlOrPath);
        if (url == null) {
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(new ErrorResponse(ErrorResponse.NO_ANSWER, "bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(builder.build()).get().build());
    }

    /**
     * POSTs the caller's multipart form, as the caller built it, to the path under the base URL.
     */
    public void onAPIExecutePostForm(MultipartBody.Builder form, String path) {
        String url = resolve(path);
        if (url == null) {
            return;
        }
        MultipartBody body;
        try {
            body = form.build();
        } catch (RuntimeException e) {
            // an empty form has no part to send
            fail(new ErrorResponse(ErrorResponse.NO_ANSWER, "bad form: " + e.getMessage()));
            return;
        }
        send(new Request.Builder().url(url).post(body).build());
    }

    /**
     * POSTs a multipart form to the path under the base URL: every entry of params as a text part,
     * the token as a "token" part when it is not empty, and each file under its key.
     */
    public void upload(JSONObject params, List<CommonUploadFileBean> files, String path, String token) {
        String url = resolve(path);
        if (url == null) {
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = 0;
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                    parts++;
                }
            }
        }
        if (token != null && !token.isEmpty()) {
            form.addFormDataPart("token", token);
            parts++;
        }
        if (files != null) {
            for (CommonUploadFileBean bean : files) {
                UploadFileBody fileBody = bean == null ? null : bean.getUploadFileBody();
                if (fileBody == null || fileBody.getFile() == null) {
                    continue;
                }
                if (!fileBody.getFile().isFile()) {
                    fail(new ErrorResponse(ErrorResponse.NO_ANSWER, "file not found: " + fileBody.getFile()));
                    return;
                }
                String name = fileBody.getFileName() != null ? fileBody.getFileName() : fileBody.getFile().getName();
                form.addFormDataPart(bean.getKey(), name, RequestBody.create(fileBody.getMediaType(), fileBody.getFile()));
                parts++;
            }
        }
        if (parts == 0) {
            fail(new ErrorResponse(ErrorResponse.NO_ANSWER, "nothing to upload"));
            return;
        }
        send(new Request.Builder().url(url).post(form.build()).build());
    }

    /**
     * Joins a path to the base URL, or returns an absolute URL unchanged. Reports an error and
     * returns null when there is no base URL.
     */
    private String resolve(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        String base = NetWatch.getBaseUrl();
        if (base == null || base.isEmpty()) {
            fail(new ErrorResponse(ErrorResponse.NO_ANSWER, "no server address: NetWatch.init was not built"));
            return null;
        }
        String p = path == null ? "" : path;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return base + "/" + p;
    }

    /**
     * Only the method, the path and the outcome are logged: bodies and query strings can carry
     * tokens and passwords.
     */
    private void send(final Request request) {
        final String label = request.method() + " " + request.url().encodedPath();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.i(TAG, label + " failed: " + e);
                fail(new ErrorResponse(ErrorResponse.NO_ANSWER, e.getMessage() != null ? e.getMessage() : e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    fail(new ErrorResponse(ErrorResponse.NO_ANSWER, e.getMessage()));
                    return;
                }
                handle(label, response.code(), response.isSuccessful(), text);
            }
        });
    }

    private void handle(String label, int httpCode, boolean ok, String text) {
        JSONObject json = null;
        try {
            Object parsed = JSON.parse(text);
            if (parsed instanceof JSONObject) {
                json = (JSONObject) parsed;
            }
        } catch (RuntimeException ignored) {
            // not JSON: handled below
        }
        Logger.i(TAG, label + " -> HTTP " + httpCode
                + (json != null && json.containsKey("status") ? ", status " + json.get("status") : ""));
        if (!ok) {
            if (json != null && json.containsKey("status")) {
                fail(new ErrorResponse(json.getIntValue("status"), json.getString("msg")));
            } else {
                fail(new ErrorResponse(httpCode, "HTTP " + httpCode));
            }
            return;
        }
        if (json == null) {
            fail(new ErrorResponse(ErrorResponse.BAD_ANSWER, "reply is not a JSON object"));
            return;
        }
        if (!json.containsKey("status")) {
            succeed(new CommonResponse<Object>(0, null, json));
            return;
        }
        int status = json.getIntValue("status");
        if (status != 0) {
            fail(new ErrorResponse(status, json.getString("msg")));
            return;
        }
        succeed(new CommonResponse<Object>(status, json.getString("msg"), json.get("data")));
    }

    private void succeed(final CommonResponse<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.success(response);
                }
            }
        });
    }

    private void fail(final ErrorResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.error(response);
                }
            }
        });
    }
}
