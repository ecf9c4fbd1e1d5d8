// Stand-in for an Android device running the app: Robolectric hosts it here. Not a test.
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.viewpager.widget.ViewPager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import androidx.viewpager2.widget.ViewPager2;

import com.zalmevik.syxs.higher.education.TestSupport;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import android.content.ClipData;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import pc.ClassroomPc;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest the way a launcher does: the application's onCreate, then the
 * launcher activity (or -Dhost.activity=<class> with -Dhost.extras=key=value,...), advancing the
 * main looper so timed hand-offs happen and opening each activity that gets started. Every screen
 * is written to target/screens/NN-<Activity>.png and its visible texts are printed.
 * -Dhost.actions="swipe;tap:<text>;type:<hint>=<text>;back;camera:<image>;pick:<file>,...;
 * open:<class>?key=value,...;click:<view id name>" acts on the current screen, one step after
 * another; "wechat:<code>" answers as the WeChat app does after the user
 * allows a sign-in (SendAuth) with that authorization code, and "restart" starts the app again from
 * its launcher activity (the stored settings stay, as after a restart on a device). In "type:", the
 * text "sms:<phone>" stands for the last code the campus stand-in texted to that phone, read from
 * its log (the file -Dhost.smslog names), as a phone receives it. The phone is readied by
 * {@link Phone}. -Dhost.signin=<phone>/<password> first signs that account in to the campus
 * server the way the password sign-in does (/login; token, login flag and class-link address
 * stored), so the start goes on as a signed-in user. press:<text> touches a view down and up, drag:x1,y1,x2,y2
 * draws a finger across the screen (pixels), touch:x,y taps there, wait lets time pass,
 * pc:<service>.<method>[=args] has the classroom-PC stand-in act (pc:ppt.goTo=2). -Dhost.pc=link
 * starts the classroom-PC stand-in here and links the app to it as
 * MainFragmentHiEdu.setOpsinfoAndConnect does. When an activity finishes, the one below it comes
 * back with its result. wait:<seconds> lets that much time pass. A system screen started for a
 * result (the screen-capture consent) is answered as a user allowing it does (-Dhost.consent=deny
 * refuses); the services the app starts run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final long IDLE_MS = 3000;
    private final File out = new File(System.getProperty("host.out", "target/screens"));
    private int shot;
    private Activity current;
    /** The activity waiting for the current one's result, and the intent it started it with. */
    private Activity caller;
    private Intent callerRequest;
    /** The screens under the current one. */
    private final Deque<Activity> below = new ArrayDeque<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private ClassroomPc pc;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.setUp(app);
        String account = System.getProperty("host.signin", "");
        if (!account.isEmpty()) {
            // against campus.server, or a campus stand-in started here when that is not set
            if (System.getProperty("campus.server", "").isEmpty()) TestSupport.freshApp();
            TestSupport.signIn(account.substring(0, account.indexOf('/')), account.substring(account.indexOf('/') + 1));
        }
        BoundServices.serve(app, org.eclipse.paho.android.service.MqttService.class);
        String first = System.getProperty("host.activity", "");
        Intent intent;
        if (first.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = declared(app, first, System.getProperty("host.extras", ""));
        }
        if (System.getProperty("host.pc", "").equals("link")) link();
        open(intent);
        steps(controllers.get(current), System.getProperty("host.actions", ""));
    }

    /** Takes the steps ("tap:...;back") on the shown screen; returns the screen shown after them. */
    public Activity steps(ActivityController<? extends Activity> shown, String actions) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        current = shown.get();
        controllers.put(current, shown);
        for (String action : actions.split(";")) {
            if (action.trim().isEmpty() || current == null) continue;
            act(action.trim());
            // an activity the step started opens before time passes, as on a device
            follow(app);
            advance();
            show("after " + action.trim());
            follow(app);
        }
        return current;
    }

    /**
     * An intent for a declared activity with extras "key=value,..." (a key written "key:int" puts
     * an int).
     */
    private static Intent declared(Application app, String cls, String extras) {
        Intent intent = new Intent().setComponent(new ComponentName(app, cls));
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(pair.substring(eq + 1)));
            } else {
                intent.putExtra(key, pair.substring(eq + 1));
            }
        }
        return intent;
    }

    private void link() throws Exception {
        pc = new ClassroomPc();
        pc.start(0);
        TestSupport.link(pc);
    }

    private void open(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        Activity under = current;
        if (under != null) {
            below.push(under);
            controllers.get(under).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
        current = controller.get();
        controllers.put(current, controller);
        if (under != null) controllers.get(under).stop();
        show("opened");
        advance();
        follow(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens, in turn, every activity the current one started while the looper ran; an activity
     * started for a result that has finished hands its result back to the one that started it.
     */
    private void follow(Application app) throws Exception {
        if (current.isFinishing() && !below.isEmpty()) {
            // The finished screen goes, the one under it comes back (with its result, if it asked).
            Activity done = current;
            controllers.get(done).pause();
            current = below.pop();
            while (current.isFinishing() && !below.isEmpty()) {
                controllers.remove(current).destroy();
                current = below.pop();
            }
            if (current == caller) {
                caller = null;
                shadowOf(current).receiveResult(callerRequest, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            controllers.get(current).restart().resume();
            controllers.remove(done).stop().destroy();
            advance();
            show("back from " + done.getClass().getSimpleName());
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() == null) System.out.println("[started " + next.getAction() + " " + next.getData() + "]");
        if (next != null && next.getComponent() != null && !next.getComponent().getPackageName().equals(app.getPackageName())) {
            ShadowActivity.IntentForResult forResult = shadowOf(current).getNextStartedActivityForResult();
            if (forResult != null && next.getComponent().equals(forResult.intent.getComponent())) {
                // A system screen: the screen-capture consent answers for the user.
                boolean allow = !"deny".equals(System.getProperty("host.consent"));
                System.out.println("== system screen " + next.getComponent().getClassName() + ": " + (allow ? "allowed" : "refused"));
                shadowOf(current).receiveResult(forResult.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                        allow ? Phone.screenCaptureConsent() : null);
                advance();
                follow(app);
            } else {
                // e.g. the WeChat app asked to authorize a sign-in; "wechat:<code>" gives its answer
                System.out.println("[" + next.getComponent().flattenToShortString() + ": another app, not on this device]");
            }
        } else if (next != null && next.getComponent() != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(current).getNextStartedActivityForResult();
            if (forResult != null && next.getComponent().equals(forResult.intent.getComponent())) {
                caller = current;
                callerRequest = forResult.intent;
            }
            open(next);
        }
    }

    private void act(String action) throws Exception {
        View root = current.getWindow().getDecorView();
        if (action.equals("back")) {
            // The Back key, pressed and let go.
            current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (action.equals("restart")) {
            Application app = RuntimeEnvironment.getApplication();
            current.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (action.startsWith("wechat:")) {
            current.startActivity(weChatAnswer(action.substring(7)));
        } else if (action.startsWith("wait:")) {
            // Time passes (in seconds) before the next step.
            for (int i = Integer.parseInt(action.substring(5)); i > 1; i--) {
                advance();
                follow(RuntimeEnvironment.getApplication());
            }
        } else if (action.equals("swipe")) {
            View pager = find(root, null);
            if (pager instanceof ViewPager2) {
                ((ViewPager2) pager).setCurrentItem(((ViewPager2) pager).getCurrentItem() + 1);
            } else if (pager instanceof ViewPager) {
                ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getCurrentItem() + 1);
            }
        } else if (action.startsWith("camera:")) {
            // Points the camera at an image file (or, with no file, at nothing).
            System.setProperty("camera.frame", action.substring(7));
        } else if (action.startsWith("type:")) {
            int eq = action.indexOf('=');
            View field = find(root, action.substring(5, eq));
            if (field == null) throw new IllegalStateException("no field " + action.substring(5, eq));
            field.requestFocus();
            String text = action.substring(eq + 1);
            if (text.startsWith("sms:")) text = textedCode(text.substring(4));
            ((TextView) field).setText("");
            // Key by key, as a keyboard types, so the field's input filters see each one.
            for (char c : text.toCharArray()) ((TextView) field).append(String.valueOf(c));
        } else if (action.startsWith("open:")) {
            // The system starting a declared activity on top: open:<class>?key=value,...
            String[] target = action.substring(5).split("\\?", 2);
            open(declared(RuntimeEnvironment.getApplication(), target[0], target.length > 1 ? target[1] : ""));
        } else if (action.startsWith("click:")) {
            // a view without text (an icon), by its id's name
            current.findViewById(current.getResources().getIdentifier(action.substring(6), "id", current.getPackageName())).performClick();
        } else if (action.startsWith("pick:")) {
            pick(action.substring(5).split(","));
        } else if (action.startsWith("tap:")) {
            View view = find(root, action.substring(4));
            if (view == null) view = scrollTo(root, root, action.substring(4));
            if (view == null) throw new IllegalStateException("nothing shows " + action.substring(4));
            // A finger on a text lands on the row or button around it that takes the tap.
            while (!view.isClickable() && view.getParent() instanceof View) {
                if (view.getParent() instanceof AdapterView) {
                    // a row of a list: the list takes the tap as a click on that row
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return;
                }
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (action.startsWith("press:")) {
            View view = find(root, action.substring(6));
            if (view == null) throw new IllegalStateException("nothing shows " + action.substring(6));
            touch(view, MotionEvent.ACTION_DOWN, 1, 1);
            touch(view, MotionEvent.ACTION_UP, 1, 1);
        } else if (action.startsWith("touch:")) {
            String[] p = action.substring(6).split(",");
            touch(root, MotionEvent.ACTION_DOWN, Float.parseFloat(p[0]), Float.parseFloat(p[1]));
            touch(root, MotionEvent.ACTION_UP, Float.parseFloat(p[0]), Float.parseFloat(p[1]));
        } else if (action.startsWith("pc:")) {
            pcAction(action.substring(3));
        } else if (action.startsWith("drag:")) {
            String[] p = action.substring(5).split(",");
            float x1 = Float.parseFloat(p[0]), y1 = Float.parseFloat(p[1]);
            float x2 = Float.parseFloat(p[2]), y2 = Float.parseFloat(p[3]);
            touch(root, MotionEvent.ACTION_DOWN, x1, y1);
            for (int i = 1; i <= 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
                touch(root, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            }
            touch(root, MotionEvent.ACTION_UP, x2, y2);
        }
    }

    /** Scrolls the shown lists, as a finger would, until one shows the text; the view or null. */
    private View scrollTo(View root, View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            for (int i = 0; i < 20 && find(root, text) == null; i++) {
                boolean across = list.canScrollHorizontally(1);
                if (!across && !list.canScrollVertically(1)) break;
                list.scrollBy(across ? list.getWidth() / 2 : 0, across ? 0 : list.getHeight() / 2);
            }
            return find(root, text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollTo(root, ((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The last code the stand-in's log (host.smslog) shows as texted to the phone. */
    private static String textedCode(String phone) {
        String code = null;
        try {
            for (String line : java.nio.file.Files.readAllLines(new File(System.getProperty("host.smslog", "")).toPath())) {
                int at = line.indexOf("SMS to " + phone + ": code ");
                if (at >= 0) code = line.substring(at + phone.length() + 14, at + phone.length() + 20);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("can't read host.smslog", e);
        }
        if (code == null) throw new IllegalStateException("no code texted to " + phone + " in host.smslog");
        return code;
    }

    /**
     * Stands in for the WeChat app, which is not here: the intent it starts after the user allowed
     * the SendAuth request, <package>.wxapi.WXEntryActivity with the response and the checksum the
     * SDK checks.
     */
    public static Intent weChatAnswer(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    /**
     * The user picking files (paths on this machine) in a picker: the system picker that the
     * current activity started for a result (the Matisse stand-in's) gets them back as file Uris;
     * PictureSelector's gallery, which lists the device's media store (none here), hands them to
     * its result listener as the gallery's done button does, and closes.
     */
    private void pick(String[] paths) {
        if (current.getClass().getName().startsWith("com.luck.picture.lib.")) {
            List<LocalMedia> media = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path).getAbsoluteFile();
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase(Locale.ROOT);
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                LocalMedia item = new LocalMedia();
                item.setPath(file.getPath());
                item.setRealPath(file.getPath());
                item.setFileName(file.getName());
                item.setSize(file.length());
                item.setMimeType(type == null ? "image/jpeg" : type);
                media.add(item);
            }
            current.finish();
            PictureSelectionConfig.listener.onResult(media);
            return;
        }
        ShadowActivity.IntentForResult request = shadowOf(current).getNextStartedActivityForResult();
        if (request == null) throw new IllegalStateException("no picker is open");
        Intent data = new Intent();
        data.setData(Uri.fromFile(new File(paths[0]).getAbsoluteFile()));
        if (paths.length > 1) {
            ClipData clip = ClipData.newRawUri("picked", data.getData());
            for (int i = 1; i < paths.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]).getAbsoluteFile())));
            data.setClipData(clip);
        }
        shadowOf(current).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** pc:<service>.<method>[=arg,...]: the classroom-PC stand-in does something, e.g. pc:ppt.goTo=2. */
    private void pcAction(String call) {
        int dot = call.indexOf('.');
        int eq = call.indexOf('=');
        String method = eq < 0 ? call.substring(dot + 1) : call.substring(dot + 1, eq);
        String[] words = eq < 0 ? new String[0] : call.substring(eq + 1).split(",");
        try {
            Object service = ClassroomPc.class.getField(call.substring(0, dot)).get(pc);
            for (java.lang.reflect.Method m : service.getClass().getMethods()) {
                if (!m.getName().equals(method) || m.getParameterCount() != words.length) continue;
                Object[] args = new Object[words.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = m.getParameterTypes()[i];
                    args[i] = type == int.class ? (Object) Integer.parseInt(words[i])
                            : type == boolean.class ? (Object) Boolean.parseBoolean(words[i]) : words[i];
                }
                m.invoke(service, args);
                return;
            }
        } catch (Exception e) {
            throw new IllegalStateException("pc:" + call, e);
        }
        throw new IllegalStateException("no such stand-in call: pc:" + call);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first shown view with this text, hint or description, or the first pager when text is null. */
    private View find(View view, String text) {
        if (!view.isShown()) return null;
        if (text == null ? view instanceof ViewPager2 || view instanceof ViewPager
                : view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(((TextView) view).getHint())))
                || text != null && view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the app's timers and alarms run and its network answers arrive, as time passes on a device. */
    private void advance() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IDLE_MS / 20));
            Phone.ringAlarms(RuntimeEnvironment.getApplication());
            Phone.runServices(RuntimeEnvironment.getApplication());
        }
    }

    private void show(String what) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (current.isFinishing() || current.isDestroyed()) {
            System.out.println("[" + current.getClass().getSimpleName() + " finished]");
            return;
        }
        View root = current.getWindow().getDecorView();
        out.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // drawn at the density the app's views use, as a device's window canvas is, and on black:
        // the window is opaque, what the app clears shows black
        bitmap.setDensity(root.getResources().getDisplayMetrics().densityDpi);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.BLACK);
        canvas.saveLayer(null, null);
        root.draw(canvas);
        canvas.restore();
        File png = new File(out, String.format("%02d-%s.png", ++shot, current.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + current.getClass().getName() + " (" + what + ") -> " + png);
        texts(root);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) System.out.println("   [toast] " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        lastToast = toast;
    }

    /** The toast last printed, so each toast is printed once. */
    private android.widget.Toast lastToast;

    private void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) System.out.println("   " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
