/*
 * Shows an image-editing layout and hides the shape and size option panels while a touch presses
 * or moves, then shows them again when the finger lifts. onCreate looks up the views from
 * activity_screen_tag, and onTouchEvent switches the visibility of the two panels that onCreate
 * found.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalmevik.syxs.higher.education.R;

/**
 * 图片编辑
 */

public class ScreenTagActivity extends Activity {

    private View mSizeContainer;

    private View mBtnColor;
    private View mShapeContainer;
    private FrameLayout mFrameLayout;
    private int mMosaicLevel = -1;

    public static final String KEY_IMAGE_PATH = "key_image_path";
    public static final String KEY_PARAMS = "key_doodle_params";
    /**
     * A custom result code, different from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can
     * tell it apart.
     */
    public static final int RESULT_ERROR = -111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_tag);
        // These lookups must come after setContentView, because findViewById searches the layout
        // it has set.
        mShapeContainer = findViewById(R.id.screen_tag_shapes);
        mSizeContainer = findViewById(R.id.screen_tag_sizes);
        mBtnColor = findViewById(R.id.screen_tag_color);
        mFrameLayout = findViewById(R.id.screen_tag_picture);
    }

    /**
     * Activity.onTouchEvent receives only the touches that no view in the window consumed, so
     * touches handled by child views do not toggle the panels.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            mShapeContainer.setVisibility(View.GONE);
            mSizeContainer.setVisibility(View.GONE);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {

            mShapeContainer.setVisibility(View.VISIBLE);
            mSizeContainer.setVisibility(View.VISIBLE);
        }
        // Returning false reports the event as not consumed, and visibility has already been
        // changed by then.
        return false;
    }


}
