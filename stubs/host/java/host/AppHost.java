// Stand-in for an Android device running the app: Robolectric hosts it here. Not a test.
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest the way a launcher does: the application's onCreate, then the
 * launcher activity (or -Dhost.activity=<class> with -Dhost.extras=key=value,...), advancing the
 * main looper so timed hand-offs happen and opening each activity that gets started. Every screen
 * is written to target/screens/NN-<Activity>.png and its visible texts are printed.
 * -Dhost.actions="swipe;tap:<text>;type:<hint>=<text>;back" acts on the current screen, one step
 * after another. -Dhost.signin=phone/password signs in first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final long IDLE_MS = 3000;
    private final File out = new File(System.getProperty("host.out", "target/screens"));
    private int shot;
    private Activity current;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        String signIn = System.getProperty("host.signin", "");
        if (signIn.contains("/")) {
            // -Dhost.signin=phone/password: signed in first, against campus.server or one started here
            if (System.getProperty("campus.server", "").isEmpty()) com.zalmevik.syxs.higher.education.TestSupport.freshApp();
            com.zalmevik.syxs.higher.education.TestSupport.signIn(signIn.substring(0, signIn.indexOf('/')), signIn.substring(signIn.indexOf('/') + 1));
        }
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
        current = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        show("opened");
        advance();
        follow(RuntimeEnvironment.getApplication());
    }

    /** Opens, in turn, every activity the current one started while the looper ran. */
    private void follow(Application app) throws Exception {
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            // a started service of the app runs, as the system would run it
            System.out.println("[service " + service.getComponent().getClassName() + " started]");
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                    .create().startCommand(0, 1);
            advance();
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() == null) System.out.println("[started " + next.getAction() + " " + next.getData() + "]");
        if (next != null && next.getComponent() != null) open(next);
    }

    private void act(String action) {
        View root = current.getWindow().getDecorView();
        if (action.equals("back")) {
            current.onBackPressed();
        } else if (action.equals("swipe")) {
            View pager = find(root, null);
            if (pager instanceof ViewPager2) {
                ((ViewPager2) pager).setCurrentItem(((ViewPager2) pager).getCurrentItem() + 1);
            } else if (pager instanceof ViewPager) {
                ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getCurrentItem() + 1);
            }
        } else if (action.startsWith("type:")) {
            int eq = action.indexOf('=');
            View field = find(root, action.substring(5, eq));
            if (field == null) throw new IllegalStateException("no field " + action.substring(5, eq));
            field.requestFocus();
            ((TextView) field).setText(action.substring(eq + 1));
        } else if (action.startsWith("tap:")) {
            View view = find(root, action.substring(4));
            if (view == null) throw new IllegalStateException("nothing shows " + action.substring(4));
            view.performClick();
        }
    }

    /** The first shown view with this text or hint, or the first pager when text is null. */
    private View find(View view, String text) {
        if (!view.isShown()) return null;
        if (text == null ? view instanceof ViewPager2 || view instanceof ViewPager
                : view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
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
    private void advance() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IDLE_MS / 20));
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
        if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   [toast] " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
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
