// Stand-in for an Android device running the app: Robolectric hosts it here. Not a test.
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest the way a launcher does: the application's onCreate, then the
 * launcher activity (or -Dhost.activity=<class> with -Dhost.extras=key=value,...), advancing the
 * main looper so timed hand-offs happen and opening each activity that gets started. Every screen
 * is written to target/screens/NN-<Activity>.png and its visible texts are printed.
 * -Dhost.actions="swipe;tap:<text>;type:<hint>=<text>;back;camera:<image>;wait:<seconds>" acts on
 * the current screen, one step after another. The phone is readied by {@link Phone}; the services
 * the app starts run, and a system screen started for a result (the screen-capture consent) is
 * answered as a user allowing it does (-Dhost.consent=deny refuses). When a screen finishes, the
 * one under it is shown again.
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

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Phone.setUp(app);
        String first = System.getProperty("host.activity", "");
        Intent intent;
        if (first.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app, first));
            for (String pair : System.getProperty("host.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        open(intent);
        for (String action : System.getProperty("host.actions", "").split(";")) {
            if (action.trim().isEmpty() || current == null) continue;
            act(action.trim());
            advance();
            show("after " + action.trim());
            follow(app);
        }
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
        if (next != null && next.getComponent() != null && !next.getComponent().getPackageName().equals(app.getPackageName())) {
            // A system screen: the screen-capture consent answers for the user.
            ShadowActivity.IntentForResult forResult = shadowOf(current).getNextStartedActivityForResult();
            if (forResult != null && next.getComponent().equals(forResult.intent.getComponent())) {
                boolean allow = !"deny".equals(System.getProperty("host.consent"));
                System.out.println("== system screen " + next.getComponent().getClassName() + ": " + (allow ? "allowed" : "refused"));
                shadowOf(current).receiveResult(forResult.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                        allow ? Phone.screenCaptureConsent() : null);
                advance();
                follow(app);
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
            ((TextView) field).setText("");
            // Key by key, as a keyboard types, so the field's input filters see each one.
            for (char c : action.substring(eq + 1).toCharArray()) ((TextView) field).append(String.valueOf(c));
        } else if (action.startsWith("tap:")) {
            View view = find(root, action.substring(4));
            if (view == null) throw new IllegalStateException("nothing shows " + action.substring(4));
            // A finger on a text lands on the row or button around it that takes the tap.
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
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

    /** Lets the app's timers run and its network answers arrive, as time passes on a device. */
    private void advance() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IDLE_MS / 20));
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, String.format("%02d-%s.png", ++shot, current.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + current.getClass().getName() + " (" + what + ") -> " + png);
        texts(root);
    }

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
