package com.syvovan.park.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.utils.AppManager;
import com.syvovan.park.user.utils.PreferenceUtils;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: calls on the backend replacement (started by stubs/server/with-server.sh on
 * the app's base_url) to set up users and orders, and waits for the app's answers on the main looper.
 */
public final class TestSupport {

    public static final String BASE = "http://127.0.0.1:8090/";
    public static final String PASSWORD = "pw123456";
    private static final Random RANDOM = new Random();

    private TestSupport() {
    }

    /** POST (form) or, with method "GET", a query; answers the parsed BaseResponse-shaped JSON. */
    public static JsonObject call(String method, String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            boolean get = "GET".equals(method);
            URL url = new URL(BASE + path + (get && form.length() > 0 ? "?" + form : ""));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(method);
            if (!get) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError("backend call " + path + " failed", e);
        }
    }

    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Asks for an SMS code as RegisterActivity does and reads it from the server's console. */
    public static String smsCode(String phone) throws Exception {
        call("GET", "user/smsCode", "phone", phone);
        String prefix = "SMS code for " + phone + ": ";
        for (int t = 0; t < 50; t++) {
            List<String> lines = Files.readAllLines(Paths.get("target/server.log"));
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).startsWith(prefix)) return lines.get(i).substring(prefix.length()).trim();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no SMS code for " + phone);
    }

    /** Registers a new user with a car; answers the user's id and phone. */
    public static String[] register() throws Exception {
        forgetEarlierScreens();
        String phone = newPhone();
        JsonObject r = call("POST", "user/register", "phone", phone, "password", PASSWORD,
                "code", smsCode(phone), "userType", "0", "carNumber", "川A" + phone.substring(6));
        return new String[]{r.getAsJsonObject("t").get("id").getAsString(), phone};
    }

    /**
     * Robolectric does not destroy the screens a test opened: ends their position-reporting threads
     * and drops their EventBus registrations, so they don't act for the next test's user.
     */
    private static void forgetEarlierScreens() throws Exception {
        Field open = AppManager.class.getDeclaredField("activities");
        open.setAccessible(true);
        for (Object screen : (List<?>) open.get(AppManager.getInstance())) {
            if (screen instanceof MainActivity) ((MainActivity) screen).mStopped = true;
        }
        ((List<?>) open.get(AppManager.getInstance())).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A registered user whose login is stored as LoginActivity stores it. */
    public static String[] loggedIn() throws Exception {
        String[] user = register();
        JsonObject t = call("POST", "user/login", "phone", user[1], "password", PASSWORD,
                "deviceId", "test", "deviceType", "1").getAsJsonObject("t");
        PreferenceUtils p = PreferenceUtils.getInstance();
        p.setUserId(user[0]);
        p.setUserName("测试" + user[1].substring(7));
        p.setTelnumber(user[1]);
        p.setRToken(t.get("rToken").getAsString());
        p.setUserToken(t.get("token").getAsString());
        return user;
    }

    /** Creates an order for the user at the first park (as ParkingActivity sends it); answers its id. */
    public static String order(String userId) {
        String carId = call("POST", "user/cars", "userId", userId).getAsJsonArray("t").get(0)
                .getAsJsonObject().get("id").getAsString();
        return call("POST", "order/create", "userId", userId, "carId", carId, "parkId", "1",
                "parkSpot", "A1", "parkCoordinates", "104.066,30.657", "meetCoordinates", "104.065,30.656",
                "meetSpot", "天府广场", "meetTime", "2026-12-18 10:00")
                .getAsJsonObject("t").get("id").getAsString();
    }

    /** The driver side's stand-in moves the order to the status. */
    public static void status(String orderId, int status) {
        call("POST", "operator/status", "orderId", orderId, "status", String.valueOf(status));
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int t = 0; t < 200; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Every text shown on the screen, separated by " | ". */
    public static String texts(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(" | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The screen the activity started, created and shown as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity(); // permission requests
        }
        assertNotNull("no screen started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The device's network fix moves to the point (what the AMap location stand-in reads). */
    public static void locate(double latitude, double longitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
    }
}
