// Stand-in for the native methods ScreenActivity declares (its part of the native screen-sharing
// library, a device-side part that can't be had): a Robolectric shadow registered in
// robolectric.properties, of the same kind as host.ShadowScreenshareProtocol. Not a rebuilt library.
package host;

import com.zalmevik.syxs.higher.education.activity.screenActivity.ScreenActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Records every native call of ScreenActivity in {@link #CALLS} ("name arg1 arg2 ..."). As the
 * library does: setCurrentOpsInfo names the PC's screen address; startScreenReceiveTs(port) opens
 * the receiver's link to it and sends the call as a line; each line the PC answers names a
 * callback: ScreenActivity's (startScreenRcvActivity) is called on the main thread, any other is
 * ScreenshareProtocol's (onFrame, setInTouchControl), called on the link's thread as the library
 * calls it. The receiver's own calls made through ScreenshareProtocol while no instruct link is
 * open (touch control, exitScreenReceive) go to that PC on this link ({@link #toReceiver}).
 * startScreenSendTs opens the phone's sending port on this machine and calls back
 * startScreenTransport (the capture consent) and getScreenSendPort(port) on the calling thread;
 * stopInstructClient closes both.
 */
@Implements(ScreenActivity.class)
public class ShadowScreenActivity extends ShadowActivity {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private static String opsIp;
    private static Socket receiver;
    private static PrintWriter receiverOut;
    private static ServerSocket sender;

    @RealObject
    private ScreenActivity real;

    @Resetter
    public static synchronized void reset() {
        close();
        CALLS.clear();
        opsIp = null;
    }

    @Implementation
    protected void setCurrentOpsInfo(String name, String ip, String id, int port) {
        opsIp = ip;
        call("setCurrentOpsInfo", name, ip, id, port);
    }

    @Implementation
    protected void initNativeObj() {
        call("initNativeObj");
    }

    @Implementation
    protected void setUpLinkFromJNI() {
        call("setUpLinkFromJNI");
    }

    @Implementation
    protected void stopInstructClient() {
        call("stopInstructClient");
        close();
    }

    @Implementation
    protected void startPPTControl() {
        call("startPPTControl");
    }

    @Implementation
    protected void startControlPCMouse() {
        call("startControlPCMouse");
    }

    @Implementation
    protected void startScreenSendTs() {
        call("startScreenSendTs");
        int port;
        try {
            synchronized (ShadowScreenActivity.class) {
                if (sender == null || sender.isClosed()) {
                    sender = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                }
                port = sender.getLocalPort();
            }
        } catch (Exception e) {
            CALLS.add("send port failed " + e);
            return;
        }
        callback("startScreenTransport");
        callback("getScreenSendPort", String.valueOf(port));
    }

    @Implementation
    protected void startScreenReceiveTs(int port) {
        call("startScreenReceiveTs", port);
        String ip = opsIp;
        Thread thread = new Thread(() -> {
            try {
                Socket socket = new Socket();
                socket.connect(new InetSocketAddress(ip, port), 3000);
                synchronized (ShadowScreenActivity.class) {
                    if (receiver != null) receiver.close();
                    receiver = socket;
                    receiverOut = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                    receiverOut.println("startScreenReceiveTs\t" + port);
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    String[] words = line.split("\t", -1);
                    if (Arrays.stream(ScreenActivity.class.getDeclaredMethods()).noneMatch(m -> m.getName().equals(words[0]))) {
                        ShadowScreenshareProtocol.deliver(words);
                        continue;
                    }
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                            callback(words[0], Arrays.copyOfRange(words, 1, words.length)));
                }
            } catch (Exception e) {
                CALLS.add("receive failed " + e);
            }
        }, "screen-receive");
        thread.setDaemon(true);
        thread.start();
    }

    /** Sends a call line to the PC on the receiver's link, while there is one. */
    static synchronized void toReceiver(String line) {
        if (receiverOut != null) receiverOut.println(line);
    }

    private static void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name);
        for (Object arg : args) line.append(' ').append(arg);
        CALLS.add(line.toString());
    }

    /** Calls the activity's method of this name, converting the arguments to its parameter types. */
    private void callback(String name, String... words) {
        for (Method method : ScreenActivity.class.getDeclaredMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != words.length) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i]) : words[i];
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
        try {
            if (receiver != null) receiver.close();
            if (sender != null) sender.close();
        } catch (Exception ignored) {
        }
        receiver = null;
        receiverOut = null;
        sender = null;
    }
}
