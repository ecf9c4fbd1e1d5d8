/*
 * Common base for this package's data-binding activities. After the base onCreate it makes the
 * status bar transparent with dark icons. It keeps at most one loading popup and one progress
 * dialog per activity, creating each on first use and reusing it afterwards. dismissDialog closes
 * whichever of the two exists, so subclasses can call it from any callback without tracking which
 * one was shown. It also adds a startActivity overload that forwards an optional Bundle and starts
 * the activity for a result.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalmevik.syxs.higher.education.dialog.CenterLoadingDialog;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.MaterialDialogUtils;

public abstract class MyBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseActivity<V, VM> {
    private CenterLoadingDialog dialog;
    private MaterialDialog processDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);//全透明状态栏
        StatusBarUtil.setLightMode(this);//状态栏浅色模式
    }

    @Override
    public void showDialog(String msg) {
        // Reuse path: only the text is updated before the dialog is shown again; the XPopup
        // options are set only when the popup is first created.
        if (dialog != null) {
            dialog.setToast(msg).show();
        } else {
            dialog = new CenterLoadingDialog(this, msg);
            // On first show the dialog is wrapped in an XPopup that ignores outside touches and
            // draws no shadow, so the user cannot close the loading view by tapping around it.
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .asCustom(dialog)
                    .show();
        }

    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The null checks let this run before either dialog has been created.
        if (processDialog != null) {
            processDialog.dismiss();
        }
    }

    protected void showProgressDialog(String msg) {
        showProgressDialog(msg, null);
    }

    /**
     * onNegative is attached only when the dialog is first created; later calls change the text
     * and keep the first callback.
     */
    protected void showProgressDialog(String msg, MaterialDialog.SingleButtonCallback onNegative) {
        if (processDialog != null) {
            processDialog.setContent(msg);
            processDialog.show();
        } else {
            processDialog = MaterialDialogUtils.showIndeterminateProgressDialog(this, msg, true)
                    .onNegative(onNegative)
                    .show();
        }
    }

    /**
     * Extras are added only for a non-null bundle, and requestCode is returned with the result in
     * onActivityResult.
     */
    protected void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
