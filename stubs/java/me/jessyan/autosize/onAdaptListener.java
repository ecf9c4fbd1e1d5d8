// Stand-in for the AndroidAutoSize library (me.jessyan.autosize, not served by any registry): only
// the members this app calls, written from its calls.
package me.jessyan.autosize;

import android.app.Activity;

/**
 * Called around each adaptation. target is the activity or fragment being adapted; activity is
 * the activity it belongs to. Settings changed in onAdaptBefore apply to that same adaptation.
 */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
