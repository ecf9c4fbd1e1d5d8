/*
 * Runs a shared whiteboard whose strokes are synced with other devices over MQTT. Toolbar events
 * from the view model switch the palette between pen mode (drawType 0) and eraser mode (drawType
 * 1), or clear it. Each stroke the palette reports through its PaintListener is serialized with
 * Gson into an MQTTMessageBean, stamped with this device's sign and a running serial number, and
 * published. initData starts a worker that connects to the broker at the current connection IP and
 * the port passed in the intent. The worker then drains a queue that the MQTT callback fills and
 * replays other devices' messages onto the palette, and onDestroy disconnects and shuts the pool
 * down.
 */
package com.zalmevik.syxs.higher.education.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.liangmutian.m23.util.ThreadPoolManager;
import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.bean.MQTTMessageBean;
import com.zalmevik.syxs.higher.education.commonUtil.AppUtils;
import com.zalmevik.syxs.higher.education.databinding.ActivityWhiteBoardBinding;
import com.zalmevik.syxs.higher.education.manager.MQTTManager;
import com.zalmevik.syxs.higher.education.view.PaletteView;
import com.king.zxing.util.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.jessyan.autosize.internal.CancelAdapt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class WhiteBoardActivity extends MyBaseActivity<ActivityWhiteBoardBinding, WhiteBoardViewModel>  implements CancelAdapt{

    /**
     * Assigned only on the worker thread inside connectMQTT, so it stays null until then; the
     * clear and paint handlers check for null before publishing.
     */
    private  MQTTManager mqttManager;

    private Gson gson;

    /**
     * Serial number stamped on outgoing messages: the first stroke carries 0 and the second
     * carries 1. A clear message reuses the current value without advancing it.
     */
    private int number = 0;

    /**
     * Sign attached to every outgoing message and compared against incoming signs, so this device
     * ignores its own echoes.
     */
    private String hostNumber;

    /**
     * Sent as the message type of each stroke: 0 in pen mode, 1 in eraser mode.
     */
    private int drawType = 0;

    private ThreadPoolManager threadPoolManager;
    /**
     * Broker port read from the intent's "portBundle"; it stays 0 when no bundle is passed.
     */
    private int prot;

    /**
     * Carries raw payload strings from the MQTT callback thread to the worker loop in initData; a
     * concurrent queue lets both threads use it without locking.
     */
    private ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_white_board;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Reacts only to a true value, then converts a 40 dp eraser size to pixels before
        // switching the palette to eraser mode.
        viewModel.uiChangeObservable.eraserClick.observe(this, v -> {
            if(v) {
                binding.whiteBoard.setEnabled(true);
                drawType = 1;
                binding.whiteBoard.setEraserSize(ConvertUtils.dp2px(40f));
                binding.whiteBoard.setMode(PaletteView.Mode.ERASER);
            }
        });

        // Clears locally and disables drawing, then publishes a type 6 message with a fixed colour
        // and a 10 by 10 size so peers can react.
        viewModel.uiChangeObservable.clearClick.observe(this, v -> {
            binding.whiteBoard.clear();
            binding.whiteBoard.setEnabled(false);
            if(mqttManager!=null) {
                MQTTMessageBean messageBean = new MQTTMessageBean();
                messageBean.setType(6);
                messageBean.setSign(hostNumber);
                messageBean.setColor("#FFFF6A6B");
                messageBean.setSerialNumber(number);
                messageBean.setWidth(10);
                messageBean.setHeight(10);
                String s = gson.toJson(messageBean);
                System.out.println("s=" + s);
                try {
                    mqttManager.publish(s);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        });
        viewModel.uiChangeObservable.painClick.observe(this, v -> {
            drawType=0;
            binding.whiteBoard.setEnabled(true);
            binding.whiteBoard.setMode(PaletteView.Mode.DRAW);
        });
        // A stroke's size depends on the mode: eraser messages carry the palette's eraser width
        // and height, while pen messages always use 3 by 3.
        binding.whiteBoard.setPaintListener(new PaletteView.PaintListener() {
            @Override
            public void onPaint(ArrayList<MQTTMessageBean.Points> points, int stylusType) {
                MQTTMessageBean messageBean = new MQTTMessageBean();
                messageBean.setType(drawType);
                messageBean.setSign(hostNumber);
                messageBean.setColor(binding.whiteBoard.getPenColor());
                messageBean.setSerialNumber(number);
                messageBean.setStylusType(stylusType);
                if(drawType==1) {
                    messageBean.setWidth(binding.whiteBoard.getEraserWidth());
                    messageBean.setHeight(binding.whiteBoard.getEraserHeight());
                }else{
                    messageBean.setWidth(3);
                    messageBean.setHeight(3);
                }
                messageBean.setPoints(points);
                String s = gson.toJson(messageBean);
                LogUtils.i("发送消息="+s);
                // The counter advances before the null check, so strokes drawn before the broker
                // connection exists still use up a serial number.
                number++;
                if (mqttManager == null) return;
                try {
                    mqttManager.publish(s);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initData() {
        gson = new Gson();
        // Concatenating with "" yields a non-null string even if the helper returns null, which
        // keeps the equals call in handleObject from throwing.
        hostNumber = "" +AppUtils.getWifiIPHost(getApplication());
        // Pre-checks the pen button to match the default drawType of 0.
        binding.paint.setChecked(true);
        Bundle portBundle = getIntent().getBundleExtra("portBundle");
        if(portBundle!=null){
            prot =  portBundle.getInt("port");
        }
        threadPoolManager = ThreadPoolManager.getInstance();
        threadPoolManager.initThreadPool();
        threadPoolManager.executeRunable(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // connectMQTT runs on this worker, so mqttManager is filled in off the UI thread,
                // 500 ms after the pool starts.
                connectMQTT(prot);
                // Drain incoming MQTT messages on this worker thread
                while (!isDestroyed()) {
                    // Polls the queue until the screen is destroyed. Null and empty strings are
                    // skipped.
                    if (!queue.isEmpty()) {
                        String jsonStr= (String) queue.poll();
                        if(TextUtils.isEmpty(jsonStr)) continue;
                        handleObject(jsonStr);
                    }
                }
            }
        });
    }

    /**
     * Any parse or rendering exception, such as malformed JSON or a null bean, is caught and
     * printed, so one bad message does not end the drain loop.
     */
    private synchronized void handleObject(String s){
        try {
            MQTTMessageBean messageBean = gson.fromJson(s, MQTTMessageBean.class);
            String sign = messageBean.getSign();
            // Skip messages sent by this device
            if (hostNumber.equals(sign)) return;
            LogUtils.i("接收到消息了=" + s);
            binding.whiteBoard.acceptPoint(messageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectMQTT(int port){
        mqttManager = MQTTManager.getInstance(this,"tcp://" + CurrentConnectInfo.getInstance().currentOpsConnectIp+":"+port,hostNumber);
        try {
            mqttManager.connect(false, new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    LogUtils.i("connectionLost");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    // Only enqueues the payload text; parsing and drawing happen on the worker
                    // loop.
                    queue.add(message.toString());
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    LogUtils.i("发送成功");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the activity is destroyed, the worker's isDestroyed check also ends its drain loop.
        if(mqttManager!=null) {
            try {
                mqttManager.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(threadPoolManager!=null) {
            threadPoolManager.shutdownExecutor();
        }
    }
}
