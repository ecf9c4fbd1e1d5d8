/*
 * Produces a time-stamped QR code and renews it every 60 seconds. The constructor's init renders
 * one at once and schedules runnable, which renders again and reposts itself, so the loop runs
 * until onDestroy removes it. createQRcode joins the stored phone number and nickname with the
 * current time and encrypts the text with XXTEA into Base64. It then draws the result as a 250 dp
 * square through the static createQRCodeBitmap and publishes the bitmap on
 * uiChangeObservable.showIamge for the activity.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.utils.XXTEA;
import com.luck.picture.lib.tools.SPUtils;

import java.util.Hashtable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class QRCodeViewModel extends BaseViewModel {
    public UIChangeObservable uiChangeObservable = new UIChangeObservable();
    /**
     * Built with no Looper argument, it posts to the thread that creates the view model, which is
     * the main thread that the setValue call in createQRcode needs.
     */
    private Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            createQRcode();
            handler.postDelayed(this,60000);
        }
    };

    public QRCodeViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        createQRcode();
        handler.postDelayed(runnable,60000);
    }

    private void createQRcode() {
        String phoneNum = SPUtils.getInstance().getString("phoneNum");
        String nickName = SPUtils.getInstance().getString("nickName");

        // The millisecond time stamp makes each refresh's content differ even when the phone
        // number and nickname are unchanged.
        String signInfo = phoneNum + "&" + nickName + "&"+System.currentTimeMillis();

        String content = XXTEA.encryptToBase64String(signInfo, "YOUR_SIGN_SECRET_KEY");
        // dp turns 250 dp into pixels; equal width and height give a square image.
        int width = AppUtils.dp(250);
        int height = AppUtils.dp(250);
        String charset = "utf-8";
        // The empty error level adds no error-correction hint, so the library default applies. A
        // margin of "0" drops the blank border around the code.
        String error = "";
        String margin = "0";
        int codeColor = Color.BLACK;
        int bgColor = Color.WHITE;
        Bitmap bitmap = createQRCodeBitmap(content, width, height,
                charset, error,
                margin, codeColor, bgColor);

        uiChangeObservable.showIamge.setValue(bitmap);
    }

    /**
     * 生成二维码要将二维码字符串、宽、高、边距、字符集、转换为二维码的图片
     *
     * @param content
     * @param width   图片宽度,写像素px
     * @param height  图片高度,写像素px
     */
    public static Bitmap createQRCodeBitmap(String content, int width,
                                            int height, String character_set, String error_correction,
                                            String margin, int color_black, int color_white) {
        // Empty content or a negative size returns null, and createQRcode publishes that null as
        // well.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set); // 字符转码格式设置
            }

            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction); // 容错级别设置
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin); // 空白边距设置
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Row-major fill: pixel (x, y) sits at y * width + x, so with width 500 the module at
            // x 3, y 2 lands at index 1003.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black; // bitMatrix.get(x,y)方法返回true是黑色色块
                    } else {
                        pixels[y * width + x] = color_white; // 同理
                    }
                }

            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width, matching the row-major layout of the array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });


    public class UIChangeObservable {
        public SingleLiveEvent<Bitmap> showIamge = new SingleLiveEvent<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending runnable, which ends the 60-second loop so it no longer renders after
        // the screen is gone.
        handler.removeCallbacks(runnable);
    }
}
