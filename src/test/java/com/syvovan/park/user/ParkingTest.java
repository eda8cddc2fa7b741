/*
 * Robolectric tests that drive the parking screen through booking, choosing a park, navigating,
 * restoring and following a running order, booking a pick-up and cancelling, against the server
 * that TestSupport reaches. Each test simulates a GPS fix and then opens ParkingActivity with the
 * same extras the home screen sends. Server-side order changes are paired with broadcasts on the
 * app's push action, and the main looper is idled so their handlers run. Results are read back
 * from views, map markers, popups, toasts, fence broadcasts and the server's order records. The
 * simulated location lives in the application-wide LocationManager shadow, so every later fix
 * applies to every screen still open.
 */
package com.syvovan.park.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.syvovan.park.user.entity.response.ParkingRangeInfoResponse;
import com.syvovan.park.user.navi.GPSNaviActivity;
import com.syvovan.park.user.ui.activity.CancelOrderActivity;
import com.syvovan.park.user.ui.activity.ChooseAddressActivity;
import com.syvovan.park.user.ui.activity.ParkingActivity;
import com.syvovan.park.user.ui.activity.ParkingDetailsActivity;
import com.syvovan.park.user.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One ParkingActivity per test, and sometimes a second one after the first is destroyed; each
 * controller is kept so that it can be closed after the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    /** Device fixes: outside every park's fence, inside 天府广场停车场 (an hour free), inside 锦里停车场 (no free time). */
    private static final double[] OUTSIDE = {30.675, 104.09}, PARK1 = {30.6575, 104.0658}, PARK4 = {30.6427, 104.0483};
    /**
     * Minute-precision pattern of the time picker's text, used both to derive tomorrow's value and
     * to format the server's meetTime so the two can be compared as strings.
     */
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Every controller built by open or by hand is added here; some tests destroy a screen
     * themselves, so the list may hold controllers that are already destroyed.
     */
    private final List<ActivityController<ParkingActivity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Unsubscribes them from the pushes and stops their clocks
        for (ActivityController<ParkingActivity> c : opened) {
            // The guard skips screens a test already destroyed, so no controller is destroyed
            // twice.
            if (!c.get().isDestroyed()) c.destroy();
        }
    }

    /** Outside every fence the screen offers navigation; entering a park's fence opens the service
     * panel with its fee line and first meeting point; another point and tomorrow are chosen, the order is
     * sent with the user's car and the hint leads to the waiting clock. */
    @Test
    public void booksValetInsideParkFence() throws Exception {
        // Element 0 of the returned array is the user id, which order/latest is later queried
        // with.
        String[] user = TestSupport.loggedIn();
        // Status 10000 means no order, so the screen starts a new booking and open waits for the
        // user's car to load.
        ParkingActivity p = open(OUTSIDE, 10000, null);
        ListView parks = (ListView) p.findViewById(R.id.lv_tradingArea);
        TestSupport.waitFor("out of range", () -> shown(p, R.id.ll_bzffq));
        // Outside every fence, all four parks are listed and each has one marker on the map.
        assertEquals(4, parks.getAdapter().getCount());
        assertEquals(4, markers(p).size());
        assertFalse(shown(p, R.id.ll_start_service));

        // Moving the simulated fix into the first park's fence makes the screen switch from
        // navigation to the service panel.
        fix(PARK1);
        TestSupport.waitFor("meeting point", () -> text(p, R.id.tv_meeting).equals("汇合点：天府广场地铁站C口"));
        assertTrue(shown(p, R.id.ll_start_service));
        assertFalse(shown(p, R.id.ll_bzffq));
        assertEquals("天府广场停车场", text(p, R.id.tv_title_name));
        assertEquals("服务费：20.0元（1.00小时内免停车费，超出部分每小时8.0元，每天封顶60.0元）", text(p, R.id.tv_serviceMoney));

        p.findViewById(R.id.tv_meeting).performClick();
        pickMeetingPoint(p, 1);
        assertEquals("汇合点：人民南路一段东侧", text(p, R.id.tv_meeting));
        assertTrue(shown(p, R.id.ll_start_service));

        // The default time is read before the picker changes it. Tomorrow is that value plus one
        // day: a text ending in 10:30 becomes the next day at 10:30.
        String now = text(p, R.id.tv_chooseTime);
        p.findViewById(R.id.tv_chooseTime).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(1); // day wheel
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the updates posted by the dialog's button so the chosen time reaches the text view
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String tomorrow = LocalDateTime.parse(now, MINUTES).plusDays(1).format(MINUTES);
        assertEquals(tomorrow, text(p, R.id.tv_chooseTime));

        p.findViewById(R.id.btn_sendOrder).performClick();
        // popup() is null until the first popup window appears, so it is checked before its hint
        // is read.
        TestSupport.waitFor("hint", () -> popup() != null && popupHint().equals("您发送的订单已被保险公司接纳"));
        popup().getContentView().findViewById(R.id.tv_look).performClick();
        assertTrue(shown(p, R.id.rl_waitOrder));
        assertEquals("等待接单", text(p, R.id.tv_title_state));
        // The wait clock starts at "00", so any other value shows it has ticked.
        TestSupport.waitFor("clock", () -> !text(p, R.id.tv_wait_second).equals("00"));
        // The answer nests the order under t.obj. A freshly sent order has status 0, which running
        // relies on when it skips the status update.
        JsonObject sent = TestSupport.call("GET", "order/latest", "userId", user[0]).getAsJsonObject("t").getAsJsonObject("obj");
        assertEquals(0, sent.get("status").getAsInt());
        JsonObject park = details(sent.get("id").getAsString()).getAsJsonObject("parkService");
        assertEquals("人民南路一段东侧", park.get("meetSpot").getAsString());
        // The coordinate string is longitude first, then latitude: 104.0672 is the longitude and
        // 30.6589 the latitude of the second meeting point.
        assertEquals("104.0672,30.6589", park.get("meetCoordinates").getAsString());
        // meetTime comes back as epoch milliseconds and is formatted in the default time zone to
        // the same minute pattern as tomorrow.
        assertEquals(tomorrow, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(park.get("meetTime").getAsLong())));
    }

    /** Inside a park without free time only the fee line changes; picking a park out of range
     * offers navigation, picking the one in range the service panel; createOrder's refusals show their
     * toasts: a running order (1603), a car that is not the stored user's (1606). */
    @Test
    public void choosesParkAndShowsRefusals() throws Exception {
        String[] user = TestSupport.loggedIn();
        ParkingActivity p = open(PARK4, 10000, null);
        // This park has no free time, so the fee line shows 0 hours and its own hourly rate and
        // daily cap.
        TestSupport.waitFor("fee line", () -> text(p, R.id.tv_serviceMoney)
                .equals("服务费：18.0元（0小时内免停车费，超出部分每小时5.0元，每天封顶40.0元）"));
        assertTrue(shown(p, R.id.ll_start_service));
        // Inside a fence before any meeting point has loaded, the meeting line shows its
        // placeholder.
        assertEquals("汇合点：请选择", text(p, R.id.tv_meeting));

        // The device is not inside this park's fence, so choosing it swaps the service panel for
        // navigation.
        choosePark(p, "春熙路停车场");
        assertTrue(shown(p, R.id.ll_bzffq));
        assertFalse(shown(p, R.id.ll_start_service));
        choosePark(p, "锦里停车场");
        assertTrue(shown(p, R.id.ll_start_service));
        assertEquals("锦里停车场", text(p, R.id.tv_title_name));
        TestSupport.waitFor("meeting point", () -> text(p, R.id.tv_meeting).equals("汇合点：武侯祠正门"));

        // A second order created on the server for the same user is the running order that makes
        // the next send fail with the first refusal toast.
        TestSupport.order(user[0]);
        send(p, "用户状态异常");
        // The car was loaded for the user the screen opened with
        PreferenceUtils.getInstance().setUserId(TestSupport.register()[0]);
        send(p, "用户未认证信息或认证失败");
    }

    /** Navigation needs a park; after picking one the user navigates from the device's fix,
     * backs out of ChooseAddressActivity (103: start kept), then picks a typed place there (102; a text
     * with no place empties the list) and navigates from it. */
    @Test
    public void navigatesToChosenPark() throws Exception {
        TestSupport.loggedIn();
        ParkingActivity p = open(OUTSIDE, 10000, null);
        TestSupport.waitFor("out of range", () -> shown(p, R.id.ll_bzffq));
        p.findViewById(R.id.ll_navigate).performClick();
        // Navigating before any park is chosen only shows a toast and opens nothing.
        assertEquals("请选择代泊点", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.tv_title_name).performClick();
        assertTrue(shown(p, R.id.ll_choose_tradingArea));
        choosePark(p, "春熙路停车场");
        assertFalse(shown(p, R.id.ll_choose_tradingArea));
        assertEquals("春熙路停车场", text(p, R.id.tv_title_name));
        p.findViewById(R.id.ll_navigate).performClick();
        assertTrue(shown(p, R.id.ll_start_navigation) && shown(p, R.id.ll_choice_address));

        // The chooser is given the city name from the parking screen's own extras.
        ChooseAddressActivity back = chooseAddress(p);
        assertEquals("成都市", back.getIntent().getStringExtra("cityName"));
        // Backing out finishes the chooser with result 103, which keeps the device's fix as the
        // start.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        returnTo(p, back, 103);
        // After 103 the location line still shows its default text, so navigation starts from the
        // device's fix.
        assertEquals("我的位置（点击修改）", text(p, R.id.tv_my_location));
        p.findViewById(R.id.btn_start_navigation).performClick();
        assertNavigation(p, OUTSIDE[0], OUTSIDE[1]);

        p.findViewById(R.id.ll_navigate).performClick();
        ChooseAddressActivity pick = chooseAddress(p);
        ((EditText) pick.findViewById(R.id.input_edittext)).setText("春熙");
        ListView tips = (ListView) pick.findViewById(R.id.lv_list);
        TestSupport.waitFor("tips", () -> tips.getAdapter() != null);
        assertEquals(1, tips.getAdapter().getCount());
        ((EditText) pick.findViewById(R.id.input_edittext)).setText("无此地");
        // The adapter already exists here, so the wait is on an empty count instead of a missing
        // adapter.
        TestSupport.waitFor("no tips", () -> tips.getAdapter().getCount() == 0);
        ((EditText) pick.findViewById(R.id.input_edittext)).setText("春熙");
        TestSupport.waitFor("tips again", () -> tips.getAdapter().getCount() == 1);
        // Choosing the single tip finishes the chooser with result 102 and that place's data.
        tips.performItemClick(null, 0, 0);
        assertTrue(pick.isFinishing());
        returnTo(p, pick, 102);
        assertEquals("春熙路", text(p, R.id.tv_my_location));
        p.findViewById(R.id.btn_start_navigation).performClick();
        // The start is now the chosen tip's coordinates rather than the device's fix.
        assertNavigation(p, 30.655822, 104.080989);
    }

    /** A running order restored from orderDetails shows its markers, the driver's name, stars
     * (score 470 over 100 services: four and a half), service count and the route distance to him; the
     * call button dials him. */
    @Test
    public void restoresOrderWithDriver() throws Exception {
        // The order is created and moved to status 10, so the screen opens as if restored
        // mid-order.
        String order = running(10);
        // Status 10 with an order id makes the screen load orderDetails instead of a new booking.
        ParkingActivity p = open(OUTSIDE, 10, order);
        assertEquals("司机赶往汇合点", text(p, R.id.tv_title_state));
        assertTrue(shown(p, R.id.rl_goTo_meeting));
        TestSupport.waitFor("driver", () -> text(p, R.id.tv_driverName).equals("王师傅"));
        assertEquals("服务次数：100", text(p, R.id.tv_service_number));
        // Star 4 and its half are shown, while star 5 and star 3's half are hidden: four and a
        // half stars for this driver's score.
        assertTrue(shown(p, R.id.iv_driver_star4) && shown(p, R.id.iv_driver_star4_half));
        assertFalse(shown(p, R.id.iv_driver_star5) || shown(p, R.id.iv_driver_star3_half));
        JsonObject driver = details(order).getAsJsonObject("serviceForm");
        // The driver's marker sits at the serviceForm coordinates that the server reports for him.
        assertTrue(markersAt(p, driver.get("latitude").getAsDouble(), driver.get("longitude").getAsDouble()) > 0);
        assertTrue(markersAt(p, 30.656, 104.065) > 0); // meeting point
        assertTrue(markersAt(p, 30.657, 104.066) > 0); // park
        // The pattern needs two spaces between the distance part and the time part of the text.
        TestSupport.waitFor("route", () -> text(p, R.id.tv_distance_time).matches("当前距您.+  预计时间.+"));

        p.findViewById(R.id.iv_call_phone).performClick();
        Dialog dial = ShadowDialog.getLatestDialog();
        assertEquals("13800000001", ((TextView) dial.findViewById(R.id.dial_txt)).getText().toString());
        dial.findViewById(R.id.txt_sure).performClick();
        // The dialog's confirm button starts a dial intent, which getNextStartedActivity takes off
        // the shadow's queue.
        Intent call = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    /** A "10003" push with another driver's track is ignored; with this order's driver's
     * track his marker leaves his position and slides to the track's end. */
    @Test
    public void driverMarkerFollowsPushedTrack() throws Exception {
        String order = running(10);
        JsonObject driver = details(order).getAsJsonObject("serviceForm");
        double lat = driver.get("latitude").getAsDouble(), lon = driver.get("longitude").getAsDouble();
        ParkingActivity p = open(OUTSIDE, 10, order);
        TestSupport.waitFor("driver", () -> text(p, R.id.tv_service_number).equals("服务次数：100"));
        // This is the count of visible markers at the driver's position before any track arrives.
        int before = markersAt(p, lat, lon);
        // The coordinates are longitude and latitude pairs: (104.07, 30.66) and then (104.068,
        // 30.658), so the track ends at latitude 30.658, longitude 104.068.
        String track = "\",\"coordinates\":[104.07,30.66,104.068,30.658]}";
        // Service id 99 is not this order's driver, so the count at his position must stay the
        // same.
        push("10003", "{\"serviceId\":\"99" + track);
        assertEquals(before, markersAt(p, lat, lon));
        push("10003", "{\"serviceId\":\"" + driver.get("id").getAsString() + track);
        // Advances the paused main looper past the 10 s slide without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the slide takes 10 s
        // One visible marker has left the driver's old spot, and exactly one stands at the track's
        // end.
        assertEquals(before - 1, markersAt(p, lat, lon));
        assertEquals(1, markersAt(p, 30.658, 104.068));
    }

    /** A track pushed before the details came in still leaves the driver's marker at its
     * end; the parked push (40) closing the screen mid-slide leaves nothing to run on its map. */
    @Test
    public void trackBeforeDetailsAndClosingMidSlide() throws Exception {
        // Service id 1 only matches because the driver id is stored as "1" on the next line.
        String order = running(10), track = "{\"serviceId\":\"1\",\"coordinates\":[104.07,30.66,104.068,30.658]}";
        PreferenceUtils.getInstance().setDriverId("1"); // as MainActivity stores the order's driver
        // Only create is called, not setup, so the push below arrives before the screen handles
        // any answer.
        ActivityController<ParkingActivity> c = Robolectric.buildActivity(ParkingActivity.class, intent(OUTSIDE, 10, order)).create();
        opened.add(c);
        push("10003", track); // before any answer is handled
        long pushed = System.currentTimeMillis();
        TestSupport.waitFor("driver", () -> text(c.get(), R.id.tv_driverName).equals("王师傅"));
        // Waits in real time until 10.5 s after the push, minus the time already spent waiting for
        // the details.
        Thread.sleep(Math.max(0, pushed + 10_500 - System.currentTimeMillis())); // the marker is put back after 10 s
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(markersAt(c.get(), 30.658, 104.068) > 0);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected while the screen closes mid-slide; the
        // previous handler is put back afterwards.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        push("10003", track);
        // Push 40 means parked. Sent right after a new track, it closes the screen while the slide
        // is still running.
        push("40", null);
        c.destroy();
        Thread.sleep(10_500);
        Thread.setDefaultUncaughtExceptionHandler(before);
        // Comparing the list's text with "[]" makes any collected exception appear in the failure
        // message.
        assertEquals("[]", crashes.toString());
    }

    /** A reload of the parks ("parkingRange") renews their fences, so entering one reports once;
     * leaving the screen ends their watch. */
    @Test
    public void fencesRenewedOnReloadAndEndedOnExit() throws Exception {
        TestSupport.loggedIn();
        ParkingActivity p = open(OUTSIDE, 10000, null);
        TestSupport.waitFor("out of range", () -> shown(p, R.id.ll_bzffq));
        push("parkingRange", null);
        // Eight successful fence additions are logged: four when the screen opens and four more
        // after the reload.
        TestSupport.waitFor("fences again", () -> ShadowLog.getLogsForTag("GeoFence==").stream()
                .filter(l -> l.msg.equals("添加围栏成功")).count() == 8);
        fix(PARK1);
        TestSupport.waitFor("inside", () -> shown(p, R.id.ll_start_service));
        // Even with the fences added twice, entering one produces a single entry report.
        assertEquals(1, fenceReports(1));
        opened.get(0).destroy();
        // Clears the recorded broadcasts so only those sent after the screen closed are counted.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        fix(OUTSIDE);
        shadowOf(Looper.getMainLooper()).idle();
        // With the screen gone, leaving the fence sends no exit report.
        assertEquals(0, fenceReports(2));
    }

    /** Pushed statuses switch the panels: waiting (0), accepted (5), on the way (10) ends
     * the clock and shows the driver with his route; on a screen restored on the way, arrived (20) shows the arrived panel and the pick-up
     * offer, parking (30), at the park (35), parked (40) opens ParkingDetailsActivity. */
    @Test
    public void pushedStatusesSwitchPanels() throws Exception {
        // Status 0 is not above zero, so running leaves the new order as created.
        String order = running(0);
        ParkingActivity p = open(OUTSIDE, 0, order);
        assertTrue(shown(p, R.id.rl_waitOrder));
        assertEquals("等待接单", text(p, R.id.tv_title_state));
        step(order, 5);
        assertEquals("司机已接单", text(p, R.id.tv_title_state));
        step(order, 10);
        assertEquals("司机赶往汇合点", text(p, R.id.tv_title_state));
        assertFalse(shown(p, R.id.rl_waitOrder));
        assertTrue(shown(p, R.id.rl_goTo_meeting));
        TestSupport.waitFor("driver and route", () -> text(p, R.id.tv_driverName).equals("王师傅")
                && text(p, R.id.tv_distance_time).startsWith("当前距您"));
        // The first screen is destroyed so only the second one receives the later pushes.
        opened.get(0).destroy();

        ParkingActivity q = open(OUTSIDE, 10, order);
        TestSupport.waitFor("driver", () -> text(q, R.id.tv_driverName).equals("王师傅"));
        step(order, 20);
        assertTrue(TestSupport.texts(q).contains("司机已到达汇合点，请尽快交接车辆"));
        assertEquals("司机已到达", text(q, R.id.tv_title_state));
        assertEquals("已到达", text(q, R.id.tv_state));
        assertFalse(shown(q, R.id.tv_distance_time));
        assertEquals("司机已到达汇合点，是否预约取车？", popupHint());
        // The pick-up offer is declined so it does not cover the following panels.
        popup().getContentView().findViewById(R.id.tv_cancel).performClick();
        step(order, 30);
        assertEquals("正在停车", text(q, R.id.tv_title_state));
        assertEquals("正在停车", text(q, R.id.tv_state));
        assertTrue(shown(q, R.id.tv_distance));
        assertFalse(shown(q, R.id.tv_driver_arrive) || shown(q, R.id.tv_hint));
        step(order, 35);
        assertEquals("到达停车场", text(q, R.id.tv_title_state));
        step(order, 40);
        // Push 40 starts the details screen with the order id and finishes this one.
        Intent next = shadowOf(q).getNextStartedActivity();
        assertEquals(ParkingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order, next.getStringExtra("orderId"));
        assertTrue(q.isFinishing());
    }

    /** At the meeting point the user books the pick-up (createCollect) at another meeting point,
     * then cancels the booking. */
    @Test
    public void booksAndCancelsPickUp() throws Exception {
        String order = running(20);
        // The device is inside the first park's fence, so its meeting points load for the pick-up
        // booking.
        ParkingActivity p = open(PARK1, 20, order);
        TestSupport.waitFor("meeting points", () -> text(p, R.id.tv_meeting).equals("汇合点：天府广场地铁站C口"));
        TestSupport.waitFor("driver", () -> text(p, R.id.tv_driverName).equals("王师傅"));
        p.findViewById(R.id.tv_take_car).performClick();
        assertTrue(shown(p, R.id.rl_take_car));
        assertEquals("汇合点：天府广场地铁站C口", text(p, R.id.tv_confluence));
        p.findViewById(R.id.tv_confluence).performClick();
        pickMeetingPoint(p, 1);
        assertEquals("汇合点：人民南路一段东侧", text(p, R.id.tv_confluence));
        p.findViewById(R.id.ll_take_car).performClick();
        TestSupport.waitFor("booked", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(p, R.id.tv_cancel_take));
        assertFalse(shown(p, R.id.tv_take_car) || shown(p, R.id.rl_take_car));
        // The server stores the booked pick-up's meeting point under collectService.
        assertEquals("人民南路一段东侧", details(order).getAsJsonObject("collectService").get("meetSpot").getAsString());

        p.findViewById(R.id.tv_cancel_take).performClick();
        assertEquals("取消预约取车服务", popupHint());
        popup().getContentView().findViewById(R.id.tv_look).performClick();
        TestSupport.waitFor("booking cancelled", () -> shown(p, R.id.tv_take_car));
        assertEquals("订单已经取消", ShadowToast.getTextOfLatestToast());
        // After the cancellation the server reports collectType 1.
        assertEquals(1, details(order).get("collectType").getAsInt());
    }

    /** Cancelling a waiting order opens CancelOrderActivity; its fee is "0", so a chosen
     * reason cancels at once, the screen closes and the parking screen drops its clock. */
    @Test
    public void cancelsWaitingOrder() throws Exception {
        String order = running(0);
        ParkingActivity p = open(OUTSIDE, 0, order);
        p.findViewById(R.id.btn_cancel_order).performClick();
        CancelOrderActivity c = TestSupport.next(p, CancelOrderActivity.class);
        // The cancel screen logs under this tag once its fee has loaded; the submit is only
        // pressed after that.
        TestSupport.waitFor("fee", () -> !ShadowLog.getLogsForTag("money==").isEmpty());
        // Selects one of the cancel reasons before submitting.
        c.findViewById(R.id.ll_cancel_two).performClick();
        c.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor("cancelled", c::isFinishing);
        assertEquals("订单已经取消", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(p, R.id.rl_waitOrder));
        // A cancelled order has status -100 on the server.
        assertEquals(-100, details(order).get("status").getAsInt());
    }

    /** Puts the device at the point, then opens the screen with the extras HomeFragment puts. */
    private ParkingActivity open(double[] at, int status, String orderId) {
        // setup runs the activity through create, start and resume, so it is visible before any
        // assertion.
        ActivityController<ParkingActivity> c = Robolectric.buildActivity(ParkingActivity.class, intent(at, status, orderId)).setup();
        opened.add(c);
        // Only a new booking (status 10000) loads the user's car, and sending an order needs that
        // car, so open waits for its log.
        if (status == 10000) TestSupport.waitFor("user's car", () -> !ShadowLog.getLogsForTag("carId==").isEmpty());
        return c.get();
    }

    private static Intent intent(double[] at, int status, String orderId) {
        // The fix is set before the intent is built, so the location is in place when the activity
        // first asks for it.
        fix(at);
        return new Intent(RuntimeEnvironment.getApplication(), ParkingActivity.class)
                .putExtra("cityName", "成都市").putExtra("Latitude", at[0]).putExtra("Longitude", at[1])
                .putExtra("status", status).putExtra("orderId", orderId);
    }

    private static void fix(double[] at) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(at[0]);
        l.setLongitude(at[1]);
        l.setTime(System.currentTimeMillis());
        // simulateLocation goes through the application's LocationManager shadow, so the location
        // is shared by every screen.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private static String running(int status) throws Exception {
        String order = TestSupport.order(TestSupport.loggedIn()[0]);
        // A new order is already at status 0, so only higher statuses are written to the server.
        if (status > 0) TestSupport.status(order, status);
        return order;
    }

    /** The driver side moves the order and the push service tells the app. */
    private static void step(String order, int status) {
        TestSupport.status(order, status);
        // The push flag is the status number as text, with no JSON body.
        push(String.valueOf(status), null);
    }

    private static void push(String flag, String json) {
        // Naming the package keeps delivery inside the app. Idling afterwards runs the receivers
        // and whatever they post before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.syvovan.park.user.PUSH")
                .setPackage("com.syvovan.park.user").putExtra("flag", flag).putExtra("json", json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fence broadcasts (extra "event": 1 in, 2 out) of the event sent so far. */
    private static long fenceReports(int event) {
        // Counts recorded broadcasts since the last clear. Intents without an "event" extra, such
        // as pushes, read as 0 and match neither 1 nor 2.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> i.getIntExtra("event", 0) == event).count();
    }

    private static JsonObject details(String order) {
        // Returns the t object of orderDetails, which holds status, parkService, serviceForm,
        // collectService and collectType.
        return TestSupport.call("GET", "order/details", "orderId", order).getAsJsonObject("t");
    }

    private static void send(ParkingActivity p, String toast) {
        p.findViewById(R.id.btn_sendOrder).performClick();
        // Each refusal is told apart only by its toast text, so the wait is on an exact match.
        TestSupport.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void choosePark(ParkingActivity p, String name) {
        ListView parks = (ListView) p.findViewById(R.id.lv_tradingArea);
        int i = 0;
        while (!name.equals(((ParkingRangeInfoResponse) parks.getAdapter().getItem(i)).getName())) i++;
        // The row's position is also passed as its id; no view is needed for the click listener.
        parks.performItemClick(null, i, i);
    }

    private static void pickMeetingPoint(ParkingActivity p, int row) {
        RecyclerView rows = (RecyclerView) p.findViewById(R.id.lv_chooseMeeting);
        // Rows are created by the RecyclerView once the meeting points have loaded, so the wait is
        // for the requested row to exist.
        TestSupport.waitFor("meeting rows", () -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        // Picking a row must also close the meeting-point panel.
        assertFalse(shown(p, R.id.rl_meeting));
    }

    private static ChooseAddressActivity chooseAddress(ParkingActivity p) {
        p.findViewById(R.id.tv_my_location).performClick();
        return TestSupport.next(p, ChooseAddressActivity.class);
    }

    private static void returnTo(ParkingActivity p, ChooseAddressActivity chooser, int code) {
        assertEquals(code, shadowOf(chooser).getResultCode());
        // The chooser's own intent stands in for the request, and its result code and data go back
        // to the parking screen.
        shadowOf(p).receiveResult(chooser.getIntent(), code, shadowOf(chooser).getResultIntent());
    }

    private static void assertNavigation(ParkingActivity p, double lat, double lon) {
        Intent navi = shadowOf(p).getNextStartedActivity();
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // A tolerance of 1e-9 means the start coordinates must be passed on unchanged.
        assertEquals(lat, navi.getDoubleExtra("startLatitude", 0), 1e-9);
        assertEquals(lon, navi.getDoubleExtra("startLongitude", 0), 1e-9);
        assertEquals(30.6544, navi.getDoubleExtra("endLatitude", 0), 1e-9); // 春熙路停车场
        assertEquals(104.0802, navi.getDoubleExtra("endLongitude", 0), 1e-9);
    }

    private static List<Marker> markers(ParkingActivity p) {
        return ((MapView) p.findViewById(R.id.map)).getMap().getMapScreenMarkers();
    }

    /** Visible markers at the point. */
    private static int markersAt(ParkingActivity p, double lat, double lon) {
        int n = 0;
        for (Marker m : markers(p)) {
            // Only visible markers within 1e-6 degrees of the point count, so a hidden marker left
            // at an old position is not counted.
            if (m.isVisible() && Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lon) < 1e-6) n++;
        }
        return n;
    }

    private static PopupWindow popup() {
        // This is the newest popup window the application has shown, or null if none has appeared.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupHint() {
        return ((TextView) popup().getContentView().findViewById(R.id.tv_hint)).getText().toString();
    }

    private static boolean shown(ParkingActivity p, int id) {
        // isShown is true only if the view and all its ancestors are visible, so a hidden parent
        // panel hides its children too.
        return p.findViewById(id).isShown();
    }

    private static String text(ParkingActivity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }
}
