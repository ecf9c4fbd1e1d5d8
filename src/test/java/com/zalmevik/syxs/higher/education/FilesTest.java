/*
 * Exercises sending pictures, videos and files to one ClassroomPc shared by all tests in the
 * class, whose FTP disk is a temporary pcDisk folder, and playing them through its media player.
 * The PC is built once; its startInstructClient handler answers with a gotoFunctionActivity event,
 * so link() opens the home tab's function page. Each test resets the app, the shadow screenshare
 * protocol and its listener, and the static isEnterFunction flag, then grants the camera and
 * storage permissions. Tests then drive MainActivity, FileManagerActivity, MainActivityPhotoUpload
 * or PlayControlActivity, or call XmlParserUtils and ContinueFTP directly. Files written to pcDisk
 * by one test remain there for later ones.
 */
package com.zalmevik.syxs.higher.education;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quabenia.filemanager.GridImageAdapter;
import com.quabenia.filemanager.MainActivityPhotoUpload;
import com.quabenia.filemanager.PlayControlActivity;
import com.quabenia.filemanager.activity.FileManagerActivity;
import com.zalmevik.commontool.ContinueFTP;
import com.zalmevik.commontool.XmlParserUtils;
import com.zalmevik.currentconnectinfo.CurrentConnectInfo;
import com.zalmevik.screenshare.protocol.ScreenshareProtocol;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.databinding.FragmentMainHieduBinding;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEdu;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.response.LoginResponse;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import androidx.databinding.DataBindingUtil;
import host.ShadowScreenshareProtocol;
import me.goldze.mvvmhabit.utils.SPUtils;
import pc.ClassroomPc;
import pc.FileService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sending pictures, videos and files to the classroom-PC stand-in (its FTP service) and playing
 * them on its media player: the home tab's entries, the file manager, the upload screen and the
 * player's remote control.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private static ClassroomPc pc;
    private static File pcDisk;
    private static File phoneFiles;
    private ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void startPc() throws Exception {
        pcDisk = Files.createTempDirectory("pc-files").toFile();
        phoneFiles = Files.createTempDirectory("phone-files").toFile();
        // pc.files is set only around the ClassroomPc constructor and cleared right after, so it
        // does not stay set for the rest of the JVM.
        System.setProperty("pc.files", pcDisk.getPath());
        pc = new ClassroomPc();
        System.clearProperty("pc.files");
        pc.on("startInstructClient", (link, words) -> link.event("gotoFunctionActivity"));
        pc.start(0);
    }

    @AfterClass
    public static void stopPc() throws Exception {
        // The file service is stopped before the PC itself.
        pc.files.stop();
        pc.stop();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        ShadowScreenshareProtocol.reset();
        // the home tab of an earlier test is gone
        ScreenshareProtocol.getInstance().setScreenshareProtocolInterface(null);
        // A static flag survives between tests in the same JVM, so it is reset here along with the
        // protocol listener.
        MainFragmentHiEdu.isEnterFunction = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void homeTabPictureGoesToThePcOverFtp() throws Exception {
        MainActivity main = openMain();
        // 30000 bytes of seeded random data under the name board.jpg.
        File picture = phoneFile("board.jpg", 30000);

        tap(main, "传图片");
        // The picture entry starts the system picker for a result, and receiveResult hands the
        // picked file back to that same request.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_CODE_CHOOSE, picker.requestCode);
        // the user picks the picture in the system picker
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Uploads land under FTPUPLOAD/<name> on the PC's disk, and the copy must match byte for
        // byte.
        File onPc = new File(pcDisk, "FTPUPLOAD/board.jpg");
        TestSupport.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(onPc.toPath())));
        assertTrue(ShadowScreenshareProtocol.CALLS.contains("startFTPFunction"));

        tap(main, "传视频");
        // The video entry opens another picker whose intent names a video MIME type.
        assertTrue(shadowOf(main).getNextStartedActivityForResult().intent.toString().contains("video/"));
    }

    @Test
    public void fileEntryOpensTheFileManagerWhoseVideoOpensTheUpload() throws Exception {
        MainActivity main = openMain();
        tap(main, "传文件");
        // The file manager's start is read from the application's queue of started activities.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), started.getComponent().getClassName());

        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        Files.write(new File(dcim, "lesson.mp4").toPath(), new byte[10]);
        Files.write(new File(dcim, "notes.txt").toPath(), new byte[10]);
        // The main screen is destroyed first, and controller then points at the file manager, so
        // tearDown destroys the right activity.
        controller.pause().stop().destroy();
        ActivityController<FileManagerActivity> files = Robolectric.buildActivity(FileManagerActivity.class, started).setup();
        controller = files;

        tap(files.get(), "DCIM");
        tap(files.get(), "notes.txt");
        assertEquals("目前只能发送图片和视频", ShadowToast.getTextOfLatestToast());
        tap(files.get(), "lesson.mp4");
        Intent upload = shadowOf(files.get()).getNextStartedActivity();
        assertEquals(MainActivityPhotoUpload.class.getName(), upload.getComponent().getClassName());
        // The upload screen receives the media type in the intent's flags, the same way the next
        // test passes ofAll.
        assertEquals(PictureMimeType.ofVideo(), upload.getFlags());

        // back goes up to the storage root first
        files.get().onBackPressed();
        assertFalse(files.get().isFinishing());
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
                ((TextView) files.get().findViewById(com.quabenia.filemanager.R.id.fm_path)).getText().toString());
    }

    @Test
    public void uploadScreenSendsEachPickWithProgressAndPlaysTheVideoOnThePc() throws Exception {
        // Only the PC link is needed here; no main screen is built.
        link();
        File one = phoneFile("one.jpg", 20000);
        File two = phoneFile("two.png", 40000);
        File clip = phoneFile("clip.mp4", 60000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityPhotoUpload.class);
        intent.setFlags(PictureMimeType.ofAll());
        ActivityController<MainActivityPhotoUpload> upload = Robolectric.buildActivity(MainActivityPhotoUpload.class, intent).setup();
        controller = upload;
        Intent gallery = shadowOf(upload.get()).getNextStartedActivity();
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        // the gallery's done button hands the picks to the listener
        PictureSelectionConfig.listener.onResult(List.of(media(one, "image/jpeg"), media(two, "image/png"), media(clip, "video/mp4")));

        RecyclerView grid = upload.get().findViewById(R.id.recycler);
        // Done when every pick is on the PC at its local length and all three progress views have
        // turned INVISIBLE.
        TestSupport.await(() -> {
            for (File file : List.of(one, two, clip)) {
                File onPc = new File(pcDisk, "FTPUPLOAD/" + file.getName());
                if (!onPc.isFile() || onPc.length() != file.length()) return false;
            }
            for (int i = 0; i < 3; i++) {
                GridImageAdapter.ViewHolder cell = (GridImageAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(i);
                if (cell.progressView.getVisibility() != View.INVISIBLE) return false;
            }
            return true;
        });
        assertTrue(Arrays.equals(Files.readAllBytes(two.toPath()), Files.readAllBytes(new File(pcDisk, "FTPUPLOAD/two.png").toPath())));

        GridImageAdapter.ViewHolder video = (GridImageAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(2);
        // Tapping the video cell (position 2) makes the PC's player open clip.mp4 and play it, and
        // the play mark appears on that cell.
        video.itemView.performClick();
        TestSupport.await(() -> "clip.mp4".equals(pc.files.player.getFile()) && "play".equals(pc.files.player.getPlaying()));
        TestSupport.await(() -> video.videoPlay.getVisibility() == View.VISIBLE);
        // cells bound again keep the finished uploads and the play mark
        grid.getAdapter().notifyDataSetChanged();
        TestSupport.await(() -> grid.findViewHolderForAdapterPosition(2) != null);
        for (int i = 0; i < 3; i++) {
            GridImageAdapter.ViewHolder cell = (GridImageAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(i);
            assertEquals(View.INVISIBLE, cell.progressView.getVisibility());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, cell.videoPlay.getVisibility());
        }

        // Pausing the upload screen stops playback on the PC.
        upload.pause();
        TestSupport.await(() -> "stop".equals(pc.files.player.getPlaying()));
    }

    @Test
    public void playControlDrivesThePcsPlayerAndShowsItsState() throws Exception {
        File folder = new File(pcDisk, "FTPUPLOAD");
        folder.mkdirs();
        // 120_000 ms becomes the total of 00:02:00 shown below.
        Files.write(new File(folder, "film.mp4").toPath(), mp4(120_000));
        CurrentConnectInfo.getInstance().setOPSConnectInfo("教室一体机", "127.0.0.1", "123456", pc.getDaemonPort(), "pc-1");
        // The player's control port and the file name reach the screen as intent extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayControlActivity.class)
                .putExtra("ControlPort", pc.files.player.port()).putExtra("FileName", "film.mp4");
        ActivityController<PlayControlActivity> control = Robolectric.buildActivity(PlayControlActivity.class, intent).setup();
        controller = control;
        Activity screen = control.get();
        TextView now = screen.findViewById(R.id.nowtime);
        TextView total = screen.findViewById(R.id.totletime);

        // the PC opened the file, told its length and moves on while playing
        TestSupport.await(() -> "00:02:00".equals(total.getText().toString())
                && now.getText().toString().compareTo("00:00:01") >= 0);
        assertEquals("play", pc.files.player.getPlaying());

        // Three taps: play turns the playing state into pause, volmax sets the volume to 60, and
        // window switches the player to small.
        screen.findViewById(R.id.remote_play).performClick();
        screen.findViewById(R.id.remote_volmax).performClick();
        screen.findViewById(R.id.remote_window).performClick();
        TestSupport.await(() -> "pause".equals(pc.files.player.getPlaying())
                && pc.files.player.getVolume() == 60 && "small".equals(pc.files.player.getWindow()));

        // The end button closes the player's window and finishes the screen.
        screen.findViewById(R.id.endbutton).performClick();
        TestSupport.await(() -> "close".equals(pc.files.player.getWindow()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mediaMessagesParseAndWriteAsThePlayerExpects() {
        // The three names are the root tag, the command tag and the content tag. getValueTagName
        // returns the command text and leaves the content in result_content.
        XmlParserUtils.xmlParseData data = new XmlParserUtils.xmlParseData("RCMEDIAMSG", "MEDIACMD", "CONTEXT");
        String cmd = XmlParserUtils.getValueTagName("<?xml version='1.0' encoding='utf-8' ?><RCMEDIAMSG><ID>7</ID>"
                + "<MEDIACMD>ReplyMediaState</MEDIACMD><CONTEXT>{\"Length\":5}</CONTEXT></RCMEDIAMSG>", data);
        assertEquals("ReplyMediaState", cmd);
        assertEquals("{\"Length\":5}", data.result_content);

        // a message without content keeps the content of the last one; no input gives no command
        assertEquals("NotifyOPSMediaOK", XmlParserUtils.getValueTagName("<RCMEDIAMSG><MEDIACMD>NotifyOPSMediaOK</MEDIACMD></RCMEDIAMSG>", data));
        assertEquals("{\"Length\":5}", data.result_content);
        assertEquals("", XmlParserUtils.getValueTagName(null, data));

        // markup in a command survives writing and reading back
        String written = XmlParserUtils.WriteXmlMsg("MobileMediaCmd", "Progress:<1&2>", "", "", data);
        assertEquals("MobileMediaCmd", XmlParserUtils.getValueTagName(written, data));
        assertEquals("Progress:<1&2>", data.result_content);
    }

    @Test
    public void ftpUploadResumesAndReportsEachOutcome() throws Exception {
        // This test talks to the FTP service directly, without any screen.
        int port = pc.files.ftpPort();
        File local = phoneFile("slides.mp4", 50000);
        byte[] bytes = Files.readAllBytes(local.toPath());
        File folder = new File(pcDisk, "RESUME");
        folder.mkdirs();
        File remote = new File(folder, "slides.mp4");
        // The remote copy holds the first 12345 of the 50000 bytes, so the first upload resumes
        // from there and completes the file.
        Files.write(remote.toPath(), Arrays.copyOf(bytes, 12345));

        ContinueFTP ftp = new ContinueFTP(RuntimeEnvironment.getApplication(), "RESUME", FileService.FTP_USER, FileService.FTP_PASSWORD, "" + port);
        ftp.connect("127.0.0.1", port, FileService.FTP_USER, FileService.FTP_PASSWORD);
        assertEquals(ContinueFTP.UploadStatus.Upload_From_Break_Success, ftp.upload(local.getPath(), "slides.mp4", null));
        assertTrue(Arrays.equals(bytes, Files.readAllBytes(remote.toPath())));
        // The copies now match, so a second upload reports File_Exits. A 60000-byte remote file is
        // larger than the local 50000 bytes, which gives Remote_Bigger_Local.
        assertEquals(ContinueFTP.UploadStatus.File_Exits, ftp.upload(local.getPath(), "slides.mp4", null));
        Files.write(remote.toPath(), new byte[60000]);
        assertEquals(ContinueFTP.UploadStatus.Remote_Bigger_Local, ftp.upload(local.getPath(), "slides.mp4", null));

        // the PC's disk holds a file where the upload folder should be
        Files.write(new File(pcDisk, "BLOCKED").toPath(), new byte[1]);
        ContinueFTP blocked = new ContinueFTP(RuntimeEnvironment.getApplication(), "BLOCKED", FileService.FTP_USER, FileService.FTP_PASSWORD, "" + port);
        blocked.connect("127.0.0.1", port, FileService.FTP_USER, FileService.FTP_PASSWORD);
        assertEquals(ContinueFTP.UploadStatus.Create_Directory_Fail, blocked.upload(local.getPath(), "slides.mp4", null));

        try {
            // A wrong password must throw an IOException from connect; reaching the next line
            // means the login was accepted.
            new ContinueFTP(RuntimeEnvironment.getApplication(), "RESUME", FileService.FTP_USER, "wrong", "" + port)
                    .connect("127.0.0.1", port, FileService.FTP_USER, "wrong");
            throw new AssertionError("a wrong password logged in");
        } catch (IOException refused) {
            assertTrue(refused.getMessage().startsWith("FTP login failed"));
        }
    }

    /** The signed-in teacher's main screen, linked to the PC the way MainFragmentHiEdu does. */
    private MainActivity openMain() throws Exception {
        // The token comes from the test server's password sign-in and is stored along with the
        // IsLogin flag before MainActivity is built.
        LoginResponse reply = RetrofitManager.getInstance().create(ApiService.class)
                .loginBySms("password", "13800000001", "Teach123").blockingFirst();
        TokenManager.getInstance().updateToken(reply.getData().getAccess_token());
        SPUtils.getInstance().put("IsLogin", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controller = main;
        link();
        // Done once the home tab's function page is visible and the file entry is on screen.
        TestSupport.await(() -> home(main.get()).functionPage.getVisibility() == View.VISIBLE
                && TestSupport.withText(main.get().getWindow().getDecorView(), "传文件") != null);
        return main.get();
    }

    private static FragmentMainHieduBinding home(MainActivity main) {
        // Returns the data binding of the first MainFragmentHiEdu among the activity's fragments,
        // and fails the test if there is none.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragmentHiEdu) return DataBindingUtil.getBinding(f.getView());
        }
        throw new AssertionError("no home tab");
    }

    private static void link() {
        // Both singletons get the same local address and the PC's daemon port; starting the
        // instruct client triggers the PC's gotoFunctionActivity reply.
        ScreenshareProtocol.getInstance().setCurrentOpsInfo("教室一体机", "127.0.0.1", "123456", pc.getDaemonPort());
        CurrentConnectInfo.getInstance().setOPSConnectInfo("教室一体机", "127.0.0.1", "123456", pc.getDaemonPort(), "pc-1");
        ScreenshareProtocol.getInstance().startInstructClient();
    }

    /** Taps the shown view with this text as a finger does: its clickable holder, or its list row. */
    private static void tap(Activity activity, String text) {
        // Lays the window out at 1080 by 1920 so that text lookup and list positions work on
        // measured views.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = TestSupport.withText(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        // Walks up to the first clickable ancestor. If an AdapterView is reached first, the row is
        // clicked as an item at its position instead, and the method returns.
        while (!view.isClickable()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File phoneFile(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        // Seeded with the name's hash, so the same name always gives the same bytes, for example
        // the 30000 bytes of board.jpg.
        new Random(name.hashCode()).nextBytes(bytes);
        File file = new File(phoneFiles, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static LocalMedia media(File file, String mimeType) {
        LocalMedia media = new LocalMedia();
        // Both the path and the real path point at the same file.
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mimeType);
        return media;
    }

    /** An MP4 head: a movie box with a movie header of the given length (timescale 1000). */
    private static byte[] mp4(int lengthMs) {
        // 116 bytes in all: an 8-byte moov header, an 8-byte mvhd header and a 100-byte mvhd body,
        // so the moov size is 116 and the mvhd size is 108.
        ByteBuffer mp4 = ByteBuffer.allocate(8 + 8 + 100);
        // After the mvhd header come version and flags, creation time and modification time (all
        // 0), then the timescale of 1000 and the duration. At that timescale, 120000 gives 120
        // seconds; the remaining bytes stay zero.
        mp4.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes())
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(lengthMs);
        return mp4.array();
    }
}
