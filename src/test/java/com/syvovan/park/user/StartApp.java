package com.syvovan.park.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.syvovan.park.user.ui.activity.GuideActivity;
import com.syvovan.park.user.ui.activity.LoginActivity;
import com.syvovan.park.user.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), no test: launches SplashActivity as the launcher does, lets each screen
 * run, follows the screens it opens, prints what shows and writes a screenshot of each to
 * target/screens/. Run with `-Dtest=StartApp`; `-Dstart.screens=N` sets how many screens to follow.
 * As a person would, it taps the guide's button, with `-Dstart.phone` and `-Dstart.password` it
 * logs in on the login screen, with `-Dstart.taps=id1,id2` it taps those views (by resource name) on
 * the screens where they show, and with `-Dstart.push=flag1,flag2` (`-Dstart.json` for "10003") it
 * then sends those push messages (see README) to the last screen and shows it after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device stands at Tianfu Square, Chengdu, where the backend's parks are.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.657);
        here.setLongitude(104.066);
        here.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        int screens = Integer.getInteger("start.screens", 2);
        int i = 1;
        for (; screen != null; i++) {
            run(2000);
            show(screen, i);
            if (i == screens) break;
            act(screen);
            screen = next(screen);
        }
        for (String flag : System.getProperty("start.push", "").split(",")) {
            if (flag.isEmpty() || screen == null) continue;
            screen.sendBroadcast(new Intent("com.syvovan.park.user.PUSH").setPackage(screen.getPackageName())
                    .putExtra("flag", flag).putExtra("json", System.getProperty("start.json")));
            System.out.println("push: " + flag);
            run(3000);
            show(screen, ++i);
        }
    }

    private static final java.util.Deque<String> TAPS = new java.util.ArrayDeque<>(
            java.util.Arrays.asList(System.getProperty("start.taps", "").split(",")));

    private static void act(Activity screen) {
        String phone = System.getProperty("start.phone");
        if (screen instanceof GuideActivity) {
            screen.findViewById(R.id.guide_start_btn).performClick();
        } else if (screen instanceof LoginActivity && phone != null) {
            ((EditText) screen.findViewById(R.id.et_username)).setText(phone);
            ((EditText) screen.findViewById(R.id.et_pwd)).setText(System.getProperty("start.password"));
            screen.findViewById(R.id.btn_login).performClick();
        } else if (!TAPS.isEmpty() && !TAPS.peek().isEmpty()) {
            View view = screen.findViewById(screen.getResources().getIdentifier(TAPS.peek(), "id", screen.getPackageName()));
            if (view != null && view.isShown()) {
                TAPS.pop();
                view.performClick();
            }
        }
    }

    /** Lets the main thread run for the given time, so answers from the server arrive. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the screen's own clock until it opens another one, for up to 10 s. */
    private static Activity next(Activity screen) throws Exception {
        for (int t = 0; t < 100; t++) {
            Intent intent = shadowOf(screen).peekNextStartedActivity();
            if (intent != null) {
                shadowOf(screen).getNextStartedActivity();
                if (intent.getComponent() == null) continue; // e.g. the permission request
                Class<? extends Activity> cls =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
            run(100);
        }
        return null;
    }

    private static void show(Activity screen, int n) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        System.out.println("SCREEN " + n + ": " + screen.getClass().getSimpleName() + TestSupport.texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
