/*
 * Shows the profile tab and an in-place QR scanner used to confirm logins. A scan request from the
 * view model triggers a camera permission check. The scanner panel (erweimaTeacher) then replaces
 * layoutMethod, and a CaptureHelper is built once and reused after that. onPause, onDestroy,
 * finfishCapture and a successful decode each pause or release the helper, and the last two also
 * swap the panels back. A decoded string is searched for a state token, which is passed to
 * LoginConfirmActivity. The avatar pushed by the view model is drawn as a circle.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.LoginConfirmActivity;
import com.zalmevik.syxs.higher.education.databinding.FragmentMineBinding;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.camera.FrontLightMode;
import com.luck.picture.lib.tools.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineFragmentViewModel> implements OnCaptureCallback {

    /**
     * Created lazily by initCaptureHelper on the first granted scan and kept for later scans. It
     * stays null until then, so the lifecycle callbacks check it before use.
     */
    private CaptureHelper mCaptureHelper;


    /**
     * Assigned in initData. Its callback only reads the SCAN_RESULT extra of the returned intent.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //观察扫描按钮的点击
        viewModel.uiChangeObservable.startScanner.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    startScannerActivity();
                }
            }
        });

        viewModel.uiChangeObservable.header.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String avatar) {
                // Both the placeholder and the error image fall back to the default avatar, so a
                // null or broken URL still shows an image.
                Glide.with(MineFragment.this.getActivity())
                        .load(avatar)
                        .error(R.mipmap.default_avatar)
                        .placeholder(R.mipmap.default_avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.avatar);
            }
        });
    }

    @Override
    public void initData() {
        // The user type defaults to 1 when nothing is stored. Only type 1 sees the QR code row and
        // its divider line; every other value hides both.
        int userType = SPUtils.getInstance().getInt("USER_TYPE", 1);
        //处理二维码页面的显示隐藏
        if (userType == 1) {
            binding.rlQrcode.setVisibility(View.VISIBLE);
            binding.lineQrcode.setVisibility(View.VISIBLE);
        }else {
            binding.rlQrcode.setVisibility(View.GONE);
            binding.lineQrcode.setVisibility(View.GONE);
        }

        resultLauncher= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback<ActivityResult>) result -> {
                    Intent data = result.getData();
                    if (data!=null){
                        data.getStringExtra("SCAN_RESULT");
                    }
                });
    }

    /**
     * Returns true only if a created scanner was visible and has now been paused and hidden, so
     * the caller knows the event was handled. Returns false when the helper was never built or the
     * panel is already gone.
     */
    public boolean finfishCapture() {
        if (mCaptureHelper != null&&binding.erweimaTeacher.getVisibility()==View.VISIBLE) {
            mCaptureHelper.onPause();
            binding.erweimaTeacher.setVisibility(View.GONE);
            binding.layoutMethod.setVisibility(View.VISIBLE);
            return true;
        }
        return false;


    }

    /**
     * 请求相机权限并显示扫码界面
     */
    private void startScannerActivity() {
        // On grant, the scanner panel is made visible before the helper is set up so the camera
        // preview has a shown surface. On denial, a toast says scanning is unavailable.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGrant) throws Exception {
                        if (isGrant) {
                            binding.erweimaTeacher.setVisibility(View.VISIBLE);
                            binding.layoutMethod.setVisibility(View.GONE);
                            initCaptureHelperUI();
                        } else {
                            ToastUtils.showMessage("用户禁止了权限，扫码功能无法使用");
                        }

                    }
                });
    }

    public void initCaptureHelperUI() {
        // The torch icon is hidden again at the start of each scan session.
        binding.ivTorch.setVisibility(View.INVISIBLE);
        initCaptureHelper();
        // Touches are forwarded to the helper. Returning false lets the surface view's own touch
        // handling still run.
        binding.surfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCaptureHelper.onTouchEvent(event);
                return false;
            }
        });
    }


    private void initCaptureHelper() {
        // On the first scan, the helper is built, configured, created and resumed. Later scans
        // reuse it and only resume it and restart preview and decoding, because onResultCallback,
        // finfishCapture or onPause left it paused.
        if (mCaptureHelper == null) {
            new RxPermissions(this)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isGrant) throws Exception {
                            if (isGrant) {
                                mCaptureHelper = new CaptureHelper(MineFragment.this,
                                        binding.surfaceView,
                                        binding.viewfinderView,
                                        binding.ivTorch);

                                mCaptureHelper.setOnCaptureCallback(MineFragment.this);
                                mCaptureHelper.playBeep(true)//播放提示音
                                        .vibrate(true)//振动
                                        .supportVerticalCode(false)//支持扫垂直的条码,建议有此需求时才使用。
                                        .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)//设置只识别二维码会提升速度
                                        .frontLightMode(FrontLightMode.AUTO)//设置闪光灯模式
                                        .tooDarkLux(45)//设置太暗阈值
                                        .brightEnoughLux(100)//设置足够亮阈值
                                        .continuousScan(false)//是否连扫
                                        .supportLuminanceInvert(true);//是否支持识别颜色取反的码(黑白反色的码),建议有此需求时才使用。
                                // onCreate and then onResume are called by hand because the helper
                                // is created after this fragment is already running, so it would
                                // not receive those lifecycle calls.
                                mCaptureHelper.onCreate();
                                mCaptureHelper.onResume();
                            } else {
                                ToastUtils.showMessage("请打开相机权限来使用扫码功能！");
                            }

                        }
                    });
        } else {
            mCaptureHelper.onResume();
            mCaptureHelper.restartPreviewAndDecode();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera when the fragment leaves the screen. This class resumes it again
        // only through initCaptureHelper on the next scan.
        if (null != mCaptureHelper)
            mCaptureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCaptureHelper)
            mCaptureHelper.onDestroy();
    }

    /**
     * Receives the decoded text. Returning true tells the helper that this callback has handled
     * the result.
     */
    @Override
    public boolean onResultCallback(String result) {
        // login runs before the scanner is paused and the method panel comes back. The panels are
        // swapped even when no state token was found.
        login(result);
        mCaptureHelper.onPause();
        binding.erweimaTeacher.setVisibility(View.GONE);
        binding.layoutMethod.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Takes the text from the first "state" onward and removes every "state", "{", "}" and "=".
     * For example, "qr?state={ab12}" becomes "ab12", while other characters such as "&" remain.
     * Because indexOf gives -1 when the word is absent and the check also rejects index 0, text
     * that lacks "state" or starts with it leaves uuid empty, and nothing is opened.
     */
    private void login(String data) {
        int num = data.indexOf("state");
        String uuid = "";
        if (num>0){
            uuid = data.substring(num, data.length())
                    .replace("state", "")
                    .replace("{", "")
                    .replace("}", "")
                    .replace("=", "");
        }
        if (TextUtils.isEmpty(uuid)) return;

        Intent intent = new Intent(getActivity(), LoginConfirmActivity.class);
        intent.putExtra("LOGIN_QR_STATE", uuid);
        startActivity(intent);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    /**
     * This id must match the variable name declared in fragment_mine for the view model to be
     * bound.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
