/*
 * Checks three display-only pages under Robolectric. An agreement page loads its url extra into a
 * WebView and closes on back, the about page shows the package version, and the QR page encodes
 * the stored phone number, nickname and a timestamp. The QR test reads the image back with ZXing,
 * then undoes Base64 and XXTEA with a local decrypter. It then lets sixty seconds pass on the main
 * looper to see the timestamp renewed.
 */
package com.zalmevik.syxs.higher.education;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.tools.SPUtils;
import com.zalmevik.syxs.higher.education.activity.AboutUsActivity;
import com.zalmevik.syxs.higher.education.activity.QRCodeActivity;
import com.zalmevik.syxs.higher.education.activity.UserPrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages that show what they are given: agreements, about us and the user's QR code. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    @Test
    public void anAgreementPageLoadsItsUrlAndItsBackButtonCloses() {
        String url = "https://campus-portal.example/privacyAgreement/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPrivacyActivity.class).putExtra("url", url);
        UserPrivacyActivity page = Robolectric.buildActivity(UserPrivacyActivity.class, intent).setup().get();
        // The shadow WebView records the last URL passed to it.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutUsShowsTheNameAndVersion() throws Exception {
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String version = page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName;
        // The expected label puts 'V' before the version name, or shows '-' when the package
        // reports no version name.
        assertEquals("版本号：" + (version == null ? "-" : "V" + version),
                ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void myQrCodeCarriesPhoneNicknameAndTimeAndIsRenewedEveryMinute() throws Exception {
        // as the Mine tab keeps them after loading the user details
        SPUtils.getInstance().put("phoneNum", "13800000001");
        SPUtils.getInstance().put("nickName", "王明");
        QRCodeActivity page = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        ImageView image = page.findViewById(R.id.iv_qrcode);
        // The decoded text has the form phone&nickname&milliseconds, so splitting on '&' gives the
        // three fields in order.
        String[] first = decode(image).split("&");
        assertEquals("13800000001", first[0]);
        assertEquals("王明", first[1]);
        // The timestamp must lie within a minute of the test's clock.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(first[2])) < 60_000);

        // Idling the looper does not move the wall clock. The 5 ms sleep makes sure a renewed code
        // cannot carry the same millisecond value.
        Thread.sleep(5);
        // Advancing the main looper by sixty seconds runs the page's renewal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNotEquals(first[2], decode(image).split("&")[2]);
    }

    /** Reads the QR image back and undoes the Base64 and the XXTEA encryption. */
    private static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The bitmap's ARGB pixels are copied into a row-major array, the form RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // A hybrid binarizer turns the luminance into the black-and-white matrix that QRCodeReader
        // decodes.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        return xxteaDecrypt(Base64.decode(text, Base64.DEFAULT), "YOUR_SIGN_SECRET_KEY");
    }

    /** XXTEA decryption with the conventions of utils.XXTEA (16-byte key, length as last word). */
    private static String xxteaDecrypt(byte[] data, String key) {
        int[] v = words(data);
        // The key's UTF-8 bytes are padded with zeros, or cut, to 16 bytes, giving four
        // little-endian key words.
        int[] k = words(java.util.Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16));
        // n is the index of the last word, which holds the plaintext length in bytes rather than
        // data.
        int n = v.length - 1;
        // The round count is 6 + 52/words. For example, 8 words give 12 rounds, and sum starts at
        // 12 times the XXTEA delta, wrapping as int arithmetic does.
        int q = 6 + 52 / (n + 1);
        int sum = q * 0x9E3779B9;
        int y = v[0];
        int z;
        // Each round walks the words from last to first, subtracting the mix that encryption
        // added. It then steps sum down by the delta until sum is back at zero.
        while (sum != 0) {
            int e = (sum >>> 2) & 3;
            for (int p = n; p >= 0; p--) {
                z = v[p > 0 ? p - 1 : n];
                // The XXTEA mix combines the neighbour words z and y, the round sum and key word
                // (p & 3) ^ e.
                int mx = (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
                y = v[p] -= mx;
            }
            sum -= 0x9E3779B9;
        }
        // Only the first n words are turned back into little-endian bytes, and v[n] then limits
        // how many of them form the UTF-8 string.
        ByteBuffer plain = ByteBuffer.allocate(n * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < n; i++) {
            plain.putInt(v[i]);
        }
        return new String(plain.array(), 0, v[n], StandardCharsets.UTF_8);
    }

    private static int[] words(byte[] bytes) {
        // Integer division drops trailing bytes that do not fill a whole word.
        int[] words = new int[bytes.length / 4];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(words);
        return words;
    }
}
