package com.zalmevik.syxs.higher.education.commonUtil.uroputil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builder that opens {@link UCropActivity}, the spotlight over a picture:
 * {@code UCrop.of(source).withOptions(options).start(activity)}. A null source shows the current
 * slide (the "NowPicture" stored by the home screen).
 */
public class UCrop {

    /**
     * Request code used by {@link #start(Activity)}.
     */
    public static final int REQUEST_CROP = 69;

    public static final String EXTRA_INPUT_URI = "com.zalmevik.syxs.ucrop.InputUri";

    private final Bundle extras = new Bundle();

    private UCrop(@Nullable Uri source) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
    }

    /**
     * @param source picture to show, or null for the current slide
     */
    public static UCrop of(@Nullable Uri source) {
        return new UCrop(source);
    }

    /**
     * Adds the options to the launch; later calls add to or replace earlier ones.
     */
    public UCrop withOptions(@NonNull Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    /**
     * Opens the spotlight from activity with {@link #REQUEST_CROP}. Does nothing without an
     * activity.
     */
    public void start(@Nullable Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(@Nullable Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public Intent getIntent(@NonNull Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Launch options, carried as intent extras.
     */
    public static class Options {

        public static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.zalmevik.syxs.ucrop.CompressionFormatName";
        public static final String EXTRA_COMPRESSION_QUALITY = "com.zalmevik.syxs.ucrop.CompressionQuality";
        public static final String EXTRA_HIDE_BOTTOM_CONTROLS = "com.zalmevik.syxs.ucrop.HideBottomControls";
        public static final String EXTRA_FREE_STYLE_CROP = "com.zalmevik.syxs.ucrop.FreeStyleCrop";

        private final Bundle optionBundle = new Bundle();

        @NonNull
        public Bundle getOptionBundle() {
            return optionBundle;
        }

        /**
         * Format for a saved picture (JPEG, PNG or WEBP). Carried with the launch; the spotlight
         * itself saves no picture.
         */
        public void setCompressionFormat(@NonNull Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        /**
         * Quality 0-100 for a saved picture, clamped. Carried with the launch like the format.
         */
        public void setCompressionQuality(int compressQuality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, Math.max(0, Math.min(100, compressQuality)));
        }

        /**
         * true hides the button bar under the picture, leaving only the spotlight's own toolbar.
         */
        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        /**
         * true lets the user drag and resize the spotlight; false keeps it where it is.
         */
        public void setFreeStyleCropEnabled(boolean enable) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enable);
        }
    }
}
