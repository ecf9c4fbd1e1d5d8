package com.quabenia.filemanager;

import android.util.Log;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Engine the picture selector asks the application for (MyApplication is its IApp) when it was
 * restarted after the process was killed and lost the engine and callback given at launch: images
 * are loaded with Glide, and a selection that arrives with no caller left is only logged.
 */
public class PictureSelectorEngineImp implements PictureSelectorEngine {

    private static final String TAG = "PictureSelectorEngine";

    @Override
    public ImageEngine createEngine() {
        return GlideEngine.createGlideEngine();
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                Log.i(TAG, "selection returned after restart, no screen waiting for it: "
                        + (result == null ? 0 : result.size()) + " item(s)");
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "selection cancelled after restart");
            }
        };
    }
}
