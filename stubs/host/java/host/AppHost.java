// Stand-in for an Android device running the app: Robolectric hosts it here. Not a test.
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import pc.ClassroomPc;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest the way a launcher does: the application's onCreate, then the
 * launcher activity (or -Dhost.activity=<class> with -Dhost.extras=key=value,...), advancing the
 * main looper so timed hand-offs happen and opening each activity that gets started. Every screen
 * is written to target/screens/NN-<Activity>.png and its visible texts are printed.
 * -Dhost.actions="swipe;tap:<text>;type:<hint>=<text>;back" acts on the current screen, one step
 * after another; press:<text> touches a view down and up, drag:x1,y1,x2,y2 draws a finger across
 * the screen (pixels), touch:x,y taps there, wait lets time pass, pc:<service>.<method>[=args] has
 * the classroom-PC stand-in act (pc:ppt.goTo=2). -Dhost.pc=link starts the classroom-PC stand-in here
 * and links the app to it as MainFragmentHiEdu.setOpsinfoAndConnect does. When an activity finishes,
 * the one below it comes back with its result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final long IDLE_MS = 3000;
    private final File out = new File(System.getProperty("host.out", "target/screens"));
    private int shot;
    private Activity current;
    /** The activities under the current one, to go back to when it finishes. */
    private final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>();
    private ClassroomPc pc;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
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
        if (System.getProperty("host.pc", "").equals("link")) link();
        open(intent);
        for (String action : System.getProperty("host.actions", "").split(";")) {
            if (action.trim().isEmpty() || current == null) continue;
            act(action.trim());
            advance();
            show("after " + action.trim());
            follow(app);
        }
    }

    private void link() throws Exception {
        pc = new ClassroomPc();
        pc.start(0);
        com.zalmevik.screenshare.protocol.ScreenshareProtocol.getInstance().setCurrentOpsInfo("Classroom PC", "127.0.0.1", "123456", pc.getDaemonPort());
        com.zalmevik.currentconnectinfo.CurrentConnectInfo.getInstance().setOPSConnectInfo("Classroom PC", "127.0.0.1", "123456", pc.getDaemonPort(), "");
        com.zalmevik.screenshare.protocol.ScreenshareProtocol.getInstance().startInstructClient();
    }

    private void open(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        if (current != null && !current.isFinishing()) below.push(current);
        current = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        show("opened");
        advance();
        follow(RuntimeEnvironment.getApplication());
    }

    /** Opens, in turn, every activity the current one started while the looper ran. */
    private void follow(Application app) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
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
            if (below.isEmpty()) return;
            Activity finished = current;
            current = below.pop();
            try {
                shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
            show("back from " + finished.getClass().getSimpleName());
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
