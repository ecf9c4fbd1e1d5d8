package com.zalmevik.syxs.higher.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.zalmevik.commontool.ContinueFTP;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.databinding.ActivityMainBinding;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEdu;
import com.zalmevik.syxs.higher.education.fragments.MineFragment;
import com.zalmevik.syxs.higher.education.fragments.TodoFragment;
import com.zalmevik.syxs.higher.education.view.HomeNavigationBar;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Main screen after sign-in: the home, to-do and mine tabs switched by the bottom bar. The tab
 * fragments are kept once created and only shown or hidden, so the home tab keeps its link to the
 * classroom PC; hidden tabs are held at STARTED, which pauses their scanners.
 * <p>
 * Pictures and videos picked from the home tab come back here with request code 23 and are sent
 * to the connected PC over its FTP service.
 */
public class MainActivity extends MyBaseActivity<ActivityMainBinding, MainViewModel> {
    private static final String TAG = "MainActivity";

    public static final int TAB_HOME = 0;
    public static final int TAB_TODO = 1;
    public static final int TAB_MINE = 2;
    private static final String[] TAB_TAGS = {"tab_home", "tab_todo", "tab_mine"};
    private static final String KEY_CURRENT_TAB = "current_tab";

    /**
     * FTP account and folder of the PC's upload service, the same ones MainActivityPhotoUpload
     * uses.
     */
    private static final String FTP_DIR = "FTPUPLOAD";
    private static final String FTP_USER = "uploaduser";
    private static final String FTP_PASSWORD = "<FTP_PASSWORD>";

    private int currentTab = -1;
    /**
     * Tab to show first: the home tab, or the one shown before the activity was recreated.
     */
    private int startTab = TAB_HOME;
    /**
     * Files picked for the PC, waiting for the native side to report the FTP port.
     */
    private final List<String> pendingUploads = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            startTab = savedInstanceState.getInt(KEY_CURRENT_TAB, TAB_HOME);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        HomeNavigationBar navigationBar = binding.navigationBar;
        navigationBar.setNeedDivider(true);
        // Items are numbered in the order they are added, matching TAB_HOME, TAB_TODO, TAB_MINE.
        navigationBar.addItem(R.mipmap.tab_home_normal, R.mipmap.tab_home_selected, getString(R.string.main_tab_home));
        navigationBar.addItem(R.mipmap.tab_todo_normal, R.mipmap.tab_todo_selected, getString(R.string.main_tab_todo));
        navigationBar.addItem(R.mipmap.tab_mine_normal, R.mipmap.tab_mine_selected, getString(R.string.main_tab_mine));
        navigationBar.setOnItemClickDelegate(new HomeNavigationBar.OnItemClickDelegate() {
            @Override
            public void onClick(View itemCell, int position) {
                showTab(position);
            }
        });
        navigationBar.select(startTab);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A teacher/student switch on the mine tab rebuilds the home grid and its connection page;
        // the home tab is brought forward to show it.
        viewModel.uiChangeObservable.viewPageTab.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean toHome) {
                if (Boolean.TRUE.equals(toHome)) {
                    binding.navigationBar.select(TAB_HOME);
                }
            }
        });
    }

    /**
     * Shows the fragment of position, creating it on first use, and hides the others. The bar
     * calls this only when the selection moves to another tab.
     */
    private void showTab(int position) {
        if (position < 0 || position >= TAB_TAGS.length || position == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAB_TAGS[i]);
            if (i == position) {
                if (fragment == null) {
                    ft.add(R.id.fragment_container, createTab(i), TAB_TAGS[i]);
                } else {
                    ft.show(fragment);
                    ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                }
            } else if (fragment != null) {
                // Leaving the mine tab closes its scanner panel, whose camera pauses with the tab.
                if (fragment instanceof MineFragment && fragment.getView() != null) {
                    ((MineFragment) fragment).finfishCapture();
                }
                ft.hide(fragment);
                ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        // Run at once, so a tap that follows finds every fragment this one added.
        ft.commitNowAllowingStateLoss();
        currentTab = position;
    }

    private Fragment createTab(int position) {
        switch (position) {
            case TAB_TODO:
                return new TodoFragment();
            case TAB_MINE:
                return new MineFragment();
            case TAB_HOME:
            default:
                return new MainFragmentHiEdu();
        }
    }

    /**
     * Back first closes the mine tab's scanner panel when it is open; otherwise it leaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (currentTab == TAB_MINE) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[TAB_MINE]);
            if (fragment instanceof MineFragment && fragment.getView() != null
                    && ((MineFragment) fragment).finfishCapture()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture and video pickers of the home tab (Matisse) answer with request code 23.
        if (requestCode == Constants.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            sendToBigScreen(paths);
        }
    }

    /**
     * Uploads the picked files to the connected PC. The PC's FTP port comes from the native side:
     * startFTPFunction is answered by onStartFTPUpload on the protocol listener, so a listener
     * that also passes every other event on to the home tab is put in place for that answer.
     */
    private void sendToBigScreen(List<String> paths) {
        if (paths == null) {
            return;
        }
        List<String> files = new ArrayList<>();
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                files.add(path);
            }
        }
        if (files.isEmpty()) {
            ToastUtils.showShort("未找到所选文件");
            return;
        }
        if (!MainFragmentHiEdu.isEnterFunction
                || TextUtils.isEmpty(CurrentConnectInfo.getInstance().currentOpsConnectIp)) {
            ToastUtils.showShort("请先连接大屏");
            return;
        }
        synchronized (pendingUploads) {
            pendingUploads.addAll(files);
        }
        // The home tab registers itself as the listener again when it resumes, which follows this
        // result; the FTP listener is put in place after that.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Fragment home = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[TAB_HOME]);
                ScreenshareProtocol protocol = ScreenshareProtocol.getInstance();
                protocol.setScreenshareProtocolInterface(new FtpUploadListener(
                        home instanceof MainFragmentHiEdu ? (MainFragmentHiEdu) home : null));
                protocol.startFTPFunction();
                ToastUtils.showShort("正在发送到大屏");
            }
        });
    }

    /**
     * Uploads every pending file on a background thread and reports the outcome once.
     */
    private void uploadPending(final int port) {
        final List<String> files;
        synchronized (pendingUploads) {
            files = new ArrayList<>(pendingUploads);
            pendingUploads.clear();
        }
        if (files.isEmpty()) {
            return;
        }
        final String host = CurrentConnectInfo.getInstance().currentOpsConnectIp;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int failed = 0;
                ContinueFTP ftp = null;
                try {
                    ftp = new ContinueFTP(getApplicationContext(), FTP_DIR, FTP_USER, FTP_PASSWORD, String.valueOf(port));
                    ftp.connect(host, port, FTP_USER, FTP_PASSWORD);
                    // Progress messages are not shown here; the handler only receives them.
                    Handler progressHandler = new Handler(Looper.getMainLooper());
                    for (String path : files) {
                        try {
                            ContinueFTP.UploadStatus status = ftp.upload(path, new File(path).getName(), progressHandler);
                            Log.i(TAG, "upload " + path + ": " + status);
                            if (status == ContinueFTP.UploadStatus.Create_Directory_Fail) {
                                failed++;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "upload " + path, e);
                            failed++;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "ftp connect " + host + ":" + port, e);
                    failed = files.size();
                } finally {
                    if (ftp != null) {
                        ftp.disconnect();
                    }
                }
                final boolean success = failed == 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(success ? R.string.str_upload_success : R.string.str_upload_fail);
                    }
                });
            }
        }, "main-ftp-upload").start();
    }

    /**
     * Stands in as the protocol listener until the FTP port arrives, then gives the place back to
     * the home tab. Every other event goes to the home tab as if it were still registered.
     */
    private class FtpUploadListener implements ScreenshareProtocol.ScreenSendInterface,
            ScreenshareProtocol.ScreenReceiveInterface, ScreenshareProtocol.FtpAndPictureCtrlInterface {
        @Nullable
        private final MainFragmentHiEdu home;

        FtpUploadListener(@Nullable MainFragmentHiEdu home) {
            this.home = home;
        }

        @Override
        public void onStartFTPUpload(int port) {
            ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(home);
            uploadPending(port);
        }

        @Override
        public void onStartFileOpenAndControl(int ipMode) {
            // Opening a file on the PC is not asked for by this upload.
        }

        @Override
        public void onStartScreenTransport() {
            if (home != null) home.onStartScreenTransport();
        }

        @Override
        public void getScreenSendPort(int port) {
            if (home != null) home.getScreenSendPort(port);
        }

        @Override
        public void StopScreenCapture() {
            if (home != null) home.StopScreenCapture();
        }

        @Override
        public void onStartScreenRcvActivity() {
            if (home != null) home.onStartScreenRcvActivity();
        }

        @Override
        public void setRcvControlPort(int ja_control_rx_port) {
            if (home != null) home.setRcvControlPort(ja_control_rx_port);
        }

        @Override
        public void onFrame(byte[] d, int sizeMainVideo) {
            if (home != null) home.onFrame(d, sizeMainVideo);
        }

        @Override
        public void onTouchRequestResult(Boolean inTouchControl) {
            if (home != null) home.onTouchRequestResult(inTouchControl);
        }

        @Override
        public void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName, String interactionAction) {
            if (home != null) home.onInstructServerInteractionMsg(sessionId, interactionPort, interactionName, interactionAction);
        }

        @Override
        public void onInstructServerDisconnect() {
            synchronized (pendingUploads) {
                pendingUploads.clear();
            }
            ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(home);
            if (home != null) home.onInstructServerDisconnect();
        }

        @Override
        public void onClearPincode() {
            if (home != null) home.onClearPincode();
        }

        @Override
        public void onPincodeConnectSuccess() {
            if (home != null) home.onPincodeConnectSuccess();
        }

        @Override
        public void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid) {
            if (home != null) home.onPincodeSetCurrentOPSInfo(name, address, pincode, port, uuid);
        }

        @Override
        public void onUpdateOpsInfo(String name, String address, int port, String password, String uuid) {
            if (home != null) home.onUpdateOpsInfo(name, address, port, password, uuid);
        }
    }
}
