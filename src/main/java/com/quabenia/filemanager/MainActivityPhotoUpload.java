/*
 * Opens a media picker as soon as the screen is created, shows the picked items in a three-column
 * grid and uploads them one by one over FTP on a background thread. Progress values come back
 * through a main-thread Handler that updates each grid item's bar. When no FTP client or control
 * socket exists yet, the native jniStartFTPFunction or startVideoControl is called instead; the
 * public startFTPUpload and startJavaVideoControl, which take a port, are the Java methods that
 * create them. Clicking a fully uploaded image previews it. Clicking a fully uploaded video sends
 * an XML openFile request naming it over a TCP socket, and pausing sends a stop request and drops
 * that socket.
 */
package com.quabenia.filemanager;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.commontool.ContinueFTP;
import com.zalmevik.commontool.TCPSocketFactory;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class MainActivityPhotoUpload extends AppCompatActivity {

    private ImageButton titleSettingBt, titleBackBt;
    private TextView titleName;
    private RecyclerView mRecyclerView;

    /**
     * Caps both the picker's selection count and the adapter's limit.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private ContinueFTP ftp;
    /**
     * Position of the next item to upload. The upload thread advances it, and the Handler reads it
     * to find the item in progress.
     */
    private int currentUploadIndex = 0;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so its view
     * updates run on the main thread even though ftp.upload posts from the upload thread.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                // msg.obj must be a boxed Long; any other type makes this cast throw, and messages
                // without an obj are ignored.
                long process = (long) msg.obj;
                Log.i("FTP", "ftp process:" + process);
                // currentUploadIndex is incremented before ftp.upload starts, so the item being
                // uploaded is at index minus one. At 100 or more the bar is hidden, and that is
                // the state onItemClick requires before it will preview or open the item. An item
                // that is not bound now shows its progress when it is.
                adapter.setProgress(currentUploadIndex - 1, (int) process);
                GridImageAdapter.ViewHolder viewHolder = (GridImageAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(currentUploadIndex - 1);
                if (viewHolder != null) {
                    viewHolder.progressView.setCurrentProgress((int) process);
                    viewHolder.progressView.postInvalidate();
                    if (process >= 100) {
                        viewHolder.progressView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };
    /**
     * Non-null only from startJavaVideoControl until onPause disconnects and clears it.
     */
    private TCPSocketFactory openSocket;
    private String openVideoPath;

    XmlPullParserFactory factory;
    XmlSerializer xmlSerializer;
    /**
     * Holder of the last clicked video, read on the UI thread in buildShowXMl to mark that item as
     * playing.
     */
    GridImageAdapter.ViewHolder selectViewHolder;

    /**
     * Sends the openFile request once the socket connects, so the click that first created the
     * socket still gets its request sent.
     */
    private TCPSocketFactory.OnServerConnectedCallbackBlock connectedCallback = new TCPSocketFactory.OnServerConnectedCallbackBlock() {
        @Override
        public void callback() {
            if (openSocket != null) {
                openSocket.send(buildShowXMl().toString().getBytes());
            }
        }
    };
    boolean isVideoSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_upload);

        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // 启用显示自定义布局的操作栏
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            // 将自定义布局应用到操作栏
            mActionBar.setCustomView(R.layout.app_title);


            // Opaque white, used as the action bar background.
            int color = Color.parseColor("#ffffffff");

            mActionBar.setBackgroundDrawable(new ColorDrawable(color));

            titleSettingBt = mActionBar.getCustomView().findViewById(R.id.title_setting);
            titleSettingBt.setVisibility(View.GONE);
            titleName = mActionBar.getCustomView().findViewById(R.id.title_name);

            titleBackBt = mActionBar.getCustomView().findViewById(R.id.title_back);
            titleBackBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mActionBar.setDisplayShowCustomEnabled(true);
        }


        mRecyclerView = findViewById(R.id.recycler);


        initWidget();

        // The launching intent's flags value is passed on as the gallery's choose mode.
        EnterMediaBrowse(getIntent().getFlags());

    }


    private void initWidget() {
        // Three columns, scrolling vertically, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, null);
        // The adapter holds the same list object as selectList. onResult replaces selectList, so
        // it calls setList again to keep the two in step.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores clicks while nothing has been picked.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    GridImageAdapter.ViewHolder viewHolder = (GridImageAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                    switch (mimeType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            if (viewHolder.progressView.getVisibility() == View.INVISIBLE) {

                                PictureSelector.create(MainActivityPhotoUpload.this)
                                        .externalPicturePreview(position, selectList, 0);
                            }

                            break;
                        case PictureConfig.TYPE_VIDEO:
                            if (viewHolder.progressView.getVisibility() == View.INVISIBLE) {

                                openVideoPath = media.getRealPath();
                                // Only a MIME type starting with "video" marks the item as playing
                                // in buildShowXMl.
                                isVideoSelect = media.getMimeType().startsWith("video");
                                selectViewHolder = (GridImageAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                                // With no socket, the native call starts the connection and
                                // connectedCallback sends the request; with an open socket, the
                                // request is sent straight away.
                                if (openSocket == null) {
                                    startVideoControl();
                                } else {
                                    openSocket.send(buildShowXMl().toString().getBytes());
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    public native void startVideoControl();

    /**
     * Connects to the current connection's IP on the given port. Replies from the server are
     * received but ignored.
     */
    public void startJavaVideoControl(int port) {

        if (openSocket == null) {
            openSocket = TCPSocketFactory.sharedCenter();
            // The callback is registered before connect, so it is in place when the connection
            // completes.
            openSocket.setConnectedCallback(connectedCallback);
            openSocket.connect(CurrentConnectInfo.getInstance().currentOpsConnectIp, port);
            openSocket.setReceivedCallback(new TCPSocketFactory.OnReceiveCallbackBlock() {
                @Override
                public void callback(String resultValue) {

                }
            });
        }

    }

    private void EnterMediaBrowse(int flags) {

        // Multiple selection of images and videos together: up to maxSelectNum items, at least
        // one, and at most one video. Crop, compress, camera and original-image options are off.
        PictureSelector.create(this)
                .openGallery(flags)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .isWeChatStyle(false)// 是否开启微信风格
                .isUseCustomCamera(false)// 强制使用自定义相机组件
                .setLanguage(0)// 设置国际化语言
                .isPageStrategy(true)// 分页加载
                .setRecyclerAnimationMode(-1)// 列表加载动画
                .isWithVideoImage(true)// 图片和视频是否可以同选
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .isOriginalImageControl(false)// 是否开启原图功能
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(false)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .isGif(true)// 是否显示gif图片
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The first pick has no FTP client, so the native start is used. Later picks
                    // reuse the existing client and upload the new list.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        selectList = result;
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        if (ftp == null) {
                            jniStartFTPFunction();
                        } else {
                            uploadEachFile();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                        finish();
                    }
                });
    }

    public native void jniStartFTPFunction();


    /**
     * Returns the text after the last '/', so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path without
     * '/' comes back unchanged.
     */
    private String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return pathandname;
        }
    }

    /**
     * Each call starts a new thread that uploads selectList in order, one file at a time, because
     * ftp.upload blocks until a file is done.
     */
    private void uploadEachFile() {

        Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (LocalMedia media : selectList) {
                        String filePath = media.getRealPath();

                        try {
                            // 等待当前条目的ViewHolder创建后再上传，以便显示进度
                            GridImageAdapter.ViewHolder viewHolder = (GridImageAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(currentUploadIndex);
                            while (viewHolder == null) {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                }
                                viewHolder = (GridImageAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(currentUploadIndex);
                            }
                            // Incremented before the upload starts, which is why the Handler looks
                            // at currentUploadIndex - 1.
                            currentUploadIndex++;

                            // The remote name is the bare file name from getFileName; progress is
                            // posted to mhandler.
                            ContinueFTP.UploadStatus upLoadStatus = ftp.upload(filePath, getFileName(filePath), mhandler);
                            Log.i("FTP", "uploadStatus:" + upLoadStatus.toString());
                            // Only Create_Directory_Fail produces a message to the user; other
                            // statuses are only logged.
                            if (upLoadStatus == ContinueFTP.UploadStatus.Create_Directory_Fail) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MainActivityPhotoUpload.this, "Connect Server Fail!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            try {
                                // A 250 ms pause separates consecutive files.
                                Thread.sleep(250);
                            } catch (Exception e) {
                            }

                        } catch (IOException e) {
                            // An IOException for one file is printed and the loop moves on to the
                            // next file; any other exception ends the loop for the remaining
                            // files.
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {

                }
            }

        });

        uploadThread.start();
    }

    public void startFTPUpload(int port) {
        try {
            // The same user name and password are passed to both the constructor and connect,
            // along with the port as text.
            ftp = new ContinueFTP(MainActivityPhotoUpload.this, "FTPUPLOAD", "uploaduser", "<FTP_PASSWORD>", String.valueOf(port));
            ftp.connect(CurrentConnectInfo.getInstance().currentOpsConnectIp, port, "uploaduser", "<FTP_PASSWORD>");
            uploadEachFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        if (openSocket != null) {
            // Tells the server to stop before closing; the 50 ms sleep on the main thread gives
            // the request time before disconnect.
            openSocket.send(buildStopXMl().toString().getBytes());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            openSocket.disconnect();
            // Clearing the socket makes the next video click go through startVideoControl again.
            openSocket = null;
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serializes openFile with id 106 and the video's file name, so "/sdcard/v/a.mp4" gives
     * <openFile id="106">a.mp4</openFile>, with no XML declaration since startDocument is never
     * called. As a side effect it marks the clicked video as playing.
     */
    private StringWriter buildShowXMl() {
        StringWriter writer = new StringWriter();
        try {
            if (factory == null) {
                factory = XmlPullParserFactory.newInstance();
            }
            if (xmlSerializer == null) {
                xmlSerializer = factory.newSerializer();
            }

            // The serializer is reused across builds; each build points it at a fresh
            // StringWriter.
            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag(null, "openFile");
            xmlSerializer.attribute(null, "id", "106");
            xmlSerializer.text(getFileName(openVideoPath));
            xmlSerializer.endTag(null, "openFile");
            // endDocument flushes the serialized text into the writer, so toString sees it.
            xmlSerializer.endDocument();

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TCPSocketFactory", "send:" + writer.toString());

        // runOnUiThread lets this be called from the socket's connected callback as well as from a
        // click, while view changes still happen on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVideoSelect) {
                    adapter.setPlaying(selectViewHolder.getAdapterPosition());
                    selectViewHolder.videoPlay.setVisibility(View.VISIBLE);
                }
            }
        });

        return writer;
    }

    /**
     * Serializes an empty stop element, reusing the same factory and serializer as buildShowXMl.
     */
    private StringWriter buildStopXMl() {
        StringWriter writer = new StringWriter();
        try {
            if (factory == null) {
                factory = XmlPullParserFactory.newInstance();
            }

            if (xmlSerializer == null) {
                xmlSerializer = factory.newSerializer();
            }


            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag(null, "stop");
            xmlSerializer.endTag(null, "stop");
            xmlSerializer.endDocument();

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TCPSocketFactory", "send:" + writer.toString());
        return writer;
    }

}
