// Stand-in for the phone's own state that a device has and Robolectric does not: its Wi-Fi
// address and the user's "Allow" on permission prompts. Not a test.
package host;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import static org.robolectric.Shadows.shadowOf;

/**
 * Readies the phone for the start and the tests: the permissions the manifest asks for are
 * granted, as a user allowing each prompt does, and Wi-Fi is connected with the address the
 * setting phone.ip gives (127.0.0.1 by default, so a classroom PC on this machine, which lists
 * its loopback address in its QR code, is on the phone's network).
 */
public final class Phone {
    private Phone() {
    }

    public static void setUp(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName(System.getProperty("phone.ip", "127.0.0.1")));
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
    }
}
