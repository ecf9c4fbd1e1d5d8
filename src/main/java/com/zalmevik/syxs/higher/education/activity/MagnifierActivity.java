package com.zalmevik.syxs.higher.education.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.BitmapUtil;
import com.zalmevik.syxs.higher.education.commonUtil.DragScaleView;
import com.zalmevik.syxs.higher.education.databinding.ActivityMagnifierBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 放大镜：全屏显示当前课件页（SP 中的 "NowPicture"），其上的 DragScaleView 镜片可拖动、缩放、
 * 切换圆形/方形和倍数，每次变化都同步给大屏。关闭（镜片工具栏的叉、返回键或大屏关闭）时结束本页。
 */
public class MagnifierActivity extends MyBaseActivity<ActivityMagnifierBinding, BaseViewModel> {

    /**
     * Magnification the lens starts with; DragScaleView cycles 2x to 5x.
     */
    private static final int START_TIMES = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DragScaleView lays the picture out on the whole display, so the window must be full
        // screen before the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_magnifier;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        DragScaleView magnifier = binding.dragScaleView;
        // Every way out (toolbar close, back, the big screen closing the tool) ends here.
        magnifier.setOnClickFinish(new DragScaleView.onClickFinish() {
            @Override
            public void Finish() {
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        Bitmap picture = loadPicture();
        if (picture == null) {
            ToastUtils.showLong("当前选中的课件页面尚未加载完成，请稍后再试");
            magnifier.sendFinish();
            return;
        }
        // setBitmap reports the lens position; setTimes reports the starting magnification.
        magnifier.setBitmap(picture);
        magnifier.setTimes(START_TIMES, true);
    }

    /**
     * The slide stored by HomeViewModel.openMagnifier as Base64; null when none or unreadable.
     */
    private Bitmap loadPicture() {
        String base64 = SPUtils.getInstance().getString("NowPicture");
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            return BitmapUtil.base64ToBitmap(base64);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Back closes the magnifier on the big screen too.
     */
    @Override
    public void onBackPressed() {
        binding.dragScaleView.sendFinish();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.dragScaleView.removeMsgListener();
        }
        super.onDestroy();
    }
}
