// Stand-in for the Matisse library (com.zhihu.matisse, not served by any registry): only the
// members this app calls, written from its calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Media picking through the system's picker. {@code Matisse.from(activity).choose(types)...
 * .forResult(code)} starts the picker for result; in onActivityResult the picked items are read
 * back from the result Intent with obtainResult (Uris) or obtainPathResult (readable file paths).
 */
public final class Matisse {

    private static final String TAG = "Matisse";

    /** The selection started last; its options apply when its result is read. */
    static volatile SelectionCreator sActiveSelection;
    /** Application context kept for reading results, which only come with an Intent. */
    static volatile Context sAppContext;

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (activity != null) {
            sAppContext = activity.getApplicationContext();
        }
    }

    /** Starts a selection whose result comes back to this activity's onActivityResult. */
    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The media types offered. With mediaTypeExclusive, one pick may not mix images and videos:
     * the result keeps only the items of the first item's kind.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Activity getActivity() {
        return activity.get();
    }

    /**
     * The picked items as content Uris, from the result Intent (its data, or its ClipData when
     * several were picked), at most maxSelectable of them. A photo taken from the picker comes
     * back as the Uri it was saved under. Never null.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null && !uris.contains(uri)) {
                        uris.add(uri);
                    }
                }
            }
            Uri single = data.getData();
            if (single != null && !uris.contains(single)) {
                uris.add(single);
            }
        }
        SelectionCreator selection = sActiveSelection;
        if (uris.isEmpty() && selection != null && selection.capturedFile != null
                && selection.capturedFile.length() > 0) {
            uris.add(selection.capturedUri);
        }
        if (selection != null && selection.mediaTypeExclusive && uris.size() > 1) {
            uris = sameKindAsFirst(uris);
        }
        if (selection != null && uris.size() > selection.maxSelectable) {
            uris = new ArrayList<>(uris.subList(0, selection.maxSelectable));
        }
        return uris;
    }

    /**
     * The picked items as paths of readable files: the media file itself where the provider names
     * one that can be read, otherwise a copy in the app's cache. Items that cannot be read are
     * left out. Never null.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = obtainResult(data);
        List<String> paths = new ArrayList<>();
        SelectionCreator selection = sActiveSelection;
        for (Uri uri : uris) {
            if (selection != null && uri.equals(selection.capturedUri) && selection.capturedFile != null) {
                paths.add(selection.capturedFile.getAbsolutePath());
                continue;
            }
            String path = toReadablePath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        if (selection != null && selection.onSelectedListener != null) {
            selection.onSelectedListener.onSelected(Collections.unmodifiableList(uris),
                    Collections.unmodifiableList(paths));
        }
        return paths;
    }

    /**
     * Whether the picked items are sent as originals: the system picker hands over the original
     * files, so this holds when the selection offered the original option and no item is larger
     * than its maxOriginalSize (in MB).
     */
    public static boolean obtainOriginalState(Intent data) {
        SelectionCreator selection = sActiveSelection;
        boolean original = selection != null && selection.originalEnable;
        if (original && selection.maxOriginalSize > 0 && selection.maxOriginalSize < Integer.MAX_VALUE) {
            long limit = selection.maxOriginalSize * 1024L * 1024L;
            for (Uri uri : obtainResult(data)) {
                if (sizeOf(uri) > limit) {
                    original = false;
                    break;
                }
            }
        }
        if (selection != null && selection.onCheckedListener != null) {
            selection.onCheckedListener.onCheck(original);
        }
        return original;
    }

    private static List<Uri> sameKindAsFirst(List<Uri> uris) {
        Context context = sAppContext;
        if (context == null) {
            return uris;
        }
        String first = kindOf(context, uris.get(0));
        List<Uri> kept = new ArrayList<>();
        for (Uri uri : uris) {
            if (first == null || first.equals(kindOf(context, uri))) {
                kept.add(uri);
            }
        }
        return kept;
    }

    private static String kindOf(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String path = uri.getPath();
            return path != null && MimeType.fileIsImage(path) ? "image" : null;
        }
        int slash = type.indexOf('/');
        return slash > 0 ? type.substring(0, slash) : type;
    }

    private static String toReadablePath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = sAppContext;
        if (context == null) {
            return null;
        }
        String mediaPath = queryString(context, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(mediaPath)) {
            File file = new File(mediaPath);
            if (file.isFile() && file.canRead()) {
                return mediaPath;
            }
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "picked";
        }
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        File dir = new File(context.getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot read picked item " + uri, e);
            target.delete();
            return null;
        }
    }

    private static long sizeOf(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        Context context = sAppContext;
        if (context == null) {
            return 0;
        }
        String size = queryString(context, uri, OpenableColumns.SIZE);
        try {
            return size == null ? 0 : Long.parseLong(size);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider that lacks the column, or refuses the query, gives no value.
        }
        return null;
    }
}
