// Stand-in for the pedro rtplibrary (com.pedro, not served by any registry): the RTSP connection
// shared by the stand-in's RtspCamera2 and the app's RtspScreen, written from their calls.
package com.pedro.rtplibrary.rtsp;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pedro.rtsp.utils.ConnectCheckerRtsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Publishes a stream to the RTSP server named by an rtsp:// URL, as a streaming client does, on a
 * background thread: OPTIONS, ANNOUNCE (the video's size and rate in SDP), SETUP (RTP interleaved
 * on the RTSP connection) and RECORD, then one frame every 1/fps s as RTP packets (payload type
 * 96, the marker on a frame's last packet) until disconnect, which sends TEARDOWN. Capture and
 * encoding need a device, so each frame is a small JPEG picture from {@link SyntheticVideo}.
 * The outcome is reported to the ConnectCheckerRtsp: success once RECORD is answered, auth error
 * on 401 (no credentials are ever set), failure otherwise; onDisconnectRtsp when an open
 * connection closes. A failed connection may be retried a few times through shouldRetry and
 * reconnect.
 * <p>
 * Only this machine is reached: the setting rtsp.server=host:port replaces the URL's address,
 * and without it the URL's port on 127.0.0.1 is used.
 */
public class RtspStreamClient {

    private static final String TAG = "RtspStreamClient";
    private static final int DEFAULT_PORT = 554;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int MAX_RETRIES = 3;
    private static final int MAX_PAYLOAD = 1400;
    static final String MALFORMED = "Endpoint malformed, should be: rtsp://ip:port/path";

    private final ConnectCheckerRtsp connectChecker;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "rtsp-connect");
                    t.setDaemon(true);
                    return t;
                }
            });

    private final Object lock = new Object();
    private Socket socket;
    private ScheduledFuture<?> sending;
    private String url;
    private int session;
    private int retriesLeft = MAX_RETRIES;

    private int width = 640;
    private int height = 480;
    private int fps = 30;
    private Supplier<String> label = () -> "video";

    public RtspStreamClient(ConnectCheckerRtsp connectChecker) {
        this.connectChecker = connectChecker;
    }

    /** The video the next connect announces and sends: its size, its rate and the source's name. */
    public void setVideo(int width, int height, int fps, Supplier<String> label) {
        this.width = width;
        this.height = height;
        this.fps = Math.max(1, fps);
        this.label = label;
    }

    /** Starts connecting to url; the outcome is reported from a background thread. */
    public void connect(String url) {
        final int mySession;
        synchronized (lock) {
            closeLocked();
            this.url = url;
            retriesLeft = MAX_RETRIES;
            mySession = ++session;
        }
        schedule(mySession, url, 0);
    }

    /** Connects again to the last url after delayMs. */
    public void reconnect(long delayMs) {
        final int mySession;
        final String target;
        synchronized (lock) {
            closeLocked();
            mySession = ++session;
            target = url;
        }
        if (target != null) {
            schedule(mySession, target, Math.max(0, delayMs));
        }
    }

    /**
     * Whether a failure with this reason is worth another try: not for a malformed url, and at most
     * a few times per connect. Each yes uses up one try.
     */
    public boolean shouldRetry(String reason) {
        synchronized (lock) {
            if (reason != null && reason.startsWith("Endpoint malformed")) {
                return false;
            }
            if (retriesLeft <= 0) {
                return false;
            }
            retriesLeft--;
            return true;
        }
    }

    /**
     * Ends the stream (TEARDOWN) and closes the connection, reporting onDisconnectRtsp if it was
     * open, and stops any attempt.
     */
    public void disconnect() {
        boolean wasConnected;
        synchronized (lock) {
            session++;
            wasConnected = socket != null;
            closeLocked();
        }
        if (wasConnected) {
            connectChecker.onDisconnectRtsp();
        }
    }

    public boolean isConnected() {
        synchronized (lock) {
            return socket != null && socket.isConnected() && !socket.isClosed();
        }
    }

    private void schedule(final int mySession, final String target, long delayMs) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                attempt(mySession, target);
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private void attempt(int mySession, String target) {
        Uri uri = TextUtils.isEmpty(target) ? null : Uri.parse(target);
        String scheme = uri == null ? null : uri.getScheme();
        String host = uri == null ? null : uri.getHost();
        if (host == null || !("rtsp".equalsIgnoreCase(scheme) || "rtsps".equalsIgnoreCase(scheme))) {
            report(mySession, MALFORMED);
            return;
        }
        int port = uri.getPort() > 0 ? uri.getPort() : DEFAULT_PORT;
        String server = System.getProperty("rtsp.server", "");
        int colon = server.lastIndexOf(':');
        if (colon > 0) {
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        } else {
            host = "127.0.0.1";
        }
        Socket s = new Socket();
        int status;
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            s.setSoTimeout(CONNECT_TIMEOUT_MS);
            status = publish(s, target);
        } catch (IOException | RuntimeException e) {
            closeQuietly(s);
            report(mySession, "Connect error, " + e.getMessage());
            return;
        }
        if (status != 200) {
            closeQuietly(s);
            synchronized (lock) {
                if (mySession != session) {
                    return;
                }
            }
            if (status == 401) {
                connectChecker.onAuthErrorRtsp();
            } else {
                report(mySession, "Error configure stream, RTSP status " + status);
            }
            return;
        }
        synchronized (lock) {
            if (mySession != session) {
                closeQuietly(s);
                return;
            }
            socket = s;
            retriesLeft = MAX_RETRIES;
            sending = executor.scheduleAtFixedRate(new FrameSender(s, mySession), 0, 1000 / fps, TimeUnit.MILLISECONDS);
        }
        connectChecker.onConnectionSuccessRtsp();
    }

    /** The publishing handshake; the status of the first answer that is not 200, else 200. */
    private int publish(Socket s, String target) throws IOException {
        String sdp = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=Unnamed\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\n"
                + "m=video 0 RTP/AVP 96\r\na=rtpmap:96 JPEG/90000\r\na=framesize:96 " + width + "-" + height
                + "\r\na=framerate:" + fps + "\r\na=control:trackID=0\r\n";
        String[][] requests = {
                {"OPTIONS", target, ""},
                {"ANNOUNCE", target, "Content-Type: application/sdp\r\nContent-Length: " + sdp.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n" + sdp},
                {"SETUP", target + "/trackID=0", "Transport: RTP/AVP/TCP;unicast;interleaved=0-1;mode=record\r\n"},
                {"RECORD", target, "Range: npt=0.000-\r\n"},
        };
        OutputStream out = s.getOutputStream();
        InputStream in = s.getInputStream();
        String sessionId = null;
        for (int i = 0; i < requests.length; i++) {
            StringBuilder request = new StringBuilder(requests[i][0]).append(' ').append(requests[i][1])
                    .append(" RTSP/1.0\r\nCSeq: ").append(i + 1).append("\r\n");
            if (sessionId != null) {
                request.append("Session: ").append(sessionId).append("\r\n");
            }
            String rest = requests[i][2];
            request.append(rest.contains("\r\n\r\n") ? rest : rest + "\r\n");
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
            int status = 0;
            int length = 0;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (line.startsWith("RTSP/")) {
                    String[] words = line.split(" ");
                    status = words.length > 1 ? Integer.parseInt(words[1]) : 0;
                } else if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                    length = Integer.parseInt(line.substring(15).trim());
                } else if (line.regionMatches(true, 0, "Session:", 0, 8)) {
                    sessionId = line.substring(8).trim().split(";")[0];
                }
            }
            for (int skipped = 0; skipped < length; skipped++) {
                if (in.read() < 0) throw new IOException("closed");
            }
            if (status != 200) {
                return status;
            }
        }
        return 200;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("connection closed by the server");
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    /** Sends one synthetic frame each time it runs, as RTP packets on channel 0. */
    private class FrameSender implements Runnable {
        private final Socket s;
        private final int mySession;
        private final int ssrc = new Random().nextInt();
        private int frame;
        private int sequence;

        FrameSender(Socket s, int mySession) {
            this.s = s;
            this.mySession = mySession;
        }

        @Override
        public void run() {
            synchronized (lock) {
                if (mySession != session) {
                    return;
                }
            }
            byte[] picture = SyntheticVideo.jpeg(label.get(), frame, width, height);
            long timestamp = frame * 90000L / fps;
            frame++;
            try {
                OutputStream out = s.getOutputStream();
                for (int offset = 0; offset < picture.length; offset += MAX_PAYLOAD) {
                    int size = Math.min(MAX_PAYLOAD, picture.length - offset);
                    boolean last = offset + size >= picture.length;
                    byte[] packet = new byte[4 + 12 + size];
                    packet[0] = '$';
                    packet[1] = 0;
                    packet[2] = (byte) ((12 + size) >> 8);
                    packet[3] = (byte) (12 + size);
                    packet[4] = (byte) 0x80;
                    packet[5] = (byte) ((last ? 0x80 : 0) | 96);
                    packet[6] = (byte) (sequence >> 8);
                    packet[7] = (byte) sequence++;
                    for (int b = 0; b < 4; b++) {
                        packet[8 + b] = (byte) (timestamp >> (24 - 8 * b));
                        packet[12 + b] = (byte) (ssrc >> (24 - 8 * b));
                    }
                    System.arraycopy(picture, offset, packet, 16, size);
                    out.write(packet);
                }
                out.flush();
            } catch (IOException e) {
                boolean mine;
                synchronized (lock) {
                    mine = mySession == session && socket == s;
                    if (mine) {
                        session++;
                        closeLocked();
                    }
                }
                if (mine) {
                    Log.w(TAG, "stream closed by the server: " + e.getMessage());
                    connectChecker.onDisconnectRtsp();
                }
            }
        }
    }

    private void report(int mySession, String reason) {
        synchronized (lock) {
            if (mySession != session) {
                return;
            }
        }
        Log.w(TAG, reason);
        connectChecker.onConnectionFailedRtsp(reason);
    }

    /** Stops sending and ends the stream: TEARDOWN, then the connection closes. */
    private void closeLocked() {
        if (sending != null) {
            sending.cancel(false);
            sending = null;
        }
        if (socket != null) {
            final Socket s = socket;
            final String target = url;
            socket = null;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        s.getOutputStream().write(("TEARDOWN " + target + " RTSP/1.0\r\nCSeq: 5\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    } catch (IOException ignored) {
                        // already closed by the server
                    }
                    closeQuietly(s);
                }
            });
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // Nothing more to release.
        }
    }
}
