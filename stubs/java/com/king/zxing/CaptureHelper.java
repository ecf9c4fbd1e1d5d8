// Stand-in for the zxing-lite 1.x library (com.king.zxing, not served by any registry): only the
// members this app calls, written from its calls.
package com.king.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.FrontLightMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Drives a scan screen made of a SurfaceView (the preview), a ViewfinderView (the frame) and a
 * torch button, following the host fragment's life cycle calls. No camera can be opened here, so
 * frames come from the image file the setting camera.frame names (one every second while
 * decoding), from decode(Bitmap) (each decoded with the zxing core reader and the set formats) or,
 * for an already decoded text, from onResult(String); each result goes to the OnCaptureCallback while
 * the helper is decoding. Without continuousScan, decoding stops after the first handled result
 * until restartPreviewAndDecode. The torch follows frontLightMode: with AUTO, the ambient light
 * sensor shows the torch button below tooDarkLux and hides it above brightEnoughLux (unless the
 * torch is on); a tap on the button toggles the torch state.
 */
public class CaptureHelper {

    private static final String TAG = "CaptureHelper";
    private static final long VIBRATE_MS = 200L;
    private static final long FIRST_FRAME_MS = 500L;
    private static final long NEXT_FRAME_MS = 1000L;

    private final Fragment fragment;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final View ivTorch;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnCaptureCallback onCaptureCallback;
    private boolean playBeep;
    private boolean vibrate;
    private boolean supportVerticalCode;
    private Collection<BarcodeFormat> decodeFormats;
    private FrontLightMode frontLightMode = FrontLightMode.OFF;
    private float tooDarkLux = 45f;
    private float brightEnoughLux = 100f;
    private boolean continuousScan;
    private boolean supportLuminanceInvert;

    private boolean created;
    private boolean resumed;
    private boolean surfaceReady;
    private boolean decoding;
    private boolean torchOn;
    private float zoom = 1f;
    private float lastPinchDistance;

    private SensorManager sensorManager;
    private ToneGenerator toneGenerator;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            updatePreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
            updatePreview();
        }
    };

    private final SensorEventListener lightListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float lux = event.values.length > 0 ? event.values[0] : brightEnoughLux;
            if (ivTorch == null) {
                return;
            }
            if (lux <= tooDarkLux) {
                ivTorch.setVisibility(View.VISIBLE);
            } else if (lux >= brightEnoughLux && !torchOn) {
                ivTorch.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public CaptureHelper(Fragment fragment, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this.fragment = fragment;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.ivTorch = ivTorch;
    }

    public void setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
    }

    /** Whether a beep sounds for each result. */
    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** Whether the phone vibrates for each result. */
    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Whether a code turned by 90 degrees is read too. */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    /** The barcode formats read; null reads all that the reader knows. */
    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        this.frontLightMode = mode == null ? FrontLightMode.OFF : mode;
        return this;
    }

    /** Ambient light, in lux, at or below which the torch button is offered. */
    public CaptureHelper tooDarkLux(float tooDarkLux) {
        this.tooDarkLux = tooDarkLux;
        return this;
    }

    /** Ambient light, in lux, at or above which the torch button is hidden again. */
    public CaptureHelper brightEnoughLux(float brightEnoughLux) {
        this.brightEnoughLux = brightEnoughLux;
        return this;
    }

    /** Whether decoding goes on after a handled result. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** Whether light-on-dark (inverted) codes are read too. */
    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    public void onCreate() {
        if (created) {
            return;
        }
        created = true;
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(surfaceCallback);
        surfaceReady = holder.getSurface() != null && holder.getSurface().isValid();
        if (ivTorch != null) {
            ivTorch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTorch(!torchOn);
                }
            });
        }
    }

    public void onResume() {
        if (!created) {
            onCreate();
        }
        resumed = true;
        decoding = true;
        Context context = fragment.getContext();
        if (playBeep && toneGenerator == null) {
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            } catch (RuntimeException | LinkageError e) {
                Log.w(TAG, "No tone generator", e);
            }
        }
        if (frontLightMode == FrontLightMode.ON) {
            setTorch(true);
        } else if (frontLightMode == FrontLightMode.AUTO && context != null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor light = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (light != null) {
                sensorManager.registerListener(lightListener, light, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        updatePreview();
        startFrames();
    }

    public void onPause() {
        resumed = false;
        decoding = false;
        mainHandler.removeCallbacks(cameraFrame);
        if (sensorManager != null) {
            sensorManager.unregisterListener(lightListener);
            sensorManager = null;
        }
        setTorch(false);
        updatePreview();
    }

    public void onDestroy() {
        onPause();
        if (created) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
            created = false;
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /** Starts decoding again, after a result stopped it. */
    public void restartPreviewAndDecode() {
        if (resumed) {
            decoding = true;
            updatePreview();
            startFrames();
        }
    }

    /**
     * A two-finger pinch zooms the preview in or out; returns true when the event was a pinch.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            lastPinchDistance = 0f;
            return false;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastPinchDistance > 0f) {
            zoom = Math.max(1f, Math.min(10f, zoom * distance / lastPinchDistance));
        }
        lastPinchDistance = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0f : distance;
        return true;
    }

    /**
     * Decodes one frame and hands any code found to the callback. Returns whether a code was
     * found; nothing is read while the helper is not decoding.
     */
    public boolean decode(Bitmap bitmap) {
        if (!decoding || bitmap == null) {
            return false;
        }
        Result result = decodeBitmap(bitmap);
        if (result == null) {
            return false;
        }
        onResult(result.getText());
        return true;
    }

    /**
     * Hands a decoded text to the callback, with the beep and vibration set, while the helper is
     * decoding. Returns the callback's answer (false when not decoding). Called on the main thread.
     */
    public boolean onResult(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onResult(text);
                }
            });
            return false;
        }
        if (!decoding || text == null) {
            return false;
        }
        beepAndVibrate();
        // decoding stops before the callback runs, so that a restart made inside it stands
        decoding = continuousScan;
        boolean handled = onCaptureCallback != null && onCaptureCallback.onResultCallback(text);
        if (!handled) {
            decoding = true;
        }
        updatePreview();
        return handled;
    }

    private void startFrames() {
        mainHandler.removeCallbacks(cameraFrame);
        mainHandler.postDelayed(cameraFrame, FIRST_FRAME_MS);
    }

    /**
     * The camera's view: the image file the setting camera.frame names, if any, read with the
     * host's image reader (so it works whatever Robolectric's graphics mode) and decoded as one
     * frame. Frames follow one another while the helper is decoding, as a camera's do.
     */
    private final Runnable cameraFrame = new Runnable() {
        @Override
        public void run() {
            if (!decoding) {
                return;
            }
            File file = new File(System.getProperty("camera.frame", ""));
            if (file.isFile()) {
                try {
                    BufferedImage image = ImageIO.read(file);
                    int width = image.getWidth();
                    int height = image.getHeight();
                    Result result = decodePixels(width, height, image.getRGB(0, 0, width, height, null, 0, width));
                    if (result != null) {
                        onResult(result.getText());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Unreadable camera frame " + file, e);
                }
            }
            if (decoding) {
                // one chain of frames, also when a restart posted the next one already
                mainHandler.removeCallbacks(this);
                mainHandler.postDelayed(this, NEXT_FRAME_MS);
            }
        }
    };

    private Result decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decodePixels(width, height, pixels);
    }

    private Result decodePixels(int width, int height, int[] pixels) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.allOf(BarcodeFormat.class) : EnumSet.copyOf(decodeFormats));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Result result = tryDecode(reader, source);
        if (result == null && supportLuminanceInvert) {
            result = tryDecode(reader, source.invert());
        }
        if (result == null && supportVerticalCode) {
            int[] rotated = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + (height - 1 - y)] = pixels[y * width + x];
                }
            }
            LuminanceSource turned = new RGBLuminanceSource(height, width, rotated);
            result = tryDecode(reader, turned);
            if (result == null && supportLuminanceInvert) {
                result = tryDecode(reader, turned.invert());
            }
        }
        return result;
    }

    private static Result tryDecode(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void beepAndVibrate() {
        if (playBeep && toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        Context context = fragment.getContext();
        if (vibrate && context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            try {
                if (vibrator != null && vibrator.hasVibrator()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(VIBRATE_MS);
                    }
                }
            } catch (SecurityException e) {
                Log.w(TAG, "Vibration needs the VIBRATE permission", e);
            }
        }
    }

    private void setTorch(boolean on) {
        torchOn = on;
        if (ivTorch != null) {
            ivTorch.setSelected(on);
            if (on) {
                ivTorch.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updatePreview() {
        if (viewfinderView != null) {
            viewfinderView.setScanning(resumed && surfaceReady && decoding);
        }
    }
}
