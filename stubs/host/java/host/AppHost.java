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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.viewpager.widget.ViewPager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import androidx.viewpager2.widget.ViewPager2;

import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.response.LoginResponse;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest the way a launcher does: the application's onCreate, then the
 * launcher activity (or -Dhost.activity=<class> with -Dhost.extras=key=value,...), advancing the
 * main looper so timed hand-offs happen and opening each activity that gets started. Every screen
 * is written to target/screens/NN-<Activity>.png and its visible texts are printed.
 * -Dhost.actions="swipe;tap:<text>;type:<hint>=<text>;back;camera:<image>" acts on the current
 * screen, one step after another; "wechat:<code>" answers as the WeChat app does after the user
 * allows a sign-in (SendAuth) with that authorization code, and "restart" starts the app again from
 * its launcher activity (the stored settings stay, as after a restart on a device). In "type:", the
 * text "sms:<phone>" stands for the last code the campus stand-in texted to that phone, read from
 * its log (the file -Dhost.smslog names), as a phone receives it. The phone is readied by
 * {@link Phone}. -Dhost.signin=<phone>/<password> first signs that account in to the campus
 * server the way the app's sign-in does (token request, token and login flag stored), so the
 * start goes on as a signed-in user.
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

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Phone.setUp(app);
        String account = System.getProperty("host.signin", "");
        if (!account.isEmpty()) signIn(account);
        BoundServices.serve(app, org.eclipse.paho.android.service.MqttService.class);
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

    /** Requests a token with the password grant and stores it as LoginMainViewModel does. */
    private static void signIn(String account) {
        String[] phonePassword = account.split("/", 2);
        LoginResponse reply = RetrofitManager.getInstance().create(ApiService.class)
                .loginBySms("password", phonePassword[0], phonePassword[1]).blockingFirst();
        if (!reply.isSuccess()) throw new IllegalStateException("sign-in refused: " + reply.getMessage());
        TokenManager.getInstance().updateToken(reply.getData().getAccess_token());
        TokenManager.getInstance().updateRefreshToken(reply.getData().getRefresh_token());
        SPUtils.getInstance().put("IsLogin", true);
        // the class-link address the password sign-in keeps: here the pc.websocket setting
        SPUtils.getInstance().put("webservice_addr", System.getProperty("pc.websocket", ""));
    }

    private void open(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        current = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        show("opened");
        advance();
        follow(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens, in turn, every activity the current one started while the looper ran; an activity
     * started for a result that has finished hands its result back to the one that started it.
     */
    private void follow(Application app) throws Exception {
        if (caller != null && current.isFinishing()) {
            Activity done = current;
            current = caller;
            caller = null;
            shadowOf(current).receiveResult(callerRequest, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            advance();
            show("result of " + done.getClass().getSimpleName());
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            if (app.getPackageName().equals(next.getComponent().getPackageName())) {
                ShadowActivity.IntentForResult forResult = shadowOf(current).getNextStartedActivityForResult();
                if (forResult != null && next.getComponent().equals(forResult.intent.getComponent())) {
                    caller = current;
                    callerRequest = forResult.intent;
                }
                open(next);
            } else {
                // e.g. the WeChat app asked to authorize a sign-in; "wechat:<code>" gives its answer
                System.out.println("[" + next.getComponent().flattenToShortString() + ": another app, not on this device]");
            }
        }
    }

    private void act(String action) {
        View root = current.getWindow().getDecorView();
        if (action.equals("back")) {
            current.onBackPressed();
        } else if (action.equals("restart")) {
            Application app = RuntimeEnvironment.getApplication();
            current.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (action.startsWith("wechat:")) {
            current.startActivity(weChatAnswer(action.substring(7)));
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
        } else if (action.startsWith("tap:")) {
            View view = find(root, action.substring(4));
            if (view == null) view = scrollTo(root, root, action.substring(4));
            if (view == null) throw new IllegalStateException("nothing shows " + action.substring(4));
            // A finger on a text lands on the row or button around it that takes the tap.
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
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
