/*
 * A view model for a phone-side home screen that mirrors a slide courseware shown on a big-screen
 * client and sends commands back to it. Tool taps, page taps and step buttons become messages.
 * Each message is wrapped in a MsgRepost that carries a time-stamp id and the "token" from
 * SPUtils, and is sent through the shared WebSocketManager singleton. Incoming events reach the
 * public methods (selectPageByMsg, onLoadPage, changeTeachState, changeClientState,
 * changeCoursewareList), which update the bound observables. Page commands reuse the one
 * clientOpenCoursewareMsgItem, which is set by openCourseware or by the first selectPageByMsg.
 * Page thumbnails are fetched lazily in a window of pages around the current one.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentActivity;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollActivity;
import com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenActivity;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.commonUtil.uroputil.UCrop;
import com.zalmevik.syxs.higher.education.commonUtil.uroputil.UCropActivity;
import com.zalmevik.syxs.higher.education.model.ToolBean;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.CallSwitchPageNumberMsg;
import com.zalmevik.syxs.higher.education.socket.message.CallTeachingToolsMsg;
import com.zalmevik.syxs.higher.education.socket.message.ClientOpenCoursewareMsg;
import com.zalmevik.syxs.higher.education.socket.message.ClientOpenCoursewareMsgItem;
import com.zalmevik.syxs.higher.education.socket.message.MainGetPictureMsg;
import com.zalmevik.syxs.higher.education.socket.message.MainGetPictureMsgResponse;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;
import com.zalmevik.syxs.higher.education.socket.message.PictureCourseWare;
import com.zalmevik.syxs.higher.education.socket.message.RemarkMsg;
import com.zalmevik.syxs.higher.education.view.recycler.adapter.BindingRecyclerAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Arrays;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Extends the mvvmhabit BaseViewModel, whose startActivity helpers open the tool screens below.
 */
public class HomeViewModel extends BaseViewModel {
    /**
     * 缓存的PPT页数（单向）
     */
    private final int cacheSize = 5;

    /**
     * Starts true and is set to false by the first offline notice handled in changeClientState.
     */
    private boolean isFirstClientLogout = true;

    /**
     * Placeholder put in a page's picture field once a delayed thumbnail request is scheduled.
     * requestPicture then skips that page, and the slide tools refuse to act on it until the real
     * picture replaces it.
     */
    public static final String LOADING_TAG = "LOADING";

    /**
     * Values of teachState, also saved under "TEACH_STATE" in SPUtils. Only TEACH_STATE_ON lets
     * tools run, and it also lets selectPageByMsg and changeTeachState keep the page list.
     */
    public static final int TEACH_STATE_OFF = 0;
    public static final int TEACH_STATE_ON = 1;
    public static final int TEACH_STATE_PAUSE = 2;

    //RecyclerView绑定适配器
    public BindingRecyclerAdapter<PictureCourseWare> adapter;

    //工具列表
    public ObservableList<ToolBean> toolList;
    //工具绑定
    public ItemBinding<ToolBean> toolItemBinding;
    //PPT列表
    public ObservableList<PictureCourseWare> pptList;
    //PPT绑定
    public ItemBinding<PictureCourseWare> pptItemBinding;
    //当前PPT页码
    public ObservableInt currentPage;
    //课件总页数
    public ObservableInt allPage;

    //左右手模式
    public ObservableBoolean handType;
    //教学模式
    public ObservableInt teachState;
    //课件打开列表按钮状态
    public ObservableBoolean coursewareTitleState;
    //课件列表
    public ObservableList<ClientOpenCoursewareMsgItem> coursewareList;
    //课件列表标题
    public ObservableField<String> coursewareListTitle;
    //标题
    public ObservableField<String> actionBarTitle;
    //标注状态
    public ObservableBoolean tagState;
    //当前打开的课件
    private ClientOpenCoursewareMsgItem clientOpenCoursewareMsgItem;

    //PPT页面点击事件
    public final BindingCommand<PictureCourseWare> pptClickCommand = new BindingCommand<>(new BindingConsumer<PictureCourseWare>() {
        // Tapping a thumbnail goes through selectPage, so the local page and the big screen move
        // together.
        @Override
        public void call(PictureCourseWare o) {
            // getNowPage is the 1-based page number set when the placeholders were built, not the
            // list position.
            selectPage(o.getNowPage());
        }
    });
    //工具点击事件
    public final BindingCommand<ToolBean> itemClickCommand = new BindingCommand<>(new BindingConsumer<ToolBean>() {
        @Override
        public void call(ToolBean tool) {
            // Every tool, including ones that only open a local screen, needs the big screen to be
            // in the ON teaching state.
            if (teachState.get() != HomeViewModel.TEACH_STATE_ON) {
                ToastUtils.showLong("大屏端没有正在放映的课件，请放映课件后再操作");
                return;
            }
            // A ToolBean constant without a case here does nothing.
            switch (tool) {
                case TOOL_TAKE_PHOTO: {
                    //拍照
                    takePhoto();
                    break;
                }
                case TOOL_VIDEO: {
                    //投屏
                    startVideo();
                    break;
                }
                case TOOL_UPLOAD_FILE: {
                    //上传课件
                    uploadFile();
                    break;
                }
                case TOOL_TAG: {
                    //开始标注
                    startTag();
                    break;
                }
                case TOOL_SCREEN_SYNC: {
                    //同屏
                    screenSync();
                    break;
                }
                case TOOL_HIGH_BEAT_METER: {
                    openHighBeatMeter();
                    break;
                }
                case TOOL_TIMER: {
                    startTimer();
                    break;
                }
                case TOOL_MAGNIFIER: {
                    //放大镜
                    openMagnifier();
                    break;
                }
                case TOOL_SPOT_LIGHT: {
                    //聚光灯
                    spotLight();
                    break;
                }
                case TOOL_KNOCK_BOARD: {
                    //游戏互动
                    knockBoard();
                    break;
                }
                case TOOL_PICK_STUDENT: {
                    pickStudent();
                    break;
                }
                case TOOL_COMMENT: {
                    //表扬
                    comment();
                    break;
                }
            }
        }
    });

    /**
     * Both constructors run initData, so every observable exists before a layout binds to it.
     */
    public HomeViewModel(Application application) {
        super(application);
        initData();
    }

    public HomeViewModel(Application application, BaseModel model) {
        super(application, model);
        initData();
    }

    //初始化数据
    private void initData() {
        adapter = new BindingRecyclerAdapter<>();
        //工具模块
        toolList = new ObservableArrayList<>();
        // The tool grid shows every ToolBean constant in declaration order.
        toolList.addAll(Arrays.asList(ToolBean.values()));
        // Each tool uses item_tool and gets itemClickCommand as an extra binding variable, so a
        // tap comes back as a call() with that tool.
        toolItemBinding = ItemBinding.<ToolBean>of(2, R.layout.item_tool)
                .bindExtra(BR.itemClickCommand, itemClickCommand);

        //ppt模块
        pptList = new ObservableArrayList<>();
        currentPage = new ObservableInt();
        // Pages are 1-based here: page n sits at pptList index n - 1. changeTeachState sets this
        // to 0 when teaching stops.
        currentPage.set(1);
        // The view model itself is passed to each page item, so the item layout can reach
        // pptClickCommand and its other members.
        pptItemBinding = ItemBinding.<PictureCourseWare>of(2, R.layout.item_ppt)
                .bindExtra(BR.viewModel, this);
        allPage = new ObservableInt();

        //左右手模式
        handType = new ObservableBoolean();
        handType.set(true);
        //教学模式
        teachState = new ObservableInt();
        teachState.set(TEACH_STATE_OFF);
        // Overwrites the saved state at creation, so a value stored earlier does not carry over
        // into this screen.
        SPUtils.getInstance().put("TEACH_STATE", TEACH_STATE_OFF);
        //课件列表状态
        coursewareTitleState = new ObservableBoolean();
        coursewareTitleState.set(false);
        coursewareList = new ObservableArrayList<>();
        coursewareListTitle = new ObservableField<>();
        //标题
        actionBarTitle = new ObservableField<>();
        actionBarTitle.set("未进入授课");
        //标注状态
        tagState = new ObservableBoolean();
        tagState.set(false);
    }

    /**
     * Changes nothing before a courseware is known. Numbers outside 1..pptList.size() are ignored:
     * with 20 pages, 0 and 21 both do nothing.
     */
    public void selectPage(int num) {
        if (clientOpenCoursewareMsgItem == null)
            return;
        if (num > 0 && num <= pptList.size()) {
            currentPage.set(num);
            // Mutates the shared item in place. Its command and page fields are overwritten again
            // by the next selectPage, nextStep or backStep.
            clientOpenCoursewareMsgItem.setCommand(7);
            clientOpenCoursewareMsgItem.setPage_index(num);
            MsgRepost repost = new MsgRepost(DateUtils.getTimeStampRandom(),
                    "",
                    SocketConstants.COMMAND_TYPE_MSG,
                    SPUtils.getInstance().getString("token"),
                    clientOpenCoursewareMsgItem,
                    false);
            // The local page is already set above, before the big screen confirms anything.
            WebSocketManager.getInstance().sendMsg(repost);
        }
    }

    /**
     * Applies a page-switch message from the big screen and returns the resulting page. A null
     * message returns the current page unchanged.
     */
    public int selectPageByMsg(CallSwitchPageNumberMsg msg) {
        if (msg == null)
            return currentPage.get();
        // If the courseware was opened on the big screen rather than through openCourseware, the
        // first switch message seeds the shared item. Later page commands can then be sent.
        if (clientOpenCoursewareMsgItem == null) {
            clientOpenCoursewareMsgItem = new ClientOpenCoursewareMsgItem(msg.getSn(),
                    msg.getCommand(),
                    msg.getSpace_type(),
                    msg.getCur_path_id(),
                    msg.getFile_id(),
                    msg.getFile_name(),
                    1,
                    msg.getPage_index(),
                    msg.getPage_count(),
                    msg.getFile_path());
        }
        int pageIndex = msg.getPage_index();
        int pageCount = msg.getPage_count();
        allPage.set(pageCount);
        // Placeholders are rebuilt when the list is empty or teaching is not ON. For a page count
        // of 12, this makes pages 1..12 with empty pictures. While ON with pages present, the
        // existing list and its loaded thumbnails are kept.
        if (pptList.size() == 0 || teachState.get() != TEACH_STATE_ON) {
            pptList.clear();
            for (int i = 0; i < pageCount; i++) {
                pptList.add(new PictureCourseWare("", "", i + 1, pageCount));
            }
        }
        // An out-of-range index leaves currentPage unchanged, but the thumbnail window is still
        // requested for it.
        if (pageIndex > 0 && pageIndex <= pptList.size()) {
            currentPage.set(pageIndex);
        }
        requestPicture(pageIndex, pageCount);
        return currentPage.get();
    }

    /**
     * 下一步
     */
    public int nextStep() {
        // Without an opened courseware, no message is sent and only the current page is returned.
        if (clientOpenCoursewareMsgItem != null) {
            clientOpenCoursewareMsgItem.setCommand(17);
            clientOpenCoursewareMsgItem.setPage_index(currentPage.get());
            // Operation 1 goes with this step forward; backStep sends 0 with the same command.
            clientOpenCoursewareMsgItem.setOperation(1);

            MsgRepost repost = new MsgRepost(DateUtils.getTimeStampRandom(),
                    "",
                    SocketConstants.COMMAND_TYPE_MSG,
                    SPUtils.getInstance().getString("token"),
                    clientOpenCoursewareMsgItem,
                    false);
            WebSocketManager.getInstance().sendMsg(repost);
        }
        // currentPage is not advanced here, so the caller gets the page as it was before the step
        // was sent.
        return currentPage.get();
    }

    /**
     * 上一步
     */
    public int backStep() {
        // Same message as nextStep except operation 0. It also leaves currentPage unchanged.
        if (clientOpenCoursewareMsgItem != null) {
            clientOpenCoursewareMsgItem.setCommand(17);
            clientOpenCoursewareMsgItem.setPage_index(currentPage.get());
            clientOpenCoursewareMsgItem.setOperation(0);
            MsgRepost repost = new MsgRepost(DateUtils.getTimeStampRandom(),
                    "",
                    SocketConstants.COMMAND_TYPE_MSG,
                    SPUtils.getInstance().getString("token"),
                    clientOpenCoursewareMsgItem,
                    false);
            WebSocketManager.getInstance().sendMsg(repost);
        }
        return currentPage.get();
    }

    /**
     * Moves only the local page; nothing is sent. It stops at the last page: on page 20 of 20 it
     * returns 20.
     */
    public int nextPage() {
        int num = currentPage.get();
        if (num < pptList.size()) {
            currentPage.set(num + 1);
        }
        return currentPage.get();
    }

    /**
     * Local-only move that stops at page 1. After changeTeachState sets the page to 0, it stays 0.
     */
    public int backPage() {
        int num = currentPage.get();
        if (num > 1) {
            currentPage.set(num - 1);
        }
        return currentPage.get();
    }

    /**
     * 按页码加载
     */
    private void requestPicture(int pageIndex, int pageCount) {
        //首先加载当前看到的页面
        if (pageIndex > 0 && pageIndex <= pptList.size() && TextUtils.isEmpty(pptList.get(pageIndex - 1).getPicture())) {
            // The visible page is requested at once and is not marked LOADING_TAG. A later call
            // may request it again while its picture is still empty.
            sendRequestPictureMsg(pageIndex);
        }
        //再加载剩下的缓存
        int start = pageIndex - cacheSize;
        // Clamps the window to the first page. For pageIndex 3 and cacheSize 5, start becomes 1,
        // not -2.
        start = start < 1 ? 1 : start;
        int end = pageIndex + cacheSize;
        // Clamps to the last page. For pageIndex 3 of 20, end is 8, so pages 1, 2 and 4..8 get
        // delayed requests.
        end = end > pageCount ? pageCount : end;
        for (int i = start; i <= end; i++) {
            if (i == pageIndex) {
                continue;
            }
            // Also checked against the list size, because pageCount may exceed a kept list when a
            // page count changes while ON.
            if (i <= pptList.size() && TextUtils.isEmpty(pptList.get(i - 1).getPicture())) {
                //标记为加载中，延迟300毫秒发送请求
                pptList.get(i - 1).setPicture(LOADING_TAG);
                // The loop variable changes, so the runnable captures this per-iteration copy
                // instead.
                int finalI = i;
                // Each neighbour gets its own runnable with the same 300 ms delay. They all go out
                // after the visible page's immediate request.
                AppUtils.runOnMainThread(new AppUtils.MainRunner() {
                    @Override
                    public void run() {
                        sendRequestPictureMsg(finalI);
                    }
                }, 300L);
            }
        }
    }

    /**
     * 发送加载图片请求
     */
    private void sendRequestPictureMsg(int index) {
        // Only the page number is sent. The thumbnail comes back as a MainGetPictureMsgResponse,
        // the type onLoadPage accepts.
        MainGetPictureMsg mainGetPictureMsg = new MainGetPictureMsg(index);
        MsgRepost repost = new MsgRepost(DateUtils.getTimeStampRandom(),
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                mainGetPictureMsg,
                false);
        WebSocketManager.getInstance().sendMsg(repost);
    }

    /**
     * Called with a 1-based visible page. Does nothing on an empty or null list.
     */
    public void checkPageLoad(int pageIndex) {
        int size = pptList == null ? 0 : pptList.size();
        if (size == 0) {
            return;
        }
        int start = pageIndex - cacheSize;
        start = start < 1 ? 1 : start;
        int end = pageIndex + cacheSize;
        end = end > size ? size : end;
        // Only the two ends of the window are checked. For 30 pages and page 12, these are pages 7
        // and 17. LOADING_TAG counts as non-empty here, so pages already scheduled do not trigger
        // another round.
        if (TextUtils.isEmpty(pptList.get(start - 1).getPicture()) || TextUtils.isEmpty(pptList.get(end - 1).getPicture())) {
            // Uses the list size as the page count, so the window never runs past the
            // placeholders.
            requestPicture(pageIndex, size);
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        //权限申请：RxPermission
        new RxPermissions((FragmentActivity) AppManager.getAppManager().currentActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    // RxPermissions emits true only when every requested permission is granted.
                    if (aBoolean) {
                        // The picker returns its result to the current activity's onActivityResult
                        // under Constants.REQUEST_CODE_CHOOSE. The cast above requires that
                        // activity to be a FragmentActivity.
                        Matisse.from(AppManager.getAppManager().currentActivity())
                                .choose(MimeType.ofImage(), false)
                                .countable(true)// 有序选择图片 true显示数字 false显示对号
                                .capture(true)// 使用相机
                                .captureStrategy(new CaptureStrategy(true, "com.zalmevik.syxs.fileprovider"))
                                .maxSelectable(6)// 图片选择的最多数量
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)  //横向竖向
                                .thumbnailScale(0.85f) // 缩略图的比例
                                .imageEngine(new GlideEngine())// 使用的图片加载引擎
                                .showSingleMediaType(true)// 只显示一种媒体类型
                                .originalEnable(true)// 有原图选项
                                .autoHideToolbarOnSingleTap(true) // 点击放大隐藏上方返回
                                .forResult(Constants.REQUEST_CODE_CHOOSE); // 设置作为启动的 Activity result code
                    } else {
                        // No picker opens without both permissions.
                        ToastUtils.showLong(R.string.permission_request_denied);
                    }
                }, throwable -> {
                    // A failure in the permission stream is only printed.
                    throwable.printStackTrace();
                });
    }

    /**
     * 投屏
     */
    private void startVideo() {
        // The SCREEN_TYPE extra is what tells the two tools that open ScreenActivity apart: 2
        // here, 0 in screenSync.
        Bundle bundle = new Bundle();
        bundle.putInt("SCREEN_TYPE", 2);
        // Skips the launch when ScreenActivity is already in front, so repeated taps do not stack
        // copies.
        if (!(AppManager.getAppManager().currentActivity() instanceof ScreenActivity))
            startActivity(ScreenActivity.class, bundle);
    }

    /**
     * 上传课件
     */
    private void uploadFile() {
        //权限申请：RxPermission
        new RxPermissions((FragmentActivity) AppManager.getAppManager().currentActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // Only storage permission is needed here, because the camera is not offered.
                    if (aBoolean) {
                        // Same picker setup as takePhoto but over all MIME types. It uses the same
                        // request code.
                        Matisse.from(AppManager.getAppManager().currentActivity())
                                .choose(MimeType.ofAll(), false)
                                .countable(true)// 有序选择图片 true显示数字 false显示对号
                                .capture(false)// 不使用相机
                                .captureStrategy(new CaptureStrategy(true, "com.zalmevik.syxs.fileprovider", "test"))
                                .maxSelectable(6)// 图片选择的最多数量
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)  //横向竖向
                                .thumbnailScale(0.85f) // 缩略图的比例
                                .imageEngine(new GlideEngine())// 使用的图片加载引擎
                                .showSingleMediaType(true)// 只显示一种媒体类型
                                .originalEnable(true)// 有原图选项
                                .autoHideToolbarOnSingleTap(true) // 点击放大隐藏上方返回
                                .forResult(Constants.REQUEST_CODE_CHOOSE); // 设置作为启动的 Activity result code
                    } else {
                        ToastUtils.showLong(R.string.permission_request_denied);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 标注
     */
    private void startTag() {
        // Tools that act on the current slide need currentPage inside the list and a loaded
        // picture on that page (not empty, not LOADING_TAG).
        if (pptList == null || currentPage.get() < 1 || currentPage.get() > pptList.size()) {
            // With no valid current page, nothing is sent and no message is shown.
            return;
        }
        PictureCourseWare pictureCourseWare = pptList.get(currentPage.get() - 1);
        if (pictureCourseWare == null || TextUtils.isEmpty(pictureCourseWare.getPicture()) || LOADING_TAG.equals(pictureCourseWare.getPicture())) {
            // Covers a page whose thumbnail is still empty or only scheduled.
            ToastUtils.showLong("当前选中的课件页面尚未加载完成，请稍后再试");
            return;
        }
        // The page picture is saved under "NowPicture" before the network check, so it is stored
        // even when annotation is refused below.
        SPUtils.getInstance().put("NowPicture", pictureCourseWare.getPicture());
        // Annotation runs only over the local connection. On any other link, only a message is
        // shown.
        if (!WebSocketManager.getInstance().isLocalConnected()) {
            ToastUtils.showLong("标注仅支持局域网络");
            return;
        }
        // Carries this device's sn, the value 1 and the device IP from AppUtils.
        RemarkMsg remarkMsg = new RemarkMsg(MyApplication.getInstance().getSn(),
                1,
                AppUtils.getIPAddress(Utils.getContext()));
        MsgRepost repost = new MsgRepost(DateUtils.getTimeStampRandom(),
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                remarkMsg,
                false);
        WebSocketManager.getInstance().sendMsg(repost);
        // The drawing screen opens after the remark message is sent, unless it is already in
        // front.
        if (!(AppManager.getAppManager().currentActivity() instanceof DrawBoardActivity))
            startActivity(DrawBoardActivity.class);
    }

    /**
     * 同屏
     */
    private void screenSync() {
        Bundle bundle = new Bundle();
        // 0 selects the same-screen mode of ScreenActivity, against 2 for startVideo.
        bundle.putInt("SCREEN_TYPE", 0);
        if (!(AppManager.getAppManager().currentActivity() instanceof ScreenActivity))
            startActivity(ScreenActivity.class, bundle);
    }

    /**
     * 高音喇叭
     */
    private void openHighBeatMeter() {
        // Sends the tool call only; no local screen is opened for this tool.
        CallTeachingToolsMsg callTeachingToolsMsg = new CallTeachingToolsMsg(6, 0);
        MsgRepost msgRepost = new MsgRepost(
                DateUtils.getTimeStampRandom() + "",
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                callTeachingToolsMsg,
                false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
    }


    /**
     * 计时器
     */
    private void startTimer() {
        // Sends the timer call, then opens the local timer screen unless it is already in front.
        CallTeachingToolsMsg callTeachingToolsMsg = new CallTeachingToolsMsg(3, 0);
        MsgRepost msgRepost = new MsgRepost(
                DateUtils.getTimeStampRandom() + "",
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                callTeachingToolsMsg,
                false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
        if (!(AppManager.getAppManager().currentActivity() instanceof TimeTaskActivity))
            startActivity(TimeTaskActivity.class);
    }

    /**
     * 放大镜
     */
    private void openMagnifier() {
        // Same page-readiness checks as startTag, but without the local-network requirement.
        if (pptList == null || currentPage.get() < 1 || currentPage.get() > pptList.size()) {
            return;
        }
        PictureCourseWare pictureCourseWare = pptList.get(currentPage.get() - 1);
        if (pictureCourseWare == null || TextUtils.isEmpty(pictureCourseWare.getPicture()) || LOADING_TAG.equals(pictureCourseWare.getPicture())) {
            ToastUtils.showLong("当前选中的课件页面尚未加载完成，请稍后再试");
            return;
        }
        // The page picture is stored before the tool call goes out.
        SPUtils.getInstance().put("NowPicture", pictureCourseWare.getPicture());
        CallTeachingToolsMsg callTeachingToolsMsg = new CallTeachingToolsMsg(1, 0);
        MsgRepost msgRepost = new MsgRepost(
                DateUtils.getTimeStampRandom() + "",
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                callTeachingToolsMsg,
                false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
        if (!(AppManager.getAppManager().currentActivity() instanceof MagnifierActivity))
            startActivity(MagnifierActivity.class);
    }

    /**
     * 聚光灯
     */
    private void spotLight() {
        // Same readiness checks and "NowPicture" store as openMagnifier.
        if (pptList == null || currentPage.get() < 1 || currentPage.get() > pptList.size()) {
            return;
        }
        PictureCourseWare pictureCourseWare = pptList.get(currentPage.get() - 1);
        if (pictureCourseWare == null || TextUtils.isEmpty(pictureCourseWare.getPicture()) || LOADING_TAG.equals(pictureCourseWare.getPicture())) {
            ToastUtils.showLong("当前选中的课件页面尚未加载完成，请稍后再试");
            return;
        }
        SPUtils.getInstance().put("NowPicture", pictureCourseWare.getPicture());
        CallTeachingToolsMsg callTeachingToolsMsg = new CallTeachingToolsMsg(2, 0);
        MsgRepost msgRepost = new MsgRepost(
                DateUtils.getTimeStampRandom() + "",
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                callTeachingToolsMsg,
                false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
        // After sending, a crop screen opens over the current activity, unless the UCrop screen is
        // already in front.
        Activity context = AppManager.getAppManager().currentActivity();
        if ((context instanceof UCropActivity))
            return;
        UCrop of = UCrop.of(null);
        UCrop.Options options = new UCrop.Options();
        // Options: JPEG at quality 100, bottom controls hidden, free-style crop enabled.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);//设置压缩格式
        options.setCompressionQuality(100);//设置压缩质量0-100
        options.setHideBottomControls(true); //隐藏底部工具
        options.setFreeStyleCropEnabled(true); //自由模式
        of.withOptions(options);
        of.start(context);
    }

    /**
     * 游戏互动
     */
    private void knockBoard() {
        // Tool call only; nothing opens locally.
        CallTeachingToolsMsg callTeachingToolsMsg = new CallTeachingToolsMsg(0, 0);
        MsgRepost msgRepost = new MsgRepost(
                DateUtils.getTimeStampRandom() + "",
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                callTeachingToolsMsg,
                false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
    }

    /**
     * 抽选学生
     */
    private void pickStudent() {
        // Sends the tool call, then opens the student picker screen unless it is already in front.
        CallTeachingToolsMsg callTeachingToolsMsg = new CallTeachingToolsMsg(4, 0);
        MsgRepost msgRepost = new MsgRepost(
                DateUtils.getTimeStampRandom() + "",
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                callTeachingToolsMsg,
                false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
        if (!(AppManager.getAppManager().currentActivity() instanceof PickPeopleActivity))
            startActivity(PickPeopleActivity.class);
    }

    /**
     * 表扬
     */
    private void comment() {
        // Sends the tool call, then opens HonorRollActivity unless it is already in front.
        CallTeachingToolsMsg callTeachingToolsMsg = new CallTeachingToolsMsg(12, 0);
        MsgRepost msgRepost = new MsgRepost(
                DateUtils.getTimeStampRandom() + "",
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                callTeachingToolsMsg,
                false);
        WebSocketManager.getInstance().sendMsg(msgRepost);
        //出现弹窗
        if (!(AppManager.getAppManager().currentActivity() instanceof HonorRollActivity))
            startActivity(HonorRollActivity.class);
    }

    /**
     * 改变教学状态
     */
    public void changeTeachState(int state, String title) {
        // The new state is both published to the bindings and saved under "TEACH_STATE".
        teachState.set(state);
        SPUtils.getInstance().put("TEACH_STATE", state);
        // A null or empty title keeps the previous action-bar title.
        if (!TextUtils.isEmpty(title)) {
            actionBarTitle.set(title);
        }
        // Any state other than ON empties the pages and zeroes both counters. selectPage and
        // nextPage then do nothing until selectPageByMsg rebuilds the list.
        if (state != HomeViewModel.TEACH_STATE_ON) {
            pptList.clear();
            allPage.set(0);
            currentPage.set(0);
        }
    }

    /**
     * 改变客户端状态
     */
    public void changeClientState(boolean online) {
        // Set first and corrected below, so the courseware button shows only when online with at
        // least one courseware listed.
        coursewareTitleState.set(online);
        if (online) {
            ToastUtils.showShort("您在大屏客户端已上线");
            if (coursewareList.size() == 0)
                coursewareTitleState.set(false);
        } else {
            // Going offline drops the known courseware list.
            coursewareList.clear();
            if (isFirstClientLogout) {
                isFirstClientLogout = false;
            }
        }
    }

    /**
     * 修改课件列表
     */
    public void changeCoursewareList(ClientOpenCoursewareMsg msg) {
        // The item is built before the status check. It is kept only when status is 1 and no
        // listed entry matches it.
        ClientOpenCoursewareMsgItem msgItem = new ClientOpenCoursewareMsgItem(msg.getSn(),
                msg.getCommand(),
                msg.getSpace_type(),
                msg.getCur_path_id(),
                msg.getFile_id(),
                msg.getFile_name(),
                msg.getStatus(),
                1, 90);
        // Status 0 removes the first entry with the same file name. Status 1 adds the item unless
        // an entry shares its name or file id. Any other status leaves the list alone, but the
        // title is still recomputed below.
        if (msgItem.getStatus() == 0) {
            int i = 0;
            for (ClientOpenCoursewareMsgItem it : coursewareList) {
                if (TextUtils.equals(it.getFile_name(), msg.getFile_name())) {
                    // Removing inside the for-each is followed at once by break, so the iterator
                    // is never advanced after the change.
                    coursewareList.remove(i);
                    break;
                }
                i++;
            }
        } else if (msgItem.getStatus() == 1) {
            boolean isContain = false;
            for (int i = 0; i < coursewareList.size(); i++) {
                if (coursewareList.get(i).getFile_name().equals(msg.getFile_name())
                        || coursewareList.get(i).getFile_id().equals(msg.getFile_id())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain)
                coursewareList.add(msgItem);
        }
        // The list button shows only when the HTTP link is up and the local link is not. With 3
        // entries, the title reports 3 open coursewares.
        if (WebSocketManager.getInstance().isHttpConnected() && !WebSocketManager.getInstance().isLocalConnected()) {
            if (coursewareList.size() > 0) {
                coursewareTitleState.set(true);
                coursewareListTitle.set("客户端已打开" + coursewareList.size() + "个课件，选择进入授课");
            } else {
                coursewareTitleState.set(false);
            }
        } else {
            coursewareTitleState.set(false);
        }
    }

    /**
     * Replaces the page whose number matches the response. A response for a page not in the list
     * is dropped.
     */
    public void onLoadPage(MainGetPictureMsgResponse response) {
        int i = 0;
        for (PictureCourseWare item : pptList) {
            if (item.getNowPage() == response.getPage_index()) {
                // A new object is inserted at i and the old one removed at i + 1. The
                // ObservableList reports the change, so the bound thumbnail redraws, and the
                // LOADING_TAG placeholder is replaced. The loop breaks straight after, so the
                // iterator is not used again.
                pptList.add(i, new PictureCourseWare(response.page_thumbnail, response.getPage_note(), response.getPage_index(), allPage.get()));
                pptList.remove(i + 1);
                break;
            }
            i++;
        }
    }

    public void changeTagState(boolean state) {
        // Only updates the bound annotation flag; nothing is sent.
        tagState.set(state);
    }

    public void openCourseware(ClientOpenCoursewareMsgItem item) {
        // This item becomes the shared one that later page and step commands mutate and resend.
        clientOpenCoursewareMsgItem = item;
        // Sent with this device's sn and the chosen file's space, path, id, name and file path.
        ClientOpenCoursewareMsg command = new ClientOpenCoursewareMsg(MyApplication.getInstance().getSn(),
                6,
                clientOpenCoursewareMsgItem.getSpace_type(),
                clientOpenCoursewareMsgItem.getCur_path_id(),
                clientOpenCoursewareMsgItem.getFile_id(),
                clientOpenCoursewareMsgItem.getFile_name(),
                1,
                clientOpenCoursewareMsgItem.getFile_path());
        MsgRepost repost = new MsgRepost(DateUtils.getTimeStampRandom(),
                "",
                SocketConstants.COMMAND_TYPE_MSG,
                SPUtils.getInstance().getString("token"),
                command,
                false);
        WebSocketManager.getInstance().sendMsg(repost);
    }
}
