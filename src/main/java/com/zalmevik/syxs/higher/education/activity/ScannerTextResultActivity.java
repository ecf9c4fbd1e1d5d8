/*
 * Shows the text passed in the launching Intent under KEY_SCANNER_RESULT in a data-bound text view
 * of the result layout.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityScannerResultBinding;

public class ScannerTextResultActivity extends AppCompatActivity {

    /**
     * Callers must put the result string under this key, because onCreate reads only this extra.
     */
    public static String KEY_SCANNER_RESULT = "SCANNER_RESULT";


    private ActivityScannerResultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scanner_result);
        Intent intent = getIntent();

        // getStringExtra returns null when the extra is absent, and a TextView given null shows
        // empty text.
        String result = intent.getStringExtra(KEY_SCANNER_RESULT);
        binding.scannerResult.setText(result);
    }
}
