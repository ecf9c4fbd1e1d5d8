package com.zalmevik.commontool;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One TCP connection to the classroom PC, shared through sharedCenter(). connect opens it on a
 * background thread and then reads on that thread; send writes on a separate sending thread, so
 * every method may be called from the main thread. All callbacks run on those background threads;
 * callers switch to the UI thread themselves.
 */
public class TCPSocketFactory {
    private static final String TAG = "TCPSocketFactory";

    /**
     * The message of the IOException passed to OnServerDisconnectedCallbackBlock after
     * disconnect(); any other message means the link was lost or could not be opened.
     */
    public static final String USER_DISCONNECT = "断开连接";

    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int BUFFER_SIZE = 4096;

    private static volatile TCPSocketFactory instance;

    public interface OnServerConnectedCallbackBlock {
        void callback();
    }

    public interface OnServerDisconnectedCallbackBlock {
        void callback(IOException error);
    }

    /**
     * Each read from the socket is decoded as UTF-8 and handed over as one message; the bytes of
     * a character split across reads are kept for the next read.
     */
    public interface OnReceiveCallbackBlock {
        void callback(String receiveData);
    }

    /**
     * Declared for callers that keep a send callback; send() itself reports nothing.
     */
    public interface SendCallback {
    }

    private volatile OnServerConnectedCallbackBlock connectedCallback;
    private volatile OnServerDisconnectedCallbackBlock disconnectedCallback;
    private volatile OnReceiveCallbackBlock receivedCallback;

    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private Socket socket;
    private OutputStream output;
    /**
     * Raised on every connect and disconnect; a reader or writer that finds another value belongs
     * to an old connection and stays silent.
     */
    private int generation = 0;

    private TCPSocketFactory() {
    }

    public static TCPSocketFactory sharedCenter() {
        if (instance == null) {
            synchronized (TCPSocketFactory.class) {
                if (instance == null) {
                    instance = new TCPSocketFactory();
                }
            }
        }
        return instance;
    }

    public void setConnectedCallback(OnServerConnectedCallbackBlock callback) {
        connectedCallback = callback;
    }

    public void setDisconnectedCallback(OnServerDisconnectedCallbackBlock callback) {
        disconnectedCallback = callback;
    }

    public void setReceivedCallback(OnReceiveCallbackBlock callback) {
        receivedCallback = callback;
    }

    /**
     * Closes any current connection without a callback, then connects to ip:port on a new
     * thread. Success calls the connected callback, failure the disconnected callback.
     */
    public void connect(final String ip, final int port) {
        final int myGeneration;
        synchronized (this) {
            closeSocketLocked();
            myGeneration = ++generation;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runConnection(ip, port, myGeneration);
            }
        }, "TCPSocketFactory-" + myGeneration);
        thread.start();
    }

    private void runConnection(String ip, int port, int myGeneration) {
        Socket newSocket = new Socket();
        InputStream input;
        try {
            if (ip == null) {
                throw new IOException("no address to connect to");
            }
            newSocket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            input = newSocket.getInputStream();
            synchronized (this) {
                if (myGeneration != generation) {
                    newSocket.close();
                    return;
                }
                socket = newSocket;
                output = newSocket.getOutputStream();
            }
        } catch (IOException e) {
            closeQuietly(newSocket);
            Log.e(TAG, "connect " + ip + ":" + port + " failed", e);
            reportDisconnect(myGeneration, new IOException("连接失败: " + e.getMessage(), e));
            return;
        }
        Log.i(TAG, "connected " + ip + ":" + port);
        OnServerConnectedCallbackBlock onConnected = connectedCallback;
        if (onConnected != null && isCurrent(myGeneration)) {
            onConnected.callback();
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        ByteBuffer pending = ByteBuffer.allocate(BUFFER_SIZE + 8);
        CharBuffer chars = CharBuffer.allocate(BUFFER_SIZE + 8);
        while (true) {
            int count;
            try {
                count = input.read(buffer);
            } catch (IOException e) {
                reportDisconnect(myGeneration, new IOException("连接异常: " + e.getMessage(), e));
                return;
            }
            if (count < 0) {
                reportDisconnect(myGeneration, new IOException("远端已关闭连接"));
                return;
            }
            if (count == 0) {
                continue;
            }
            pending.put(buffer, 0, count);
            pending.flip();
            chars.clear();
            decoder.decode(pending, chars, false);
            pending.compact();
            chars.flip();
            if (!chars.hasRemaining()) {
                continue;
            }
            String data = chars.toString();
            OnReceiveCallbackBlock onReceive = receivedCallback;
            if (onReceive != null && isCurrent(myGeneration)) {
                onReceive.callback(data);
            }
        }
    }

    /**
     * Queues the bytes for the sending thread. Without a connection they are dropped.
     */
    public void send(final byte[] data) {
        if (data == null) {
            return;
        }
        final int myGeneration;
        synchronized (this) {
            myGeneration = generation;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                OutputStream out;
                synchronized (TCPSocketFactory.this) {
                    out = myGeneration == generation ? output : null;
                }
                if (out == null) {
                    Log.w(TAG, "send: not connected, " + data.length + " bytes dropped");
                    return;
                }
                try {
                    out.write(data);
                    out.flush();
                } catch (IOException e) {
                    Log.e(TAG, "send failed", e);
                    synchronized (TCPSocketFactory.this) {
                        if (myGeneration == generation) {
                            closeSocketLocked();
                        }
                    }
                    // The reader thread of this connection reports the loss.
                }
            }
        });
    }

    /**
     * Closes the connection and reports it with the message USER_DISCONNECT.
     */
    public void disconnect() {
        boolean wasOpen;
        synchronized (this) {
            wasOpen = socket != null;
            closeSocketLocked();
            generation++;
        }
        OnServerDisconnectedCallbackBlock onDisconnected = disconnectedCallback;
        if (wasOpen && onDisconnected != null) {
            onDisconnected.callback(new IOException(USER_DISCONNECT));
        }
    }

    private synchronized boolean isCurrent(int myGeneration) {
        return myGeneration == generation;
    }

    private void reportDisconnect(int myGeneration, IOException error) {
        synchronized (this) {
            if (myGeneration != generation) {
                return;
            }
            closeSocketLocked();
            generation++;
        }
        OnServerDisconnectedCallbackBlock onDisconnected = disconnectedCallback;
        if (onDisconnected != null) {
            onDisconnected.callback(error);
        }
    }

    private void closeSocketLocked() {
        closeQuietly(socket);
        socket = null;
        output = null;
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
