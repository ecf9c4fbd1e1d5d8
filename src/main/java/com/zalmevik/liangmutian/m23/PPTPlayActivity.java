/*
 * Drives a slideshow on the connected machine from this screen and mirrors its slides locally. The
 * screenshare protocol's PPT-control callback copies the connected address into Constant and opens
 * a SndRecpptMsg channel. Messages posted to handle then build the pager and thumbnail tabs,
 * follow the current page, or close the screen. Slide images are PNG files under the unzip folder
 * of Constant.sdcard(), numbered from 0 or from 1. Button taps, flings and tab selections become
 * commands that SendPPTCMD sends on ThreadPoolManager. The annotation screen opens from a button
 * or from a UDP packet on port 59000; UDP listening stops while it is open and restarts when it
 * returns result 2023.
 */
package com.zalmevik.liangmutian.m23;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalmevik.commontool.UDPBuild;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.liangmutian.m23.constant.Constant;
import com.zalmevik.liangmutian.m23.util.NoSrcollViewPage;
import com.zalmevik.liangmutian.m23.util.SndRecpptMsg;
import com.zalmevik.liangmutian.m23.util.ThreadPoolManager;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.jaeger.library.StatusBarUtil;
import com.alnodex.paint.MainActivityPizhu;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.Socket;

import org.xmlpull.v1.XmlPullParser;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Implements the gesture listener so that flings caught on the pager become slide commands; of its
 * callbacks only onFling does any work.
 */
public class PPTPlayActivity extends AppCompatActivity implements GestureDetector.OnGestureListener {
    TabLayout mTabLayout;
    VerticalTabLayout verticalTabLayout;
    PagerAdapter2 mPagerAdapter;
    NoSrcollViewPage mViewpager;
    Context context;
    /**
     * Filled by getTabView with one ImageView per tab position; a portrait tab that loses
     * selection resets its entry to the launcher icon.
     */
    SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
    /**
     * Command channel to the presenting machine. It is null until startSocket runs and again after
     * stopSocket, so sendCommand and SendPPTCMD test it before use.
     */
    SndRecpptMsg sndRecpptMsg = null;

    GestureDetector detector;
    private Thread thread = null;
    static  Handler Instance;
    /**
     * Zero-based position of the last selected tab; both tab listeners set tabFirstValue and
     * tabLastValue to the same value.
     */
    int tabFirstValue = 1;
    int tabLastValue = 1;
    int specifyPage = 0;
    private InputStream InFileData;

    private UDPBuild udpBuild;
    private UDPBuild.OnUDPReceiveCallbackBlock udpReceive;

    char[] aaa = new char[2];
    /**
     * Slide count taken once in showPPTControlView and used as the total in the "page/total"
     * label.
     */
    private int FileNum = 0;
    boolean cmdChange = false;
    private ImageButton titleBackBt;
    private ImageButton titleSettingBt;
    private TextView PageNum;
    /**
     * Zero-based index of the slide being shown. RefreshTabShow derives it from the one-based page
     * number, and setScreenLandscape uses it to put a rebuilt pager back on the same slide.
     */
    private int curtabindex = 0;
    private ImageButton pizhuBtn;
    /** The rotate and annotate listeners, attached again to each new layout. */
    private View.OnClickListener flipListener, pizhuListener;

    boolean viewPageScroll = false;
    /**
     * Set on a deliberate exit and in onDestroy, so a later exitPPTControlNetClose message shows
     * no error dialog.
     */
    boolean exitActivity = false;
    boolean isViewPageScroll = false;

    private ThreadPoolManager threadPool;
    private Button play_btn;
    private Button endPPT;
    private Socket socket;
    private AlertDialog alertDialog;
    /**
     * Never set back to false, so only the very first tab selection since creation skips sending
     * assignslide; selections after a layout rebuild do send.
     */
    private boolean firstenter = false;
    TextView title_name;


    /**
     * Created without a looper argument during activity construction, so handleMessage runs on the
     * main thread and can touch views directly.
     */
    public Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int tabIndex;
            Log.i("ppt", "msg:" + msg.what);
            switch (msg.what) {
                case Constant.showPPTControlView:
                    showPPTControlView();
                    break;
                case Constant.changePPTViewpage:
                    // arg1 carries a one-based page number; RefreshTabShow ignores values below 1.
                    tabIndex = msg.arg1;
                    CheckSideZero();
                    RefreshTabShow(tabIndex);
                    break;
                case Constant.noPPTDefer:
                    PPTNoExistDefer();
                    break;
                case Constant.exitPPTControl:
                    // The flag is set before finish so that an exitPPTControlNetClose arriving
                    // afterwards falls through without a dialog.
                    exitActivity = true;

                    finish();
                    break;
                case Constant.exitPPTControlNetClose:
                    // On an unexpected network close, the annotation screen started with request
                    // code 2022 is closed and an error dialog is shown; its button ends this
                    // activity.
                    if (!exitActivity) {
                        finishActivity(2022);
                        NetCloseDefer();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before any setContentView call, so this stays ahead
        // of the layout load.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setStatusBar();
        setContentView(R.layout.ppt_activity_main);
        // The pool has to be initialised before the first SendPPTCMD, since every queued command
        // is submitted to it.
        threadPool = ThreadPoolManager.getInstance();
        threadPool.initThreadPool();
        ((TextView)findViewById(R.id.up_page)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(Constant.previousslide);
            }
        });
        ((TextView)findViewById(R.id.down_page)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(Constant.nextslide);
            }
        });
        endPPT = findViewById(R.id.end_play_ppt);
        endPPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(Constant.exitpptcontrol);
            }
        });
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(Constant.exitpptcontrol);
            }
        });
        ((ImageView)findViewById(R.id.flip_srceens)).setOnClickListener(flipListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isScreenLandscape()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
                } else {
                    setScreenPortrait();
                }
            }
        });
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(new ScreenshareProtocol.PPTControlInterface() {
            @Override
            public void onStartPPTControl(int port) {
                // Waits one second on whatever thread delivers this callback. Then it asks for
                // storage access, copies the connect address into Constant, and opens the channel.
                // The port argument is not read; the port comes from CurrentConnectInfo in
                // InitNetData.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                checkWRPermission();
                InitNetData();
                startSocket();
            }

            // The remaining protocol callbacks have no effect on this screen.
            @Override
            public void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName, String interactionAction) {
            }

            @Override
            public void onInstructServerDisconnect() {
            }

            @Override
            public void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port, String uuid) {
            }

            @Override
            public void onPincodeConnectSuccess() {
            }

            @Override
            public void onClearPincode() {
            }

            @Override
            public void onUpdateOpsInfo(String name, String address, int port, String password, String uuid) {
            }
        });
        // Started once the listener is in place, as the port comes back through it.
        ScreenshareProtocol.getInstance().startPPTControl();
        // Mouse control of the connected machine is started along with PPT control.
        ScreenshareProtocol.getInstance().startControlPCMouse();
        // The loading dialog goes up at once; showLoadingDialog returns early if a dialog was
        // already built.
        showLoadingDialog();
        // The detector receives every touch from the pager's touch listener and reports flings
        // back to onFling.
        detector = new GestureDetector(this, this);
    }

    /**
     * Requests portrait and reloads the base layout. The listeners on the new views are attached
     * only in setScreenLandscape.
     */
    private void setScreenPortrait(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        setContentView(R.layout.ppt_activity_main);
    }

    /**
     * Uses the StatusBarUtil library to make the status bar translucent over the content and
     * switch its icons to light mode.
     */
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both turns rebuild the pager and tabs, landscape with the vertical tab variant.
        setScreenLandscape();
        super.onConfigurationChanged(newConfig);
    }
    private void setScreenLandscape(){
        // A new layout means every view and listener has to be fetched and attached again.
        // mPagerAdapter is reused; until showPPTControlView has run there is no pager to rebuild.
        setContentView(R.layout.ppt_activity_main);
        PageNum = (TextView) findViewById(R.id.PageNum);
        ((TextView)findViewById(R.id.up_page)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(Constant.previousslide);
            }
        });
        ((TextView)findViewById(R.id.down_page)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(Constant.nextslide);
            }
        });
        endPPT = findViewById(R.id.end_play_ppt);
        endPPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(Constant.exitpptcontrol);
            }
        });
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand(Constant.exitpptcontrol);
            }
        });
        ((ImageView)findViewById(R.id.flip_srceens)).setOnClickListener(flipListener);
        pizhuBtn = (ImageButton) findViewById(R.id.pizhuview);
        pizhuBtn.setOnClickListener(pizhuListener);
        detector = new GestureDetector(this, this);
        if (mPagerAdapter == null || sndRecpptMsg == null) {
            return;
        }
        // Landscape uses the vertical pager setup and the vertical tab layout, both on the same
        // view ids as the portrait variant.
        if (isScreenLandscape()) {
            verticalViewPageInit();
        } else {
            ViewPageInit();
        }
        // The new pager starts on the slide being shown, so its new tabs select that one.
        mViewpager.setCurrentItem(curtabindex);
        if (isScreenLandscape()) {
            verticalTabLayoutInit();
        } else {
            TabLayoutInit();
        }

    }

    /**
     * The page count follows sndRecpptMsg.getFiles(). Each page shows the PNG for its position,
     * and if a slide file 0 exists, positions map straight to file numbers. Otherwise position p
     * loads file p+1. With ten slides stored as 1..10, position 0 loads file 1; with files stored
     * as 0..9, it loads file 0.
     */
    class PagerAdapter2 extends PagerAdapter {
        @Override
        public int getCount() {
            if (sndRecpptMsg != null) {
                return sndRecpptMsg.getFiles();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = LayoutInflater.from(PPTPlayActivity.this).inflate(R.layout.textview_item, null);
            ImageView image = v.findViewById(R.id.pptImage);
            // The starting value is overwritten by the branch below, which picks p or p+1 from the
            // presence of file 0.
            int newposition = position + 1;
            if (!CheckSideZero()) {
                newposition = position + 1;
            } else {
                newposition = position;
            }
            String imgPath = Constant.sdcard() + "/unzip/%BB%C3%B5%C6%C6%AC" + newposition + ".PNG";
            Log.i("draw", "imgPath:" + imgPath);

            // Drawable.createFromPath returns null when the file is missing or cannot be decoded,
            // and the launcher icon is shown in its place.
            Drawable drawable1 = Drawable.createFromPath(imgPath);
            if (null == drawable1) {
                image.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            } else {
                image.setImageDrawable(drawable1);
            }
            // FIT_XY stretches the slide to the page without keeping its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // ViewPager expects the page view both added to the container and returned, because
            // isViewFromObject matches pages by identity.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based position strings; setupWithViewPager uses them for the tabs
            // before custom thumbnail views are set.
            return position + "";
        }

        /***   获取引导页tab View
         */

        public View getTabView(int position) {
            // 为每个TAB设置一个view
            Log.i("ppt", "position:" + position);
            // Builds a tab thumbnail with the same file-number mapping as instantiateItem. A
            // second layout, imageview_item, is inflated only so its ImageView can be stored in
            // imageViewSparseArray under this position; that view is not returned.
            View v = LayoutInflater.from(PPTPlayActivity.this)
                    .inflate(R.layout.textview_item, null);
            ImageView image2 = v.findViewById(R.id.pptImage);

            int newposition = position + 1;
            if (CheckSideZero()) {
                Log.i("ppt", "CheckSideZeroYes");
                newposition = position;
            }
            String imgPath = Constant.sdcard() + "/unzip/%BB%C3%B5%C6%C6%AC" + newposition + ".PNG";
            Log.i("ppt", "imgPath:" + imgPath);

            Drawable drawable1 = Drawable.createFromPath(imgPath);
            if (null == drawable1) {
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            } else {
                image2.setImageDrawable(drawable1);
            }

            View v1 = LayoutInflater.from(PPTPlayActivity.this)
                    .inflate(R.layout.imageview_item, null);
            ImageView image1 = v1.findViewById(R.id.m1);
            imageViewSparseArray.put(position, image1);

            return v;
        }
    }

    /**
     * A single instance is built; a dialog that already exists is never rebuilt. Its empty
     * ColorDrawable background leaves only the loading_alert layout visible.
     */
    public void showLoadingDialog() {
        if (null != alertDialog) {
            return;
        }
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);//false表示不可取消
        alertDialog.show();//必须加在setContentView之前
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(true);//Touch屏幕 可以关闭Dialog
    }

    public void dismissLoadingDialog() {
        // Dismisses only a dialog that exists and is showing, so repeated calls do nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void PPTNoExistDefer() {
        // Shown when the handler gets noPPTDefer; pressing the positive button finishes the
        // activity.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("PPT没有打开，请在大屏上打开PPT后再进行播放")
                .setIcon(R.mipmap.ic_launcher).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    public void NetCloseDefer() {
        // Shown when the connection closes while the screen is not exiting; pressing the button
        // finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("通信异常，请再次尝试")
                .setIcon(R.mipmap.ic_launcher).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    void InitNetData() {
        // Copies the current connection into the static Constant fields. startSocket reads
        // operateIP from them, so this must run first.
        Constant.operateIP = CurrentConnectInfo.getInstance().currentOpsConnectIp;
        Constant.operatePort = CurrentConnectInfo.getInstance().currentFunctionPort;
    }

    /**
     * True only when slide file 0 exists; any exception while checking counts as false. It is
     * called for every page, every tab and every annotation launch, so each call checks the file
     * system again.
     */
    public boolean CheckSideZero() {
        boolean status;
        try {
            File f = new File(Constant.sdcard() + "/unzip/%BB%C3%B5%C6%C6%AC0.PNG");
            status = f.exists();
        } catch (Exception e) {
            status = false;
        }
        if (status) {
            return true;
        }

        return false;
    }

    void showPPTControlView() {
        // Must run after startSocket, because sndRecpptMsg is read here without a null check. It
        // sends the play command before building the adapter, pager, tabs and UDP listener.
        FileNum = sndRecpptMsg.getFiles();
        SendPPTCMD(sndRecpptMsg.covertStrCmd(Constant.pptplay));
        mPagerAdapter = new PagerAdapter2();
        PageNum = (TextView) findViewById(R.id.PageNum);
        pizhuBtn = (ImageButton) findViewById(R.id.pizhuview);
        // The listener is also kept in pizhuListener, so setScreenLandscape can attach it to the
        // button in a new layout.
        pizhuBtn.setOnClickListener(pizhuListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UDP listening stops while annotating, so an MTSWITCH packet cannot open a second
                // annotation screen. onActivityResult restarts it.
                if (udpBuild != null) {
                    udpBuild.stopUDPSocket();
                }
                Intent intent = new Intent(PPTPlayActivity.this, MainActivityPizhu.class);
                Bundle bundle = new Bundle();
                int[] location = new int[2];
                int screenX = 0;
                int screenY = 0;
                int screenWidth = 0;
                int screenHeight = 0;
                // With inJustDecodeBounds, decodeFile returns null and only fills outWidth and
                // outHeight, so no pixels are loaded just to read the slide size.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap bitmap = null;
                try {
                    // Same position-to-file mapping as the adapter: the current item, or that item
                    // plus one when there is no file 0.
                    int page = mViewpager.getCurrentItem() + 1;
                    if (CheckSideZero()) {
                        page = mViewpager.getCurrentItem();
                    }
                    Log.i("xuguangyue", "page:" + page);
                    bitmap = BitmapFactory.decodeFile(Constant.sdcard() + "/unzip/%BB%C3%B5%C6%C6%AC" + page + ".PNG", options);
                } catch (OutOfMemoryError e) {

                } finally {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                int bitmapW = options.outWidth;
                int bitmapH = options.outHeight;
                Log.i("xuguangyue", "bitmapW:" + bitmapW);
                Log.i("xuguangyue", "bitmapH:" + bitmapH);

                mViewpager.getLocationOnScreen(location);
                int viewPageW = mViewpager.getWidth();
                int viewPageH = mViewpager.getHeight();
                // Finds the rectangle the slide would take inside the pager with its aspect ratio
                // kept. Example: a 1920x1080 slide (1.78) in a 1080x810 pager (1.33) takes the
                // else branch. That gives width 1080, height (int)(1080/1.78) = 607, and a top
                // offset of (810-607)/2 = 101.
                float scaleBitmap = (float) bitmapW / bitmapH;
                float scaleViewPage = (float) viewPageW / viewPageH;
                if (scaleBitmap <= scaleViewPage) {
                    // The slide is relatively taller than the pager, so it fills the height and is
                    // centred across. Example: a 1024x768 slide in a 1080x540 pager gives width
                    // 720 and an x offset of (1080-720)/2 = 180.
                    screenWidth = (int) (viewPageH * scaleBitmap);
                    screenHeight = viewPageH;
                    screenX = location[0] + (viewPageW - screenWidth) / 2;
                    screenY = location[1];
                } else {
                    screenWidth = viewPageW;
                    screenHeight = (int) (viewPageW / scaleBitmap);
                    screenX = location[0];
                    screenY = location[1] + (viewPageH - screenHeight) / 2;
                }
                bundle.putInt("screenX", screenX);
                bundle.putInt("screenY", screenY);
                bundle.putInt("screenWidth", screenWidth);
                bundle.putInt("screenHeight", screenHeight);
                intent.putExtra("pizhu", bundle);
                // Request code 2022 is the one the handler closes on a network failure; a result
                // of 2023 restores this screen in onActivityResult.
                startActivityForResult(intent, 2022);
                // The button stays hidden until the annotation screen returns with result code
                // 2023.
                pizhuBtn.setVisibility(View.INVISIBLE);
            }
        });
        ViewPageInit();
        TabLayoutInit();
        // Each datagram is read as an XML document. An MTSWITCH element whose text is "Open"
        // starts annotation with the same size calculation as the button.
        udpReceive = new UDPBuild.OnUDPReceiveCallbackBlock() {
            @Override
            public void OnParserComplete(DatagramPacket data) {

                // Only the received length of the packet buffer is decoded, with the platform
                // default charset.
                String strData = new String(data.getData(), 0, data.getLength());

                //创建XmlPullParser解析器
                XmlPullParser parser = Xml.newPullParser();

                // 设置需要解析的XML数据
                try {
                    // A failed setInput is only logged; the loop below then ends on its first
                    // failed next().
                    parser.setInput(new StringReader(strData));
                } catch (Exception e) {
                    Log.i("xml", "error: parser.setInput");
                }

                int eventType = 0;
                try {
                    eventType = parser.getEventType();
                } catch (Exception e) {
                    Log.i("xml", "error: parser.getEventType");
                }

                String nodeName = "";
                // Walks the document events in order. When next() throws, the event type is forced
                // to END_DOCUMENT, so malformed data stops the loop instead of repeating the same
                // error.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            try {
                                nodeName = parser.getName();    //得到当前的标签名
                            } catch (Exception e) {

                            }

                            try {
                                Log.i("xml", "nodeName:" + nodeName);
                                if (nodeName.equals("MTSWITCH")) {
                                    // nextText() reads the element's text and moves the parser to
                                    // its end tag.
                                    String mtSwithcStatus = parser.nextText();
                                    Log.i("xml", "mtswitch:" + mtSwithcStatus);
                                    if (mtSwithcStatus.equals("Open")) {
                                        if (udpBuild != null) {
                                            udpBuild.stopUDPSocket();
                                        }
                                        Intent intent = new Intent(PPTPlayActivity.this, MainActivityPizhu.class);
                                        Bundle bundle = new Bundle();
                                        int[] location = new int[2];
                                        int screenX = 0;
                                        int screenY = 0;
                                        int screenWidth = 0;
                                        int screenHeight = 0;
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inJustDecodeBounds = true;
                                        Bitmap bitmap = null;
                                        try {
                                            int page = mViewpager.getCurrentItem() + 1;
                                            if (CheckSideZero()) {
                                                page = mViewpager.getCurrentItem();
                                            }
                                            Log.i("xuguangyue", "page:" + page);
                                            bitmap = BitmapFactory.decodeFile(Constant.sdcard() + "/unzip/%BB%C3%B5%C6%C6%AC" + page + ".PNG", options);
                                        } catch (OutOfMemoryError e) {

                                        } finally {
                                            if (bitmap != null) {
                                                bitmap.recycle();
                                            }
                                        }
                                        int bitmapW = options.outWidth;
                                        int bitmapH = options.outHeight;
                                        Log.i("xuguangyue", "bitmapW:" + bitmapW);
                                        Log.i("xuguangyue", "bitmapH:" + bitmapH);

                                        mViewpager.getLocationOnScreen(location);
                                        int viewPageW = mViewpager.getWidth();
                                        int viewPageH = mViewpager.getHeight();
                                        float scaleBitmap = (float)bitmapW / bitmapH;
                                        float scaleViewPage = (float)viewPageW / viewPageH;
                                        if (scaleBitmap <= scaleViewPage) {
                                            screenWidth = (int) (viewPageH * scaleBitmap);
                                            screenHeight = (int) viewPageH;
                                            screenX = location[0] + (viewPageW - screenWidth)/2;
                                            screenY = location[1];
                                        } else {
                                            screenWidth = (int) viewPageW;
                                            screenHeight = (int) (viewPageW / scaleBitmap);
                                            screenX = location[0];
                                            screenY = location[1] + (viewPageH - screenHeight)/2;
                                        }
                                        bundle.putInt("screenX",screenX);
                                        bundle.putInt("screenY",screenY);
                                        bundle.putInt("screenWidth",screenWidth);
                                        bundle.putInt("screenHeight",screenHeight);
                                        intent.putExtra("pizhu",bundle);
                                        startActivityForResult(intent,2022);
                                        pizhuBtn.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } catch (Exception e) {

                            }
                            break;
                        case XmlPullParser.END_TAG:
                            Log.i("xml", "END_TAG");
                            break;
                        default:
                            Log.i("xml", "default");
                            break;

                    }
                    try {
                        eventType = parser.next();
                    } catch (Exception e) {
                        Log.i("xml", "error: parser.next()");
                        eventType = XmlPullParser.END_DOCUMENT;
                    }
                }
            }
        };
        // The shared UDPBuild instance gets this callback and listens on port 59000;
        // onActivityResult repeats these three steps to resume listening.
        udpBuild = UDPBuild.getUdpBuild();
        udpBuild.setUdpReceiveCallback(udpReceive);
        udpBuild.startUDPSocket(59000);
    }

    /**
     * Sends a button's command. sndRecpptMsg is null until onStartPPTControl has run startSocket,
     * and then the tap sends nothing.
     */
    private void sendCommand(String cmd) {
        if (sndRecpptMsg == null) {
            return;
        }
        SendPPTCMD(sndRecpptMsg.covertStrCmd(cmd));
    }

    void SendPPTCMD(String msg) {
        if (sndRecpptMsg == null) {
            return;
        }
        // The message and the current channel are captured in finals. The queued task then sends
        // on the channel that existed at submit time, even if stopSocket clears the field before
        // the pool runs it.
        final String finalMsg = msg;
        final SndRecpptMsg finalSnd = sndRecpptMsg;
        threadPool.executeRunable(new Runnable() {
            @Override
            public void run() {
                finalSnd.sendString(finalMsg);
            }
        });
    }


    /**
     * tabIndex is the one-based slide number reported through the handler; zero and negative
     * values are ignored.
     */
    void RefreshTabShow(int tabIndex) {
        Log.i("ppt", "RefreshTabShow: " + tabIndex);
        if (tabIndex < 1) {
            return;
        }
        cmdChange = true;
        // With slide 3 of 10 the label reads "3/10" and curtabindex becomes 2.
        String posText = tabIndex + "/" + FileNum;
        PageNum.setText(posText);
        curtabindex = tabIndex - 1;
        // Selecting the tab also fires onTabSelected. Once the first selection has passed, that
        // sends assignslide for the same page back to the machine.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isScreenLandscape()){
                    mTabLayout.getTabAt(curtabindex).select();
                }else {
                    verticalTabLayout.setTabSelected(curtabindex);
                }
            }
        });
    }

    public boolean isScreenLandscape(){
        // 获取当前屏幕方向
        int orientation = getResources().getConfiguration().orientation;
        // 判断方向
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Portrait thumbnail strip: scrollable and with no indicator. Selecting a tab sends
     * assignslide with its one-based number, except for the first selection since creation.
     * setupWithViewPager creates one tab per adapter page, and each tab then gets a thumbnail
     * view.
     */
    void TabLayoutInit() {
        mTabLayout = findViewById(R.id.tab_layout);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorHeight(0);
        Log.i("ppt", "ip:" + Constant.operateIP + ", port:" + Constant.operatePort);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLastValue = tab.getPosition();
                Log.i("ppt", "onTabSelected:" + tabLastValue);

                tabFirstValue = tabLastValue;
                if ( firstenter == false){
                    firstenter = true;
                }else{
                    SendPPTCMD(sndRecpptMsg.covertStrCmdPage(Constant.assignslide, (tabLastValue+1)));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only positions recorded by getTabView have an image to reset.
                if (imageViewSparseArray.get(tab.getPosition()) != null) {
                    imageViewSparseArray.get(tab.getPosition()).setImageResource(R.mipmap.ic_launcher);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTabLayout.setupWithViewPager(mViewpager);
        // The loop bound comes from the channel, while the tabs come from the adapter; getTabAt
        // returns null for any index past the last tab, and that index is skipped.
        int FileNum2 = sndRecpptMsg.getFiles();
        for (int i = 0; i < FileNum2; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View inflateView = mPagerAdapter.getTabView(i);
                ImageView imageView = inflateView.findViewById(R.id.pptImage);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Sizes the thumbnail to 76 by 52 dp through dp2px.
                params.height = dp2px(52);
                params.width = dp2px(76);
                inflateView.setLayoutParams(params);
                tab.setCustomView(inflateView);
            }
        }

    }

    /**
     * Scales by screen density and adds 0.5 before truncating, so the result is rounded. Example:
     * 52 dp at density 2.625 is 136.5 + 0.5, giving 137 px.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sizes the tab strip to the full screen width. 0.5625 is 9/16, so the height is 40% of a 16:9
     * area of that width. Example: at width 1080, the height is (int)(607.5*0.4) = 243 and the top
     * margin (int)(243*0.4) = 97.
     */
    private void SetTabLayOut() {
        int w;
        int h;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        w = displayMetrics.widthPixels;
        h = displayMetrics.heightPixels;
        ConstraintLayout.LayoutParams mPrams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mPrams.width = w;
        double tabHeight = w * 0.5625 * 0.4;
        mPrams.height = (int) tabHeight;
        mPrams.topMargin = (int) (tabHeight * 0.4);
        mTabLayout.setLayoutParams(mPrams);
    }

    /**
     * Landscape thumbnail column, with the same selection rule as the portrait strip. Here each
     * thumbnail is added as a child of its TabView instead of being set as a custom view, and no
     * unselect hook exists.
     */
    void verticalTabLayoutInit() {
        verticalTabLayout = findViewById(R.id.tab_layout);
        verticalTabLayout.setTabMode(VerticalTabLayout.TAB_MODE_SCROLLABLE);
        verticalTabLayout.setIndicatorWidth(0);
        Log.i("ppt", "ip:" + Constant.operateIP + ", port:" + Constant.operatePort);
        verticalTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tabView, int i) {
                tabLastValue = i;
                Log.i("ppt", "onTabSelected:" + tabLastValue);

                tabFirstValue = tabLastValue;
                if ( firstenter == false){
                    firstenter = true;
                }else{
                    SendPPTCMD(sndRecpptMsg.covertStrCmdPage(Constant.assignslide, (tabLastValue+1)));
                }
            }

            @Override
            public void onTabReselected(TabView tabView, int i) {

            }
        });

        // Builds one tab per adapter page, so the tab count matches the pager.
        verticalTabLayout.setupWithViewPager(mViewpager);
        int FileNum2 = sndRecpptMsg.getFiles();
        for (int i = 0; i < FileNum2; i++) {
            TabView tab = verticalTabLayout.getTabAt(i);
            if (tab != null) {
                View inflateView = mPagerAdapter.getTabView(i);
                tab.addView(inflateView);
            }
        }
    }


    /**
     * Gives the pager a 16:9 area as wide as the screen and places the page label at 80% of that
     * height, one eighth of the width from the right edge. Example: at width 1080 the pager is
     * 1080x607, and the label sits at top 486, left 945.
     */
    void ViewPageLayOut() {
        int w;
        int h;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        w = displayMetrics.widthPixels;
        h = displayMetrics.heightPixels;
        {
            ConstraintLayout.LayoutParams mPrams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mPrams.topMargin = (int) (w * 0.5625 * 0.8);
            mPrams.leftMargin = (int) w - (w / 8);
            PageNum.setLayoutParams(mPrams);
        }
        {
            ConstraintLayout.LayoutParams mPrams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mPrams.width = w;
            mPrams.height = (int) (w * 0.5625);
            mPrams.topMargin = 10;
            mViewpager.setLayoutParams(mPrams);
        }
    }


    private void ViewPageInit() {
        mViewpager = findViewById(R.id.p1);
        mViewpager.setAdapter(mPagerAdapter);
        mViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is fed to the detector and then consumed. The pager never pages itself
                // from a swipe; a fling sends a slide command instead, and the machine's page
                // report moves the pager.
                detector.onTouchEvent(event);
                return true;
            }
        });

        // Tracks drag direction from the change in pixel offset between callbacks. State 1 is
        // dragging and state 2 is settling, which clears both direction flags. The direction
        // fields are only logged.
        mViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int oldPositon;
            private int position;
            private boolean left = false;
            private boolean right = false;
            private boolean isScrolling = false;
            private int lastValue = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 1) {
                    isScrolling = true;
                    Log.i("ppt", "isScrolling");
                } else {
                    isScrolling = false;
                    Log.i("ppt", "NoScroll");
                }
                if (state == 2) {
                    right = left = false;
                    Log.i("ppt", "ScrollingOver");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                this.position = position;
                isViewPageScroll = true;
                if (isScrolling) {
                    // A falling offset while dragging is taken as rightward and a rising one as
                    // leftward. lastValue starts at -1, so a first offset of 0 counts as a rise.
                    if (lastValue > positionOffsetPixels) {
                        right = true;
                        left = false;
                        Log.i("ppt", "right:");
                    } else if (lastValue < positionOffsetPixels) {
                        right = false;
                        left = true;
                        Log.i("ppt", "left:");
                    } else if (lastValue == positionOffsetPixels) {
                        left = false;
                        right = false;
                    }
                }
                lastValue = positionOffsetPixels;
            }
        });

    }

    /**
     * Same pager setup as ViewPageInit, used when the screen is in landscape.
     */
    private void verticalViewPageInit() {
        mViewpager = findViewById(R.id.p1);
        mViewpager.setAdapter(mPagerAdapter);
        mViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });

        mViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int oldPositon;
            private int position;
            private boolean left = false;
            private boolean right = false;
            private boolean isScrolling = false;
            private int lastValue = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 1) {
                    isScrolling = true;
                    Log.i("ppt", "isScrolling");
                } else {
                    isScrolling = false;
                    Log.i("ppt", "NoScroll");
                }
                if (state == 2) {
                    right = left = false;
                    Log.i("ppt", "ScrollingOver");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                this.position = position;
                isViewPageScroll = true;
                if (isScrolling) {
                    if (lastValue > positionOffsetPixels) {
                        right = true;
                        left = false;
                        Log.i("ppt", "right:");
                    } else if (lastValue < positionOffsetPixels) {
                        right = false;
                        left = true;
                        Log.i("ppt", "left:");
                    } else if (lastValue == positionOffsetPixels) {
                        left = false;
                        right = false;
                    }
                }
                lastValue = positionOffsetPixels;
            }
        });

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only horizontal travel of more than 120 px counts; the velocity test just rules out
        // zero. Example: a press at x=500 released at x=300 travels 200 px leftward and sends
        // nextslide. A rightward travel sends previousslide, and vertical flings do nothing.
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();
        if (x1 - x2 > 120 && Math.abs(velocityX) > 0) {
            viewPageScroll = true;
            SendPPTCMD(sndRecpptMsg.covertStrCmd(Constant.nextslide));
        } else if (x2 - x1 > 120 && Math.abs(velocityX) > 0) {
            viewPageScroll = true;
            SendPPTCMD(sndRecpptMsg.covertStrCmd(Constant.previousslide));
        } else if (y1 - y2 > 120 && Math.abs(velocityY) > 0) {
        } else if (y2 - y1 > 120 && Math.abs(velocityY) > 0) {
        }
        // Always returns true, even when no command was sent.
        return true;
    }

    /**
     * Does nothing until Constant.fileunzipinish is true. Neighbouring pages use previous or next,
     * and any other jump, including the same page, sends assignslide for nextPPT. Example: 4 to 3
     * sends previous, 4 to 5 sends next, and 4 to 9 assigns 9. Sends on the calling thread rather
     * than through the pool.
     */
    public void switchPPT(int prevPPT, int nextPPT) {
        if (Constant.fileunzipinish == false) {
            Log.i("ppt", "Constant.fileunzipinish:" + Constant.fileunzipinish);
            return;
        }
        {
            int delta = absNum(prevPPT - nextPPT);
            if (delta == 1 && prevPPT > nextPPT) {
                Log.i("ppt", "prevPPT > nextPPT");
                sndRecpptMsg.sendString(sndRecpptMsg.covertStrCmd(Constant.previousslide));
            } else if (delta == 1 && prevPPT <= nextPPT) {
                Log.i("ppt", "prevPPT <= nextPPT");
                sndRecpptMsg.sendString(sndRecpptMsg.covertStrCmd(Constant.nextslide));
            } else {
                Log.i("ppt", "nextPPT:" +nextPPT+ ", delta:" +delta);
                sndRecpptMsg.sendString(sndRecpptMsg.covertStrCmdPage(Constant.assignslide, (nextPPT)));
            }
        }
    }

    String toHex(int n) {
        String[] b = {"0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};   //定义十六进制数组
        String str = "";
        // Builds the digits by repeated remainder and division by 16, adding each new digit in
        // front. Example: 255 gives "f", then 15 gives "f", so the result is "ff". Zero skips the
        // loop and returns "0".
        while (n != 0) {
            str = b[n % 16] + str;   //以为是逆向存储，故逆向输出，即定义一个字符（空），然后把每次循环的值都加在这个字符的前面
            n = n / 16;        //十六进制：满16进1
        }       //end while循环

        if (str.equals("")) {
            return "0";
        }
        return str;
    }

    public void checkWRPermission() {
        Log.i("draw", "check Witer / Rread Permission dynamic!!!!!");
        // Above API 21, both storage permissions are requested together with request code 300 if
        // either is missing. The request is asynchronous, so the caller goes on before the user
        // answers.
        if (Build.VERSION.SDK_INT > 21) {
            int w_check = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int r_check = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (w_check != PackageManager.PERMISSION_GRANTED || r_check != PackageManager.PERMISSION_GRANTED) {

                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                requestPermissions(permissions, 300);//请求相应权限
            }
        }
    }

    public void startSocket() {
        // The channel is built with the requestpptstate command, the address set by InitNetData,
        // and this activity, then started at once.
        sndRecpptMsg = new SndRecpptMsg(Constant.requestpptstate, Constant.operateIP, this);
        sndRecpptMsg.start();
        Log.i("ppt", "startSocket!!!!!!!");
    }

    private void stopSocket() {
        // Clears isRun and closes the channel, then nulls the field so later sendCommand and
        // SendPPTCMD calls return early.
        if (sndRecpptMsg != null) {
            sndRecpptMsg.isRun = false;
            sndRecpptMsg.close();
            sndRecpptMsg = null;
        }
        Log.i("ppt", "Socket terminate");
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.i("ppt", "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("ppt", "onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ppt", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ppt", "onResume");
    }


    @Override
    protected void onStop() {
        Log.i("ppt", "onStop");

        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // The order matters: stop UDP, queue the exit command, then pause 150 ms on the main
        // thread. The pause gives the pool a chance to send that command before the connection is
        // marked disconnected, the channel is closed and the pool is shut down.
        exitActivity = true;
        Log.i("ppt", "onDestroy");
        if (udpBuild != null) {
            udpBuild.stopUDPSocket();
        }
        if (sndRecpptMsg != null) {
            SendPPTCMD(sndRecpptMsg.covertStrCmd(Constant.exitpptcontrol));
        }
        try {
            Thread.sleep(150);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.disConnect);
        stopSocket();

        if (threadPool != null) {
            threadPool.shutdownExecutor();
        }

        super.onDestroy();
    }



    private View initData() {
        // Inflates viewpager_item with no parent, so the returned view is not attached anywhere.
        View view = getLayoutInflater().inflate(R.layout.viewpager_item, null);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2023 is acted on, whatever the request code. It shows the annotation
        // button again and restarts UDP listening on port 59000 with the saved callback.
        if (resultCode == 2023) {
            pizhuBtn.setVisibility(View.VISIBLE);
            udpBuild = UDPBuild.getUdpBuild();
            udpBuild.setUdpReceiveCallback(udpReceive);
            udpBuild.startUDPSocket(59000);
        }
    }


    /**
     * Returns the magnitude for switchPPT's delta; Integer.MIN_VALUE stays negative, because its
     * negation overflows back to itself.
     */
    public int absNum(int n) {
        if (n < 0) return -n;
        return n;
    }
}
