// Stand-in for the zxing-lite 1.x library (com.king.zxing, not served by any registry): only the
// members this app calls, written from its calls.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Sets of barcode formats to decode.
 */
public final class DecodeFormatManager {

    /** QR codes only. */
    public static final Set<BarcodeFormat> QR_CODE_FORMATS =
            Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));

    private DecodeFormatManager() {
    }
}
