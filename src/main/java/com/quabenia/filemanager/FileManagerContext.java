package com.quabenia.filemanager;

import android.content.Context;

/**
 * Application context of the file-manager module, set once at app start
 * (MyApplication.onCreate) and read by the module's screens.
 */
public final class FileManagerContext {

    private static Context appContext;

    private FileManagerContext() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @throws IllegalStateException before {@link #init(Context)}
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("FileManagerContext.init(Context) has not been called");
        }
        return appContext;
    }
}
