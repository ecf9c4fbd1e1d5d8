package com.zalmevik.commontool;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A UDP endpoint shared through getUdpBuild(): startUDPSocket listens on a local port and hands
 * every datagram to the receive callback; sendMessage sends text to the target a subclass names
 * (getSendHost / getSendPort; this class names none). The paint module's UDPBuild is such a
 * subclass.
 */
public class UDPBuild {
    private static final String TAG = "UDPBuild";

    private static final int BUFFER_SIZE = 8192;

    private static volatile UDPBuild udpBuild;

    /**
     * Called on the main thread, one datagram per call; the packet holds its own copy of the
     * data. Listeners read views and start activities from here.
     */
    public interface OnUDPReceiveCallbackBlock {
        void OnParserComplete(DatagramPacket data);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One sending thread, so messages leave in order and never from the main thread.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private volatile OnUDPReceiveCallbackBlock receiveCallback;

    private DatagramSocket socket;
    private int listenPort = -1;
    /**
     * Raised on every start and stop; datagrams of an older socket are not delivered.
     */
    private int generation = 0;

    protected UDPBuild() {
    }

    public static UDPBuild getUdpBuild() {
        if (udpBuild == null) {
            synchronized (UDPBuild.class) {
                if (udpBuild == null) {
                    udpBuild = new UDPBuild();
                }
            }
        }
        return udpBuild;
    }

    public void setUdpReceiveCallback(OnUDPReceiveCallbackBlock callback) {
        receiveCallback = callback;
    }

    /**
     * Listens on getDefaultListenPort().
     */
    public void startUDPSocket() {
        startUDPSocket(getDefaultListenPort());
    }

    /**
     * Listens on port (0 = any free port). Already listening on that port: nothing changes;
     * on another port: the old socket is closed first. Binding and reading happen on a background
     * thread.
     */
    public synchronized void startUDPSocket(final int port) {
        if (socket != null && !socket.isClosed() && listenPort == port) {
            return;
        }
        closeLocked();
        final int myGeneration = ++generation;
        listenPort = port;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop(port, myGeneration);
            }
        }, getClass().getSimpleName() + "-" + port);
        thread.start();
    }

    /**
     * Stops listening; datagrams already read but not yet delivered are dropped.
     */
    public synchronized void stopUDPSocket() {
        closeLocked();
        generation++;
    }

    /**
     * Sends message as UTF-8 in one datagram to getSendHost():getSendPort(), from the listening
     * socket when there is one. Returns at once. Without a target the message is dropped.
     */
    public void sendMessage(final String message) {
        if (message == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                String host = getSendHost();
                int port = getSendPort();
                if (host == null || host.isEmpty() || port <= 0) {
                    Log.w(TAG, "sendMessage: no target, message dropped");
                    return;
                }
                byte[] data = message.getBytes(StandardCharsets.UTF_8);
                DatagramSocket out;
                boolean temporary = false;
                synchronized (UDPBuild.this) {
                    out = socket != null && !socket.isClosed() ? socket : null;
                }
                try {
                    if (out == null) {
                        out = new DatagramSocket();
                        temporary = true;
                    }
                    out.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
                } catch (IOException e) {
                    Log.e(TAG, "sendMessage to " + host + ":" + port + " failed", e);
                } finally {
                    if (temporary) {
                        out.close();
                    }
                }
            }
        });
    }

    /**
     * The port startUDPSocket() listens on; here 0, any free port.
     */
    protected int getDefaultListenPort() {
        return 0;
    }

    /**
     * Where sendMessage sends to; here none.
     */
    protected String getSendHost() {
        return null;
    }

    protected int getSendPort() {
        return -1;
    }

    private void receiveLoop(int port, int myGeneration) {
        DatagramSocket newSocket;
        try {
            newSocket = new DatagramSocket(null);
            newSocket.setReuseAddress(true);
            newSocket.bind(new InetSocketAddress(port));
        } catch (SocketException e) {
            Log.e(TAG, "cannot listen on UDP port " + port, e);
            return;
        }
        synchronized (this) {
            if (myGeneration != generation) {
                newSocket.close();
                return;
            }
            socket = newSocket;
        }
        Log.i(TAG, "listening on UDP port " + newSocket.getLocalPort());
        byte[] buffer = new byte[BUFFER_SIZE];
        while (!newSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                newSocket.receive(packet);
            } catch (IOException e) {
                if (!newSocket.isClosed()) {
                    Log.e(TAG, "UDP receive failed", e);
                    synchronized (this) {
                        if (socket == newSocket) {
                            closeLocked();
                        }
                    }
                }
                return;
            }
            byte[] copy = Arrays.copyOfRange(packet.getData(), packet.getOffset(),
                    packet.getOffset() + packet.getLength());
            final DatagramPacket delivered = new DatagramPacket(copy, copy.length,
                    packet.getAddress(), packet.getPort());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnUDPReceiveCallbackBlock callback = receiveCallback;
                    if (callback != null && isCurrent(myGeneration)) {
                        callback.OnParserComplete(delivered);
                    }
                }
            });
        }
    }

    private synchronized boolean isCurrent(int myGeneration) {
        return myGeneration == generation;
    }

    private void closeLocked() {
        if (socket != null) {
            // Closing makes the blocked receive throw, which ends the receive thread.
            socket.close();
            socket = null;
        }
        listenPort = -1;
    }
}
