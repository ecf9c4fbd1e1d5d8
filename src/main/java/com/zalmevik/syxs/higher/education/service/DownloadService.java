package com.zalmevik.syxs.higher.education.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new version of the app. Started by SettingActivity with the APK address in the
 * "url" extra; the file is saved in the app's external files folder (Download/) and handed to the
 * package installer when complete. The service stops itself when the download ends either way.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    public static final String EXTRA_URL = "url";
    /**
     * The app's FileProvider authority, the same one the photo capture uses.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.zalmevik.syxs.fileprovider";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private Call currentCall;
    private int latestStartId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        latestStartId = startId;
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "no download url");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A second start while a download runs is ignored; the running one finishes first.
        if (currentCall != null) {
            ToastUtils.showShort("新版本正在下载中");
            return START_NOT_STICKY;
        }
        final File apkFile = targetFile(url);
        if (apkFile == null) {
            ToastUtils.showShort("存储不可用，无法下载新版本");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad download url: " + url);
            ToastUtils.showShort("下载地址无效");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        ToastUtils.showShort("开始下载新版本");
        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed", e);
                finishDownload(null, startId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File saved = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        saved = save(response.body(), apkFile);
                    } else {
                        Log.e(TAG, "download failed, HTTP " + response.code());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "saving the download failed", e);
                } finally {
                    response.close();
                }
                finishDownload(saved, startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
        super.onDestroy();
    }

    /**
     * The target is external files/Download/ plus the last path segment of the url when it ends in
     * ".apk", otherwise "update.apk". Returns null when external storage is not available.
     */
    private File targetFile(String url) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.toLowerCase(Locale.US).endsWith(".apk")) {
            name = "update.apk";
        }
        return new File(dir, name);
    }

    /**
     * Writes the body to a ".part" file first and renames it when complete, so an interrupted
     * download never leaves a broken APK under the final name.
     */
    private File save(ResponseBody body, File apkFile) throws IOException {
        File partFile = new File(apkFile.getPath() + ".part");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(partFile);
            byte[] buffer = new byte[8 * 1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        if (apkFile.exists() && !apkFile.delete()) {
            throw new IOException("cannot replace " + apkFile);
        }
        if (!partFile.renameTo(apkFile)) {
            throw new IOException("cannot rename " + partFile);
        }
        return apkFile;
    }

    private void finishDownload(final File apkFile, final int startId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                currentCall = null;
                if (apkFile == null) {
                    ToastUtils.showShort("新版本下载失败");
                } else {
                    install(apkFile);
                }
                stopSelf(latestStartId);
            }
        });
    }

    /**
     * Opens the package installer on the downloaded file. From Android 7 the file is shared through
     * the app's FileProvider; if that is not set up, the saved path is shown instead.
     */
    private void install(File apkFile) {
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, APK_MIME_TYPE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "cannot open the installer", e);
            ToastUtils.showShort("新版本已下载到 " + apkFile.getAbsolutePath());
        }
    }
}
