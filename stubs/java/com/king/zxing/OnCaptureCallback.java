// Stand-in for the zxing-lite 1.x library (com.king.zxing, not served by any registry): only the
// members this app calls, written from its calls.
package com.king.zxing;

/**
 * Receives each decoded code. Returning true means the result was handled; with false the helper
 * keeps scanning when it scans continuously.
 */
public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
