// Stand-in for the classroom PC program's mouse receiver, which can't be had: part of pc.ClassroomPc.
// Not the real program; it keeps a pointer, buttons and a volume instead of moving the PC's own.
package pc;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Answers startControlPCMouse with gotoControlPCMode(port) and listens on that port for the phone's
 * mouse messages: one TCP connection each, carrying one {@code <RCMSG id="1051">} document
 * (ActionName; TouchMove and MouseClick add X_move, Y_move, ScreenWidth, ScreenHeight, the touch
 * on the phone's pad and the pad's size). Each is applied to a pointer on a 1920x1080 screen, the
 * two buttons and a volume, and printed.
 */
public class MouseService {
    public static final int SCREEN_WIDTH = 1920;
    public static final int SCREEN_HEIGHT = 1080;

    /** Every message applied, as "ActionName" plus what it changed, in order of arrival. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private ServerSocket server;
    private int pointerX = SCREEN_WIDTH / 2;
    private int pointerY = SCREEN_HEIGHT / 2;
    private boolean leftDown;
    private boolean rightDown;
    private int volume = 50;

    public MouseService(ClassroomPc pc) {
        pc.on("startControlPCMouse", (link, words) -> link.event("gotoControlPCMode", listen()));
    }

    /** The port the receiver listens on, opened on the first request. */
    public synchronized int listen() {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ClassroomPc.log("mouse receiver on port " + server.getLocalPort());
            ServerSocket listening = server;
            Thread accept = new Thread(() -> serve(listening), "pc-mouse");
            accept.setDaemon(true);
            accept.start();
        }
        return server.getLocalPort();
    }

    private void serve(ServerSocket server) {
        try {
            while (true) {
                try (Socket socket = server.accept()) {
                    apply(socket.getInputStream().readAllBytes());
                } catch (java.net.SocketException e) {
                    if (server.isClosed()) return;
                }
            }
        } catch (Exception e) {
            ClassroomPc.log("mouse receiver stopped: " + e);
        }
    }

    private void apply(byte[] message) {
        String action;
        String change;
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(message));
            action = text(doc, "ActionName");
            synchronized (this) {
                switch (action) {
                    case "TouchMove":
                    case "MouseClick":
                        pointerX = scale(text(doc, "X_move"), text(doc, "ScreenWidth"), SCREEN_WIDTH);
                        pointerY = scale(text(doc, "Y_move"), text(doc, "ScreenHeight"), SCREEN_HEIGHT);
                        change = "pointer " + pointerX + "," + pointerY
                                + (action.equals("MouseClick") ? " clicked" : "");
                        break;
                    case "LeftDown":
                    case "LeftUp":
                        leftDown = action.equals("LeftDown");
                        change = "left button " + (leftDown ? "down" : "up");
                        break;
                    case "RightDown":
                    case "RightUp":
                        rightDown = action.equals("RightDown");
                        change = "right button " + (rightDown ? "down" : "up");
                        break;
                    case "VoiceAdd":
                        volume = Math.min(100, volume + 2);
                        change = "volume " + volume;
                        break;
                    case "VoiceDeduct":
                        volume = Math.max(0, volume - 2);
                        change = "volume " + volume;
                        break;
                    case "BackDesk":
                        change = "desktop shown";
                        break;
                    default:
                        change = "ignored";
                }
            }
        } catch (Exception e) {
            action = "unreadable";
            change = new String(message, java.nio.charset.StandardCharsets.UTF_8);
        }
        received.add(action + " " + change);
        ClassroomPc.log("mouse: " + action + " -> " + change);
    }

    private static String text(Document doc, String tag) {
        Node node = doc.getElementsByTagName(tag).item(0);
        return node == null ? "" : node.getTextContent();
    }

    private static int scale(String value, String size, int screen) {
        int v = Integer.parseInt(value.trim());
        int s = Integer.parseInt(size.trim());
        return Math.max(0, Math.min(screen - 1, v * screen / s));
    }

    public synchronized int getPointerX() {
        return pointerX;
    }

    public synchronized int getPointerY() {
        return pointerY;
    }

    public synchronized boolean isLeftDown() {
        return leftDown;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (Exception ignored) {
        }
        server = null;
    }
}
