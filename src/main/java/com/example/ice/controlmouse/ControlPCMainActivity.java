/*
 * Turns the phone screen into a remote mouse and button panel for a PC. On creation it starts the
 * shared SendMouseMessage sender on its own thread, registers a ScreenshareProtocol listener and
 * asks the protocol to start control mode. When the listener receives the mouse port, it points
 * the sender at the current connection's IP and gives MyView the IP and its size. Button touches
 * write an action code into the static MyView.action and queue it with addMsg, while key events
 * only update that static field. Destroying the activity closes the sender and marks the current
 * connection as disconnected.
 */
package com.example.ice.controlmouse;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ice.controlmouse.constant.Constant;
import com.example.ice.controlmouse.util.MyView;
import com.example.ice.controlmouse.util.SendMouseMessage;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.jaeger.library.StatusBarUtil;

import java.io.PrintWriter;
import java.net.Socket;

public class ControlPCMainActivity extends AppCompatActivity {
    private MyView myView;

    private Button left_btn;
    private Button right_btn;
    private Button volminus_btn;
    private Button voladd_btn;
    private Button desktop_btn;
    private String ip;
    private ImageButton titleBackBt, titleSettingBt;
    private Button keypad_btn, close_btn, return_btn;
    TextView title_name;

    private SendMouseMessage mouseMessage;

    Socket mSocket;

    PrintWriter mWriter;

    InputMethodManager inputMethodManager;
    private TextView record_start_btn;

    /**
     * Light mode is applied after both translucency calls, so it is the last status bar setting
     * made.
     */
    protected void setStatusBar() {
        //白色的状态栏背景色和黑色字体
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBar();
        setContentView(R.layout.mouse_activity_main);

        mouseMessage = SendMouseMessage.getInstance();
        // SendMouseMessage is a singleton Runnable, so this thread and every addMsg call below
        // share one instance. The thread starts before init has been given an address.
        new Thread(mouseMessage).start();//将消息发送放入线程中执行
        myView = (MyView) findViewById(R.id.main_myview);//主view，发送鼠标移动消息
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(
                new ScreenshareProtocol.ControlPCMouseInterface() {

                    @Override
                    public void onUpdateOpsInfo(String name, String address, int port, String password, String uuid) {
                    }

                    @Override
                    public void onInstructServerDisconnect() {
                    }

                    @Override
                    public void onInstructServerInteractionMsg(String sessionId, int interactionPort, String interactionName,
                                                               String interactionAction) {
                    }

                    @Override
                    public void onClearPincode() {
                    }

                    @Override
                    public void onPincodeConnectSuccess() {
                    }

                    @Override
                    public void onPincodeSetCurrentOPSInfo(String name, String address, String pincode, int port,
                                                           String uuid) {
                    }

                    // Only this callback does work; the other callbacks are left empty. It
                    // receives the port on which the host accepts mouse messages.
                    @Override
                    public void onStartControlPCMode(int mousePort) {
                        try {
                            // If the sleep is interrupted, the exception is only printed and the
                            // init steps after it are skipped for this callback.
                            Thread.sleep(500);
                            ip = CurrentConnectInfo.getInstance().currentOpsConnectIp;
                            // The port is stored in a static field, so it outlives this activity
                            // and is what onCreate logs on a later launch.
                            Constant.mousePort = mousePort;
                            mouseMessage.init(ip, mousePort);
                            // The view's size is read when the callback runs, not during onCreate.
                            myView.setPram(ip,
                                    myView.getWidth(), myView.getHeight());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Starting control mode is answered through the listener registered above, which delivers
        // the mouse port in onStartControlPCMode.
        ScreenshareProtocol.getInstance().startControlPCMouse();

        left_btn = (Button) findViewById(R.id.left_btn);
        right_btn = (Button) findViewById(R.id.right_btn);
        volminus_btn = (Button) findViewById(R.id.volminus_btn);
        voladd_btn = (Button) findViewById(R.id.voladd_btn);
        desktop_btn = (Button) findViewById(R.id.desktop_btn);

        ImageView imageView = (ImageView) findViewById(R.id.title_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity leads to onDestroy, which closes the sender and resets
                // the connect type.
                ControlPCMainActivity.this.finish();
            }
        });

        final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The port logged here is whatever the static field already holds, because the callback
        // for this launch may not have arrived yet.
        Log.i("mouse", "myView.getWidth():" + myView.getWidth() + ", port:" + Constant.mousePort);

        //给按钮注册OnTouch事件接口
        left_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The vibration fires for every touch event delivered, not only the press: a plain
                // tap gives two 30 ms pulses (down and up), and any move events add more.
                vibrator.vibrate(30);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // MyView.action is static, so this write is seen by every MyView and by
                        // any other code reading the field.
                        MyView.action = Constant.mouseLeftDown;
                        Log.e("mouse", "ManinActivity: left btn onTouch down event!!!");
                        mouseMessage.addMsg(MyView.action);
                        break;
                    // The left button sends a matching release on ACTION_UP, so the host sees a
                    // full press/release pair and can support dragging while the finger stays
                    // down.
                    case MotionEvent.ACTION_UP:
                        MyView.action = Constant.mouseLeftUp;
                        Log.e("mouse", "ManinActivity: left btn onTouch up event!!!");
                        mouseMessage.addMsg(MyView.action);
                        break;
                    default:
                        Log.e("mouse", "ManinActivity: left btn onTouch default event!!!");
                        break;
                }
                // Returning false lets the Button's own touch handling run. Because a Button is
                // clickable it claims the gesture, so the later UP event still reaches this
                // listener.
                return false;
            }
        });

        //给按钮注册OnTouch事件接口
        right_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vibrator.vibrate(30);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The right button mirrors the left one: down and up codes are sent as a
                        // separate pair.
                        MyView.action = Constant.mouseRightDown;
                        Log.e("mouse", "ManinActivity: right btn onTouch down event!!!");
                        mouseMessage.addMsg(MyView.action);
                        break;
                    case MotionEvent.ACTION_UP:
                        MyView.action = Constant.mouseRightUp;
                        Log.e("mouse", "ManinActivity: right btn onTouch up event!!!");
                        mouseMessage.addMsg(MyView.action);
                        break;
                    default:
                        Log.e("mouse", "ManinActivity: right btn onTouch default event!!!");
                        break;
                }
                return false;
            }
        });

        volminus_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vibrator.vibrate(30);
                // The action is set before the switch, so even an UP or move event rewrites the
                // static field. Only ACTION_DOWN queues a message, so each tap sends exactly one
                // volume step.
                MyView.action = Constant.voicededuct;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("mouse", "ManinActivity: voice reduct btn onTouch down event!!!");
                        mouseMessage.addMsg(MyView.action);
                        break;
                    // No release message exists for volume, so UP only logs.
                    case MotionEvent.ACTION_UP:
                        Log.e("mouse", "ManinActivity: voice reduct btn onTouch up event!!!");
                        break;
                    default:
                        Log.e("mouse", "ManinActivity: voice reduct btn onTouch default event!!!");
                        break;
                }
                return false;
            }
        });

        voladd_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vibrator.vibrate(30);
                // This works like volume down: one voiceadd message per press, with the static
                // action updated on every event.
                MyView.action = Constant.voiceadd;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("mouse", "ManinActivity: voice add btn onTouch down event!!!");
                        mouseMessage.addMsg(MyView.action);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("mouse", "ManinActivity: voice add btn onTouch up event!!!");
                        break;
                    default:
                        Log.e("mouse", "ManinActivity: voice add btn onTouch default event!!!");
                        break;
                }
                return false;
            }
        });
        desktop_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vibrator.vibrate(30);
                // One backdesk message is queued per press. UP and other events only log and leave
                // the static set to backdesk.
                MyView.action = Constant.backdesk;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("mouse", "ManinActivity: desktop btn onTouch down event!!!");
                        mouseMessage.addMsg(MyView.action);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("mouse", "ManinActivity: desktop btn onTouch up event!!!");
                        break;
                    default:
                        Log.e("mouse", "ManinActivity: desktop btn onTouch default event!!!");
                        break;
                }
                return false;
            }
        });
        if (keypad_btn != null) {
            keypad_btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    vibrator.vibrate(30);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            break;
                        case MotionEvent.ACTION_UP:
                            Log.e("mouse", "ManinActivity: keypad btn onTouch up event!!!");
                            // 显示或者隐藏输入法
                            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager.toggleSoftInput(0,
                                    inputMethodManager.HIDE_NOT_ALWAYS);
                            break;
                        default:
                            Log.e("mouse", "ManinActivity: keypad btn onTouch default event!!!");
                            break;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("mouse", "onResume!!");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("mouse", "onPause!!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("mouse", "onStop!!");
    }

    @Override
    protected void onDestroy() {
        try {
            // This pauses 150 ms on the calling thread before closing the sender. Any exception
            // from the pause or from close is only printed, so the connect type below is still
            // reset.
            Thread.sleep(150);
            mouseMessage.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The connection is marked disconnected whether or not close succeeded, and before the
        // superclass teardown.
        CurrentConnectInfo.getInstance().setCurrentConnectType(CurrentConnectInfo.ConnectType.disConnect);
        super.onDestroy();
        Log.e("mouse", "onDestroy!!");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, both down and up and including the back key, sets the static action
        // without queuing a message. Normal dispatch then continues unchanged.
        MyView.action = Constant.keybordinput;
        return super.dispatchKeyEvent(event);
    }

}
