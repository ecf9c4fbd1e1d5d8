/*
 * Handles uncaught crashes by turning the throwable's stack trace into text, logging it, writing
 * it to a timestamped file under an external-storage log folder, and storing the same text in
 * SPUtils under the key uncaughtException. It then passes the crash on to the handler that was the
 * default when this object was constructed, or kills the process if there was none. That handler
 * is captured at construction, not at crash time.
 */
package com.zalmevik.syxs.higher.education.commonUtil;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import me.goldze.mvvmhabit.utils.SPUtils;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("程序出现异常了", "Thread = " + thread.getName() + "\n" + "Throwable = " + throwable.getMessage());
        String exception = getStackTraceInfo(throwable);
        Log.e("stackTraceInfo", exception);
        saveThrowableMessage(exception);
        SPUtils.getInstance().put("uncaughtException", exception);
        // The check against this stops the handler from calling itself; with no other handler the
        // process is ended directly.
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    private String getStackTraceInfo(final Throwable throwable) {
        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            // Returns the whole trace as printStackTrace writes it, causes included; on failure
            // the empty string is returned and saveThrowableMessage then writes nothing.
            return sw.toString();
        } catch (Exception e) {

        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return "";
    }

    //log文件夹路径 采用 外部存储根目录/log/日期 存放
    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "log" + File.separator + DateUtils.getCurrentTime_Today();

    private void saveThrowableMessage(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        File file = new File(logFilePath);
        if (!file.exists()) {
            // If the folder cannot be created, no file is written.
            boolean mkdirs = file.mkdirs();//创建文件夹
            if (mkdirs) {
                writeStringToFile(message, file);
            }
        } else {
            writeStringToFile(message, file);
        }

    }

    private void writeStringToFile(final String errorMessage, final File file) {
        // The write runs on a new thread started here, separate from the crashing one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // getBytes uses the platform default charset; each crash gets its own file
                    // named by the current time in milliseconds plus .log.
                    ByteArrayInputStream bais = new ByteArrayInputStream(errorMessage.getBytes());
                    fos = new FileOutputStream(new File(file, System.currentTimeMillis() + ".log"));
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = bais.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    Log.e("程序出异常了", "写入本地文件成功：" + file.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }
}
