// Stand-in for the pedro rtplibrary (com.pedro, not served by any registry): only the members
// this app calls, written from its calls.
package com.pedro.rtplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface a camera preview is shown on. It follows its own surface's callbacks (and a caller
 * may report a new buffer size through surfaceChanged) to know the size the preview is drawn at.
 * No camera can be opened here, so nothing is drawn on it.
 */
public class OpenGlView extends SurfaceView implements SurfaceHolder.Callback {

    private int previewWidth;
    private int previewHeight;
    private boolean surfaceReady;

    public OpenGlView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /** Whether the view's surface exists. */
    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    /** The preview size last reported through surfaceChanged, in pixels. */
    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
