package com.zalmevik.syxs.higher.education.websocket;

/**
 * WebSocket link of the PPT screen. The only caller (PPTActivity) declares a field of this type
 * and never uses it, so the class has no members; the links themselves are run by
 * socket.WebSocketManager.
 */
public class WsManager {
}
