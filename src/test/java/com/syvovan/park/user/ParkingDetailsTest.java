/*
 * Tests ParkingDetailsActivity and ParkingDetailsActivity1 on orders moved to status 40 through
 * TestSupport, checking shown text, photos, calling, chat, navigation and the booking and
 * cancelling of a pick-up. open starts a screen with the orderId extra and waits until the
 * driver's name shows, which marks the details as loaded. Server state is read back through
 * details to confirm what the screen booked or cancelled. dial, assertChat, openPhoto and photos
 * have package access and are reused by OrdersTest.
 */
package com.syvovan.park.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvovan.park.user.navi.GPSNaviActivity;
import com.syvovan.park.user.ui.activity.ConversationActivity;
import com.syvovan.park.user.ui.activity.ParkingDetailsActivity;
import com.syvovan.park.user.ui.activity.ParkingDetailsActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParkingDetailsTest {

    /**
     * Query strings such as ?a and ?b turn this one file into distinct URLs.
     */
    private static final String PHOTO = TestSupport.BASE + "files/driver-1.png";

    /** A parked order's details, its parked-car photos in the pager, calling and chatting
     * with the driver and the route from the last location fix to the car. */
    @Test
    public void parkedOrderShowsDetailsAndLeadsToPhotosCallChatAndCar() throws Exception {
        String id = TestSupport.order(TestSupport.loggedIn()[0]);
        // Status 40 with fileType 1 photos gives the parked-car pictures; the reply's t object
        // holds the pick-up code and garage time checked on screen.
        JsonObject row = TestSupport.call("POST", "operator/status", "orderId", id, "status", "40",
                "parkDes", "B2层18号", "files", PHOTO + "?a," + PHOTO + "?b", "fileType", "1").getAsJsonObject("t");
        // A fileType 0 photo on the same order; the pager later counts two, so it is not among the
        // parked-car photos.
        TestSupport.call("POST", "operator/status", "orderId", id, "status", "40", "files", PHOTO, "fileType", "0");
        ParkingDetailsActivity screen = open(ParkingDetailsActivity.class, id);
        String shown = TestSupport.texts(screen);
        // The parking time is the garage time formatted by hhmm in the default zone, followed by
        // the minute mark.
        for (String s : new String[]{"车辆位置：成都市青羊区人民南路一段86号", "具体位置：B2层18号", "停车服务费：0元",
                "取车的验证码：" + row.get("collectCode").getAsString(), "停车时间：" + hhmm(row.get("garageTime").getAsLong()) + "分",
                "收费标准：1小时内免停车费，超出部分每小时8元，每天封顶60元；取车服务费10元"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        dial(screen, R.id.iv_call_phone, "13800000001");
        screen.findViewById(R.id.iv_chat).performClick();
        assertChat(screen, "1", "王师傅");
        // Navigation reads its start point from these static fields, so they are set before the
        // click.
        ParkingDetailsActivity.latitude = "30.6702"; // MainActivity's last location fix
        ParkingDetailsActivity.longitude = "104.0723";
        screen.findViewById(R.id.ll_navigation).performClick();
        Intent route = TestSupport.next(screen, GPSNaviActivity.class).getIntent();
        assertEquals(30.6702, route.getDoubleExtra("startLatitude", 0), 1e-9);
        assertEquals(104.0723, route.getDoubleExtra("startLongitude", 0), 1e-9);
        // The end point is compared within 1e-9 of 30.657, 104.066.
        assertEquals(30.657, route.getDoubleExtra("endLatitude", 0), 1e-9);
        assertEquals(104.066, route.getDoubleExtra("endLongitude", 0), 1e-9);

        // Tapping position 1 of the two parked-car photos opens the pager on that page.
        ViewPager pager = openPhoto(screen, 1, 2);
        assertEquals(1, pager.getCurrentItem());
    }

    /** With more photos than the grid shows at once, a tap on one opens the pager over all of them;
     * chat before the details are in (here: refused), or navigation before any location fix, starts nothing. */
    @Test
    public void manyPhotosOpenPagerAndChatWaitsForDetails() throws Exception {
        String id = parkedOrder();
        TestSupport.call("POST", "operator/status", "orderId", id, "status", "40", "files", photos(7), "fileType", "1");
        // Seven photos fill six grid cells; tapping position 5 opens the pager on item 5 of all
        // seven.
        assertEquals(5, openPhoto(open(ParkingDetailsActivity.class, id), 5, 7).getCurrentItem());
        // Order "0" is refused, so this screen never holds details.
        ParkingDetailsActivity refused = Robolectric.buildActivity(ParkingDetailsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ParkingDetailsActivity.class).putExtra("orderId", "0")).setup().get();
        refused.findViewById(R.id.iv_chat).performClick();
        ParkingDetailsActivity.latitude = ParkingDetailsActivity.longitude = ""; // as before MainActivity's first fix
        refused.findViewById(R.id.ll_navigation).performClick();
        // Neither the chat tap nor the navigation tap started an activity.
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    /** Booking the pick-up at a chosen meeting point and time (collect type 2 on the server,
     * time shown), then cancelling the booking after the confirm popup (the order stays parked). */
    @Test
    public void bookPickUpAtChosenPointAndTimeThenCancelIt() throws Exception {
        String id = parkedOrder();
        ParkingDetailsActivity screen = open(ParkingDetailsActivity.class, id);
        // The take-car button opens the booking panel.
        screen.findViewById(R.id.tv_take_car).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_take_car).getVisibility());
        screen.findViewById(R.id.tv_confluence).performClick();
        RecyclerView points = (RecyclerView) screen.findViewById(R.id.lv_chooseMeeting);
        // The meeting list fills asynchronously; the wait ends at three rows, and the third is
        // picked.
        TestSupport.waitFor("meeting points", () -> points.getChildCount() == 3);
        points.getChildAt(2).performClick();
        assertEquals("汇合点：四川科技馆门前", text(screen, R.id.tv_confluence));
        // Choosing a point also closes the meeting list.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_meeting).getVisibility());

        screen.findViewById(R.id.tv_takeTime).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the dialog's NumberPickers in view order; the test takes them as day, hour and
        // minute.
        wheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1); // tomorrow
        wheels.get(1).setValue(9);
        wheels.get(2).setValue(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The label is updated after the dialog closes, so the test waits until it ends with the
        // chosen time.
        TestSupport.waitFor("picked time", () -> text(screen, R.id.tv_takeTime).endsWith(" 09:30"));
        String time = text(screen, R.id.tv_takeTime);

        screen.findViewById(R.id.ll_take_car).performClick();
        TestSupport.waitFor("booked", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor("pick-up time", () -> TestSupport.texts(screen).contains("取车时间：09:30分"));
        JsonObject order = details(id);
        // collectType 2 marks the booked pick-up; cancelling brings it back to 1 below.
        assertEquals(2, order.get("collectType").getAsInt());
        JsonObject collect = order.getAsJsonObject("collectService");
        assertEquals("四川科技馆门前", collect.get("meetSpot").getAsString());
        assertEquals("104.0659,30.6603", collect.get("meetCoordinates").getAsString());
        // meetTime comes back as milliseconds; formatted in the local zone it must equal the
        // label, so the label reads as yyyy-MM-dd HH:mm.
        assertEquals(time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(collect.get("meetTime").getAsLong())));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_take_car).getVisibility());

        screen.findViewById(R.id.tv_cancel_take).performClick();
        // The confirmation is a PopupWindow, found through the application's shadow as the latest
        // one shown.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("取消预约取车服务", ((TextView) confirm.getContentView().findViewById(R.id.tv_hint)).getText().toString());
        // tv_look is the control that confirms the cancel.
        confirm.getContentView().findViewById(R.id.tv_look).performClick();
        TestSupport.waitFor("cancelled", () -> "订单已经取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_take_car).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_cancel_take).getVisibility());
        order = details(id);
        // After cancelling, the order is back to collect type 1 and still at status 40.
        assertEquals(1, order.get("collectType").getAsInt());
        assertEquals(40, order.get("status").getAsInt());
    }

    /** Once the driver has set off to fetch the car the server refuses the booking: toast,
     * panel closed, nothing booked. */
    @Test
    public void bookingRefusedAfterDriverSetOff() throws Exception {
        String id = parkedOrder();
        ParkingDetailsActivity screen = open(ParkingDetailsActivity.class, id);
        // The status moves on after the screen has loaded, so the screen still offers booking and
        // only the server can refuse.
        TestSupport.status(id, 60);
        screen.findViewById(R.id.tv_take_car).performClick();
        screen.findViewById(R.id.ll_take_car).performClick();
        TestSupport.waitFor("refusal", () -> "预约失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_take_car).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_take_car).getVisibility());
        // The refused booking leaves collect type 1 on the server.
        assertEquals(1, details(id).get("collectType").getAsInt());
    }

    /** The second form shows the same order read-only: a booked pick-up's time and label,
     * the no-data text for an unknown spot, and the parked-car photos. */
    @Test
    public void secondFormShowsBookedOrder() throws Exception {
        String id = parkedOrder();
        // One parked-car photo, so the grid below ends up with a single child.
        TestSupport.call("POST", "operator/status", "orderId", id, "status", "40", "files", PHOTO, "fileType", "1");
        TestSupport.call("POST", "order/createCollect", "orderId", id, "meetSpot", "天府广场地铁站C口",
                "meetCoordinates", "104.0651,30.6561", "meetTime", "2030-01-02 08:05");
        // Read before opening, so the expected pick-up code and garage time come from the server.
        JsonObject order = details(id);
        ParkingDetailsActivity1 screen = open(ParkingDetailsActivity1.class, id);
        String shown = TestSupport.texts(screen);
        for (String s : new String[]{"王师傅", "取消取车", "取车时间：08:05分", "车辆位置：成都市青羊区人民南路一段86号",
                "具体位置：暂无数据", "停车服务费：0元", "取车验证码：" + order.get("collectCode").getAsString(),
                "停车时间：" + hhmm(order.get("garageTime").getAsLong()) + "分", "收费标准：1小时内免停车费"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        GridView grid = (GridView) screen.findViewById(R.id.gridview_recycler);
        TestSupport.waitFor("photo", () -> grid.getChildCount() == 1);
    }

    private static String parkedOrder() throws Exception {
        // Makes an order for a newly logged-in user and sets it to status 40.
        String id = TestSupport.order(TestSupport.loggedIn()[0]);
        TestSupport.status(id, 40);
        return id;
    }

    /** The screen as HomeFragment and ParkingActivity start it, once the details have come in. */
    private static <T extends Activity> T open(Class<T> screen, String orderId) {
        // Both forms read the order id from the orderId string extra.
        T a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("orderId", orderId)).setup().get();
        // The driver's name appears only once the details have been shown.
        TestSupport.waitFor("details", () -> TestSupport.texts(a).contains("王师傅"));
        return a;
    }

    static String photos(int n) {
        // Joins n copies of PHOTO with commas; photos(3) gives PHOTO,PHOTO,PHOTO.
        return String.join(",", Collections.nCopies(n, PHOTO));
    }

    private static JsonObject details(String id) {
        // Reads the order from the order/details endpoint and returns the t object of the reply.
        return TestSupport.call("GET", "order/details", "orderId", id).getAsJsonObject("t");
    }

    private static String hhmm(long millis) {
        // Formats milliseconds as hour and minute in the JVM's default zone.
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void wheels(View v, List<NumberPicker> into) {
        // Depth-first walk, so pickers come out in view-tree order; a picker's own children are
        // not searched.
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), into);
    }

    /** Taps the phone icon: the dialog shows the number, confirming opens the dialer with it. */
    static void dial(Activity screen, int icon, String number) {
        screen.findViewById(icon).performClick();
        // The latest dialog is the one the icon click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(number, ((TextView) dialog.findViewById(R.id.dial_txt)).getText().toString());
        dialog.findViewById(R.id.txt_sure).performClick();
        // Confirming must start ACTION_DIAL with a tel: URI of the same number.
        Intent dialer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:" + number, dialer.getDataString());
    }

    /** The chat the screen started reaches ConversationActivity for the target, titled with the name. */
    static void assertChat(Activity screen, String target, String title) {
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // The chat intent is resolved through the package manager to the activity it reaches, so
        // an implicit intent passes as long as it lands on ConversationActivity.
        assertEquals(ConversationActivity.class.getName(),
                screen.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // targetId and title travel as query parameters of the intent's data URI.
        assertEquals(target, chat.getData().getQueryParameter("targetId"));
        assertEquals(title, chat.getData().getQueryParameter("title"));
    }

    /** Taps photo `position` of a grid of `count` and answers the full-screen pager opened over it. */
    static ViewPager openPhoto(Activity screen, int position, int count) {
        GridView grid = (GridView) screen.findViewById(R.id.gridview_recycler);
        TestSupport.waitFor("photos", () -> grid.getChildCount() == Math.min(count, 6)); // two rows of three show
        // performItemClick passes the position as both position and id, as the grid's listener
        // would receive from a tap.
        grid.performItemClick(grid.getChildAt(position), position, position);
        TestSupport.waitFor("pager", () -> screen.findViewById(R.id.image_pager) != null);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.image_pager);
        // The pager holds every photo, not only the ones the grid shows.
        assertEquals(count, pager.getAdapter().getCount());
        return pager;
    }
}
