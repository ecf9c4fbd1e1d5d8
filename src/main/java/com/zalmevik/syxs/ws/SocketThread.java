package com.zalmevik.syxs.ws;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background looper shared by every WebSocketMgr, on which connection attempts and
 * reconnects run.
 */
public final class SocketThread {

    private SocketThread() {
    }

    /**
     * Holder class, so the thread starts only on the first getHandler call.
     */
    private static class Holder {
        private static final Handler handler = create();

        private static Handler create() {
            HandlerThread thread = new HandlerThread("SocketThread");
            thread.start();
            return new Handler(thread.getLooper());
        }
    }

    public static Handler getHandler() {
        return Holder.handler;
    }
}
