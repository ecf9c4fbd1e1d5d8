// Stand-in for the native library AssistantNative-lib behind ScreenshareProtocol: a device-side
// part that can't be had. A Robolectric shadow (registered in robolectric.properties) that
// replaces the library's loading and its native methods. Not a rebuilt library.
package host;

import com.zalmevik.screenshare.protocol.ScreenshareProtocol;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Records every native call ScreenshareProtocol is asked to make and carries it to the
 * classroom-PC stand-in (pc.ClassroomPc) as one line: the method's name and its arguments,
 * tab-separated (byte arrays in Base64). setCurrentOpsInfo(name, ip, pincode, daemonPort) names
 * the PC; startInstructClient opens the link to ip:daemonPort. Each line the PC sends back names
 * one of ScreenshareProtocol's private callbacks with its arguments; it is called on the link's
 * own thread, as the native library calls back on its own.
 */
@Implements(ScreenshareProtocol.class)
public class ShadowScreenshareProtocol {
    /** Every native call so far, as "name arg1 arg2 ...", for the start's log and the tests. */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private static String opsIp;
    private static int opsPort;
    private static Socket link;
    private static PrintWriter out;

    @RealObject
    private ScreenshareProtocol real;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Resetter
    public static synchronized void reset() {
        close();
        CALLS.clear();
        opsIp = null;
        opsPort = 0;
    }

    /** The PC named by setCurrentOpsInfo (its address and instruct port), or null. */
    public static synchronized InetSocketAddress pcAddress() {
        return opsIp == null ? null : new InetSocketAddress(opsIp, opsPort);
    }

    @Implementation
    protected void setUpLinkFromJNI() {
        call("setUpLinkFromJNI");
    }

    @Implementation
    protected void setCurrentOpsInfo(String name, String ip, String pincode, int port) {
        synchronized (ShadowScreenshareProtocol.class) {
            opsIp = ip;
            opsPort = port;
        }
        call("setCurrentOpsInfo", name, ip, pincode, port);
    }

    @Implementation
    protected void startInstructClient() {
        open(opsIp, opsPort);
        call("startInstructClient");
    }

    @Implementation
    protected void stopInstructClient() {
        call("stopInstructClient");
        close();
    }

    @Implementation
    protected void pincodeSetupLink(byte[] pincode) {
        String line = line("pincodeSetupLink", pincode);
        CALLS.add(line.replace('\t', ' '));
        discover(line);
    }

    @Implementation
    protected void sendQiandaoMsg(String msg) {
        call("sendQiandaoMsg", msg);
    }

    @Implementation
    protected void clearopsinfodata() {
        call("clearopsinfodata");
    }

    @Implementation
    protected void setDeviceName(String deviceName) {
        call("setDeviceName", deviceName);
    }

    @Implementation
    protected void requestMarkStart() {
        call("requestMarkStart");
    }

    @Implementation
    protected void requestMarkStop() {
        call("requestMarkStop");
    }

    @Implementation
    protected void requestTouchControl() {
        receiverCall("requestTouchControl");
    }

    @Implementation
    protected void sendTouchEventData(int type, int x, int y, long ms) {
        receiverCall("sendTouchEventData", type, x, y, ms);
    }

    @Implementation
    protected void startScreenSendTsManually() {
        call("startScreenSendTsManually");
    }

    @Implementation
    protected void startCameraSendTs() {
        call("startCameraSendTs");
    }

    @Implementation
    protected void startScreenSendTsAuto() {
        call("startScreenSendTsAuto");
    }

    @Implementation
    protected void startScreenReceiveTsAuto() {
        call("startScreenReceiveTsAuto");
    }

    @Implementation
    protected void startScreenReceiveTsManually(int ipMode) {
        call("startScreenReceiveTsManually", ipMode);
    }

    @Implementation
    protected void exitScreenReceive() {
        receiverCall("exitScreenReceive");
    }

    @Implementation
    protected void stopScreenOrCameraSend() {
        call("stopScreenOrCameraSend");
    }

    @Implementation
    protected void startControlPCMouse() {
        call("startControlPCMouse");
    }

    @Implementation
    protected void startFTPFunction() {
        call("startFTPFunction");
    }

    @Implementation
    protected void startPictureControl() {
        call("startPictureControl");
    }

    @Implementation
    protected void startPPTControl() {
        call("startPPTControl");
    }

    /** Records the call and, while linked, hands it to the PC; false when there is no link. */
    private static boolean call(String name, Object... args) {
        String line = line(name, args);
        CALLS.add(line.replace('\t', ' '));
        synchronized (ShadowScreenshareProtocol.class) {
            if (out != null) out.println(line);
            return out != null;
        }
    }

    /**
     * Records a call of the screen receiver and hands it to the PC: on the instruct link while one
     * is open, else on the receiver's own link to the PC that sends the screen (the classroom's
     * screen sync, ScreenRcvActivity.rcvControlIP / rcvControlPort; host.ShadowScreenActivity).
     */
    private static void receiverCall(String name, Object... args) {
        if (!call(name, args)) ShadowScreenActivity.toReceiver(line(name, args));
    }

    /** Calls the protocol's callback that a line from the PC names, on the calling thread. */
    static void deliver(String[] words) {
        ((ShadowScreenshareProtocol) Shadow.extract(ScreenshareProtocol.getInstance())).callback(words);
    }

    /** The call as one line: its name and its arguments, tab-separated. */
    private static String line(String name, Object... args) {
        StringBuilder line = new StringBuilder(name);
        for (Object arg : args) {
            line.append('\t').append(arg instanceof byte[]
                    ? Base64.getEncoder().encodeToString((byte[]) arg) : String.valueOf(arg));
        }
        return line.toString();
    }

    private void open(String ip, int port) {
        close();
        if (ip == null || port <= 0) return;
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), 3000);
            synchronized (ShadowScreenshareProtocol.class) {
                link = socket;
                out = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            }
            Thread reader = new Thread(() -> listen(socket), "instruct-client");
            reader.setDaemon(true);
            reader.start();
        } catch (Exception e) {
            CALLS.add("link failed " + e);
        }
    }

    /**
     * Stands for the library's LAN discovery (the pincode is looked for on the network, not sent
     * over the instruct link): the PC named by the setting pc.address (host:port) gets the call
     * on a link of its own, and each line it answers until it closes that link is a
     * callback, on that link's thread. Without the setting no PC is found.
     */
    private void discover(String line) {
        String address = System.getProperty("pc.address", "");
        int colon = address.lastIndexOf(':');
        if (colon <= 0) return;
        Thread thread = new Thread(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address.substring(0, colon),
                        Integer.parseInt(address.substring(colon + 1))), 3000);
                PrintWriter request = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                request.println(line);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String answer; (answer = in.readLine()) != null; ) {
                    callback(answer.split("\t", -1));
                }
            } catch (Exception e) {
                CALLS.add("discovery failed " + e);
            }
        }, "pc-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    private void listen(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                callback(line.split("\t", -1));
            }
        } catch (Exception e) {
            // the link closed
        }
        boolean dropped;
        synchronized (ShadowScreenshareProtocol.class) {
            dropped = link == socket;
            if (dropped) close();
        }
        if (dropped) callback(new String[]{"BacktoAppFirstPage"});
    }

    /** Calls the private callback the PC named, converting its arguments to the parameter types. */
    private void callback(String[] words) {
        for (Method method : ScreenshareProtocol.class.getDeclaredMethods()) {
            if (!method.getName().equals(words[0]) || method.getParameterCount() != words.length - 1) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String word = words[i + 1];
                args[i] = types[i] == int.class ? Integer.parseInt(word)
                        : types[i] == boolean.class ? Boolean.parseBoolean(word)
                        : types[i] == byte[].class ? Base64.getDecoder().decode(word) : word;
            }
            try {
                method.setAccessible(true);
                method.invoke(real, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    private static synchronized void close() {
        if (link != null) {
            try {
                link.close();
            } catch (Exception ignored) {
            }
        }
        link = null;
        out = null;
    }
}
