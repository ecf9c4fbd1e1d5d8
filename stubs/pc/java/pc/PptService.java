// Stand-in for the classroom PC program's PPT service and annotation link, which can't be had:
// part of pc.ClassroomPc. Not the real program; it "shows" a small deck of plain slides it makes.
package pc;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The PC side of the phone's PPT remote. startPPTControl is answered with gotoPPTControl(59000);
 * the phone connects to TCP port 59000 (a port the app names itself) and sends one
 * {@code <RCPPTMSG id="1051"><PPTCMD>..</PPTCMD><CONTEXT>..</CONTEXT></RCPPTMSG>} a line. Replies
 * have the same shape, each its own write with nothing between them (replies sent together go in
 * one write, as TCP may hand them to the phone in one read). The deck is a zip of numbered PNG
 * slides named "幻灯片N.PNG" in GBK.
 * Page moves are answered with CurrentPageIndex; ExitPPTControl is echoed, which closes the
 * phone's screen.
 *
 * Annotation: the phone's overlay sends RCMTMSG documents to UDP port 39000, which are printed;
 * {@link #openAnnotation()} sends {@code <MTSWITCH>Open</MTSWITCH>} to the phone's UDP port 59000
 * and {@link #drawStroke} sends a stroke to its UDP port 39001.
 */
public class PptService {
    public static final int PPT_PORT = 59000;
    public static final int PHONE_PPT_UDP_PORT = 59000;
    public static final int ANNOTATION_PORT = 39000;
    public static final int PHONE_ANNOTATION_PORT = 39001;
    private static final int SLIDES = 3;

    /** Every command the phone sent ("NextSlide", "AssignSlide 3", ...), in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** Every page the show moved to, in order. */
    public final List<Integer> pages = Collections.synchronizedList(new ArrayList<>());
    /** Every annotation message the phone sent, as its ActionName or MTSWITCH, in order. */
    public final List<String> annotations = Collections.synchronizedList(new ArrayList<>());

    private final byte[] deck = makeDeck(SLIDES);
    private volatile boolean open = true;
    private int page = 1;
    private ServerSocket server;
    private DatagramSocket annotationSocket;
    private volatile Phone phone;
    private volatile String phoneAddress = "127.0.0.1";

    public PptService(ClassroomPc pc) {
        pc.on("startPPTControl", (link, words) -> {
            phoneAddress = link.getPhoneAddress();
            link.event("gotoPPTControl", listen());
        });
        // console: ppt page N | ppt annotate | ppt end
        pc.command("ppt", w -> {
            if (w[1].equals("page")) goTo(Integer.parseInt(w[2]));
            else if (w[1].equals("annotate")) openAnnotation();
            else if (w[1].equals("end")) end();
        });
    }

    /** Whether a presentation is open on the PC; when not, the phone is told ReplyPPTState False. */
    public void setOpen(boolean open) {
        this.open = open;
    }

    /** The PC moves the show to this page (as the teacher at the PC does) and tells the phone. */
    public void goTo(int page) {
        moveTo(page);
    }

    /** The PC ends the show: the phone is told ExitPPTControl. */
    public void end() {
        Phone current = phone;
        if (current != null) current.reply("ExitPPTControl", "");
    }

    /** The PC moves the show to this page and ends it: the phone is told both in one write. */
    public void endAt(int page) {
        String replies = message("CurrentPageIndex", String.valueOf(show(page))) + message("ExitPPTControl", "");
        Phone current = phone;
        if (current != null) current.write(replies.getBytes(StandardCharsets.UTF_8));
    }

    /** Asks the phone to open its annotation overlay (UDP MTSWITCH Open). */
    public void openAnnotation() {
        udp(PHONE_PPT_UDP_PORT, "<RCMTMSG><MTSWITCH>Open</MTSWITCH></RCMTMSG>");
    }

    /** Draws a stroke from (x1,y1) to (x2,y2) on a board of width x height, in the phone's overlay. */
    public void drawStroke(String color, int x1, int y1, int x2, int y2, int width, int height) {
        String[][] points = {{"TouchDown", "" + x1, "" + y1}, {"TouchMove", "" + (x1 + x2) / 2, "" + (y1 + y2) / 2},
                {"TouchUp", "" + x2, "" + y2}};
        for (String[] p : points) {
            udp(PHONE_ANNOTATION_PORT, "<RCMTMSG><MTSWITCH>Start</MTSWITCH><ActionName>" + p[0] + "</ActionName><PenColor>"
                    + color + "</PenColor><X_Coordinate>" + p[1] + "</X_Coordinate><Y_Coordinate>" + p[2]
                    + "</Y_Coordinate><DisplayWidth>" + width + "</DisplayWidth><DisplayHeigth>" + height
                    + "</DisplayHeigth></RCMTMSG>");
        }
    }

    public synchronized int getPage() {
        return page;
    }

    /** Opens TCP port 59000 and the annotation port on first use. */
    public synchronized int listen() {
        if (server == null) {
            try {
                server = new ServerSocket();
                server.setReuseAddress(true);
                server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PPT_PORT));
                annotationSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), ANNOTATION_PORT));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ClassroomPc.log("PPT service on port " + PPT_PORT + ", annotations on UDP " + ANNOTATION_PORT);
            ServerSocket listening = server;
            DatagramSocket annotations = annotationSocket;
            start(() -> accept(listening), "pc-ppt");
            start(() -> annotations(annotations), "pc-annotation");
        }
        return PPT_PORT;
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
            if (annotationSocket != null) annotationSocket.close();
            if (phone != null) phone.socket.close();
        } catch (Exception ignored) {
        }
        server = null;
        annotationSocket = null;
    }

    private static void start(Runnable run, String name) {
        Thread thread = new Thread(run, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void accept(ServerSocket server) {
        try {
            while (true) {
                Phone next = new Phone(server.accept());
                phone = next;
                start(next::serve, "pc-ppt-phone");
            }
        } catch (Exception e) {
            // stopped
        }
    }

    private void moveTo(int to) {
        int shown = show(to);
        Phone current = phone;
        if (current != null) current.reply("CurrentPageIndex", String.valueOf(shown));
    }

    private synchronized int show(int to) {
        page = Math.max(1, Math.min(SLIDES, to));
        pages.add(page);
        ClassroomPc.log("ppt: showing slide " + page + "/" + SLIDES);
        return page;
    }

    private static String message(String cmd, String context) {
        return "<RCPPTMSG id=\"1051\"><PPTCMD>" + cmd + "</PPTCMD><CONTEXT>" + context + "</CONTEXT></RCPPTMSG>";
    }

    /** One phone's PPT connection. */
    private class Phone {
        final Socket socket;
        final OutputStream out;

        Phone(Socket socket) throws Exception {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void serve() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().isEmpty()) continue;
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(line.getBytes(StandardCharsets.UTF_8)));
                    handle(text(doc, "PPTCMD"), text(doc, "CONTEXT"));
                }
            } catch (Exception e) {
                // the phone closed
            }
            ClassroomPc.log("ppt: phone connection closed");
        }

        void handle(String cmd, String context) throws Exception {
            received.add(context.isEmpty() ? cmd : cmd + " " + context);
            ClassroomPc.log("ppt: phone " + cmd + (context.isEmpty() ? "" : " " + context));
            switch (cmd) {
                case "RequestPPTState":
                    reply("ReplyPPTState", open ? "True" : "False");
                    break;
                case "RequestFileName":
                    reply("ReplyFileName", "deck.zip");
                    break;
                case "RequestFileLength":
                    reply("ReplyFileLength", String.valueOf(deck.length));
                    break;
                case "RequestFileData":
                    write(deck);
                    ClassroomPc.log("ppt: sent the deck, " + SLIDES + " slides, " + deck.length + " bytes");
                    break;
                case "PPTPlay":
                    moveTo(getPage());
                    break;
                case "NextSlide":
                    moveTo(getPage() + 1);
                    break;
                case "PreviousSlide":
                    moveTo(getPage() - 1);
                    break;
                case "AssignSlide":
                    moveTo(Integer.parseInt(context.trim()));
                    break;
                case "ExitPPTControl":
                    reply("ExitPPTControl", "");
                    break;
                default:
                    break;
            }
        }

        void reply(String cmd, String context) {
            write(message(cmd, context).getBytes(StandardCharsets.UTF_8));
        }

        synchronized void write(byte[] data) {
            try {
                out.write(data);
                out.flush();
            } catch (Exception e) {
                ClassroomPc.log("ppt: cannot reach the phone: " + e);
            }
        }
    }

    private void annotations(DatagramSocket socket) {
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(packet.getData(), 0, packet.getLength()));
                String action = text(doc, "ActionName");
                String entry = action.isEmpty() ? text(doc, "MTSWITCH")
                        : action + " " + text(doc, "PenColor") + " " + text(doc, "X_Coordinate") + ","
                        + text(doc, "Y_Coordinate") + " on " + text(doc, "DisplayWidth") + "x" + text(doc, "DisplayHeigth");
                annotations.add(entry);
                ClassroomPc.log("annotation: " + entry);
            }
        } catch (Exception e) {
            // stopped
        }
    }

    private void udp(int port, String xml) {
        byte[] data = xml.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(phoneAddress), port));
            ClassroomPc.log("to the phone's UDP " + port + ": " + xml);
        } catch (Exception e) {
            ClassroomPc.log("annotation send failed: " + e);
        }
    }

    private static String text(Document doc, String tag) {
        Node node = doc.getElementsByTagName(tag).item(0);
        return node == null ? "" : node.getTextContent();
    }

    /** A zip of slides 幻灯片1.PNG .. 幻灯片N.PNG, entry names in GBK as the PC's export writes them. */
    static byte[] makeDeck(int slides) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes, Charset.forName("GBK"))) {
                for (int n = 1; n <= slides; n++) {
                    zip.putNextEntry(new ZipEntry("幻灯片" + n + ".PNG"));
                    zip.write(slide(n));
                    zip.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 320x180 slide: a colour of its own with n white blocks for its number. */
    static byte[] slide(int n) throws Exception {
        int w = 320, h = 180;
        int[][] colours = {{0x1e, 0x88, 0xe5}, {0x43, 0xa0, 0x47}, {0xfb, 0x8c, 0x00}, {0x8e, 0x24, 0xaa}};
        int[] c = colours[(n - 1) % colours.length];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean block = y >= 70 && y < 110 && x >= 40 && (x - 40) % 60 < 40 && (x - 40) / 60 < n;
                raw.write(block ? 255 : c[0]);
                raw.write(block ? 255 : c[1]);
                raw.write(block ? 255 : c[2]);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(idat)) {
            deflate.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream header = new DataOutputStream(ihdr);
        header.writeInt(w);
        header.writeInt(h);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws Exception {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
