/*
 * Runs the classroom screen: it wires the buttons to HomeViewModel, shows or removes the embedded
 * scanner as teachState changes, and turns WebSocket messages from the big screen into view-model
 * updates and replies. Everything registered in initData is undone in onDestroy: two property
 * callbacks on the view model and one listener on the shared WebSocketManager. Messages flow from
 * socketListener to handleMessage, which filters by type and command, acknowledges with reply, and
 * hands the parsed message to onCoursewareMsg or onSwitchPageMsg. Those change teachState, and
 * that in turn runs updateScanner. Picked pictures come back through onActivityResult and are
 * encoded on a worker thread before being sent and listed.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.commonUtil.uroputil.UCrop;
import com.zalmevik.syxs.higher.education.databinding.ActivityHomeBinding;
import com.zalmevik.syxs.higher.education.dialog.MainSettingDialog;
import com.zalmevik.syxs.higher.education.dialog.TitleListDialog;
import com.zalmevik.syxs.higher.education.manager.TimerManager;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallLogUploadMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallSwitchPageNumberMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.ClientOpenCoursewareMsg;
import com.zalmevik.syxs.higher.education.socket.message.ClientOpenCoursewareMsgItem;
import com.zalmevik.syxs.higher.education.socket.message.LocalFileBean;
import com.zalmevik.syxs.higher.education.socket.message.MainGetPictureMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.zalmevik.syxs.higher.education.socket.message.UploadPictureMsg;
import com.zalmevik.syxs.higher.education.socket.message.file_obj;
import com.jakewharton.rxbinding2.view.RxView;
import com.king.zxing.OnCaptureCallback;
import com.lxj.xpopup.XPopup;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Classroom screen. Before a class it shows a scanner that joins the classroom link; during the
 * class it follows the courseware shown on the big screen (thumbnails, page number), steps it
 * forward and back, and offers the classroom tools of HomeViewModel. Messages from the big screen
 * arrive through WebSocketManager and are passed to the view model.
 */
public class HomeActivity extends MyBaseActivity<ActivityHomeBinding, HomeViewModel> implements OnCaptureCallback {
    private static final String TAG = "HomeActivity";

    /**
     * Title given to the screen when a class is left; onCoursewareMsg compares the courseware file
     * name against the current title.
     */
    private static final String NO_CLASS_TITLE = "未进入授课";
    /**
     * Picture command of UploadPictureMsg.
     */
    private static final int COMMAND_UPLOAD_PICTURE = 620;
    /**
     * Pictures sent to the big screen are scaled so the longer side is at most this many pixels.
     */
    private static final int MAX_PICTURE_SIDE = 1920;

    /**
     * Both callbacks are kept in fields so that onDestroy can remove exactly these instances from
     * the view model's observables.
     */
    private Observable.OnPropertyChangedCallback teachStateCallback;
    private Observable.OnPropertyChangedCallback currentPageCallback;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Restores the stored tag visibility; false when nothing has been stored yet.
        viewModel.changeTagState(SPUtils.getInstance().getBoolean(Constants.ISSEETAG, false));
        initClick();

        teachStateCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateScanner();
            }
        };
        viewModel.teachState.addOnPropertyChangedCallback(teachStateCallback);
        // Keeps the thumbnail of the current page in view, whoever changed the page.
        currentPageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The page is read now, while the scroll itself runs later in the posted Runnable.
                final int page = viewModel.currentPage.get();
                // post runs the scroll after work already queued for the list on the main thread,
                // so pptList may already hold the new pages.
                binding.rvPpt.post(new Runnable() {
                    @Override
                    public void run() {
                        // Pages are 1-based and adapter positions 0-based: page 5 of 12 scrolls to
                        // position 4, while page 0 or a page past the list size is ignored.
                        if (page >= 1 && page <= viewModel.pptList.size()) {
                            binding.rvPpt.scrollToPosition(page - 1);
                        }
                    }
                });
            }
        };
        viewModel.currentPage.addOnPropertyChangedCallback(currentPageCallback);

        // The listener is set before connectSavedLinks, so the onOpen of a link reopened there
        // reaches changeClientState.
        WebSocketManager.getInstance().setSocketListener(socketListener);
        connectSavedLinks();
        updateScanner();
        // Resumes the teaching timer when the screen is created again while a class is already on.
        if (viewModel.teachState.get() == HomeViewModel.TEACH_STATE_ON) {
            TimerManager.getInstance().startTimer();
        }
    }

    private void initClick() {
        // throttleFirst passes the first click and drops any further click within 500 ms, so a
        // double tap opens only one scanner.
        addSubscribe(RxView.clicks(binding.btnScanner).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        startScanner();
                    }
                }));
        addSubscribe(RxView.clicks(binding.btnSetting).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showSettingDialog();
                    }
                }));
        // The same consumer serves both the list area and the choose icon.
        Consumer<Object> chooseCourseware = new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                showCoursewareDialog();
            }
        };
        addSubscribe(RxView.clicks(binding.layoutPptList).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(chooseCourseware));
        addSubscribe(RxView.clicks(binding.ivChoosePpt).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(chooseCourseware));
        // Only one back button and one next button show at a time, placed for the hand in use.
        Consumer<Object> backStep = new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                viewModel.backStep();
            }
        };
        Consumer<Object> nextStep = new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                viewModel.nextStep();
            }
        };
        // The step buttons use a 300 ms window, so pages can be stepped faster than the 500 ms
        // buttons allow, but a double tap still moves only one step.
        addSubscribe(RxView.clicks(binding.pptBackLeft).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(backStep));
        addSubscribe(RxView.clicks(binding.pptBackRight).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(backStep));
        addSubscribe(RxView.clicks(binding.leftHandBtn).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(nextStep));
        addSubscribe(RxView.clicks(binding.rightHandBtn).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(nextStep));
    }

    /**
     * Reopens the classroom links saved by earlier connections: the LAN link, and the internet
     * link when signed in. A link that is already up is left alone.
     */
    private void connectSavedLinks() {
        WebSocketManager manager = WebSocketManager.getInstance();
        String local = SPUtils.getInstance().getString("webservice_addr_local", "");
        // An empty stored address means no LAN link has been saved, so none is attempted.
        if (!manager.isLocalConnected() && !TextUtils.isEmpty(local)) {
            manager.connectLocal(local);
        }
        String internet = SPUtils.getInstance().getString("webservice_addr", "");
        // The internet link is reopened only when TokenManager reports a signed-in user.
        if (!manager.isHttpConnected() && !TextUtils.isEmpty(internet) && TokenManager.getInstance().isLogin()) {
            manager.connectHttp(internet);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the singleton manager so later socket events no longer call into this
        // destroyed screen.
        WebSocketManager.getInstance().removeSocketListener(socketListener);
        // viewModel can be null here, so removal of the callbacks is guarded.
        if (viewModel != null) {
            viewModel.teachState.removeOnPropertyChangedCallback(teachStateCallback);
            viewModel.currentPage.removeOnPropertyChangedCallback(currentPageCallback);
        }
        // The teaching time is reported only while this screen follows the class.
        TimerManager.getInstance().stopTimer();
    }

    /////////////////////scanner//////////////////////////////////////////////////////////////

    /**
     * The embedded scanner is shown only before a class (teachState 0); it is removed during the
     * class so the camera is free.
     */
    private void updateScanner() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment scanner = fm.findFragmentById(R.id.scanner_fragment);
        boolean show = viewModel.teachState.get() == HomeViewModel.TEACH_STATE_OFF;
        // Checking for an existing fragment keeps a running scanner from being replaced on every
        // teachState change.
        if (show && scanner == null) {
            // commitAllowingStateLoss lets the change be made even after the activity state has
            // been saved, for example when a socket message ends the class while the screen is in
            // the background.
            fm.beginTransaction()
                    .replace(R.id.scanner_fragment, new CustomCaptureActivity.CaptureFragment())
                    .commitAllowingStateLoss();
        } else if (!show && scanner != null) {
            fm.beginTransaction().remove(scanner).commitAllowingStateLoss();
        }
    }

    private void startScanner() {
        // The result comes back to onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(new Intent(this, CustomCaptureActivity.class), Constants.REQUEST_CODE_SCAN);
    }

    /**
     * Result of the embedded scanner. A code that is not understood starts scanning again.
     */
    @Override
    public boolean onResultCallback(String result) {
        if (!handleScanResult(result)) {
            Fragment scanner = getSupportFragmentManager().findFragmentById(R.id.scanner_fragment);
            if (scanner instanceof CustomCaptureActivity.CaptureFragment) {
                ((CustomCaptureActivity.CaptureFragment) scanner).restartScan();
            }
        }
        // Returns true whether or not the code was understood; a retry is started above through
        // restartScan.
        return true;
    }

    /**
     * A classroom code is the address of the classroom link (ws:// or wss://) and joins it over the
     * LAN; a code carrying "state" is a sign-in request from the big screen. Returns false for
     * anything else.
     */
    private boolean handleScanResult(String result) {
        // Null and empty results both count as a failed scan.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort(R.string.saomashibai);
            return false;
        }
        String text = result.trim();
        if (text.startsWith("ws://") || text.startsWith("wss://")) {
            WebSocketManager manager = WebSocketManager.getInstance();
            // Closes any current LAN link first, so the scanned address replaces it instead of
            // running beside it.
            manager.closeLocal();
            manager.connectLocal(text);
            ToastUtils.showShort("正在连接课堂");
            return true;
        }
        int index = text.indexOf("state");
        // index > 0 ignores text that begins with "state"; only codes with something before it
        // qualify.
        if (index > 0) {
            // "x?state={ab12}" gives "ab12", as the other scanners of the app read it.
            String state = text.substring(index).replace("state", "").replace("{", "")
                    .replace("}", "").replace("=", "");
            // Every "state", "{", "}" and "=" after the index is removed, so "x?state=ab&y=1"
            // gives "ab&y1". A code that leaves nothing falls through to the failure toast.
            if (!TextUtils.isEmpty(state)) {
                Intent intent = new Intent(this, LoginConfirmActivity.class);
                intent.putExtra(LoginConfirmActivity.LOGIN_QR_STATE, state);
                startActivity(intent);
                return true;
            }
        }
        ToastUtils.showShort(R.string.saomashibai);
        return false;
    }

    /////////////////////dialogs//////////////////////////////////////////////////////////////

    private void showSettingDialog() {
        MainSettingDialog dialog = new MainSettingDialog(this);
        dialog.setMain_setting_onclick(new MainSettingDialog.main_setting_onclick() {
            @Override
            public void mainOnclick(String optionString) {
                // The option strings come from MainSettingDialog; unknown options are ignored.
                switch (optionString) {
                    case "setting":
                        startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                        break;
                    case "login":
                        startActivity(new Intent(HomeActivity.this, LoginPwdActivity.class));
                        break;
                    case "scanner":
                        startScanner();
                        break;
                    case "tag":
                        // The dialog has already flipped the stored flag.
                        viewModel.changeTagState(SPUtils.getInstance().getBoolean(Constants.ISSEETAG, false));
                        break;
                    case "dropClass":
                        leaveClass();
                        break;
                    default:
                        break;
                }
            }
        });
        new XPopup.Builder(this)
                .atView(binding.btnSetting)
                .hasShadowBg(false)
                .asCustom(dialog)
                .show();
    }

    /**
     * Courseware opened on the big-screen client; the chosen one is opened for teaching.
     */
    private void showCoursewareDialog() {
        // Without open coursewares reported by the client through command 6 there is nothing to
        // choose.
        if (viewModel.coursewareList.isEmpty()) {
            ToastUtils.showShort("大屏客户端没有打开的课件");
            return;
        }
        TitleListDialog dialog = new TitleListDialog(this, viewModel.coursewareList);
        dialog.setMain_return_onclick(new TitleListDialog.main_return_onclick() {
            @Override
            public void mainOnclick(ClientOpenCoursewareMsgItem item) {
                viewModel.openCourseware(item);
            }
        });
        new XPopup.Builder(this)
                .asCustom(dialog)
                .show();
    }

    private void leaveClass() {
        // Switching teachState to OFF fires teachStateCallback, which brings the embedded scanner
        // back; the timer is closed here, whereas onDestroy only stops it.
        viewModel.changeTeachState(HomeViewModel.TEACH_STATE_OFF, NO_CLASS_TITLE);
        TimerManager.getInstance().closeTimer();
    }

    /////////////////////messages from the big screen////////////////////////////////////////

    private final WebSocketManager.SocketListener socketListener = new WebSocketManager.SocketListener() {
        @Override
        public void onOpen() {
            // Marks the client as connected in the view model; onClosed clears it again.
            viewModel.changeClientState(true);
        }

        @Override
        public void onMessage(JSONObject jsonObject) {
            // Any exception from parsing or handling is logged here, so one malformed message does
            // not escape into the socket layer.
            try {
                handleMessage(jsonObject);
            } catch (Exception e) {
                Log.e(TAG, "message not handled: " + jsonObject, e);
            }
        }

        @Override
        public void onClosed(String error) {
            viewModel.changeClientState(false);
        }

        @Override
        public void onReconnect(String friendlyMsg) {
            if (!TextUtils.isEmpty(friendlyMsg)) {
                ToastUtils.showShort(friendlyMsg);
            }
        }

        @Override
        public void onMessageError(String friendlyMsg) {
            if (!TextUtils.isEmpty(friendlyMsg)) {
                ToastUtils.showShort(friendlyMsg);
            }
        }
    };

    /**
     * Thumbnails (the answer to command 8) fill their page; command 6 updates the list of
     * coursewares open on the client; command 7 follows a page switch on the big screen and
     * starts the class if it was not on; command 1 uploads the logs. Other commands are only
     * acknowledged.
     */
    private void handleMessage(JSONObject json) {
        Integer type = json.getInteger("type");
        // Messages without a type, and types 1 to 3, are dropped before the content is read.
        if (type == null || type == 1 || type == 2 || type == 3) {
            return;
        }
        JSONObject content = json.getJSONObject("msgContent");
        if (content == null || content.isEmpty()) {
            return;
        }
        String msgSeq = json.getString("msgSeq");
        // Thumbnails are checked before the type filter below, so a message of any remaining type
        // that carries page_thumbnail goes to onLoadPage.
        if (content.containsKey("page_thumbnail")) {
            viewModel.onLoadPage(JSON.parseObject(content.toJSONString(), MainGetPictureMsgResponse.class));
            return;
        }
        // From here on only types 4 and 6 carry commands this screen handles.
        if (type != 4 && type != 6) {
            return;
        }
        // A missing command becomes -1; such a message is still acknowledged by reply but reaches
        // no handler.
        int command = content.containsKey("command") ? content.getIntValue("command") : -1;
        if (command == 1) {
            // Log upload acknowledges the request itself.
            CallLogUploadMsg logUploadMsg = JSON.parseObject(content.toJSONString(), CallLogUploadMsg.class);
            // msgSeq is passed along so the upload can answer the request under its own sequence.
            MyApplication.getInstance().MyUpLoadFile(logUploadMsg.getLog_dates(), msgSeq);
            return;
        }
        // The acknowledgement goes out before the content is parsed, so it is sent even when
        // parsing below throws.
        reply(msgSeq);
        switch (command) {
            case 6:
                onCoursewareMsg(JSON.parseObject(content.toJSONString(), ClientOpenCoursewareMsg.class));
                break;
            case 7:
                onSwitchPageMsg(JSON.parseObject(content.toJSONString(), CallSwitchPageNumberMsg.class));
                break;
            default:
                break;
        }
    }

    private void reply(String msgSeq) {
        // Answers with the device serial, code 200 and "success" under the request's own msgSeq,
        // so the sender can match the reply to its request.
        CallTeachingToolsMsgResponse response = new CallTeachingToolsMsgResponse(MyApplication.getInstance().getSn(), 200, "success");
        MsgRepost<CallTeachingToolsMsgResponse> repost = new MsgRepost<>(msgSeq, "", SocketConstants.COMMAND_TYPE_RESPONSE,
                SPUtils.getInstance().getString("token"), response, false);
        WebSocketManager.getInstance().sendMsg(repost);
    }

    private void onSwitchPageMsg(CallSwitchPageNumberMsg msg) {
        // Must be read before changeTeachState, which sets the state to ON.
        boolean starting = viewModel.teachState.get() != HomeViewModel.TEACH_STATE_ON;
        // the courseware shown names the class, also after another one is opened during it
        viewModel.changeTeachState(HomeViewModel.TEACH_STATE_ON, msg.getFile_name());
        if (starting) {
            // The timer starts only on the switch into a class, not on every page change.
            TimerManager.getInstance().startTimer();
        }
        // The page number is applied after the title and state have been updated.
        viewModel.selectPageByMsg(msg);
    }

    /**
     * A courseware closed on the client that is the one being taught ends the class.
     */
    private void onCoursewareMsg(ClientOpenCoursewareMsg msg) {
        viewModel.changeCoursewareList(msg);
        // The class ends only when a courseware is reported with status 0 while teaching, and its
        // file name equals the title that onSwitchPageMsg set from the courseware shown.
        if (msg.getStatus() == 0 && viewModel.teachState.get() != HomeViewModel.TEACH_STATE_OFF
                && TextUtils.equals(msg.getFile_name(), viewModel.actionBarTitle.get())) {
            leaveClass();
        }
    }

    /////////////////////results//////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers class photos and uploaded files; a cancelled pick or empty data does nothing.
        if (requestCode == Constants.REQUEST_CODE_CHOOSE) {
            // Class photos and uploaded files (Matisse, HomeViewModel).
            if (resultCode == RESULT_OK && data != null) {
                sendPictures(Matisse.obtainPathResult(data));
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The spotlight screen has closed, so the big screen turns its spotlight off.
            CallTeachingToolsMsg closeMsg = new CallTeachingToolsMsg(2, 1);
            // A fresh sequence comes from DateUtils.getTimeStampRandom; the message is sent
            // whatever resultCode the crop screen returned.
            MsgRepost<CallTeachingToolsMsg> repost = new MsgRepost<>("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG,
                    SPUtils.getInstance().getString("token"), closeMsg, false);
            WebSocketManager.getInstance().sendMsg(repost);
        } else if (requestCode == Constants.REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK && data != null) {
                // Uses the same handling as the embedded scanner, but a failed code here only
                // shows a toast and does not restart scanning.
                handleScanResult(data.getStringExtra(CustomCaptureActivity.KEY_RESULT));
            }
        }
    }

    /**
     * Sends the picked pictures to the big screen as one UploadPictureMsg (Base64 JPEG each), then
     * lists them in MyApplication.onScreenList and opens ListPictureActivity to arrange them.
     * Files that are not pictures are skipped with a notice.
     */
    private void sendPictures(final List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Checked on the main thread before the progress dialog opens, so no work starts without a
        // link.
        if (!WebSocketManager.getInstance().isConnected()) {
            ToastUtils.showShort("未连接课堂，无法发送到大屏");
            return;
        }
        showDialog("正在发送到大屏");
        // Decoding and Base64 encoding run on a named worker thread; every UI step is posted back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<file_obj> files = new ArrayList<>();
                final List<LocalFileBean> beans = new ArrayList<>();
                int skipped = 0;
                // Ids are built from this single timestamp, taken to the second.
                String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
                for (String path : paths) {
                    // A null path or a file that does not decode as a picture is counted as
                    // skipped.
                    byte[] jpeg = path == null ? null : encodePicture(path);
                    if (jpeg == null) {
                        skipped++;
                        continue;
                    }
                    // Ids are the time to the second, numbered when several go at once.
                    String fileId = files.isEmpty() ? time : time + "_" + files.size();
                    files.add(new file_obj(fileId, jpeg.length, Base64.encodeToString(jpeg, Base64.NO_WRAP)));
                    File file = new File(path);
                    // The bean records the length of the original file, while file_obj records the
                    // length of the JPEG that was sent.
                    beans.add(new LocalFileBean(fileId, file.length(), Uri.fromFile(file)));
                }
                // When every file is skipped nothing is sent, but the dialog is still dismissed
                // and the skip notice shown.
                if (!files.isEmpty()) {
                    UploadPictureMsg uploadMsg = new UploadPictureMsg(MyApplication.getInstance().getSn(),
                            COMMAND_UPLOAD_PICTURE, files.size(), files);
                    MsgRepost<UploadPictureMsg> repost = new MsgRepost<>("" + DateUtils.getTimeStampRandom(), "", SocketConstants.COMMAND_TYPE_MSG,
                            SPUtils.getInstance().getString("token"), uploadMsg, false);
                    WebSocketManager.getInstance().sendMsg(repost);
                }
                final int skippedCount = skipped;
                // onScreenList is only extended on the main thread, just before
                // ListPictureActivity opens.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (skippedCount > 0) {
                            ToastUtils.showShort("只能发送图片，已跳过" + skippedCount + "个文件");
                        }
                        if (!beans.isEmpty()) {
                            MyApplication.getInstance().onScreenList.addAll(beans);
                            startActivity(new Intent(HomeActivity.this, ListPictureActivity.class));
                        }
                    }
                });
            }
        }, "home-send-pictures").start();
    }

    /**
     * JPEG bytes of the picture at path, scaled down to MAX_PICTURE_SIDE; null when the file is
     * not a picture.
     */
    @Nullable
    private static byte[] encodePicture(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read into bounds; no pixels are decoded.
        BitmapFactory.decodeFile(path, bounds);
        // A file that is not a decodable picture leaves the width or height at zero or below.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // The sample size doubles while the halved longer side is still at least 1920. For an 8000
        // px side, 4000 and then 2000 pass, while 1000 does not, so the sample size is 4 and the
        // side decodes to about 2000. For 3000, 1500 already fails, so the sample size stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_PICTURE_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Power-of-two sampling only gets close; this exact scale brings the longer side down to
        // 1920, for example 3000 × 0.64.
        if (longer > MAX_PICTURE_SIDE) {
            float scale = (float) MAX_PICTURE_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back the same bitmap, which must then not be recycled
            // while it is still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85; the bitmap is recycled once its bytes have been written to the
        // stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
