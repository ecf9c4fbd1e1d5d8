package com.zalmevik.syxs.higher.education.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalmevik.syxs.higher.education.R;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.FrontLightMode;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Full-screen QR scanner. The first decoded text is returned to the caller as the extra
 * SCAN_RESULT with RESULT_OK; Back or the back arrow returns RESULT_CANCELED with no data.
 */
public class CustomCaptureActivity extends AppCompatActivity implements OnCaptureCallback {

    /**
     * Extra that carries the scanned text, the key MainFragmentHiEdu reads.
     */
    public static final String KEY_RESULT = "SCAN_RESULT";

    private static final String TAG_CAPTURE = "capture";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_capture);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreation the fragment manager restores the scanner itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.capture_container, new CaptureFragment(), TAG_CAPTURE)
                    .commit();
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        Intent data = new Intent();
        data.putExtra(KEY_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
        // Handled here, so the helper does nothing more with this result.
        return true;
    }

    /**
     * Camera preview, viewfinder and torch driven by one CaptureHelper, the same set-up as the
     * scanners of the home and mine tabs. Each decoded text goes to the host activity when it
     * implements OnCaptureCallback. Decoding stops after a result until restartScan is called.
     */
    public static class CaptureFragment extends Fragment implements OnCaptureCallback {
        private CaptureHelper mCaptureHelper;
        private SurfaceView surfaceView;
        private ViewfinderView viewfinderView;
        private View ivTorch;
        private Disposable permissionRequest;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_capture, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            surfaceView = view.findViewById(R.id.surfaceView);
            viewfinderView = view.findViewById(R.id.viewfinderView);
            ivTorch = view.findViewById(R.id.ivTorch);
            ivTorch.setVisibility(View.INVISIBLE);
            surfaceView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The helper exists only once camera permission is granted.
                    if (mCaptureHelper != null) {
                        mCaptureHelper.onTouchEvent(event);
                    }
                    return false;
                }
            });
            permissionRequest = new RxPermissions(this).request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                initCaptureHelper();
                            } else {
                                ToastUtils.showShort("请打开相机权限来使用扫码功能！");
                            }
                        }
                    });
        }

        private void initCaptureHelper() {
            if (mCaptureHelper != null || getView() == null) {
                return;
            }
            mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
            mCaptureHelper.setOnCaptureCallback(this);
            mCaptureHelper.playBeep(true)
                    .vibrate(true)
                    .supportVerticalCode(false)
                    .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                    .frontLightMode(FrontLightMode.AUTO)
                    .tooDarkLux(45f)
                    .brightEnoughLux(100f)
                    .continuousScan(false)
                    .supportLuminanceInvert(true);
            // The helper is created after this fragment's own create, so its create runs here,
            // and its resume too when the fragment is already resumed.
            mCaptureHelper.onCreate();
            if (isResumed()) {
                mCaptureHelper.onResume();
            }
        }

        /**
         * Starts decoding again after a result the host did not accept.
         */
        public void restartScan() {
            if (mCaptureHelper != null) {
                mCaptureHelper.restartPreviewAndDecode();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mCaptureHelper != null) {
                mCaptureHelper.onResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mCaptureHelper != null) {
                mCaptureHelper.onPause();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (permissionRequest != null) {
                permissionRequest.dispose();
            }
            if (mCaptureHelper != null) {
                mCaptureHelper.onDestroy();
                mCaptureHelper = null;
            }
        }

        @Override
        public boolean onResultCallback(String result) {
            if (getActivity() instanceof OnCaptureCallback) {
                return ((OnCaptureCallback) getActivity()).onResultCallback(result);
            }
            return false;
        }
    }
}
