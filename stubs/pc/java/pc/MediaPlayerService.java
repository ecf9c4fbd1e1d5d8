// Stand-in for the classroom PC program's media player, which can't be had: it keeps a player's
// state (file, play state, window, volume, length, position) and is driven over TCP as the PC's
// player is; it shows no picture.
package pc;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone opens a file with {@code <openFile id="106">name</openFile>} and stops it with
 * {@code <stop/>}; the player screen (PlayControlActivity) talks RCMEDIAMSG XML:
 * {@code <RCMEDIAMSG><MEDIACMD>cmd</MEDIACMD><CONTEXT>text</CONTEXT></RCMEDIAMSG>}. The phone's
 * MobileMediaCmd carries "Playing:play|pause", "Window:big|small|close", "Volume:Inc|Dec" or
 * "Progress:ms"; RequestMediaState is answered by ReplyMediaState with the state as JSON. The
 * player tells its phones NotifyOPSMediaOK when a file opens and OpsMediaCmd "Length:ms",
 * "Playing:..." and, every second while playing, "Progress:ms". The length of an MP4 file is
 * read from its movie header (mvhd); other files have length 0.
 */
public class MediaPlayerService {
    private static final Pattern MESSAGE = Pattern.compile(
            "<openFile[^>]*>(.*?)</openFile>|<stop\\s*/>|<RCMEDIAMSG>(.*?)</RCMEDIAMSG>", Pattern.DOTALL);
    private static final Pattern CMD = Pattern.compile("<MEDIACMD>(.*?)</MEDIACMD>", Pattern.DOTALL);
    private static final Pattern CONTEXT = Pattern.compile("<CONTEXT>(.*?)</CONTEXT>", Pattern.DOTALL);

    private final FileService files;
    private final List<OutputStream> phones = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    // the player's state
    private String file;
    private String playing = "stop";
    private String window = "big";
    private int volume = 50;
    private long length;
    private long position;
    private long playingSince;

    MediaPlayerService(FileService files) {
        this.files = files;
    }

    /** The player's port, starting it on first use. */
    public synchronized int port() {
        if (server == null) {
            try {
                server = new ServerSocket(Integer.getInteger("pc.player", 0), 50, InetAddress.getLoopbackAddress());
            } catch (Exception e) {
                throw new IllegalStateException("media player did not start", e);
            }
            ClassroomPc.log("media player on port " + server.getLocalPort());
            Thread accept = new Thread(this::accept, "pc-player");
            accept.setDaemon(true);
            accept.start();
            Thread ticker = new Thread(this::tick, "pc-player-clock");
            ticker.setDaemon(true);
            ticker.start();
        }
        return server.getLocalPort();
    }

    /** The state as the player reports it: file, play state, window, volume, length and position. */
    public synchronized String state() {
        return String.format(Locale.ROOT, "%s %s %s volume %d %d/%d ms", file, playing, window, volume, position(), length);
    }

    public synchronized String getPlaying() {
        return playing;
    }

    public synchronized String getWindow() {
        return window;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public synchronized String getFile() {
        return file;
    }

    synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (Exception ignored) {
        }
        server = null;
    }

    private void accept() {
        ServerSocket listening = server;
        try {
            while (true) {
                Socket socket = listening.accept();
                Thread serve = new Thread(() -> serve(socket), "pc-player-phone");
                serve.setDaemon(true);
                serve.start();
            }
        } catch (Exception e) {
            // stopped
        }
    }

    /** Reads the phone's messages, which come without separators, as they complete. */
    private void serve(Socket socket) {
        OutputStream out = null;
        try (Socket s = socket) {
            out = s.getOutputStream();
            phones.add(out);
            InputStream in = s.getInputStream();
            StringBuilder pending = new StringBuilder();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                pending.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                Matcher m = MESSAGE.matcher(pending);
                int end = 0;
                while (m.find()) {
                    handle(out, m);
                    end = m.end();
                }
                pending.delete(0, end);
            }
        } catch (Exception e) {
            // the phone went away
        }
        phones.remove(out);
    }

    private void handle(OutputStream out, Matcher m) throws Exception {
        String text = m.group();
        ClassroomPc.log("player: phone " + text.replaceAll("<\\?xml[^>]*>", ""));
        if (text.startsWith("<openFile")) {
            open(unescape(m.group(1)));
        } else if (text.startsWith("<stop")) {
            synchronized (this) {
                position = 0;
                playing = "stop";
            }
        } else {
            String cmd = find(CMD, m.group(2));
            String context = find(CONTEXT, m.group(2));
            if ("RequestMediaState".equals(cmd)) {
                String json;
                synchronized (this) {
                    json = String.format(Locale.ROOT,
                            "{\"Length\":%d, \"Progress\":%d, \"Volume\":%d, \"Playing\": \"%s\", \"Window\": \"%s\"}",
                            length, position(), volume, playing, window);
                }
                send(out, "ReplyMediaState", json);
            } else if ("MobileMediaCmd".equals(cmd)) {
                command(context);
            }
        }
        ClassroomPc.log("player: " + state());
    }

    private void open(String name) throws Exception {
        File media = files.find(name);
        if (!media.isFile()) {
            ClassroomPc.log("player: no file " + media);
            synchronized (this) {
                playing = "stop";
            }
            broadcast("OpsMediaCmd", "Playing:stop");
            return;
        }
        long mediaLength = mp4Length(media);
        synchronized (this) {
            file = name;
            length = mediaLength;
            position = 0;
            playing = "play";
            playingSince = System.currentTimeMillis();
            window = "big";
        }
        broadcast("NotifyOPSMediaOK", "");
        broadcast("OpsMediaCmd", "Length:" + mediaLength);
        broadcast("OpsMediaCmd", "Playing:play");
    }

    /** One MobileMediaCmd: "Playing:play|pause", "Window:big|small|close", "Volume:Inc|Dec", "Progress:ms". */
    private void command(String context) {
        int colon = context.indexOf(':');
        if (colon < 0) return;
        String what = context.substring(0, colon).trim();
        String value = context.substring(colon + 1).trim();
        synchronized (this) {
            switch (what) {
                case "Playing":
                    if (file == null) return;
                    position = position();
                    playing = "play".equals(value) ? "play" : "pause";
                    playingSince = System.currentTimeMillis();
                    break;
                case "Window":
                    if ("close".equals(value)) {
                        position = 0;
                        playing = "stop";
                        file = null;
                    }
                    window = value;
                    break;
                case "Volume":
                    volume = Math.max(0, Math.min(100, volume + ("Inc".equals(value) ? 10 : -10)));
                    break;
                case "Progress":
                    position = Math.max(0, Math.min(length, Long.parseLong(value)));
                    playingSince = System.currentTimeMillis();
                    break;
                default:
                    break;
            }
        }
    }

    /** Where playback is now: it moves on with the clock while playing, up to the length. */
    private synchronized long position() {
        if (!"play".equals(playing)) return position;
        long now = position + System.currentTimeMillis() - playingSince;
        return length > 0 ? Math.min(now, length) : now;
    }

    /** Every second while playing, tells the phones the position; at the end the player pauses. */
    private void tick() {
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            long now;
            boolean ended;
            synchronized (this) {
                if (!"play".equals(playing)) continue;
                now = position();
                ended = length > 0 && now >= length;
                if (ended) {
                    position = now;
                    playing = "pause";
                }
            }
            broadcast("OpsMediaCmd", "Progress:" + now);
            if (ended) broadcast("OpsMediaCmd", "Playing:pause");
        }
    }

    private void broadcast(String cmd, String context) {
        for (OutputStream out : phones) send(out, cmd, context);
    }

    /** One message; a short pause after it, as the phone takes each read for one message. */
    private static void send(OutputStream out, String cmd, String context) {
        String xml = "<?xml version='1.0' encoding='utf-8' ?><RCMEDIAMSG><MEDIACMD>" + cmd
                + "</MEDIACMD><CONTEXT>" + escape(context) + "</CONTEXT></RCMEDIAMSG>";
        try {
            synchronized (out) {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(100);
            }
        } catch (Exception e) {
            // the phone went away
        }
    }

    private static String find(Pattern pattern, String xml) {
        Matcher m = pattern.matcher(xml);
        return m.find() ? unescape(m.group(1)).trim() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    /** The duration in the MP4 movie header (mvhd) in ms, or 0 without one. */
    static long mp4Length(File media) throws Exception {
        byte[] data = Files.readAllBytes(media.toPath());
        for (int i = 4; i + 32 <= data.length; i++) {
            if (data[i] != 'm' || data[i + 1] != 'v' || data[i + 2] != 'h' || data[i + 3] != 'd') continue;
            int at = i + 4;
            boolean wide = data[at] == 1;
            at += 4 + (wide ? 16 : 8);
            long timescale = number(data, at, 4);
            long duration = number(data, at + 4, wide ? 8 : 4);
            return timescale > 0 ? duration * 1000 / timescale : 0;
        }
        return 0;
    }

    private static long number(byte[] data, int at, int size) {
        long value = 0;
        for (int i = 0; i < size && at + i < data.length; i++) value = value << 8 | (data[at + i] & 0xff);
        return value;
    }
}
