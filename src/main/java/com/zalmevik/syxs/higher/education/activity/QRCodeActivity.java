/*
 * Shows the QR code produced by QRCodeViewModel. After the base observable setup it observes
 * showIamge and puts each emitted bitmap into ivQrcode, so every timed refresh in the view model
 * replaces the picture, and a null bitmap clears it.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityQrCodeBinding;

public class QRCodeActivity extends MyBaseActivity<ActivityQrCodeBinding, QRCodeViewModel> {

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //刷新二维码图片
        viewModel.uiChangeObservable.showIamge.observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap bitmap) {
                binding.ivQrcode.setImageBitmap(bitmap);

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_qr_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
