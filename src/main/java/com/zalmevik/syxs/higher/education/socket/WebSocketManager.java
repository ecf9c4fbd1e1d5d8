/*
 * A singleton that owns up to two WebSocket links, one to a local-network address and one to an
 * internet address, and passes their events to registered listeners. connectLocal and connectHttp
 * create a link on demand, start it and save the address. Incoming text goes through deliverMsg,
 * which checks msgSeq and the content code before listeners see it. Outgoing messages prefer the
 * local link and fall back to the internet one. Every listener callback is posted through one
 * Handler.
 */
package com.zalmevik.syxs.higher.education.socket;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.ws.NetworkUtil;
import com.zalmevik.syxs.ws.SocketCallback;
import com.zalmevik.syxs.ws.WebSocketMgr;

import java.util.HashSet;
import java.util.Set;

import me.goldze.mvvmhabit.utils.SPUtils;

import okhttp3.WebSocket;

/**
 * 本地和互联网链接管理
 */
public class WebSocketManager {
    private static final String TAG = WebSocketManager.class.getSimpleName();

    private final static String LOG_TAG = "WebSocketManager";

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance. That
     * thread must have a looper, and every listener callback runs on it.
     */
    private final Handler handler = new Handler();

    private WebSocketMgr localSocket;
    private WebSocketMgr outerSocket;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static WebSocketManager instance;

    /**
     * Because this is a HashSet, registering the same listener twice keeps one entry, and the
     * order in which listeners are notified is not defined.
     */
    private Set<SocketListener> listenerSet = new HashSet<>();

    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    private WebSocketManager() {

    }

    /**
     * 设置回调
     */
    public void setSocketListener(SocketListener listener) {
        listenerSet.add(listener);
    }

    public void removeSocketListener(SocketListener listener) {
        listenerSet.remove(listener);
    }

    /**
     * The loop runs when the posted runnable executes, not at call time. A listener added after
     * the post but before that point still receives the event.
     */
    private void notifyEvent(Callback<SocketListener> callback) {
        handler.post(() -> {
            for (SocketListener listener : listenerSet) {
                callback.call(listener);
            }
        });
    }

    public interface SocketListener {
        void onOpen();
        void onMessage(JSONObject jsonObject);
        void onClosed(String error);
        void onReconnect(String friendlyMsg);
        void onMessageError(String friendlyMsg);
    }

    /**********************************************************************************************
     * 发送消息
     */
    public void sendMsg(Object msg) {
        String json = JSONObject.toJSONString(msg);
        sendMsg(json);
    }

    /**
     * If neither link is connected the message is dropped with no log or error. When both are up,
     * only the local link is used.
     */
    public void sendMsg(String msg) {
        if (isLocalConnected()) {
            Log.i(LOG_TAG, "app发送的消息（局域网）： " + msg);
            localSocket.sendMsg(msg);
        } else if (isHttpConnected()){
            Log.i(LOG_TAG, "app发送的消息（互联网）： " + msg);
            outerSocket.sendMsg(msg);
        }
    }

    /**********************************************************************************************
     * 连接 断开 重连
     */
    public void connectLocal(String address) {
        // This local variable shadows the field, but getLocalSocket stores its result in the
        // field, so both refer to the same connection object.
        WebSocketMgr localSocket = getLocalSocket();
        localSocket.setUrl(address);
        localSocket.connect(new SocketCallback() {
            @Override
            public void onMessage(WebSocket w, String string) {
                Log.e(TAG, "onMessage: local->" + string);
                deliverMsg(string);
            }

            @Override
            public void onState(int oldState, int newState) {
                Log.e(TAG, "onState: local -> " + WebSocketMgr.stateName(newState));
                // The decision is made from the state entered: OPEN reports open, and CLOSE or
                // FAIL reports closed with empty text.
                if (newState == WebSocketMgr.OPEN) {
                    notifyEvent(SocketListener::onOpen);
                }

                if (newState == WebSocketMgr.CLOSE || newState == WebSocketMgr.FAIL) {
                    notifyEvent(listener -> listener.onClosed(""));
                }
            }
        });

        // The address is saved after the connection attempt starts. It uses a key separate from
        // the internet link's key.
        SPUtils.getInstance().put("webservice_addr_local", address);
    }

    public void connectHttp(String address) {
        WebSocketMgr outerSocket = getOuterSocket();
        outerSocket.setUrl(address);
        outerSocket.connect(new SocketCallback() {
            @Override
            public void onMessage(WebSocket w, String string) {
                Log.e(TAG, "onMessage: http -> " + string);
                deliverMsg(string);
            }

            @Override
            public void onState(int oldState, int newState) {
                Log.e(TAG, "onState: http -> " + WebSocketMgr.stateName(newState));
                // Same mapping as the local link: OPEN reports open, and CLOSE or FAIL reports
                // closed with empty text.
                if (newState == WebSocketMgr.OPEN) {
                    notifyEvent(SocketListener::onOpen);
                }

                if (newState == WebSocketMgr.CLOSE || newState == WebSocketMgr.FAIL) {
                    notifyEvent(listener -> listener.onClosed(""));
                }
            }
        });

        SPUtils.getInstance().put("webservice_addr", address);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable();
    }

    private void deliverMsg(String message) {
        // The message is parsed twice. Listeners receive the fastjson object, while the Gson Msg
        // is used only for the checks below.
        JSONObject json = JSONObject.parseObject(message);
        Msg msg = WebSocketMgr.getGson().fromJson(message, Msg.class);
        String errMsg = null;
        // A message with no msgSeq is logged and dropped. If it has msgSeq but no msgContent,
        // errMsg stays null and the message is delivered.
        if (msg != null && msg.msgSeq != null) {
            if (msg.msgContent != null) {
                // Example: content without a code field leaves Gson's int default of 0, so the
                // message passes. Code 1003 logs the user out through TokenManager and drops the
                // message. A code such as 500 falls to default and is dropped.
                switch (msg.msgContent.code) {
                    case 0:
                    case 200:
                        errMsg = null;
                        break;
                    case 1003:
                        TokenManager.getInstance().logout();
                        errMsg = "登录信息失效,请重新登录";
                        break;
                    case 1016:
                        errMsg = "同类型其他APP终端正在通信,请先断开其他终端后重试";
                        break;
                    default:
                        errMsg = "非法的消息状态码：" + msg.msgContent.code;
                        break;
                }
            }
        } else {
            Log.e(TAG, "deliverMsg: " + "通信消息格式非法，缺少字段：");
            return;
        }

        if (errMsg == null) {
            notifyEvent(listener -> listener.onMessage(json));
        } else {
            // Rejected messages are only logged. Listeners hear nothing about them, not even
            // through onMessageError.
            Log.e(TAG, "deliverMsg errMsg: " + errMsg);
        }
    }

    /**
     * Clearing the field makes isLocalConnected return false. The next connect or reconnect then
     * creates a new WebSocketMgr.
     */
    public void closeLocal() {
        if (localSocket != null) {
            localSocket.close();
            localSocket = null;
        }
    }

    public void closeHttp() {
        if (outerSocket != null) {
            outerSocket.close();
            outerSocket = null;
        }
    }

    public void closeAll() {
        closeLocal();
        closeHttp();
    }

    /**
     * Each link that is not connected is retried with zero delay. The local link is retried
     * whether or not the user is logged in. The internet link is retried only when TokenManager
     * reports a login; otherwise the method returns without touching it.
     */
    public void reconnect() {
        if (!isLocalConnected()) {
            getLocalSocket().reconnect(0L);  //重连不需要延时
        }

        if (!isHttpConnected()) {
            if (!TokenManager.getInstance().isLogin()) {
                // 没有登录， 不连接
                return;
            }

            getOuterSocket().reconnect(0L);
        }
    }

    /**
     * Creates the connection object lazily. Each link keeps one instance until its close method
     * clears the field.
     */
    private WebSocketMgr getLocalSocket() {
        if (localSocket == null) {
            localSocket = WebSocketMgr.newInstance();
        }
        return localSocket;
    }

    private WebSocketMgr getOuterSocket() {
        if (outerSocket == null) {
            outerSocket = WebSocketMgr.newInstance();
        }
        return outerSocket;
    }

    public boolean isConnected() {
        return isLocalConnected() || isHttpConnected();
    }

    public boolean isHttpConnected() {
        return (outerSocket != null && outerSocket.isConnect());
    }

    public boolean isLocalConnected() {
        return (localSocket != null && localSocket.isConnect());
    }

    /**
     * Gson target for the checks in deliverMsg. Only msgSeq, msgContent and its code are read
     * there.
     */
    static class Msg {
        public String code;
        public int type;
        public String msgSeq;
        public Content msgContent;
    }

    static class Content {
        public int code;
    }

}
