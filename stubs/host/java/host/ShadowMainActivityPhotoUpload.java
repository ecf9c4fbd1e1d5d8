// Stand-in for the native methods MainActivityPhotoUpload declares (its native library is never
// loaded): a device-side part that can't be had. A Robolectric shadow (registered in
// robolectric.properties) that asks the classroom-PC stand-in for the port and calls the
// activity back, as the native library does. Not a rebuilt library.
package host;

import com.quabenia.filemanager.MainActivityPhotoUpload;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * jniStartFTPFunction asks the PC linked through ScreenshareProtocol (setCurrentOpsInfo) for its
 * FTP service and calls back startFTPUpload(port); startVideoControl asks for its media player
 * and calls back startJavaVideoControl(port). Each request goes on a link of its own to the PC's
 * instruct port, as a line "startFTPFunction" / "startVideoControl"; the PC's answer line names
 * the callback and its port, which is called on that link's thread, as a native thread would.
 */
@Implements(MainActivityPhotoUpload.class)
public class ShadowMainActivityPhotoUpload extends ShadowActivity {

    @RealObject
    private MainActivityPhotoUpload upload;

    @Implementation
    protected void jniStartFTPFunction() {
        ask("startFTPFunction");
    }

    @Implementation
    protected void startVideoControl() {
        ask("startVideoControl");
    }

    private void ask(String call) {
        ShadowScreenshareProtocol.CALLS.add(call + " (MainActivityPhotoUpload)");
        InetSocketAddress pc = ShadowScreenshareProtocol.pcAddress();
        if (pc == null) return;
        Thread thread = new Thread(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(pc, 3000);
                new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true).println(call);
                String answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                if (answer == null) return;
                String[] words = answer.split("\t");
                MainActivityPhotoUpload.class.getMethod(words[0], int.class).invoke(upload, Integer.parseInt(words[1]));
            } catch (Exception e) {
                ShadowScreenshareProtocol.CALLS.add(call + " failed " + e);
            }
        }, "photo-upload-native");
        thread.setDaemon(true);
        thread.start();
    }
}
