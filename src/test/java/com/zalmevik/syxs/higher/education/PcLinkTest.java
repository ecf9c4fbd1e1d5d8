package com.zalmevik.syxs.higher.education;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.syxs.higher.education.activity.CustomCaptureActivity;
import com.zalmevik.syxs.higher.education.activity.LoginConfirmActivity;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.fragments.MainFragmentHiEdu;
import com.zalmevik.syxs.higher.education.view.HomeNavigationBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import host.Phone;
import host.ShadowScreenshareProtocol;
import pc.ClassroomPc;
import pc.PairingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Linking the home tab to the classroom-PC stand-in (started in-process): by its QR code (seen
 * by the camera stand-in from the PC's PNG) and by its pincode, and what ends the link.
 */
@RunWith(RobolectricTestRunner.class)
public class PcLinkTest {
    /**
     * Static so one PC serves every test in the class; setUp starts it on first use only.
     */
    private static ClassroomPc pc;
    private static final File QR = new File("target/pclink-test/pc-qr.png");
    private static final File OTHER_QR = new File("target/pclink-test/other.png");

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        if (pc == null) {
            pc = new ClassroomPc();
            // The daemon port is read back later with getDaemonPort instead of being fixed here.
            pc.start(0);
            // The pairing QR is written once, since the PC and its pairing data stay the same for
            // the whole class.
            pc.pairing.writeQrPng(QR);
        }
        Phone.setUp(RuntimeEnvironment.getApplication());
        // Robolectric resets only its own shadows: the link and the calls of the last test go.
        ShadowScreenshareProtocol.reset();
        // Loopback plus the PC's daemon port, set each test because tearDown clears it.
        System.setProperty("pc.address", "127.0.0.1:" + pc.getDaemonPort());
        // A static flag on the fragment survives between tests in the same JVM, so it is put back
        // to false by hand.
        MainFragmentHiEdu.isEnterFunction = false;
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("camera.frame");
        System.clearProperty("pc.address");
        // The links end and what the PC last answered on them runs now, on this test's screen: a
        // late answer run in the next test's start met a screen of this one.
        ShadowScreenshareProtocol.reset();
        // Each thread named pc-discovery or instruct-client is given up to 5 s to end; a thread
        // still running after that is left as it is.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("pc-discovery") || thread.getName().equals("instruct-client")) thread.join(5000);
        }
        // Runs whatever those threads posted to the main looper while this test's activity still
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(File cameraSees) {
        // With null the property is an empty string, so the camera has no code to read and only
        // the pincode path can link.
        System.setProperty("camera.frame", cameraSees == null ? "" : cameraSees.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private boolean linked() {
        // The function page is shown only while linked; the connection page takes its place
        // otherwise.
        return view(R.id.function_page).getVisibility() == View.VISIBLE;
    }

    /** Lets time pass on the main looper (camera frames, delayed sends) until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline; each round sleeps 20 ms of real time for background threads and
        // then moves the paused main looper on 100 ms so delayed posts run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void linkByScan() throws Exception {
        open(QR);
        await(this::linked);
        // The frame is cleared once linked so the camera does not keep finding the same code.
        System.setProperty("camera.frame", "");
    }

    private void typePin(String pin) throws Exception {
        // The pincode tab has to be chosen before its field accepts input.
        view(R.id.pincodeRB).performClick();
        TextView field = (TextView) view(R.id.pincodeEdit);
        // Appending one character at a time gives any text listener on the field one change per
        // digit, as typing would.
        for (char c : pin.toCharArray()) field.append(String.valueOf(c));
    }

    @Test
    public void scanningThePcsQrCodeLinksAndShowsItsName() throws Exception {
        linkByScan();
        assertEquals(pc.pairing.getDeviceName(), ((TextView) view(R.id.connectdevicename)).getText().toString());
        assertTrue(ShadowScreenshareProtocol.CALLS.contains("startInstructClient"));
        // The recorded call carries the PC's name and loopback address first, followed by more
        // fields that are not checked.
        assertTrue(ShadowScreenshareProtocol.CALLS.stream().anyMatch(c -> c.startsWith("setCurrentOpsInfo " + pc.pairing.getDeviceName() + " 127.0.0.1 ")));
    }

    @Test
    public void disconnectReturnsToTheConnectionPage() throws Exception {
        linkByScan();
        view(R.id.duankaitext).performClick();
        await(() -> !linked());
        assertEquals(View.VISIBLE, view(R.id.connect_page).getVisibility());
        assertTrue(ShadowScreenshareProtocol.CALLS.contains("stopInstructClient"));
    }

    @Test
    public void thePcGoingAwayReturnsToTheConnectionPage() throws Exception {
        linkByScan();
        // The PC side closes its links without the phone asking, so the app must detect the loss
        // itself.
        pc.dropLinks();
        await(() -> !linked());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("大屏端已断开连接！", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theRightPincodeLinks() throws Exception {
        open(null);
        typePin(pc.pairing.getPinCode());
        await(this::linked);
        assertEquals(pc.pairing.getDeviceName(), ((TextView) view(R.id.connectdevicename)).getText().toString());
        assertTrue(ShadowScreenshareProtocol.CALLS.contains("startInstructClient"));
    }

    @Test
    public void aWrongPincodeIsRefusedAndCleared() throws Exception {
        open(null);
        // Any pin other than the real one will do; 000000 is used unless it is the real pin, in
        // which case 111111 is.
        String wrong = pc.pairing.getPinCode().equals("000000") ? "111111" : "000000";
        typePin(wrong);
        String expected = activity.getString(R.string.pinmachaoshi);
        await(() -> ShadowToast.showedToast(expected));
        // After the refusal toast the typed pin is wiped from the field.
        assertEquals("", ((TextView) view(R.id.pincodeEdit)).getText().toString());
        assertFalse(linked());
    }

    @Test
    public void aQrCodeFromAnotherSubnetPointsToTheWifiSettings() throws Exception {
        // The real payload is kept except for its adaptor, which is swapped for a
        // documentation-range address with a /24 mask, a network that does not contain the
        // loopback PC.
        PairingService.writeQrPng(pc.pairing.qrPayload().replaceAll("adaptor=[^&]*", "adaptor=198.51.100.7,255.255.255.0"), OTHER_QR);
        open(OTHER_QR);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("wifi设置"));
        assertFalse(linked());
        assertFalse(ShadowScreenshareProtocol.CALLS.contains("startInstructClient"));
    }

    @Test
    public void aMalformedQrCodeIsAScanFailure() throws Exception {
        // A payload with only adaptor and daemonPort, unlike the full qrPayload(), is treated as a
        // failed scan and not as a link attempt.
        PairingService.writeQrPng("adaptor=127.0.0.1,255.0.0.0&daemonPort=" + pc.getDaemonPort(), OTHER_QR);
        open(OTHER_QR);
        String expected = activity.getString(R.string.saomashibai);
        await(() -> ShadowToast.showedToast(expected));
        assertFalse(linked());
    }

    @Test
    public void theScannerScreenHandsItsCodeToTheHomeTab() throws Exception {
        open(null);
        // The pincode tab is selected first, so the scanner icon is used from that tab.
        view(R.id.pincodeRB).performClick();
        System.setProperty("camera.frame", QR.getPath());
        view(R.id.ic_scanner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner is started for a result; Robolectric does not run it, so its intent is taken
        // and the capture activity is built from it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        CustomCaptureActivity scanner = Robolectric.buildActivity(CustomCaptureActivity.class, request.intent).setup().get();
        await(scanner::isFinishing);
        // The scanner's result code and intent are handed back to the home activity by hand, which
        // then links as if scanned in place.
        shadowOf(activity).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        await(this::linked);
    }

    @Test
    public void aCampusSignInQrCodeOpensTheSignInConfirmation() throws Exception {
        // A URL of the campus sign-in form: the app reads its state parameter and passes it on,
        // 5f3a9c here.
        PairingService.writeQrPng("http://127.0.0.1/api/auth/qrcode?state=5f3a9c", OTHER_QR);
        open(OTHER_QR);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginConfirmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5f3a9c", started.getStringExtra(LoginConfirmActivity.LOGIN_QR_STATE));
    }

    @Test
    public void theMineTabsScanRowOpensTheSignInConfirmation() throws Exception {
        PairingService.writeQrPng("http://127.0.0.1/api/auth/qrcode?state=77aa01", OTHER_QR);
        // Signing out (freshApp) leaves USER_TYPE "" behind, which the mine tab reads as a number.
        me.goldze.mvvmhabit.utils.SPUtils.getInstance().remove("USER_TYPE");
        open(null);
        ((HomeNavigationBar) view(R.id.navigation_bar)).select(MainActivity.TAB_MINE);
        shadowOf(Looper.getMainLooper()).idle();
        System.setProperty("camera.frame", OTHER_QR.getPath());
        ((View) view(R.id.scann).getParent()).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("77aa01", shadowOf(activity).getNextStartedActivity().getStringExtra(LoginConfirmActivity.LOGIN_QR_STATE));
    }
}
