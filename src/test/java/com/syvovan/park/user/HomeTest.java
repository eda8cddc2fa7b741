/*
 * Tests MainActivity's home tab with location fixes injected through TestSupport.locate and orders
 * created on the test backend. Each check waits until the forecast or order text arrives, then
 * compares joined field texts, the weather icon's resource id and the map camera target. The first
 * test moves the fix after a simulated five seconds and reads the intent the parking button
 * starts. The second test sets an order to status 40 through the operator endpoint and follows the
 * call and parking buttons. The helpers text, centre and icon each read one view.
 */
package com.syvovan.park.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.ui.activity.ParkingActivity;
import com.syvovan.park.user.ui.activity.ParkingDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The map follows my fix; city, live weather, forecast and the icon for the weather text show and
     * follow a fix in another city; with no order the driver row hides and the parking button opens
     * ParkingActivity at the fix with status 10000; an order booked later shows with its driver on resume. */
    @Test
    public void homeShowsMyCityWeatherAndNoOrder() throws Exception {
        String user = TestSupport.loggedIn()[0];
        // Set before the screen is built, so the first location result carries this fix.
        TestSupport.locate(30.657420, 104.065837);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        View home = main.findViewById(R.id.fl_text);
        // The forecast is waited on last; the other weather fields are expected to be filled by
        // the time it appears.
        TestSupport.waitFor("forecast", () -> "15℃-22℃".equals(text(home, R.id.tv_today_weather)));
        // Joining five fields with "|" makes one failed assertion show all of them.
        assertEquals("成都市|多云|19℃|东北风   ≤3级|湿度   78%", text(home, R.id.tv_cityName) + "|"
                + text(home, R.id.tv_weather) + "|" + text(home, R.id.tv_temperature) + "|"
                + text(home, R.id.tv_wind) + "|" + text(home, R.id.tv_humidity));
        // Compared by the resource id the drawable was created from, not by pixels.
        assertEquals(R.mipmap.tq_dy, icon(home));
        TextureMapView map = (TextureMapView) home.findViewById(R.id.map);
        // Doubles print without trailing zeros, so 30.657420 appears as 30.65742.
        assertEquals("30.65742,104.065837", centre(map));
        assertEquals("暂无订单", text(home, R.id.tv_order));
        assertEquals(View.GONE, home.findViewById(R.id.tv_driverName).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_callPhone).getVisibility());

        // Moving the simulated clock past the 5 s period triggers the next location request, which
        // picks up the new fix set on the next line.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5)); // the home tab locates every 5 s
        TestSupport.locate(39.903090, 116.397580);
        // A different forecast shows that the weather was fetched again for the new city, not only
        // the city name.
        TestSupport.waitFor("Beijing", () -> "4℃-16℃".equals(text(home, R.id.tv_today_weather)));
        assertEquals("北京市|晴", text(home, R.id.tv_cityName) + "|" + text(home, R.id.tv_weather));
        assertEquals(R.mipmap.tq_qt, icon(home));
        assertEquals("39.90309,116.39758", centre(map));

        home.findViewById(R.id.ll_yjtc).performClick();
        Intent parking = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkingActivity.class.getName(), parking.getComponent().getClassName());
        // With no order the button passes 10000 as the status.
        assertEquals(10000, parking.getIntExtra("status", 0));
        assertEquals("北京市", parking.getStringExtra("cityName"));
        // A delta of 0 means the extras must equal the fix exactly.
        assertEquals(39.903090, parking.getDoubleExtra("Latitude", 0), 0);
        assertEquals(116.397580, parking.getDoubleExtra("Longitude", 0), 0);

        // The order is booked while the screen is already up; only the pause and resume make the
        // tab ask for the order again.
        TestSupport.status(TestSupport.order(user), 10);
        screen.pause().resume();
        TestSupport.waitFor("order", () -> "订单：司机赶往汇合点".equals(text(home, R.id.tv_order)));
        assertEquals("司机：王师傅", text(home, R.id.tv_driverName));
        assertTrue(home.findViewById(R.id.tv_driverName).isShown());
    }

    /** At status 40 the home tab names the order's driver; the call icon asks in DialDialog and dials
     * the driver's number; the parking button opens ParkingDetailsActivity for the order. */
    @Test
    public void parkedOrderCallsDriverAndOpensDetails() throws Exception {
        String[] user = TestSupport.loggedIn();
        String order = TestSupport.order(user[0]);
        // The operator answer carries the driver's name and phone, so the assertions do not
        // hard-code them.
        JsonObject row = TestSupport.call("POST", "operator/status", "orderId", order, "status", "40")
                .getAsJsonObject("t");
        String phone = row.get("servicePhone").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.fl_text);
        TestSupport.waitFor("order", () -> "订单：司机停车完成".equals(text(home, R.id.tv_order)));
        assertEquals("司机：" + row.get("serviceName").getAsString(), text(home, R.id.tv_driverName));

        home.findViewById(R.id.iv_callPhone).performClick();
        // The dialog opened by the call icon is the latest one shown.
        Dialog dial = ShadowDialog.getLatestDialog();
        assertEquals(phone, ((TextView) dial.findViewById(R.id.dial_txt)).getText().toString());
        // Confirming must close the dialog and start the dial intent, both checked next.
        dial.findViewById(R.id.txt_sure).performClick();
        assertFalse(dial.isShowing());
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());

        // With an order present, the same button opens the details screen instead of
        // ParkingActivity.
        home.findViewById(R.id.ll_yjtc).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(order, details.getStringExtra("orderId"));
    }

    /**
     * Reads a TextView inside the home tab as a plain string.
     */
    private static String text(View home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Formats the camera target as "lat,lng" so it can be compared as one string.
     */
    private static String centre(TextureMapView map) {
        LatLng c = map.getMap().getCameraPosition().target;
        return c.latitude + "," + c.longitude;
    }

    /**
     * Returns the resource id the weather icon's drawable was created from.
     */
    private static int icon(View home) {
        return shadowOf(((ImageView) home.findViewById(R.id.iv_weather)).getDrawable()).getCreatedFromResId();
    }
}
