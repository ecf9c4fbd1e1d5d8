/*
 * Remote-controls media playback on another machine over a TCP connection, exchanging XML messages
 * whose CONTEXT holds either a JSON state object or a short "name:value" string. onCreate reads
 * the port and file path from the launching Intent, wires every view listener and socket callback,
 * then connects on a background thread. Once connected, the openFile XML from buildShowXMl is
 * sent; a NotifyOPSMediaOK reply leads to a RequestMediaState request, and the ReplyMediaState
 * answer fills playstate, windowstate, medialength and progress. Later OpsMediaCmd pushes update
 * those same fields and the screen on the UI thread, while the buttons, volume keys and seek bar
 * send MobileMediaCmd messages back. onDestroy disconnects the socket.
 */
package com.quabenia.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.zalmevik.commontool.TCPSocketFactory;
import com.zalmevik.commontool.XmlParserUtils;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class PlayControlActivity extends AppCompatActivity
{
    private ImageView playView,windowView,volMaxView,volMinView;   //声明ImageView对象
    private TextView nowView,totleView;
    private AppCompatSeekBar progressBar;
    private ImageView backButton;
    private Button exitButton;

    /**
     * Separator between a command name and its value in the plain-text CONTEXT, for example
     * "Progress:30000"; incoming values are read as everything after the first occurrence of it.
     */
    public final static String TCPDATA_split = ":";
    public final static String TCPCMD_Playing = "Playing";
    public final static String TCPCMD_Window = "Window";
    public final static String TCPCMD_Length = "Length";
    public final static String TCPCMD_Progress = "Progress";
    public final static String TCPCMD_Volume = "Volume";
    public final static String TCPDATA_play = "play";
    public final static String TCPDATA_pause = "pause";
    public final static String TCPDATA_stop = "stop";
    public final static String TCPDATA_load = "load";
    public final static String TCPDATA_close = "close";
    public final static String TCPDATA_big = "big";
    public final static String TCPDATA_small = "small";
    public final static String TCPDATA_Inc = "Inc";
    public final static String TCPDATA_Dec = "Dec";
    /**
     * Port passed to tcpSocket.connect; 0 when the launching Intent carries no "ControlPort"
     * extra.
     */
    private int controlPort;
    /**
     * Text content of the openFile element sent right after the connection is made.
     */
    private String openFilePath;
    /**
     * Stays null until a ReplyMediaState or OpsMediaCmd message sets it; the play button checks
     * for null and shows an error dialog instead of sending.
     */
    private String playstate;
    /**
     * Same null rule as playstate, checked by the window button; holds "big" or "small" once set
     * from the remote side or by a click.
     */
    private String windowstate;
    /**
     * Total media length from the remote side, 0 until known; every division by it is guarded by a
     * non-zero check.
     */
    private long medialength;
    private long progress;
    /**
     * Formats millisecond counts as a clock time; with the zone fixed to GMT+0, 75000 formats as
     * 00:01:15.
     */
    private SimpleDateFormat formatter;

    /**
     * Created on the first buildShowXMl call and reused on later calls.
     */
    XmlPullParserFactory factory;
    /**
     * 用来序列化xml
     */
    XmlSerializer xmlSerializer;
    //tcp通讯相关
    private TCPSocketFactory tcpSocket;
    private TCPSocketFactory.SendCallback tcpSendCallback;
    /**
     * Template passed to every outgoing WriteXmlMsg call; the receive callback parses into its own
     * local instance rather than this one.
     */
    private XmlParserUtils.xmlParseData xmldata;
    /**
     * True while a finger is on the seek bar; it decides whether a progress change is sent to the
     * remote side and whether incoming progress may move the bar.
     */
    private boolean isSeekbarTouch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playcontrollayout);
        Intent intent = getIntent();
        controlPort = intent.getIntExtra("ControlPort",0);
        openFilePath = intent.getStringExtra("FileName");
        // Two-digit hours, so lengths under 24 hours display correctly as a time of day.
        formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        playView = findViewById(R.id.remote_play);
        windowView = findViewById(R.id.remote_window);
        volMaxView = findViewById(R.id.remote_volmax);
        volMinView = findViewById(R.id.remote_volmin);
        nowView = findViewById(R.id.nowtime);
        totleView = findViewById(R.id.totletime);
        progressBar = findViewById(R.id.playprogress);
        backButton = findViewById(R.id.backbutton);
        exitButton= findViewById(R.id.endbutton);
        xmldata = new XmlParserUtils.xmlParseData("RCMEDIAMSG","MEDIACMD","CONTEXT");
        //构建tcp连接
        tcpSocket = TCPSocketFactory.sharedCenter();
        // Runs once the socket connects; the first message out asks the remote side to open
        // openFilePath.
        tcpSocket.setConnectedCallback(new TCPSocketFactory.OnServerConnectedCallbackBlock() {
            @Override
            public void callback() {
                Log.i("ppt","socket connect ok");
                // buildShowXMl returns the StringWriter, so toString gives the finished XML text
                // that is sent as bytes.
                tcpSocket.send(buildShowXMl().toString().getBytes());
            }
        });
        tcpSocket.setDisconnectedCallback(new TCPSocketFactory.OnServerDisconnectedCallbackBlock() {
            @Override
            public void callback(IOException error) {
                // A disconnect whose message equals the text used for a local disconnect is
                // ignored; any other error shows a dialog whose confirm button closes the screen.
                // The callback may arrive off the UI thread, so the dialog is posted with
                // runOnUiThread.
                if(!error.getMessage().equals("断开连接")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PlayControlActivity.this);
                            builder.setMessage(getString(R.string.querenyuanduan));
                            builder.setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    });
                }
            }
        });
        tcpSocket.setReceivedCallback(new TCPSocketFactory.OnReceiveCallbackBlock() {
            /**
             * 接收服务端发送的信息
             * @param receiveData
             */
            @Override
            public void callback(String receiveData) {
                //上位机控制信息获取
                /**
                 * <RCMEDIAMSG>
                 * <MEDIACMD>ReplyMediaState</MEDIACMD>
                 * <CONTEXT>{"Length":x, "Progress":x, "Volume":x, "Playing": "x", "Window": "x"}</CONTEXT>
                 * </RCMEDIAMSG>
                 */
                Log.i("ppt","-receive msg::"+receiveData);
                // Each message gets its own parse result: the screen reads it later on the UI
                // thread, when further messages may have come in.
                final XmlParserUtils.xmlParseData xmldata = new XmlParserUtils.xmlParseData("RCMEDIAMSG","MEDIACMD","CONTEXT");
                // Fills result_cmd and result_content from the MEDIACMD and CONTEXT tags; when
                // result_cmd stays null the message is ignored.
                XmlParserUtils.getValueTagName(receiveData, xmldata);
                Log.i("ppt", "-datiCMD:"+xmldata.result_cmd);
                Log.i("ppt","-datiContent:"+xmldata.result_content);
                if(xmldata.result_cmd !=null)
                    switch (xmldata.result_cmd) {
                        // Handshake step: the remote side confirmed, so the full media state is
                        // asked for over the same socket, with an empty CONTEXT.
                        case "NotifyOPSMediaOK":
                            //接收到通知回复，请求当前媒体状态
                            String requestbuf = XmlParserUtils.WriteXmlMsg("RequestMediaState","","","",xmldata);
                            tcpSocket.send(requestbuf.getBytes());
                            break;
                        case "ReplyMediaState":
                            //媒体状态回复
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A JSON object missing any of the four keys throws
                                        // JSONException after the earlier keys have already been
                                        // stored, so the state can be partly updated; the icons
                                        // are then left unchanged.
                                        JSONObject jsonObject = new JSONObject(xmldata.result_content);
                                        playstate = jsonObject.getString(TCPCMD_Playing);
                                        windowstate = jsonObject.getString(TCPCMD_Window);
                                        medialength = jsonObject.getLong(TCPCMD_Length);
                                        progress = jsonObject.getLong(TCPCMD_Progress);
                                        // The icon shows the action the next tap will perform:
                                        // pause while playing, play otherwise.
                                        if(playstate.equals("play"))
                                            playView.setImageResource(R.drawable.pauseicon);
                                        else
                                            playView.setImageResource(R.drawable.playicon);
                                        if(windowstate.equals("big"))
                                            windowView.setImageResource(R.drawable.windowmin);
                                        else
                                            windowView.setImageResource(R.drawable.windowsmax);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        case "OpsMediaCmd":
                            //直接上传操作
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String duration;
                                    if (xmldata.result_content.contains(TCPCMD_Progress)) {
                                        // Takes everything after the first ':' as a number;
                                        // "Progress:30000" gives 30000, and a value that is not a
                                        // number throws NumberFormatException on the UI thread.
                                        String progressStr = xmldata.result_content.substring(xmldata.result_content.indexOf(TCPDATA_split) + 1);
                                        progress = Long.parseLong(progressStr);
                                        //播放当前进度
                                        duration = formatter.format(progress);
                                        nowView.setText(duration);

                                        // The bar is not moved while the user drags it, and
                                        // without a known length no percentage can be computed;
                                        // progress 30000 of medialength 120000 sets the bar to 25.
                                        if(!isSeekbarTouch && medialength != 0) {
                                            progressBar.setProgress((int) (progress * 100 / medialength));
                                        }
                                    }
                                    // A new length changes later percentage calculations and is
                                    // shown in the total-time text; the current bar position is
                                    // not recomputed here.
                                    if(xmldata.result_content.contains(TCPCMD_Length)) {
                                        String lengthStr = xmldata.result_content.substring(xmldata.result_content.indexOf(TCPDATA_split) + 1);
                                        medialength = Long.parseLong(lengthStr);
                                        // 格式化
                                        duration = formatter.format(medialength);
                                        // 设置时长的显示
                                        totleView.setText(duration);
                                    }
                                    if(xmldata.result_content.contains(TCPCMD_Playing))
                                    {

                                        // Both "pause" and "load" leave the play icon showing; any
                                        // other Playing value is taken as stopped and closes the
                                        // screen without a dialog.
                                        if(xmldata.result_content.contains(TCPDATA_play))
                                        {
                                            playstate = TCPDATA_play;
                                            playView.setImageResource(R.drawable.pauseicon);
                                        }
                                        else if(xmldata.result_content.contains(TCPDATA_pause)||xmldata.result_content.contains(TCPDATA_load))
                                        {
                                            playstate = TCPDATA_pause;
                                            playView.setImageResource(R.drawable.playicon);
                                        }
                                        else
                                        {
                                            playstate = TCPDATA_stop;
                                            finish();
                                        }

                                    }
                                    if(xmldata.result_content.contains(TCPCMD_Window))
                                    {
                                        // A close from the remote side asks the user to confirm
                                        // and then finishes; big and small only swap the window
                                        // icon and record the state.
                                        if(xmldata.result_content.contains(TCPDATA_close)) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(PlayControlActivity.this);
                                            builder.setMessage(getString(R.string.querenyuanduanguanbi));
                                            builder.setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            });
                                            builder.show();
                                        }
                                        else if(xmldata.result_content.contains(TCPDATA_big)) {
                                            windowstate = TCPDATA_big ;
                                            windowView.setImageResource(R.drawable.windowmin);
                                        }
                                        else if(xmldata.result_content.contains(TCPDATA_small)) {
                                            windowstate = TCPDATA_small;
                                            windowView.setImageResource(R.drawable.windowsmax);
                                        }
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
            }
        });
        // Connecting runs on its own thread because connect is a network call, which Android does
        // not allow on the main thread; results come back through the callbacks set above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tcpSocket.connect(CurrentConnectInfo.getInstance().currentOpsConnectIp,controlPort);
            }
        }).start();

        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a state from the remote side there is nothing to toggle, so the screen
                // is closed after the user acknowledges the error.
                if(playstate == null)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PlayControlActivity.this);
                            builder.setMessage(getString(R.string.tongxinyichang));
                            builder.setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    });

                    return;
                }
                // The state is flipped locally and sent right away; the icon changes without
                // waiting for the remote side to confirm, and a later push can overwrite it.
                if(playstate.equals("play"))
                    playstate = TCPDATA_pause;
                else
                    playstate = TCPDATA_play;
                /**
                 * <RCMEDIAMSG>
                 * <MEDIACMD>MobileMediaCmd</MEDIACMD>
                 * <CONTEXT>Playing:play</CONTEXT>
                 * </RCMEDIAMSG>
                 */
                String sendbuf = XmlParserUtils.WriteXmlMsg("MobileMediaCmd",TCPCMD_Playing+TCPDATA_split+playstate,"","",xmldata);
                tcpSocket.send(sendbuf.getBytes());
                if(playstate.equals("play"))
                playView.setImageResource(R.drawable.pauseicon);//更换为暂停的图片
                else
                    playView.setImageResource(R.drawable.playicon);//更换为播放的图片
            }
        });

        windowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(windowstate == null)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PlayControlActivity.this);
                            builder.setMessage(getString(R.string.tongxinyichang));
                            builder.setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    });

                    return;
                }

                // Same optimistic toggle as the play button: the new window state is sent and the
                // icon updated at once.
                if(windowstate.equals(TCPDATA_big))
                    windowstate = TCPDATA_small;
                else
                    windowstate = TCPDATA_big;

                /**
                 * <RCMEDIAMSG>
                 * <MEDIACMD>MobileMediaCmd</MEDIACMD>
                 * <CONTEXT>Window:big</CONTEXT>
                 * </RCMEDIAMSG>
                 */
                String sendbuf = XmlParserUtils.WriteXmlMsg("MobileMediaCmd",TCPCMD_Window+TCPDATA_split+windowstate,"","",xmldata);
                tcpSocket.send(sendbuf.getBytes());
                if(windowstate.equals(TCPDATA_big))
                    windowView.setImageResource(R.drawable.windowmin);//更换得图片
                    else
                        windowView.setImageResource(R.drawable.windowsmax);//更换得图片
            }
        });
        // Volume buttons keep no local state; each tap sends one Inc or Dec step.
        volMaxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * <RCMEDIAMSG>
                 * <MEDIACMD>MobileMediaCmd</MEDIACMD>
                 * <CONTEXT> Volume:Inc/Dec</CONTEXT>
                 * </RCMEDIAMSG>
                 */
                String sendbuf = XmlParserUtils.WriteXmlMsg("MobileMediaCmd",TCPCMD_Volume+ TCPDATA_split+TCPDATA_Inc,"","",xmldata);
                tcpSocket.send(sendbuf.getBytes());
            }
        });
        volMinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * <RCMEDIAMSG>
                 * <MEDIACMD>MobileMediaCmd</MEDIACMD>
                 * <CONTEXT> Volume:Inc/Dec</CONTEXT>
                 * </RCMEDIAMSG>
                 */
                String sendbuf = XmlParserUtils.WriteXmlMsg("MobileMediaCmd",TCPCMD_Volume+ TCPDATA_split+TCPDATA_Dec,"","",xmldata);
                tcpSocket.send(sendbuf.getBytes());
            }
        });

        // Progress changes are only sent while isSeekbarTouch is set, so bar moves made by
        // setProgress from incoming pushes are not echoed back.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isSeekbarTouch) {
                    // The percentage is turned back into a position in the media: bar value 25
                    // with medialength 120000 sends "Progress:30000". Every change during a drag
                    // sends its own message.
                    if(medialength != 0) {
                        /**
                         * <RCMEDIAMSG>
                         * <MEDIACMD>MobileMediaCmd</MEDIACMD>
                         * <CONTEXT>Progress: x</CONTEXT>
                         * </RCMEDIAMSG>
                         */
                        String sendbuf = XmlParserUtils.WriteXmlMsg("MobileMediaCmd", TCPCMD_Progress + TCPDATA_split + (progress * medialength) / 100, "", "", xmldata);
                        tcpSocket.send(sendbuf.getBytes());
                    }
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });


        // Tracks the finger on the seek bar through raw touch events; CANCEL is handled like UP so
        // the flag cannot stay set when a gesture is taken away from the bar.
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        isSeekbarTouch = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isSeekbarTouch = false;
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event to the SeekBar, so dragging still works.
                return false;
            }
        });

        // Leaves the screen without sending anything to the remote side; onDestroy still
        // disconnects the socket.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Asks the remote side to close the player window and then leaves the screen.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * <RCMEDIAMSG>
                 * <MEDIACMD> MobileMediaCmd</MEDIACMD>
                 * <CONTEXT> Window:close</CONTEXT>
                 * </RCMEDIAMSG>
                 */
                String sendbuf = XmlParserUtils.WriteXmlMsg("MobileMediaCmd", TCPCMD_Window + TCPDATA_split + TCPDATA_close, "", "", xmldata);
                tcpSocket.send(sendbuf.getBytes());
                try {
                    // The short pause comes before finish, which leads to onDestroy closing the
                    // socket, so the close command has time to go out first.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });


    }

    /**
     * 退出页面，主动断开连接
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after every way of leaving the screen, so the connection does not stay open; the
        // disconnect callback then receives the local disconnect message and shows no dialog.
        tcpSocket.disconnect();
    }
    /**
     * Writes a single openFile element whose text is openFilePath. Any exception is only printed,
     * so the writer may hold partial or empty XML, which is still returned and sent.
     */
    private StringWriter buildShowXMl(){
        StringWriter writer = new StringWriter();
        try {
            if (factory == null)
                factory = XmlPullParserFactory.newInstance();
            if (xmlSerializer == null)
                xmlSerializer = factory.newSerializer();
            // The reused serializer is pointed at a new writer on each call, so earlier output is
            // not carried over.
            xmlSerializer.setOutput(writer);
            xmlSerializer.startTag(null, "openFile");
            xmlSerializer.attribute(null, "id", "106");
            xmlSerializer.text(openFilePath);
            xmlSerializer.endTag(null, "openFile");
            // endDocument closes any open tags and flushes the output, so the writer holds the
            // full text before it is returned.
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
        Log.i("TCPSocketFactory","send:"+writer.toString());
        return writer;
    }
}
