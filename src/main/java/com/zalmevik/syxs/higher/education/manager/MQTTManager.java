/*
 * Wraps one Paho MqttAndroidClient in a process-wide singleton. The client connects to a broker,
 * subscribes to one fixed topic once connected, and publishes text messages to that same topic.
 * getInstance builds the client and its connect options on the first call, and connect must run
 * before publish or disconnect are useful. The connect listener is created once and reused; on
 * success it runs the subscribe step and on failure it starts a reconnect at once.
 */
package com.zalmevik.syxs.higher.education.manager;

import android.content.Context;
import android.text.TextUtils;

import com.fc.commonutils.ToastUtils;
import com.zalmevik.syxs.higher.education.enums.Qos;
import com.zalmevik.syxs.higher.education.utils.DeviceUtils;
import com.king.zxing.util.LogUtils;

import java.util.UUID;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTManager {
    private MqttAndroidClient mqttClient;
    private MqttConnectOptions connectOptions;
    private IMqttActionListener mqttActionListener;

    private static MQTTManager mInstance;

    private MQTTManager(Context context, String hostUrl, String userName) {
        // If the Android ID lookup is non-empty, the MAC address becomes the client id; otherwise
        // a random UUID is used, so each new instance gets a new id.
        String clientId = !TextUtils.isEmpty(DeviceUtils.getAndroidID(context)) ? DeviceUtils.getMacAddress(context) : UUID.randomUUID().toString();
        mqttClient = new MqttAndroidClient(context, hostUrl, clientId);

        // Only a user name is set on these options; no password is supplied.
        connectOptions = new MqttConnectOptions();
        // 是否清空上一次的session
        connectOptions.setCleanSession(false);
        //设置超时时间，单位：秒
        connectOptions.setConnectionTimeout(30);
        // 心跳时间，单位：秒，即多长时间确认一次Client端是否在线 默认60s
        connectOptions.setKeepAliveInterval(10);

        // 设置连接的用户名
        connectOptions.setUserName(userName);
    }

    /**
     * hostUrl and userName matter only on the first call; later calls return the existing client
     * and ignore what they pass.
     */
    public static MQTTManager getInstance(Context context, String hostUrl, String userName) {
        if (mInstance == null)
            synchronized (MQTTManager.class) {
                if (mInstance == null)
                    mInstance = new MQTTManager(context, hostUrl, userName);
            }
        return mInstance;
    }

    public void connect(final boolean isFailRetry, MqttCallback mqttCallback) throws Exception {
        mqttClient.setCallback(mqttCallback);
        // The listener is built only on the first connect call, so isFailRetry is captured from
        // that call. Later calls replace the MqttCallback but do not change the retry choice.
        if (mqttActionListener == null) {
            mqttActionListener = new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    ToastUtils.showMessage("连接成功");
                    LogUtils.i("连接成功");
                    try {
                        // Subscribing waits for a successful connect; a subscribe error is printed
                        // and not rethrown.
                        subscribe();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 客户端失败回调
                //监听连接的状态
                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                    e.printStackTrace();

                    LogUtils.i("连接失败,进行重连");
                    ToastUtils.showMessage("进行重连");
                    if (isFailRetry) {
                        try {
                            // Each failure reconnects at once with the same listener, so with
                            // isFailRetry set, attempts repeat without delay until one succeeds.
                            mqttClient.connect(connectOptions, null, mqttActionListener);
                        } catch (MqttException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
        }
        mqttClient.connect(connectOptions, null, mqttActionListener);
    }


    private void subscribe() throws Exception {
        mqttClient.subscribe("Topic_newboardtest", Qos.QOS_ONE.getCode());
    }

    /**
     * 发布消息
     * setQos : qos总共三个等级
     * 0、MqttMessage.QOS_AT_MOST_ONCE 至多一次
     * 1、MqttMessage.QOS_AT_LEAST_ONCE 至少一次
     * 2、MqttMessage.QOS_EXACTLY_ONCE 只有一次
     * setRetained : 是否保留消息,如果其他的
     * Client 订阅了这个 TOPic , 会优先接收到这条消息
     *
     * @param payload
     * @throws MqttException
     */
    public void publish(String payload) throws MqttException {
        MqttMessage message = new MqttMessage();
        message.setRetained(false);
        // getBytes uses the platform default charset, and a null payload throws
        // NullPointerException here before anything is sent.
        message.setPayload(payload.getBytes());//注意此处一定不能为空
        LogUtils.i("code"+Qos.QOS_ONE.getCode());
        message.setQos(Qos.QOS_ONE.getCode());
        mqttClient.publish("Topic_newboardtest", message);
    }

    //断开连接
    public void disconnect() throws Exception {
        mqttClient.disconnect();
    }
}
