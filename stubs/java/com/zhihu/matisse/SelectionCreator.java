// Stand-in for the Matisse library (com.zhihu.matisse, not served by any registry): only the
// members this app calls, written from its calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The options of one selection, set by chained calls and ended by forResult. The system picker
 * draws its own screen, so the options about the picker's look (countable, spanCount,
 * thumbnailScale, restrictOrientation, autoHideToolbarOnSingleTap, showSingleMediaType,
 * imageEngine) are only kept; the types, the count, the camera entry and the original option take
 * effect.
 */
public final class SelectionCreator {

    private static final String TAG = "Matisse";

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    final boolean mediaTypeExclusive;

    boolean countable;
    boolean capture;
    CaptureStrategy captureStrategy;
    int maxSelectable = 1;
    int orientation = -1;
    float thumbnailScale = 0.5f;
    GlideEngine imageEngine;
    boolean showSingleMediaType;
    boolean originalEnable;
    int maxOriginalSize = Integer.MAX_VALUE;
    int spanCount = 3;
    boolean autoHideToolbarOnSingleTap;
    OnSelectedListener onSelectedListener;
    OnCheckedListener onCheckedListener;

    /** The file and Uri a photo taken from this selection is saved under, if a camera was offered. */
    File capturedFile;
    Uri capturedUri;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes == null || mimeTypes.isEmpty()
                ? MimeType.ofAll() : EnumSet.copyOf(mimeTypes);
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    /** Whether picked items show their pick order. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** Whether a camera entry, saving per captureStrategy, is offered next to the picker. */
    public SelectionCreator capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** The most items one pick returns; at least 1. More than 1 lets the picker take several. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be at least 1");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("thumbnailScale must be in (0, 1]");
        }
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * When the chosen types are all of one kind, show only that kind; the picker's type filter
     * already does so.
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Whether the picked items may be sent as originals; see Matisse.obtainOriginalState. */
    public SelectionCreator originalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
        return this;
    }

    /** The largest item, in MB, that still counts as an original. */
    public SelectionCreator maxOriginalSize(int size) {
        this.maxOriginalSize = size;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount must be at least 1");
        }
        this.spanCount = spanCount;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        this.autoHideToolbarOnSingleTap = enable;
        return this;
    }

    /** Told the picked Uris and paths when Matisse.obtainPathResult reads the result. */
    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
        return this;
    }

    /** Told the original state when Matisse.obtainOriginalState reads it. */
    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
        return this;
    }

    /** The same as forResult. */
    public void startForResult(int requestCode) {
        forResult(requestCode);
    }

    /**
     * Starts the system picker (Intent.ACTION_GET_CONTENT) for the chosen types, for result with
     * requestCode. With capture on and a usable captureStrategy, a camera entry is offered beside
     * it.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        List<String> mimes = offeredMimeTypes();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(commonType(mimes));
        if (mimes.size() > 1) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, mimes.toArray(new String[0]));
        }
        if (maxSelectable > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        pick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        Intent start = pick;
        Intent camera = capture ? createCaptureIntent(activity, mimes) : null;
        if (camera != null) {
            start = Intent.createChooser(pick, null);
            start.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        Matisse.sActiveSelection = this;
        try {
            activity.startActivityForResult(start, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No picker for " + mimes, e);
        }
    }

    private List<String> offeredMimeTypes() {
        List<String> mimes = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            mimes.add(type.getMimeTypeName());
        }
        return mimes;
    }

    private static String commonType(List<String> mimes) {
        if (mimes.size() == 1) {
            return mimes.get(0);
        }
        String family = null;
        for (String mime : mimes) {
            String f = mime.substring(0, mime.indexOf('/'));
            if (family == null) {
                family = f;
            } else if (!family.equals(f)) {
                return "*/*";
            }
        }
        return family == null ? "*/*" : family + "/*";
    }

    private Intent createCaptureIntent(Context context, List<String> mimes) {
        if (captureStrategy == null) {
            return null;
        }
        boolean video = !mimes.isEmpty();
        for (String mime : mimes) {
            video &= mime.startsWith("video/");
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        String folder = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(folder)
                : context.getExternalFilesDir(folder);
        if (dir == null) {
            return null;
        }
        if (captureStrategy.directory != null) {
            dir = new File(dir, captureStrategy.directory);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, (video ? "VID_" : "IMG_") + stamp + (video ? ".mp4" : ".jpg"));
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, captureStrategy.authority, file);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "FileProvider " + captureStrategy.authority + " cannot share " + file, e);
            return null;
        }
        capturedFile = file;
        capturedUri = uri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
