/*
 * Keeps one reconnecting WebSocket link per instance over a shared OkHttpClient, and exposes a
 * lazily built shared Gson. connect stores the callback and posts tryConnect on the socket
 * handler; tryConnect moves the state to READY and opens the socket, and the listener then moves
 * it to OPEN, CLOSE or FAIL. After an unexpected close or a failure it reconnects until the
 * attempt limit in reconnect is reached. Every state change goes through checkSocket, which
 * applies only when the event comes from the current socket and the current state is in an allowed
 * set, so events from a replaced socket are dropped.
 */
package com.zalmevik.syxs.ws;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class WebSocketMgr {

    private WebSocketMgr() {
    }

    private static Gson createGson() {
        return new GsonBuilder().create();
    }

    public static Gson getGson() {
        return InnerGson.gson;
    }

    /**
     * The holder class is only initialized on the first getGson call, so the Gson is built once
     * and lazily, with class initialization guaranteeing a single instance across threads.
     */
    private static class InnerGson {
        private static final Gson gson = createGson();
    }

    private static final String TAG = "WebSocketMgr";

    private static final OkHttpClient mClient = getHttpClient();

    /**
     * States are distinct bits so checkSocket can test a set of them with one AND; each value
     * above OPEN also means no live socket is held.
     */
    public static final int CLOSE = 8;
    public static final int READY = 2;//连接中
    public static final int OPEN = 4;//已连接
    public static final int FAIL = 16;//失败
    public static final int IDLE = 32;//空闲

    private volatile WebSocket mSocket = null;
    private volatile int mState = IDLE;
    private String wsUrl = "";
    private volatile int retryCount = 0;
    private SocketCallback callback = null;

    public static synchronized WebSocketMgr newInstance() {
        return new WebSocketMgr();
    }

    public void setUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    //重连

    private final Runnable runnable = WebSocketMgr.this::tryConnect;

    // Holds the lock until mSocket is set: the listener's checkSocket waits for it, as an early
    // onOpen found no socket yet and failed the link for good.
    private synchronized void tryConnect() {
        // Starts only when no socket is held and the state is CLOSE, FAIL or IDLE; for example
        // from IDLE, 32 & (8|16|32) is nonzero, so the state becomes READY.
        if (!checkSocket(null, CLOSE | FAIL | IDLE, READY)) {
            Log.e(TAG, "errorState tryConnect~");
            return;
        }
        // setUrl must have been given a nonempty URL before connecting, or this throws.
        if (TextUtils.isEmpty(wsUrl)) {
            throw new NullPointerException("Websocket Url is Null");
        }

        WebSocketListener listener = new WebSocketListener() {
            @Override
            public final void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                if (checkSocket(webSocket, READY, OPEN)) {
                    retryCount = 0;
                } else {
                    errorState("error onOpen ~");
                }
            }

            @Override
            public final void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                deliverMsg(webSocket, text);
            }

            @Override
            public final void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.e(TAG, "onClosed: " + reason );
                // A close is only acted on while OPEN with this socket current, and one carrying
                // MY_CLOSE_CODE, the code close() sends, is not retried.
                if (!checkSocket(webSocket, OPEN, CLOSE) || code == MY_CLOSE_CODE) {
                    return;
                }
                reconnect(0L);
            }

            @Override
            public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.e(TAG, "onFailure: " + t.toString());
                // Failures while connecting or while open both retry; a failure from a socket
                // already replaced or cleared is ignored.
                if (!checkSocket(webSocket, READY | OPEN, FAIL)) {
                    return;
                }
                reconnect(0L);
            }
        };
        Request request = new Request.Builder().url(wsUrl).build();
        mSocket = mClient.newWebSocket(request, listener);
    }

    private static final long DELAY = 0L;

    private final Handler handler = SocketThread.getHandler();

    private void deliverMsg(WebSocket webSocket, String result) {
        if (mSocket == webSocket && callback != null) {
            callback.onMessage( webSocket, result);
        }
    }

    private void errorState(String msg) {
        throw new IllegalStateException(msg);
    }

    private void resetState(int newState) {
        // Moving to CLOSE (8), FAIL (16) or IDLE (32) drops the socket reference, which is what
        // lets a later tryConnect pass its mSocket == null check.
        if (OPEN < newState) {
            mSocket = null;
        }
        int oldState = mState;
        mState = newState;
        if (callback != null) {
            callback.onState(oldState, newState);
        }
    }

    private static final String MY_CLOSE = "主动断开";//主动关闭

    private static final int MY_CLOSE_CODE = 4991;

    private synchronized boolean checkSocket(WebSocket webSocket, int checkState, int newState) {
        boolean isOK = mSocket == webSocket && (checkState & mState) > 0;
        if (isOK) {
            resetState(newState);
        }
        return isOK;
    }

    public void reconnect(long delay) {
        // Every attempt, whatever its delay, counts toward the limit of 5 attempts.
        if (retryCount<5){
            retryCount++;
        }else{
            Log.e(TAG, "reconnect: 不再重连" );
            return;
        }

        // Clears any pending attempt so at most one tryConnect is queued.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, delay);
    }

    public void connect(SocketCallback callback) {
        this.callback = callback;
        // Gives every explicit connect a fresh count; the connect itself then uses one of the five
        // attempts.
        retryCount = 0;
        this.reconnect(DELAY);
    }

    public synchronized void close() {
        if (mSocket != null) {
            // resetState(CLOSE) below clears mSocket, so the listener's later onClosed fails its
            // socket check and does not reconnect.
            mSocket.close(MY_CLOSE_CODE, MY_CLOSE);//主动关闭
        }
        resetState(CLOSE);
        //取消待执行的重连
        handler.removeCallbacksAndMessages(null);
    }

    private boolean sendTextMsg(String msg) {
        if (mSocket == null) {
            return false;
        }
        return sendTextMsg(mSocket, msg);
    }

    private static boolean sendTextMsg(WebSocket WebSocket, String msg) {
        return WebSocket.send(msg);
    }

    /**
     * Sending is only attempted in the OPEN state; the result is OkHttp's answer on whether the
     * message was queued.
     */
    public boolean sendMsg(String msg) {
        if (isConnect()) {
            return sendTextMsg(msg);
        }
        return false;
    }

    public boolean isConnect() {
        return mSocket != null && mState == OPEN;
    }

    private static OkHttpClient getHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .pingInterval(5, TimeUnit.SECONDS)
                .build();
    }

    public static String stateName(int state) {
        switch (state) {
            case CLOSE:
                return "CLOSE";
            case READY:
                return "READY";
            case OPEN:
                return "OPEN";
            case FAIL:
                return "FAIL";
            case IDLE:
                return "IDLED";
        }
        return "UNKNOW";
    }
}
