/*
 * Lazily creates one shared instance using double-checked locking on a volatile field, exposes two
 * native methods backed by the loaded library, and turns a prefix of a byte array into an
 * uppercase hex string.
 */
package com.pedro.rtsp.rtsp;

public class JNIUtil {

    private static volatile JNIUtil mJNIUtil;


    private JNIUtil() {

    }

    public static JNIUtil getInstance() {

        if (mJNIUtil == null) {


            synchronized (JNIUtil.class) {
                if (mJNIUtil == null) {
                    mJNIUtil = new JNIUtil();
                }
            }
        }

        return mJNIUtil;
    }

    // Loads the native 'sender-lib' library when the class is first used.
    static {
        System.loadLibrary("sender-lib");
    }


    public native String stringFromJNI();

    public native byte[] getPlistData(String ipstr);

    /**
     * Turns the first len bytes into two hex digits each, so {0x0A, 0xFF} with len 2 gives "0AFF".
     * A len of zero or less returns null, and a len larger than b.length makes arraycopy throw.
     */
    public String bytes2HexString(byte[] b, int len) {
        StringBuilder ret = new StringBuilder();
        if (len <= 0) {
            return null;
        }
        byte[] b_flags = new byte[len];

        System.arraycopy(b, 0, b_flags, 0, len);
        for (byte aB_flags : b_flags) {
            // Masking with 0xFF maps a negative byte such as -1 to 255, so the result is "ff"
            // rather than "ffffffff".
            String hex = Integer.toHexString(aB_flags & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret.append(hex);
        }
        return ret.toString().toUpperCase();
    }
}
