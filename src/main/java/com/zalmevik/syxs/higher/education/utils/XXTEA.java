package com.zalmevik.syxs.higher.education.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA (Corrected Block TEA, Wheeler and Needham) for the sign-in QR code.
 * <p>
 * Conventions: text and key are UTF-8; the key is cut or zero-padded to 16 bytes; the data is
 * packed little-endian into 32-bit words with its byte length appended as a last word, so the
 * block always has at least two words; the cipher text is Base64 without line breaks.
 */
public final class XXTEA {

    private static final int DELTA = 0x9E3779B9;

    private XXTEA() {
    }

    /**
     * Encrypts data with key and returns the result as one line of Base64, e.g. for a QR code.
     * A null or empty data gives "".
     */
    public static String encryptToBase64String(String data, String key) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        byte[] cipher = encrypt(plain, keyBytes);
        return Base64.encodeToString(cipher, Base64.NO_WRAP);
    }

    private static byte[] encrypt(byte[] data, byte[] key) {
        int[] v = toIntArray(data, true);
        int[] k = toIntArray(fixKey(key), false);
        return toByteArray(encrypt(v, k));
    }

    /**
     * Encrypts v in place. n is at least 2 because the length word is always appended.
     */
    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int p;
        int q = 6 + 52 / (n + 1);
        int z = v[n];
        int y;
        int sum = 0;
        int e;
        while (q-- > 0) {
            sum += DELTA;
            e = (sum >>> 2) & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
                ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static byte[] fixKey(byte[] key) {
        byte[] fixed = new byte[16];
        System.arraycopy(key, 0, fixed, 0, Math.min(key.length, 16));
        return fixed;
    }

    /**
     * Packs bytes little-endian into words; with includeLength the byte count is added as the
     * last word.
     */
    private static int[] toIntArray(byte[] data, boolean includeLength) {
        int words = (data.length + 3) >>> 2;
        int[] result;
        if (includeLength) {
            result = new int[words + 1];
            result[words] = data.length;
        } else {
            result = new int[words];
        }
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        return result;
    }

    /**
     * Unpacks every word little-endian, length word included.
     */
    private static byte[] toByteArray(int[] data) {
        byte[] result = new byte[data.length << 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
