// Stand-in for the classroom PC program's casting side (it can't be had): receiving the phone's
// screen or camera stream and sending the PC's own screen to the phone.
package pc;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * The PC's answers to the app's casting calls: startScreenSendTsAuto is answered with
 * startScreenTransport and startCameraSendTs with startCameraTs (the phone then publishes its
 * stream to the RTSP port); startScreenReceiveTsAuto on the instruct link, and startScreenReceiveTs
 * from a phone's receiver on the classroom's screen port ({@link #serveReceiver}), with
 * startScreenRcvActivity and then the PC's screen, a synthetic picture, as onFrame frames (JPEG,
 * two a second) until exitScreenReceive or the link closes. requestTouchControl is answered with
 * setInTouchControl: granted, refused when started with -Dpc.touch=refuse; each touch then sent
 * (sendTouchEventData) is printed and kept in {@link #touches}. {@link #stopPhoneCast()} stops a
 * phone's cast from the PC (StopScreenCapture and StopCameraCapture). The RTSP port accepts
 * publishing (ANNOUNCE, SETUP, RECORD, TEARDOWN), prints what arrives and writes the last picture
 * received to the file the setting pc.cast.frame names (target/pc-cast-frame.jpg by default).
 */
public class CastService {
    /** sendTouchEventData's types (MotionEvent's actions). */
    private static final String[] TOUCH_TYPES = {"down", "up", "move"};
    /** The touches the phone sent on the PC's screen, "down x,y" in the screen's pixels. */
    public final List<String> touches = new CopyOnWriteArrayList<>();
    private final Map<ClassroomPc.Link, Thread> screenSenders = new ConcurrentHashMap<>();
    private final ClassroomPc pc;
    private ServerSocket rtsp;
    /** Frames received on the RTSP port so far, over all streams. */
    private volatile int framesReceived;
    private volatile String announced;

    CastService(ClassroomPc pc) {
        this.pc = pc;
        pc.on("startScreenSendTsAuto", (link, words) -> link.event("startScreenTransport"));
        pc.on("startCameraSendTs", (link, words) -> link.event("startCameraTs"));
        pc.on("startScreenReceiveTsAuto", (link, words) -> sendScreen(link));
        pc.on("startScreenReceiveTs", (link, words) -> sendScreen(link));
        pc.on("requestTouchControl", (link, words) -> link.event("setInTouchControl", !"refuse".equals(System.getProperty("pc.touch"))));
        pc.on("sendTouchEventData", (link, words) -> {
            String touch = TOUCH_TYPES[Integer.parseInt(words[1])] + " " + words[2] + "," + words[3];
            touches.add(touch);
            ClassroomPc.log("screen touch: " + touch);
        });
        pc.on("exitScreenReceive", (link, words) -> stopScreen(link));
        pc.on("stopScreenOrCameraSend", (link, words) -> ClassroomPc.log("phone stopped sending its stream"));
    }

    /** Listens for RTSP publishing on this machine, on the setting pc.rtsp.port (default: any free port). */
    void start() throws IOException {
        rtsp = new ServerSocket(Integer.getInteger("pc.rtsp.port", 0), 50, InetAddress.getLoopbackAddress());
        ClassroomPc.log("RTSP port " + rtsp.getLocalPort() + " (the app streams here with -Drtsp.server=127.0.0.1:" + rtsp.getLocalPort() + ")");
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = rtsp.accept();
                    new Thread(() -> receive(socket), "pc-rtsp").start();
                }
            } catch (IOException e) {
                // stopped
            }
        }, "pc-rtsp-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() throws IOException {
        if (rtsp != null) rtsp.close();
    }

    public int getRtspPort() {
        return rtsp.getLocalPort();
    }

    public int getFramesReceived() {
        return framesReceived;
    }

    /** The URL the phone named in its last stream's ANNOUNCE. */
    public String getAnnounced() {
        return announced;
    }

    /** The PC ending the phone's screen or camera cast, as its stop button does. */
    public void stopPhoneCast() {
        ClassroomPc.log("stopping the phone's cast");
        pc.broadcast("StopScreenCapture");
        pc.broadcast("StopCameraCapture");
    }

    /** A phone's receiver on the classroom's screen port: its calls are served as an instruct link's are. */
    void serveReceiver(Socket socket) {
        try {
            new Thread(pc.new Link(socket)::serve, "pc-screen-receiver").start();
        } catch (Exception e) {
            ClassroomPc.log("screen receiver: " + e);
        }
    }

    /** True while the PC's screen goes to a phone. */
    public boolean isSendingScreen() {
        return !screenSenders.isEmpty();
    }

    private void sendScreen(ClassroomPc.Link link) {
        link.event("startScreenRcvActivity");
        Thread sender = new Thread(() -> {
            try {
                for (int n = 0; screenSenders.get(link) == Thread.currentThread() && !link.isClosed(); n++) {
                    byte[] frame = screenPicture(n);
                    link.event("onFrame", frame, frame.length);
                    Thread.sleep(500);
                }
            } catch (Exception e) {
                // stopped
            }
            if (screenSenders.remove(link, Thread.currentThread())) ClassroomPc.log("stopped sending the PC's screen: the link closed");
        }, "pc-screen-send");
        sender.setDaemon(true);
        screenSenders.put(link, sender);
        ClassroomPc.log("sending the PC's screen to " + link.getPhoneAddress());
        sender.start();
    }

    private void stopScreen(ClassroomPc.Link link) {
        if (screenSenders.remove(link) != null) ClassroomPc.log("stopped sending the PC's screen");
    }

    /** The PC's screen: a synthetic 480x270 desktop with the time and the frame number. */
    static byte[] screenPicture(int n) throws IOException {
        BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1565C0));
        g.fillRect(0, 0, 480, 270);
        g.setColor(new Color(0x0D47A1));
        g.fillRect(0, 240, 480, 30);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString("Classroom PC", 150, 110);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
        g.drawString(new SimpleDateFormat("HH:mm:ss").format(new Date()) + "   frame " + n, 160, 150);
        g.fillRect((n * 12) % 440, 200, 40, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** One phone publishing its stream. */
    private void receive(Socket socket) {
        String from = socket.getInetAddress().getHostAddress();
        ClassroomPc.log("RTSP: phone connected from " + from);
        int frames = 0;
        long bytes = 0;
        long since = System.currentTimeMillis();
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        byte[] last = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int first = in.read();
                if (first < 0) break;
                if (first == '$') {
                    in.readUnsignedByte();
                    byte[] packet = new byte[in.readUnsignedShort()];
                    in.readFully(packet);
                    bytes += packet.length;
                    picture.write(packet, 12, packet.length - 12);
                    if ((packet[1] & 0x80) != 0) {
                        last = picture.toByteArray();
                        picture.reset();
                        frames++;
                        framesReceived++;
                    }
                    if (System.currentTimeMillis() - since >= 2000) {
                        ClassroomPc.log("RTSP: receiving, " + frames + " frames, " + bytes / 1024 + " KB so far");
                        since = System.currentTimeMillis();
                    }
                    continue;
                }
                String request = (char) first + readLine(in);
                int length = 0;
                String cseq = "0";
                for (String line; !(line = readLine(in)).isEmpty(); ) {
                    if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) length = Integer.parseInt(line.substring(15).trim());
                    if (line.regionMatches(true, 0, "CSeq:", 0, 5)) cseq = line.substring(5).trim();
                }
                byte[] body = new byte[length];
                in.readFully(body);
                String method = request.split(" ")[0];
                ClassroomPc.log("RTSP: " + request);
                if (method.equals("ANNOUNCE")) {
                    announced = request.split(" ")[1];
                    for (String line : new String(body, StandardCharsets.UTF_8).split("\r\n")) {
                        if (line.startsWith("m=") || line.startsWith("a=")) ClassroomPc.log("RTSP:   " + line);
                    }
                }
                StringBuilder answer = new StringBuilder("RTSP/1.0 200 OK\r\nCSeq: " + cseq + "\r\n");
                if (method.equals("OPTIONS")) answer.append("Public: OPTIONS, ANNOUNCE, SETUP, RECORD, TEARDOWN\r\n");
                if (method.equals("SETUP")) answer.append("Transport: RTP/AVP/TCP;unicast;interleaved=0-1;mode=record\r\n");
                if (!method.equals("OPTIONS") && !method.equals("ANNOUNCE")) answer.append("Session: 1\r\n");
                out.write(answer.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.flush();
                if (method.equals("TEARDOWN")) break;
            }
        } catch (IOException e) {
            // the phone went away
        }
        ClassroomPc.log("RTSP: stream from " + from + " ended, " + frames + " frames, " + bytes / 1024 + " KB");
        if (last != null) {
            File file = new File(System.getProperty("pc.cast.frame", "target/pc-cast-frame.jpg")).getAbsoluteFile();
            try {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), last);
                ClassroomPc.log("RTSP: last picture received: " + file);
            } catch (IOException ignored) {
                // not kept
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("closed");
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }
}
