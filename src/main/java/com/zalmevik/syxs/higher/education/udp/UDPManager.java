package com.zalmevik.syxs.higher.education.udp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * The UDP side of the LAN link to the big screen, used by the magnifier and the spotlight while
 * the LAN WebSocket is connected. Messages are the same JSON envelopes (MsgRepost) as on the
 * WebSocket, one per datagram, sent to the host of the LAN WebSocket address on the port the
 * caller gives. Replies and commands from the big screen are read on the same socket, so the big
 * screen answers to the address the phone sent from.
 */
public class UDPManager {
    private static final String TAG = "UDPManager";

    /**
     * The SP key under which WebSocketManager.connectLocal saves the LAN address.
     */
    private static final String LOCAL_ADDRESS_KEY = "webservice_addr_local";

    private static final int BUFFER_SIZE = 64 * 1024;

    private static volatile UDPManager instance;

    /**
     * Both callback methods run on the main thread, because the listeners redraw views.
     */
    public interface UDPReceiveJsonCallback {
        void onReceiveJsonData(JSONObject jsonObject);

        void onError(String error);
    }

    private final Set<UDPReceiveJsonCallback> callbacks = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One sending thread, so datagrams leave in the order they were handed over.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private DatagramSocket socket;
    private Thread receiveThread;

    private UDPManager() {
    }

    public static UDPManager getInstance() {
        if (instance == null) {
            synchronized (UDPManager.class) {
                if (instance == null) {
                    instance = new UDPManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a listener (adding the same one twice has no effect) and starts receiving.
     */
    public void setReceiveJsonCallback(UDPReceiveJsonCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
        startReceiving();
    }

    /**
     * Removes a listener. With none left the socket is closed and receiving stops.
     */
    public void removeReceiveJsonCallback(UDPReceiveJsonCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            closeSocket();
        }
    }

    /**
     * Sends msg as fastjson JSON to port on the LAN WebSocket host. Returns at once; the datagram
     * goes out on the sending thread. Without a LAN address the message is dropped and the
     * listeners get onError.
     */
    public void sendMessage(Object msg, final int port) {
        final String json = msg instanceof String ? (String) msg : JSON.toJSONString(msg);
        sender.execute(new Runnable() {
            @Override
            public void run() {
                String host = getLanHost();
                if (TextUtils.isEmpty(host)) {
                    notifyError("UDP: no LAN address to send to");
                    return;
                }
                try {
                    byte[] data = json.getBytes(StandardCharsets.UTF_8);
                    DatagramPacket packet = new DatagramPacket(data, data.length,
                            InetAddress.getByName(host), port);
                    obtainSocket().send(packet);
                    Log.i(TAG, "send to " + host + ":" + port + " " + json);
                } catch (IOException e) {
                    Log.e(TAG, "send failed", e);
                    notifyError("UDP send failed: " + e.getMessage());
                }
            }
        });
    }

    /**
     * The host part of the saved LAN WebSocket address, e.g. "ws://h:p/path" gives "h".
     */
    private String getLanHost() {
        String address = SPUtils.getInstance().getString(LOCAL_ADDRESS_KEY);
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        return Uri.parse(address).getHost();
    }

    private synchronized DatagramSocket obtainSocket() throws IOException {
        if (socket == null || socket.isClosed()) {
            socket = new DatagramSocket();
        }
        return socket;
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            // Closing makes the blocked receive throw, which ends the receive thread.
            socket.close();
            socket = null;
        }
        receiveThread = null;
    }

    private synchronized void startReceiving() {
        if (receiveThread != null && receiveThread.isAlive()) {
            return;
        }
        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop();
            }
        }, "UDPManager-receive");
        receiveThread.start();
    }

    private void receiveLoop() {
        DatagramSocket current;
        try {
            current = obtainSocket();
        } catch (IOException e) {
            notifyError("UDP socket failed: " + e.getMessage());
            return;
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        while (!current.isClosed() && !callbacks.isEmpty()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                current.receive(packet);
            } catch (IOException e) {
                if (!current.isClosed()) {
                    notifyError("UDP receive failed: " + e.getMessage());
                }
                return;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength(),
                    StandardCharsets.UTF_8);
            final JSONObject json;
            try {
                json = JSON.parseObject(text);
            } catch (Exception e) {
                notifyError("UDP message is not JSON: " + text);
                continue;
            }
            if (json == null) {
                continue;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (UDPReceiveJsonCallback callback : callbacks) {
                        callback.onReceiveJsonData(json);
                    }
                }
            });
        }
    }

    private void notifyError(final String error) {
        Log.e(TAG, error);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (UDPReceiveJsonCallback callback : callbacks) {
                    callback.onError(error);
                }
            }
        });
    }
}
