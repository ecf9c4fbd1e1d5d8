// Stand-in for the classroom PC program's file side, which can't be had: the FTP service the
// phones upload pictures, videos and files to (a real FTP server, Apache FtpServer) and the media
// player the phones open those files in (pc.MediaPlayerService).
package pc;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.Collections;

/**
 * Answers the phone's requests for the FTP service (startFTPFunction, from ScreenshareProtocol or
 * MainActivityPhotoUpload: startFTPUpload(port)) and for the media player (startPictureControl:
 * startJavaPictureControl(port); startVideoControl from MainActivityPhotoUpload:
 * startJavaVideoControl(port)). Both start on the first request and listen on loopback. Uploads
 * land in the PC's folder, set by -Dpc.files (target/pc-files by default): the account
 * uploaduser may write anywhere under it. -Dpc.ftp and -Dpc.player set the ports (any free one
 * by default).
 */
public class FileService {
    public static final String FTP_USER = "uploaduser";
    public static final String FTP_PASSWORD = "<FTP_PASSWORD>";

    /** The PC's disk as the phones see it over FTP. */
    public final File folder = new File(System.getProperty("pc.files", "target/pc-files")).getAbsoluteFile();
    /** The PC's media player. */
    public final MediaPlayerService player = new MediaPlayerService(this);

    private FtpServer ftp;
    private int ftpPort;

    FileService(ClassroomPc pc) {
        pc.on("startFTPFunction", (link, words) -> link.event("startFTPUpload", ftpPort()));
        pc.on("startPictureControl", (link, words) -> link.event("startJavaPictureControl", player.port()));
        pc.on("startVideoControl", (link, words) -> link.event("startJavaVideoControl", player.port()));
    }

    /** The FTP service's port, starting the service on first use. */
    public synchronized int ftpPort() {
        if (ftp == null) {
            try {
                folder.mkdirs();
                FtpServerFactory factory = new FtpServerFactory();
                ListenerFactory listener = new ListenerFactory();
                listener.setServerAddress("127.0.0.1");
                listener.setPort(Integer.getInteger("pc.ftp", 0));
                factory.addListener("default", listener.createListener());
                BaseUser user = new BaseUser();
                user.setName(FTP_USER);
                user.setPassword(FTP_PASSWORD);
                user.setHomeDirectory(folder.getPath());
                user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
                factory.getUserManager().save(user);
                ftp = factory.createServer();
                ftp.start();
                ftpPort = factory.getListener("default").getPort();
                ClassroomPc.log("FTP service on port " + ftpPort + ", files go to " + folder);
            } catch (Exception e) {
                throw new IllegalStateException("FTP service did not start", e);
            }
        }
        return ftpPort;
    }

    /** A file the phone names: in the upload folder the phones use (FTPUPLOAD), else in the PC's folder. */
    File find(String name) {
        File uploaded = new File(new File(folder, "FTPUPLOAD"), name);
        return uploaded.isFile() ? uploaded : new File(folder, name);
    }

    public synchronized void stop() {
        if (ftp != null) ftp.stop();
        ftp = null;
        player.stop();
    }
}
