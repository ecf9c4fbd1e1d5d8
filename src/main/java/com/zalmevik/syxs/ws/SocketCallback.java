package com.zalmevik.syxs.ws;

import okhttp3.WebSocket;

/**
 * Events of one WebSocketMgr. Both methods are called on OkHttp's or the SocketThread's thread,
 * never on the main thread.
 */
public interface SocketCallback {
    /**
     * A text frame from the current socket.
     */
    void onMessage(WebSocket webSocket, String text);

    /**
     * Every state change, as WebSocketMgr reports it: first the state left, then the state
     * entered (WebSocketMgr.READY, OPEN, CLOSE, FAIL or IDLE).
     */
    void onState(int oldState, int newState);
}
