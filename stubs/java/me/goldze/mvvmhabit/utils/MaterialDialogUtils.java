// Stand-in for the MVVMHabit library (not served by any registry): only the members this app calls, written from its calls.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Builders of common material dialogs. The caller adds callbacks and shows the dialog.
 */
public final class MaterialDialogUtils {

    private MaterialDialogUtils() {
    }

    /**
     * A progress dialog of unknown length with the given text and a cancel button. horizontal
     * picks a horizontal bar instead of a spinner. A touch outside does not close it.
     */
    public static MaterialDialog.Builder showIndeterminateProgressDialog(Context context, String content,
                                                                       boolean horizontal) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .negativeText(context.getString(android.R.string.cancel))
                .canceledOnTouchOutside(false);
    }
}
