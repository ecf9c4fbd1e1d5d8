package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.databinding.ActivityUserPrivacyBinding;

/**
 * Shows an agreement page (service agreement or privacy policy) in a web view. The address comes
 * in the "url" extra; links open inside the same view, and Back steps back through them before
 * closing the screen.
 */
public class UserPrivacyActivity extends MyBaseActivity<ActivityUserPrivacyBinding, UserPrivacyViewModel> {
    public static final String EXTRA_URL = "url";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_privacy;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.webView.stopLoading();
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
