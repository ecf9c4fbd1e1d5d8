// Stand-in for the phone's own state that a device has and Robolectric does not: its Wi-Fi
// address, the user's "Allow" on permission prompts and the screen-capture consent, and the
// system running the services the app starts and setting off its alarms. Not a test.
package host;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
        // "Allow display over other apps" switched on in the settings screen.
        ShadowSettings.setCanDrawOverlays(true);
        SERVICES.clear();
    }

    /**
     * The system's screen-capture consent dialog answering "Start now": the result data carries
     * the granted projection, which MediaProjectionManager.getMediaProjection turns into a
     * MediaProjection. The projection stops (its callbacks hear onStop) when one of them is stopped.
     */
    public static Intent screenCaptureConsent() {
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Projection());
        return new Intent().putExtras(extras);
    }

    /**
     * Sets off the app's alarms that have fallen due, as a device's alarm service does: a
     * wall-clock one (RTC) by the clock the app reads, an elapsed-time one by the main looper's.
     */
    public static void ringAlarms(Application app) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wall = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            if (alarm.getTriggerAtMs() <= (wall ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    /** The services running now, by class name, as the system runs them. */
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new LinkedHashMap<>();

    /**
     * Runs what the app asked of the system since the last call: each service started is created
     * (once) and given the start command; each service stopped, or that stopped itself, is
     * destroyed. ActivityManager.getRunningServices lists the running ones.
     */
    public static void runServices(Application app) throws Exception {
        boolean changed = false;
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; changed = true) {
            String name = start.getComponent().getClassName();
            ServiceController<? extends Service> service = SERVICES.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create();
                SERVICES.put(name, service);
            }
            service.withIntent(start).startCommand(0, 1);
        }
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; changed = true) {
            ServiceController<? extends Service> service = SERVICES.remove(stop.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        for (String name : new ArrayList<>(SERVICES.keySet())) {
            if (shadowOf(SERVICES.get(name).get()).isStoppedBySelf()) {
                SERVICES.remove(name).destroy();
                changed = true;
            }
        }
        if (changed) {
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
            for (ServiceController<? extends Service> service : SERVICES.values()) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app, service.get().getClass());
                running.add(info);
            }
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        }
    }

    /** The system's side of one granted screen capture. */
    private static class Projection extends Binder implements IMediaProjection {
        private final List<IMediaProjectionCallback> callbacks = new CopyOnWriteArrayList<>();
        private boolean stopped;

        Projection() {
            attachInterface(this, "android.media.projection.IMediaProjection");
        }

        @Override
        public void start(IMediaProjectionCallback callback) {
            registerCallback(callback);
        }

        @Override
        public void stop() {
            if (stopped) return;
            stopped = true;
            for (IMediaProjectionCallback callback : callbacks) {
                try {
                    callback.onStop();
                } catch (Exception ignored) {
                    // the app's callback went away
                }
            }
        }

        @Override
        public boolean canProjectAudio() {
            return true;
        }

        @Override
        public boolean canProjectVideo() {
            return true;
        }

        @Override
        public boolean canProjectSecureVideo() {
            return false;
        }

        @Override
        public int applyVirtualDisplayFlags(int flags) {
            return flags;
        }

        @Override
        public void registerCallback(IMediaProjectionCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unregisterCallback(IMediaProjectionCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public android.app.ActivityOptions.LaunchCookie getLaunchCookie() {
            return null;
        }

        @Override
        public int getTaskId() {
            return -1;
        }

        @Override
        public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) {
        }

        @Override
        public void setTaskId(int taskId) {
        }

        @Override
        public boolean isValid() {
            return !stopped;
        }

        @Override
        public void notifyVirtualDisplayCreated(int displayId) {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
