// Stand-in for the classroom PC program's WebSocket service (the phone's LAN link, and the link the
// campus service hands out at sign-in), which can't be had. Own code on Java-WebSocket; it listens
// on this machine only.
package pc;

import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The PC's classroom service: every message is the app's envelope {msgSeq, msgTitle, type, token,
 * msgContent, qos} (type 4 a command, 5 a reply, 6 a server message). The PC keeps the coursewares
 * open in its client (each a deck of pages, some with animation steps), the one it presents and its
 * page and step. To a phone it announces its open coursewares (command 6) and, while presenting, the
 * page shown (command 7); it answers the phone's commands 6 (open a courseware and present it), 7
 * (go to a page), 8 (a page's thumbnail) and 17 (next / previous step), and acknowledges every other
 * command with code 200. Phones are told apart by the path they connect on: /lan for the address in
 * the PC's classroom code, /cloud for the address the campus service hands out at sign-in.
 * Its commands on the PC's console: begin [name], end, page N, open NAME PAGES, logs DAYS,
 * expire, state.
 */
public class ClassroomSocket {
    /** A courseware open in the PC's client. */
    public static final class Courseware {
        public final String fileId;
        public final String fileName;
        public final int pages;

        Courseware(String fileId, String fileName, int pages) {
            this.fileId = fileId;
            this.fileName = fileName;
            this.pages = pages;
        }

        /** Animation steps on a page: every third page has two. */
        int steps(int page) {
            return page % 3 == 0 ? 2 : 0;
        }
    }

    private final Map<String, Courseware> open = new LinkedHashMap<>();
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> acks = new LinkedHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private final AtomicInteger files = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);
    private Courseware presenting;
    private int page;
    private int step;
    private Server server;
    /** The slide tools' side (magnifier, spotlight, pictures, annotation, screen sync). */
    public final SlideTools tools = new SlideTools(this::broadcast);
    /** The class tools' side: timer, picking students, honour roll (pc.ClassTools). */
    public final ClassTools classTools = new ClassTools(this::broadcast);

    public ClassroomSocket() {
        openCourseware("数学-函数的单调性.pptx", 8);
        openCourseware("物理-牛顿第一定律.pptx", 5);
    }

    /** Listens on 127.0.0.1, port pc.socket.port (default: any free one). */
    public void start() throws Exception {
        server = new Server(Integer.getInteger("pc.socket.port", 0));
        server.setReuseAddr(true);
        server.start();
        tools.start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("classroom socket did not start");
        }
        ClassroomPc.log("classroom socket: " + getUrl("lan") + " (LAN code), " + getUrl("cloud")
                + " (sign-in, -Dpc.websocket for the campus stand-in)");
    }

    public void stop() throws Exception {
        if (server != null) {
            server.stop(1000);
        }
        tools.stop();
    }

    /** ws://127.0.0.1:port/path */
    public String getUrl(String path) {
        return "ws://127.0.0.1:" + server.getPort() + "/" + path;
    }

    /* ------------------------------------------------------------------ what the PC does */

    /** Opens a courseware in the PC's client and tells the phones. */
    public synchronized Courseware openCourseware(String name, int pages) {
        Courseware c = new Courseware("f" + files.incrementAndGet(), name, pages);
        open.put(c.fileId, c);
        if (server != null) {
            broadcast(4, coursewareMsg(c, 1));
        }
        return c;
    }

    /** Starts presenting a courseware (the first open one when name is null) from page 1. */
    public synchronized void begin(String name) {
        for (Courseware c : open.values()) {
            if (name == null || c.fileName.equals(name) || c.fileId.equals(name)) {
                present(c, 1);
                return;
            }
        }
        ClassroomPc.log("no open courseware " + name);
    }

    /** Ends the class: the presented courseware is closed in the client. */
    public synchronized void end() {
        if (presenting == null) {
            return;
        }
        Courseware c = presenting;
        presenting = null;
        open.remove(c.fileId);
        broadcast(4, coursewareMsg(c, 0));
        ClassroomPc.log("closed " + c.fileName);
    }

    public synchronized void goTo(int newPage) {
        if (presenting != null && newPage >= 1 && newPage <= presenting.pages) {
            page = newPage;
            step = 0;
            broadcast(4, pageMsg());
        }
    }

    /** Asks the phones for their logs of the last days (command 1). */
    public void askForLogs(int days) {
        JSONObject content = command(1);
        content.put("log_dates", days);
        broadcast(4, content);
    }

    /** Tells the phones their sign-in is no longer valid (code 1003). */
    public void expireSignIn() {
        JSONObject content = new JSONObject(true);
        content.put("code", 1003);
        content.put("faultDescription", "token invalid");
        broadcast(6, content);
    }

    /** Sends a raw text frame to every phone. */
    public void sendRaw(String text) {
        for (WebSocket phone : server.getConnections()) {
            phone.send(text);
        }
    }

    public synchronized String getPresenting() {
        return presenting == null ? null : presenting.fileName;
    }

    public synchronized int getPage() {
        return page;
    }

    public synchronized int getStep() {
        return step;
    }

    public int getPhoneCount() {
        return server.getConnections().size();
    }

    /** Every envelope the phones sent, with the path of their link under "link", oldest first. */
    public List<JSONObject> getReceived() {
        return new ArrayList<>(received);
    }

    /** The phones' replies (type 5) to the PC's messages, by msgSeq. */
    public synchronized Map<String, JSONObject> getAcks() {
        return new LinkedHashMap<>(acks);
    }

    /** Adds this service's commands to the PC's console. */
    void commands(ClassroomPc pc) {
        pc.command("begin", w -> begin(w.length > 1 ? String.join(" ", Arrays.copyOfRange(w, 1, w.length)) : null));
        pc.command("end", w -> end());
        pc.command("page", w -> goTo(Integer.parseInt(w[1])));
        pc.command("open", w -> openCourseware(String.join(" ", Arrays.copyOfRange(w, 1, w.length - 1)),
                Integer.parseInt(w[w.length - 1])));
        pc.command("logs", w -> askForLogs(w.length > 1 ? Integer.parseInt(w[1]) : 1));
        pc.command("expire", w -> expireSignIn());
        pc.command("state", w -> ClassroomPc.log(getPhoneCount() + " phone(s); open " + open.keySet()
                + "; presenting " + getPresenting() + " page " + getPage() + " step " + getStep()));
        classTools.commands(pc);
    }

    /* ------------------------------------------------------------------ protocol */

    private synchronized void present(Courseware c, int firstPage) {
        presenting = c;
        page = firstPage;
        step = 0;
        ClassroomPc.log("presenting " + c.fileName);
        broadcast(4, pageMsg());
    }

    private synchronized void onPhoneMessage(WebSocket phone, String text) {
        JSONObject msg = JSONObject.parseObject(text);
        msg.put("link", phone.getResourceDescriptor().replace("/", ""));
        received.add(msg);
        ClassroomPc.log("phone (" + msg.getString("link") + "): " + text);
        JSONObject content = msg.getJSONObject("msgContent");
        String msgSeq = msg.getString("msgSeq");
        if (msg.getIntValue("type") == 5) {
            acks.put(msgSeq, content);
            return;
        }
        if (msg.getIntValue("type") != 4 || content == null) {
            return;
        }
        JSONObject answer = tools.onCommand(content);
        if (answer != null) {
            send(phone, msgSeq, 5, answer);
            return;
        }
        JSONObject reply = new JSONObject(true);
        reply.put("code", 200);
        reply.put("command", content.getIntValue("command"));
        switch (content.getIntValue("command")) {
            case 6: {
                Courseware c = open.get(content.getString("file_id"));
                if (c == null) {
                    reply.put("code", 404);
                    send(phone, msgSeq, 5, reply);
                    return;
                }
                send(phone, msgSeq, 5, reply);
                present(c, 1);
                return;
            }
            case 7:
                send(phone, msgSeq, 5, reply);
                goTo(content.getIntValue("page_index"));
                return;
            case 8: {
                int index = content.getIntValue("page_index");
                if (presenting == null || index < 1 || index > presenting.pages) {
                    reply.put("code", 404);
                } else {
                    reply.put("page_index", index);
                    reply.put("page_thumbnail", thumbnail(presenting, index));
                    reply.put("page_note", presenting.fileName + " 第" + index + "页备注");
                }
                send(phone, msgSeq, 5, reply);
                return;
            }
            case 17:
                send(phone, msgSeq, 5, reply);
                step(content.getIntValue("operation") == 1);
                return;
            default:
                classTools.onCommand(content, reply);
                send(phone, msgSeq, 5, reply);
        }
    }

    /** A step forward plays the page's next animation, or turns to the next page after the last. */
    private void step(boolean forward) {
        if (presenting == null) {
            return;
        }
        if (forward) {
            if (step < presenting.steps(page)) {
                step++;
            } else if (page < presenting.pages) {
                goTo(page + 1);
            }
        } else if (step > 0) {
            step--;
        } else if (page > 1) {
            goTo(page - 1);
            step = presenting.steps(page);
        }
        ClassroomPc.log("page " + page + " step " + step);
    }

    private synchronized void onPhoneOpen(WebSocket phone) {
        ClassroomPc.log("phone linked on " + phone.getResourceDescriptor());
        JSONObject welcome = new JSONObject(true);
        welcome.put("code", 200);
        send(phone, nextSeq(), 1, welcome);
        for (Courseware c : open.values()) {
            send(phone, nextSeq(), 4, coursewareMsg(c, 1));
        }
        if (presenting != null) {
            send(phone, nextSeq(), 4, pageMsg());
        }
    }

    private JSONObject command(int command) {
        JSONObject content = new JSONObject(true);
        content.put("sn", seq.get());
        content.put("command", command);
        return content;
    }

    private JSONObject coursewareMsg(Courseware c, int status) {
        JSONObject content = command(6);
        content.put("space_type", 1);
        content.put("cur_path_id", "0");
        content.put("file_id", c.fileId);
        content.put("file_name", c.fileName);
        content.put("status", status);
        content.put("file_path", "D:/课件/" + c.fileName);
        return content;
    }

    private JSONObject pageMsg() {
        JSONObject content = command(7);
        content.put("space_type", 1);
        content.put("cur_path_id", "0");
        content.put("file_id", presenting.fileId);
        content.put("file_name", presenting.fileName);
        content.put("page_index", page);
        content.put("page_count", presenting.pages);
        content.put("file_path", "D:/课件/" + presenting.fileName);
        return content;
    }

    /** A page's thumbnail: a 160x90 PNG in a colour of its own, Base64. */
    private static String thumbnail(Courseware c, int page) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((page * 0.13f + c.fileId.hashCode() * 0.07f) % 1f, 0.5f, 0.9f);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String nextSeq() {
        return "pc-" + seq.incrementAndGet();
    }

    /**
     * To the phone on one link, as it sends on one: the LAN link while one is open, else the link
     * from sign-in.
     */
    private void broadcast(int type, JSONObject content) {
        String msgSeq = nextSeq();
        boolean lan = false;
        for (WebSocket phone : server.getConnections()) {
            lan |= phone.isOpen() && "/lan".equals(phone.getResourceDescriptor());
        }
        for (WebSocket phone : server.getConnections()) {
            if (!lan || "/lan".equals(phone.getResourceDescriptor())) {
                send(phone, msgSeq, type, content);
            }
        }
    }

    private static void send(WebSocket phone, String msgSeq, int type, JSONObject content) {
        JSONObject msg = new JSONObject(true);
        msg.put("msgSeq", msgSeq);
        msg.put("msgTitle", "");
        msg.put("type", type);
        msg.put("msgContent", content);
        msg.put("qos", false);
        if (phone.isOpen()) {
            phone.send(msg.toJSONString());
        }
    }

    private final class Server extends WebSocketServer {
        Server(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            onPhoneOpen(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            ClassroomPc.log("phone link on " + conn.getResourceDescriptor() + " closed (" + code + ")");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            onPhoneMessage(conn, message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ClassroomPc.log("classroom socket: " + ex);
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
