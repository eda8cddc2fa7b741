package com.syvovan.park.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.ui.activity.ParkingDetailsActivity;
import com.syvovan.park.user.ui.fragment.DiscoveryFragment;
import com.syvovan.park.user.ui.fragment.HomeFragment;
import com.syvovan.park.user.ui.fragment.MineFragment;
import com.syvovan.park.user.ui.fragment.OrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static final String PRESS_AGAIN = "再按一次退出兔泊哥!";
    private MainActivity main;

    @After
    public void stopReporting() {
        if (main != null) main.mStopped = true; // ends the reporting threads as the exit does
    }

    /** Each tab shows its own fragment (made once, then shown again) and lights its icon and label. */
    @Test
    public void tabsSwitchFragmentsAndIcons() throws Exception {
        TestSupport.loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.ll_order, R.id.ll_find, R.id.ll_my, R.id.ll_home};
        int[] icons = {R.id.iv_order, R.id.iv_find, R.id.iv_my, R.id.iv_home};
        int[] labels = {R.id.tv_order, R.id.tv_find, R.id.tv_my, R.id.tv_home};
        int[] off = {R.mipmap.order, R.mipmap.find, R.mipmap.my, R.mipmap.home};
        int[] on = {R.mipmap.order_selected, R.mipmap.find_selected, R.mipmap.my_selected, R.mipmap.home_selected};
        Class<?>[] fragments = {OrderFragment.class, DiscoveryFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            assertEquals(Collections.singletonList(fragments[i]), fragments(main, true));
            assertEquals(Math.min(i + 2, 4), fragments(main, false).size()); // home is shown again, not made anew
            for (int j = 0; j < tabs.length; j++) {
                View tab = main.findViewById(tabs[j]);
                ImageView icon = (ImageView) tab.findViewById(icons[j]);
                assertEquals(i == j ? on[j] : off[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(Color.parseColor(i == j ? "#46d8e7" : "#46564e"),
                        ((TextView) tab.findViewById(labels[j])).getCurrentTextColor());
            }
        }
    }

    /** A first back only prompts, and so does one more than 2 s later; one within 2 s of it closes
     * the screens and ends the process (System.exit(0), caught here). */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        TestSupport.loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back();
            TestSupport.waitFor("prompt", () -> TestSupport.texts(main).contains(PRESS_AGAIN));
            Thread.sleep(2100); // the screen reads the wall clock
            back();
            assertFalse(main.isFinishing());
            try {
                back();
                fail("second back within 2 s did not exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
    }

    /** An order under way (status 35) starts the loop: every ten ticks the ten buffered fixes go to
     * sharePosition as longitude, latitude; after the server's 1200 the buffer starts afresh with the new fix. */
    @Test
    public void orderUnderWayReportsPositionsEveryTenTicks() throws Exception {
        String[] user = TestSupport.loggedIn();
        String order = TestSupport.order(user[0]);
        TestSupport.status(order, 35);
        TestSupport.locate(30.657420, 104.065837);
        ParkingDetailsActivity.latitude = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("the fix", () -> "30.65742".equals(ParkingDetailsActivity.latitude));
        JsonArray first = positions(order, 35, 10);
        assertEquals(0, first.size() % 10);
        assertEquals(new JsonParser().parse("[104.065837,30.65742]"), first.get(first.size() - 1));
        TestSupport.locate(30.655822, 104.080989);
        JsonArray both = positions(order, 35, first.size() + 10);
        assertEquals(first.size() + 10, both.size());
        assertEquals(new JsonParser().parse("[104.080989,30.655822]"), both.get(both.size() - 1));
    }

    /** An order the loop does not start for (status 5); the push flag "10" starts it. */
    @Test
    public void pushFlagTenStartsReporting() throws Exception {
        String[] user = TestSupport.loggedIn();
        String order = TestSupport.order(user[0]);
        TestSupport.status(order, 5);
        TestSupport.locate(30.657420, 104.065837);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.syvovan.park.user.PUSH").putExtra("flag", "10"));
        assertEquals(10, positions(order, 5, 10).size());
    }

    /** "10" pushed twice starts one loop, ticking once a second; the upload at tick ten, refused
     * while no order is under way, goes again at tick twenty with all twenty fixes. */
    @Test
    public void refusedUploadGoesAgainFromTheOneLoop() throws Exception {
        String[] user = TestSupport.loggedIn();
        TestSupport.locate(30.657420, 104.065837);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long start = System.currentTimeMillis();
        Intent push = new Intent("com.syvovan.park.user.PUSH").putExtra("flag", "10");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(9000);
        TestSupport.waitFor("tick ten", () -> ShadowLog.getLogsForTag("myLocation==").stream().anyMatch(l -> l.msg.equals("10")));
        Thread.sleep(500); // its refusal
        String order = TestSupport.order(user[0]);
        TestSupport.status(order, 10);
        assertEquals(20, positions(order, 10, 20).size());
        assertTrue(System.currentTimeMillis() - start >= 19_000);
    }

    /** A screen destroyed other than by the double back (rotation, the system) ends its reporting
     * loop and its location updates. */
    @Test
    public void destroyedScreenStopsReportingAndLocating() throws Exception {
        TestSupport.status(TestSupport.order(TestSupport.loggedIn()[0]), 35);
        TestSupport.locate(30.657420, 104.065837);
        ParkingDetailsActivity.latitude = null;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        TestSupport.waitFor("fix and tick", () -> "30.65742".equals(ParkingDetailsActivity.latitude)
                && !ShadowLog.getLogsForTag("myLocation==").isEmpty());
        screen.destroy();
        TestSupport.locate(30.655822, 104.080989);
        Thread.sleep(1100); // a tick under way may still land
        shadowOf(Looper.getMainLooper()).idle();
        int ticks = ShadowLog.getLogsForTag("myLocation==").size();
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ticks, ShadowLog.getLogsForTag("myLocation==").size());
        assertEquals("30.65742", ParkingDetailsActivity.latitude);
    }

    private static List<Class<?>> fragments(MainActivity main, boolean shownOnly) {
        List<Class<?>> list = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && (f.isVisible() || !shownOnly)) list.add(f.getClass());
        }
        return list;
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The positions stored on the order (the operator's answer) once there are n; the loop ticks on real seconds. */
    private static JsonArray positions(String order, int status, int n) throws InterruptedException {
        for (int t = 0; t < 100; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            JsonArray p = TestSupport.call("POST", "operator/status", "orderId", order, "status", String.valueOf(status))
                    .getAsJsonObject("t").getAsJsonArray("positions");
            if (p.size() >= n) return p;
            Thread.sleep(300);
        }
        throw new AssertionError("fewer than " + n + " positions for order " + order);
    }
}
