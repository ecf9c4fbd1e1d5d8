// Stand-in for the classroom PC program's slide tools (magnifier, spotlight, projected pictures,
// slide annotation, screen sync), which can't be had. Own code; it listens on this machine only.
package pc;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * The PC's side of the slide tools, over the classroom WebSocket (handed over by ClassroomSocket)
 * and over UDP on 127.0.0.1 port pc.udp.port (19002, where the phone sends while its LAN link is
 * up), both carrying the app's envelope. It keeps what it is shown: the lens (open, times 2-5,
 * style 0 circle / 1 square, centre and size as fractions of the slide), the spotlight (open,
 * style, backlight 1 black / 0 dimmed, centre and size), the projected pictures (angle, scale,
 * offset of the phone's drag), the annotation state and the screen sharing. Commands: 12 tool open/close
 * (tools 1, 2), 13 control (control_cmd 0-5 the lens and spotlight, 16 a picture's scale, params
 * under "param"), 14 move, 15 delete, 16 rotate a picture (an unknown picture is refused with code
 * 404), 18 annotation, 620 pictures sent, 11 screen sharing. Its own changes go to the phones
 * flat in msgContent (command 13 with control_cmd and the field), over UDP to the phone last heard
 * there, else over the WebSocket. Console: lens, spot, tools (see {@link #commands}).
 */
public class SlideTools {
    /** A lens or spotlight as the PC shows it. */
    public static final class Shape {
        public boolean open;
        public int times = 2;
        public int style;
        public int backlight = 1;
        public float x = 0.5f, y = 0.5f, width, height;

        @Override
        public String toString() {
            return (open ? "open" : "closed") + " times " + times + " style " + (style == 0 ? "circle" : "square")
                    + " backlight " + backlight + String.format(" at %.3f,%.3f size %.3fx%.3f", x, y, width, height);
        }
    }

    /** A picture the phone projected. */
    public static final class Picture {
        public float angle;
        public float scale = 1;
        public float dx, dy;

        @Override
        public String toString() {
            return "angle " + angle + " scale " + scale + " moved " + dx + "," + dy;
        }
    }

    public final Shape lens = new Shape();
    public final Shape spot = new Shape();
    public final Map<String, Picture> pictures = new LinkedHashMap<>();
    /** 1 while a phone annotates the slide, 0 after; the phone's address. */
    public volatile int remark;
    public volatile String remarkIp;
    /** Screen sharing: "pc->phone" while the PC's screen goes to a phone, "phone->pc ip:port" while a phone's comes. */
    public volatile String screen = "none";

    private final BiConsumer<Integer, JSONObject> broadcast;
    private DatagramSocket udp;
    private volatile SocketAddress udpPhone;
    private ServerSocket screenServer;
    /** Serves a phone's receiver connected to the screen port (set by ClassroomPc: pc.CastService). */
    Consumer<Socket> screenReceivers;
    private int sent;

    /** broadcast sends an envelope of the given type with this content to every WebSocket phone. */
    SlideTools(BiConsumer<Integer, JSONObject> broadcast) {
        this.broadcast = broadcast;
    }

    void start() {
        try {
            udp = new DatagramSocket(null);
            udp.setReuseAddress(true);
            udp.bind(new InetSocketAddress("127.0.0.1", Integer.getInteger("pc.udp.port", 19002)));
            Thread t = new Thread(this::receiveUdp, "pc-udp");
            t.setDaemon(true);
            t.start();
            ClassroomPc.log("slide tools: UDP on 127.0.0.1:" + udp.getLocalPort());
        } catch (Exception e) {
            ClassroomPc.log("slide tools: no UDP (" + e + ")");
        }
        try {
            screenServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this::serveScreen, "pc-screen");
            t.setDaemon(true);
            t.start();
        } catch (Exception e) {
            ClassroomPc.log("slide tools: no screen port (" + e + ")");
        }
    }

    void stop() {
        if (udp != null) udp.close();
        try {
            if (screenServer != null) screenServer.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Answers a phone's command (msgContent) if it is one of these tools', with the reply's
     * content; null if it is not.
     */
    synchronized JSONObject onCommand(JSONObject c) {
        int command = c.getIntValue("command");
        JSONObject param = c.getJSONObject("param") != null ? c.getJSONObject("param") : c;
        switch (command) {
            case 12: {
                int tool = c.getIntValue("tool_index");
                if (tool != 1 && tool != 2) return null;
                (tool == 1 ? lens : spot).open = c.getIntValue("control_cmd") == 0;
                ClassroomPc.log((tool == 1 ? "lens " : "spotlight ") + (tool == 1 ? lens : spot));
                return ok(command);
            }
            case 13: {
                int cmd = c.getIntValue("control_cmd");
                if (cmd >= 0 && cmd <= 5) {
                    Shape s = cmd <= 2 ? lens : spot;
                    if (cmd == 0) s.times = param.getIntValue("times");
                    if (cmd == 1 || cmd == 3) s.style = param.getIntValue("style");
                    if (cmd == 4) s.backlight = param.getIntValue("backlight");
                    if (cmd == 2 || cmd == 5) place(s, param.getJSONObject("pos_size"));
                    ClassroomPc.log((cmd <= 2 ? "lens " : "spotlight ") + s);
                    return ok(command);
                }
                if (cmd == 16) {
                    JSONObject scale = param.getJSONObject("picture_scale");
                    Picture p = scale == null ? null : pictures.get(scale.getString("file_id"));
                    if (p == null) return refused(command);
                    p.scale = scale.getFloatValue("scale");
                    ClassroomPc.log("picture " + scale.getString("file_id") + ": " + p);
                    return ok(command);
                }
                return null;
            }
            case 14:
            case 15:
            case 16: {
                String id = c.getString("file_id");
                Picture p = pictures.get(id);
                if (p == null) return refused(command);
                if (command == 14) {
                    // the offset of the phone's drag from where the finger came down
                    p.dx = c.getFloatValue("x");
                    p.dy = c.getFloatValue("y");
                } else if (command == 16) {
                    p.angle = c.getFloatValue("angle");
                } else {
                    pictures.remove(id);
                }
                ClassroomPc.log("picture " + id + ": " + (command == 15 ? "deleted" : p.toString()));
                return ok(command);
            }
            case 18:
                remark = c.getIntValue("state");
                remarkIp = c.getString("ip");
                ClassroomPc.log("annotation " + (remark == 1 ? "started by " + remarkIp : "ended"));
                return ok(command);
            case 620: {
                JSONArray files = c.getJSONArray("file_obj");
                for (int i = 0; files != null && i < files.size(); i++) {
                    pictures.put(files.getJSONObject(i).getString("file_id"), new Picture());
                }
                ClassroomPc.log("pictures shown: " + pictures.keySet());
                return ok(command);
            }
            case 11:
                return screen(c);
            default:
                return null;
        }
    }

    /** Command 11: control 0 starts, 1 stops; direction 0 the PC's screen to the phone, 1 the phone's to the PC. */
    private JSONObject screen(JSONObject c) {
        if (c.getIntValue("control_cmd") == 1) {
            screen = "none";
        } else if (c.getIntValue("direction") == 1) {
            screen = "phone->pc " + c.getString("ip") + ":" + c.getIntValue("port");
        } else if (screenServer != null) {
            screen = "pc->phone";
            JSONObject offer = new JSONObject(true);
            offer.put("sn", ++sent);
            offer.put("command", 11);
            offer.put("ip", "127.0.0.1");
            offer.put("port", screenServer.getLocalPort());
            new Thread(() -> broadcast.accept(4, offer), "pc-screen-offer").start();
        }
        ClassroomPc.log("screen: " + screen);
        return ok(11);
    }

    /**
     * The PC's screen port: each phone's receiver (its native library) that connects is handed to
     * {@link #screenReceivers} (the PC's casting side), which answers its call lines.
     */
    private void serveScreen() {
        while (!screenServer.isClosed()) {
            try {
                screenReceivers.accept(screenServer.accept());
            } catch (Exception e) {
                // closed
            }
        }
    }

    private static void place(Shape s, JSONObject posSize) {
        if (posSize == null) return;
        JSONObject position = posSize.getJSONObject("position");
        JSONObject size = posSize.getJSONObject("size");
        if (position != null) {
            s.x = position.getFloatValue("x");
            s.y = position.getFloatValue("y");
        }
        if (size != null) {
            s.width = size.getFloatValue("width");
            s.height = size.getFloatValue("height");
        }
    }

    private static JSONObject ok(int command) {
        JSONObject reply = new JSONObject(true);
        reply.put("command", command);
        reply.put("code", 200);
        reply.put("description", "success");
        return reply;
    }

    private static JSONObject refused(int command) {
        JSONObject reply = ok(command);
        reply.put("code", 404);
        reply.put("description", "大屏上没有这张图片");
        return reply;
    }

    /* ------------------------------------------------------------------ the PC's own changes */

    /** Sets the lens (cmd 0 times, 1 style, 2 place) or spotlight (3 style, 4 backlight, 5 place) and tells the phones. */
    public synchronized void change(int cmd, float... values) {
        Shape s = cmd <= 2 ? lens : spot;
        JSONObject content = new JSONObject(true);
        content.put("sn", ++sent);
        content.put("command", 13);
        content.put("control_cmd", cmd);
        if (cmd == 0) content.put("times", s.times = (int) values[0]);
        if (cmd == 1 || cmd == 3) content.put("style", s.style = (int) values[0]);
        if (cmd == 4) content.put("backlight", s.backlight = (int) values[0]);
        if (cmd == 2 || cmd == 5) {
            s.x = values[0];
            s.y = values[1];
            s.width = s.height = values[2];
            JSONObject posSize = new JSONObject(true);
            posSize.put("position", JSONObject.parseObject("{\"x\":" + s.x + ",\"y\":" + s.y + "}"));
            posSize.put("size", JSONObject.parseObject("{\"width\":" + s.width + ",\"height\":" + s.height + "}"));
            content.put("pos_size", posSize);
        }
        tell(content);
    }

    /** Closes the lens (tool 1) or spotlight (tool 2) on the PC and tells the phones. */
    public synchronized void close(int tool) {
        (tool == 1 ? lens : spot).open = false;
        JSONObject content = new JSONObject(true);
        content.put("sn", ++sent);
        content.put("command", 12);
        content.put("tool_index", tool);
        content.put("control_cmd", 1);
        tell(content);
    }

    /** Over UDP to the phone last heard there, else over the WebSocket. */
    private void tell(JSONObject content) {
        SocketAddress phone = udpPhone;
        if (phone != null && udp != null && !udp.isClosed()) {
            JSONObject msg = new JSONObject(true);
            msg.put("msgSeq", "pc-udp-" + sent);
            msg.put("msgTitle", "");
            msg.put("type", 4);
            msg.put("msgContent", content);
            msg.put("qos", false);
            byte[] data = msg.toJSONString().getBytes(StandardCharsets.UTF_8);
            try {
                udp.send(new DatagramPacket(data, data.length, phone));
                return;
            } catch (Exception e) {
                ClassroomPc.log("slide tools: UDP send failed " + e);
            }
        }
        broadcast.accept(4, content);
    }

    private void receiveUdp() {
        byte[] buffer = new byte[64 * 1024];
        while (!udp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
            } catch (Exception e) {
                return;
            }
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            ClassroomPc.log("phone (udp): " + text);
            udpPhone = packet.getSocketAddress();
            JSONObject msg = JSONObject.parseObject(text);
            JSONObject content = msg.getJSONObject("msgContent");
            if (msg.getIntValue("type") != 4 || content == null) continue;
            JSONObject reply = onCommand(content);
            if (reply == null) continue;
            JSONObject envelope = new JSONObject(true);
            envelope.put("msgSeq", msg.getString("msgSeq"));
            envelope.put("msgTitle", "");
            envelope.put("type", 5);
            envelope.put("msgContent", reply);
            envelope.put("qos", false);
            byte[] data = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
            try {
                udp.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
            } catch (Exception e) {
                return;
            }
        }
    }

    /** Whether a phone has sent to the PC over UDP. */
    public boolean heardOverUdp() {
        return udpPhone != null;
    }

    /** What the PC shows, one line. */
    public synchronized String state() {
        return "lens " + lens + "; spotlight " + spot + "; pictures " + pictures + "; annotation "
                + (remark == 1 ? "by " + remarkIp : "off") + "; screen " + screen;
    }

    /**
     * Console: lens times N | lens style 0|1 | lens at X Y SIZE | lens close, the same for spot
     * (spot light 1|0 for black / dimmed), and tools (the state).
     */
    void commands(ClassroomPc pc) {
        pc.command("lens", w -> shape(w, 0));
        pc.command("spot", w -> shape(w, 3));
        pc.command("tools", w -> ClassroomPc.log(state()));
    }

    private void shape(String[] w, int base) {
        switch (w[1]) {
            case "times": change(0, Float.parseFloat(w[2])); break;
            case "style": change(base == 0 ? 1 : 3, Float.parseFloat(w[2])); break;
            case "light": change(4, Float.parseFloat(w[2])); break;
            case "at": change(base == 0 ? 2 : 5, Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
            case "close": close(base == 0 ? 1 : 2); break;
            default: ClassroomPc.log("lens|spot times N, style 0|1, light 1|0, at X Y SIZE, close");
        }
    }
}
