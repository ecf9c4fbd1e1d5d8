package com.zalmevik.syxs.higher.education.commonUtil;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts secrets (passwords, SMS codes) before they leave the device. All results are Base64
 * text without line breaks.
 */
public class AESUtil {

    /**
     * System property holding the server's RSA public key (X.509, Base64). When it is not set,
     * Constants.PUBLIC_KEY is used.
     */
    public static final String PUBLIC_KEY_PROPERTY = "campus.publicKey";

    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String AES_TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int GCM_IV_BYTES = 12;
    private static final int GCM_TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * RSA-encrypts the text with the server's public key, so only the server can read it. Throws
     * for a null text or an unusable key.
     */
    public static String encryptByPublicKey(String text) throws Exception {
        if (text == null) {
            throw new IllegalArgumentException("nothing to encrypt");
        }
        String key = System.getProperty(PUBLIC_KEY_PROPERTY);
        if (TextUtils.isEmpty(key)) {
            key = Constants.PUBLIC_KEY;
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key.trim(), Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * AES-GCM encryption with a key shared with the server: the AES key is the first 16 bytes of
     * SHA-256 of the key text, and the result is Base64 of a random 12-byte IV followed by the
     * ciphertext and its tag. A null text gives null.
     */
    public static String clientEncrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec aesKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            byte[] iv = new byte[GCM_IV_BYTES];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(GCM_TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // AES-GCM and SHA-256 are part of every Android release, so this does not happen
            throw new IllegalStateException("AES encryption unavailable", e);
        }
    }
}
