// Stand-in for the classroom PC program, which can't be had: it plays the PC on this machine.
// Not the real program; it answers the services of the PC that the app reaches.
package pc;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * The PC's side of the instruct link that the app's native bridge (host.ShadowScreenshareProtocol)
 * opens: a line a call, the name and its tab-separated arguments. Each call with a handler is
 * answered through {@link Link#event}, which names one of the protocol's callbacks.
 */
public class ClassroomPc {
    private final Map<String, BiConsumer<Link, String[]>> handlers = new ConcurrentHashMap<>();
    private final Map<Link, Boolean> links = new ConcurrentHashMap<>();
    private final Map<String, Command> commands = new ConcurrentHashMap<>();
    private ServerSocket daemon;
    /** The PC's QR code and pincode. */
    public final PairingService pairing = new PairingService(this);
    /** The shared whiteboard's side of the PC (MQTT collaboration). */
    public final WhiteboardService whiteboard = new WhiteboardService(this);
    /** The classroom WebSocket service (pc.ClassroomSocket). */
    public final ClassroomSocket classroom = new ClassroomSocket();
    /** The PC's FTP service and media player. */
    public final FileService files = new FileService(this);
    /** The mouse receiver (startControlPCMouse). */
    public final MouseService mouse = new MouseService(this);
    /** The PPT service and annotation link (startPPTControl). */
    public final PptService ppt = new PptService(this);
    /** Casting: the phone's stream on the RTSP port, the PC's screen to the phone. */
    public final CastService cast = new CastService(this);

    public ClassroomPc() {
        classroom.commands(this);
        command("stop-cast", words -> cast.stopPhoneCast());
        classroom.tools.screenReceivers = cast::serveReceiver;
        classroom.tools.commands(this);
    }

    public static void main(String[] args) throws Exception {
        ClassroomPc pc = new ClassroomPc();
        pc.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        File qr = new File(System.getProperty("pc.qr", "target/pc-qr.png")).getAbsoluteFile();
        pc.pairing.writeQrPng(qr);
        log("QR code: " + pc.pairing.qrPayload());
        log("QR image: " + qr);
        log("pincode: " + pc.pairing.getPinCode() + ", device name: " + pc.pairing.getDeviceName());
        log("point the app at it with: -Dcamera.frame=" + qr + " -Dpc.address=127.0.0.1:" + pc.getDaemonPort());
        // the classroom code the PC shows for the LAN link, scanned on the classroom screen
        File lan = new File(qr.getParentFile(), "pc-lan-qr.png");
        PairingService.writeQrPng(pc.classroom.getUrl("lan"), lan);
        log("LAN code image: " + lan);
        pc.console();
        Thread.currentThread().join();
    }

    /** Listens for the instruct link on the given port (0: any free one). */
    public void start(int port) throws Exception {
        daemon = new ServerSocket(port);
        log("classroom PC stand-in: instruct link on port " + daemon.getLocalPort());
        classroom.start();
        cast.start();
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = daemon.accept();
                    Link link = new Link(socket);
                    links.put(link, true);
                    new Thread(link::serve, "pc-link").start();
                }
            } catch (Exception e) {
                // stopped
            }
        }, "pc-daemon");
        accept.setDaemon(true);
        accept.start();
    }

    public int getDaemonPort() {
        return daemon.getLocalPort();
    }

    /** Answers the app's calls of this name. */
    public void on(String call, BiConsumer<Link, String[]> handler) {
        handlers.put(call, handler);
    }

    /** Runs the console command with this first word, typed on the PC's console. */
    public void command(String word, Command action) {
        commands.put(word, action);
    }

    /** Reads console lines until the console closes, each one run by the command it starts with. */
    private void console() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+");
                Command action = commands.get(words[0]);
                try {
                    if (action != null) action.run(words);
                    else if (!words[0].isEmpty()) log("commands: " + new java.util.TreeSet<>(commands.keySet()));
                } catch (Exception e) {
                    log(words[0] + ": " + e);
                }
            }
        } catch (Exception e) {
            // the console closed
        }
    }

    /** Sends a callback to every linked phone. */
    public void broadcast(String method, Object... args) {
        for (Link link : links.keySet()) link.event(method, args);
    }

    /** Drops every phone's link, as the PC program closing does. */
    public void dropLinks() {
        for (Link link : links.keySet()) link.close();
    }

    public void stop() throws Exception {
        dropLinks();
        mouse.stop();
        ppt.stop();
        daemon.close();
        classroom.stop();
        cast.stop();
    }

    static void log(String text) {
        System.out.println("[pc " + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "] " + text);
    }

    /** A console command: the words of its line, the first one its name. */
    public interface Command {
        void run(String[] words) throws Exception;
    }

    /** One phone's instruct link. */
    public class Link {
        private final Socket socket;
        private final PrintWriter out;

        Link(Socket socket) throws Exception {
            this.socket = socket;
            this.out = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        }

        void serve() {
            log("phone linked from " + socket.getInetAddress().getHostAddress());
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] words = line.split("\t", -1);
                    log("phone: " + line.replace('\t', ' '));
                    BiConsumer<Link, String[]> handler = handlers.get(words[0]);
                    if (handler != null) handler.accept(this, words);
                }
            } catch (Exception e) {
                // the link closed
            }
            links.remove(this);
            close();
            log("phone link closed");
        }

        /** Calls back the phone: the protocol's callback name and its arguments. */
        public synchronized void event(String method, Object... args) {
            StringBuilder line = new StringBuilder(method);
            for (Object arg : args) {
                line.append('\t').append(arg instanceof byte[]
                        ? Base64.getEncoder().encodeToString((byte[]) arg) : String.valueOf(arg));
            }
            out.println(line);
        }

        public String getPhoneAddress() {
            return socket.getInetAddress().getHostAddress();
        }

        /** The PC's address as the phone reached it. */
        public String getPcAddress() {
            return socket.getLocalAddress().getHostAddress();
        }

        public boolean isClosed() {
            return socket.isClosed();
        }

        public void close() {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
