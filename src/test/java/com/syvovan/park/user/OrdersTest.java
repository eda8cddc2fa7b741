/*
 * Exercises the orders page of MainActivity and OrderDetailsActivity against the server reached
 * through TestSupport, which creates users and orders and sets their status. page selects a tab
 * inside OrderFragment and polls until the matching child fragment from TABS has a view; tab and
 * emptyText build on it to reach the list and its empty view. One test replaces a fragment's
 * private Retrofit service with one aimed at a closed port to make paging fail, then puts the
 * original back. The adapter test binds one row holder repeatedly without any screen.
 */
package com.syvovan.park.user;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvovan.park.user.base.BaseFragment;
import com.syvovan.park.user.entity.response.OrderListResponse;
import com.syvovan.park.user.http.ApiService;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.ui.activity.OrderDetailsActivity;
import com.syvovan.park.user.ui.activity.RightNowEvaluationActivity;
import com.syvovan.park.user.ui.adapter.UnderwayAdapter;
import com.syvovan.park.user.ui.fragment.CompleteFragment;
import com.syvovan.park.user.ui.fragment.NoEvaluateFragment;
import com.syvovan.park.user.ui.fragment.OrderFragment;
import com.syvovan.park.user.ui.fragment.UnderwayFragment;
import com.syvovan.park.user.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The position in this array is the tab index; page compares exact classes, so a subclass
     * would not match.
     */
    private static final Class<?>[] TABS = {UnderwayFragment.class, NoEvaluateFragment.class, CompleteFragment.class};

    /** The under-way tab lists the running order; the not-evaluated and complete tabs show
     * ten orders and, on scrolling down with the network gone, fail to get the next page, which they
     * ask for again and append once it is back; a tap on a row of each tab opens its details; pulling
     * down reloads the first page. */
    @Test
    public void tabsPageOrdersOpenDetailsAndRefresh() throws Exception {
        String user = TestSupport.loggedIn()[0];
        // Ends up holding the last order made, which both finished tabs are expected to show as
        // their top row.
        String newest = null;
        // Eleven finished orders give a full first page of ten and a second page of one, which the
        // counts 10 and 11 below rely on.
        for (int i = 0; i < 11; i++) {
            newest = TestSupport.order(user);
            TestSupport.status(newest, 90); // done, so the server takes the next order
        }
        // Status 10 keeps this single order on the under-way tab, so that list has exactly one
        // row.
        String underway = TestSupport.order(user);
        TestSupport.status(underway, 10);
        MainActivity main = ordersTab().get();

        RecyclerView running = tab(main, 0);
        TestSupport.waitFor("order under way", () -> running.getChildCount() == 1);
        assertEquals("司机赶往汇合点", ((TextView) running.getChildAt(0).findViewById(R.id.status_tv)).getText().toString());
        running.getChildAt(0).performClick();
        OrderDetailsActivity details = TestSupport.next(main, OrderDetailsActivity.class);
        // OrderDetailsActivity gets the id as an int extra, so the string id is parsed before
        // comparing.
        assertEquals(Integer.parseInt(underway), details.getIntent().getIntExtra("orderid", 0));
        TestSupport.waitFor("its details", () -> TestSupport.texts(details).contains("取车服务费：0元"));

        for (int t = 1; t <= 2; t++) {
            Fragment page = page(main, t);
            RecyclerView done = (RecyclerView) page.getView().findViewById(R.id.recyclierview);
            TestSupport.waitFor("first page", () -> done.getAdapter().getItemCount() == 10);
            // The api field is private to BaseFragment, so reflection is needed to swap it on this
            // page; the current value is kept to restore later.
            Field api = BaseFragment.class.getDeclaredField("api");
            api.setAccessible(true);
            Object online = api.get(page);
            // Keeping the same converter and call adapter as a normal service means only the
            // connection fails, not the parsing.
            api.set(page, new Retrofit.Builder().baseUrl("http://127.0.0.1:9/") // nothing listens there
                    .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ApiService.class));
            // Scrolling to row 9, the tenth and last, makes the list ask for the next page.
            done.scrollToPosition(9);
            // Advancing the looper clock one second runs delayed work; the sleep then gives the
            // failing request time on its background thread, and the second idle delivers its
            // result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // The failed page adds nothing, leaving the ten first-page rows.
            assertEquals(10, done.getAdapter().getItemCount());
            // Restoring the saved service lets the retry reach the server.
            api.set(page, online);
            done.getAdapter().notifyItemChanged(9); // the last row shows again
            // The retried page brings the eleventh order, so 10 + 1 = 11 rows.
            TestSupport.waitFor("second page", () -> done.getAdapter().getItemCount() == 11);
            done.scrollToPosition(0);
            TestSupport.waitFor("top row", () -> done.findViewHolderForAdapterPosition(0) != null);
            // The top row must be the newest order, so clicking its click_ll opens that order's
            // details.
            done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click_ll).performClick();
            assertEquals(Integer.parseInt(newest), TestSupport.next(main, OrderDetailsActivity.class)
                    .getIntent().getIntExtra("orderid", 0));
        }

        RecyclerView complete = tab(main, 2);
        // The drag is dispatched to the list's parent view, with one shared timestamp for every
        // event.
        View frame = (View) complete.getParent();
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves run from y 60 to 1000 in steps of 50, nineteen events, a 990-pixel pull from the
        // press at y 10.
        for (int y = 60; y <= 1000; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Reloading the first page drops the appended second page, so 11 rows become 10.
        TestSupport.waitFor("first page again", () -> complete.getAdapter().getItemCount() == 10);
    }

    /** Without orders every tab shows the empty view; on the under-way tab a tap on it loads
     * again and shows the order made meanwhile; the complete tab's reload answered after the screen
     * closed changes nothing. */
    @Test
    public void emptyTabsShowEmptyViewAndUnderwayReloadsOnTap() throws Exception {
        String user = TestSupport.loggedIn()[0];
        ActivityController<MainActivity> screen = ordersTab();
        MainActivity main = screen.get();
        // Tabs are checked from last to first; each call selects its tab before reading the empty
        // view.
        for (int t = 2; t >= 0; t--) {
            assertEquals("暂无内容", emptyText(tab(main, t)));
        }
        // The order is made after the empty view shows, so only a reload can bring it in.
        TestSupport.status(TestSupport.order(user), 10);
        RecyclerView running = tab(main, 0);
        ((ViewGroup) running.getChildAt(0)).getChildAt(0).performClick();
        // The tap on the empty view's first child reloads; the wait ends when an order row with
        // status_tv replaces the empty view.
        TestSupport.waitFor("order row", () -> running.getChildCount() == 1
                && running.getChildAt(0).findViewById(R.id.status_tv) != null);

        RecyclerView complete = tab(main, 2);
        assertEquals("暂无内容", emptyText(complete));
        // Counts the pieces of the server log split on order/list, so the wait below can tell when
        // a new list request has been logged.
        int asked = RechargeTest.serverLog().split("order/list").length;
        Throwable[] crash = new Throwable[1];
        // Robolectric runs the main looper on the test thread, so an exception thrown by a late
        // callback lands in crash[0] for the assertion below.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ((ViewGroup) complete.getChildAt(0)).getChildAt(0).performClick();
            // The screen is destroyed right after the tap, before the reload's answer can arrive.
            screen.pause().stop().destroy();
            TestSupport.waitFor("answer", () -> RechargeTest.serverLog().split("order/list").length > asked);
            // Once the request is logged, the sleep and idle let its answer reach the callback of
            // the destroyed screen.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The handler is reset in finally so later tests on this thread keep the default
            // behaviour.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }

    /** Lists the server refuses (a saved user it does not know) show the complete tab's
     * error view and the other tabs' empty view. */
    @Test
    public void refusedListsShowErrorView() throws Exception {
        TestSupport.loggedIn();
        // An id the server does not know makes each list request come back refused.
        PreferenceUtils.getInstance().setUserId("999999999");
        MainActivity main = ordersTab().get();
        // Indexed by tab: only the complete tab shows the failure text.
        String[] shown = {"暂无内容", "暂无内容", "加载失败"};
        for (int t = 2; t >= 0; t--) {
            assertEquals(shown[t], emptyText(tab(main, t)));
        }
    }

    /** A row bound again to another order shows that order's actions, not the last one's. */
    @Test
    public void reboundRowShowsItsOwnActions() {
        // An empty list is enough because each loop pass replaces the data with a single order.
        UnderwayAdapter adapter = new UnderwayAdapter(new ArrayList<>(), 3);
        // The holder is created once and reused for every bind, which is what makes this a rebound
        // row.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        String shown = "";
        for (int status : new int[]{120, 90, 40}) {
            // Gson builds a ListBean with only status set, for example {status:120}.
            adapter.setNewData(Arrays.asList(new Gson().fromJson("{status:" + status + "}", OrderListResponse.ListBean.class)));
            adapter.onBindViewHolder(row, 0);
            // Each pass appends a space and a state1/state2 pair, so three passes give three pairs
            // in status order 120, 90, 40.
            shown += " " + ((TextView) row.getView(R.id.state1_tv)).getText() + "/" + ((TextView) row.getView(R.id.state2_tv)).getText();
        }
        assertEquals(" 预约停车/立即停车 立即支付/立即评价 查看详情/立即评价", shown);
    }

    /** A completed order with a booked pick-up: fees, time, service person, the receipt and
     * the order photos in the pager; call, message the driver, evaluate. */
    @Test
    public void orderDetailsShowFeesReceiptPhotosAndActions() throws Exception {
        String[] user = TestSupport.loggedIn();
        String id = TestSupport.order(user[0]);
        TestSupport.status(id, 40);
        TestSupport.call("POST", "order/createCollect", "orderId", id, "meetSpot", "天府广场地铁站C口",
                "meetCoordinates", "104.0651,30.6561", "meetTime", "2030-01-02 08:05");
        String photo = TestSupport.BASE + "files/driver-1.png";
        // Two photos told apart by query string, as fileType 0; the single receipt photo follows
        // as fileType 2.
        TestSupport.call("POST", "operator/status", "orderId", id, "status", "90",
                "files", photo + "?a," + photo + "?b", "fileType", "0");
        // The t object of this reply supplies the created time and the service phone checked
        // below.
        JsonObject row = TestSupport.call("POST", "operator/status", "orderId", id, "status", "90",
                "files", photo + "?r", "fileType", "2").getAsJsonObject("t");
        OrderDetailsActivity screen = details(Integer.parseInt(id));
        TestSupport.waitFor("details", () -> TestSupport.texts(screen).contains("此次为您服务人员：王师傅"));
        String shown = TestSupport.texts(screen);
        for (String s : new String[]{"泊车服务费：20元", "取车服务费：10元", "停车费：0元", "总计：30元",
                "创建时间：" + row.get("createTimeStr").getAsString()}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The one fileType 2 photo is the receipt, the single child of this container.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.add_img_type2)).getChildCount());

        ParkingDetailsTest.dial(screen, R.id.iv_phone, row.get("servicePhone").getAsString());
        screen.findViewById(R.id.iv_msg).performClick();
        ParkingDetailsTest.assertChat(screen, "driver1", "王师傅");
        screen.findViewById(R.id.btn_evaluate).performClick();
        TestSupport.next(screen, RightNowEvaluationActivity.class);
        // The pager counts two, the fileType 0 photos, and opens on the tapped first one.
        ViewPager pager = ParkingDetailsTest.openPhoto(screen, 0, 2);
        assertEquals(0, pager.getCurrentItem());
    }

    /** With more photos than the grid shows at once, a tap on one opens the pager over all of them. */
    @Test
    public void manyPhotosOpenPager() throws Exception {
        String id = TestSupport.order(TestSupport.loggedIn()[0]);
        // Seven photos exceed the six grid cells, so openPhoto waits for six children while the
        // pager still counts seven.
        TestSupport.call("POST", "operator/status", "orderId", id, "status", "90", "files", ParkingDetailsTest.photos(7), "fileType", "0");
        assertEquals(5, ParkingDetailsTest.openPhoto(details(Integer.parseInt(id)), 5, 7).getCurrentItem());
    }

    /** An order the server does not know shows its message. */
    @Test
    public void unknownOrderShowsServerMessage() {
        // Id 0 names an order the server does not know.
        details(0);
        TestSupport.waitFor("message", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens OrderDetailsActivity with the id as the int extra orderid and returns it after setup.
     */
    private static OrderDetailsActivity details(int orderId) {
        return Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("orderid", orderId)).setup().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive its lifecycle down to
     * destroy.
     */
    private static ActivityController<MainActivity> ordersTab() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.ll_order).performClick();
        return screen;
    }

    private static String emptyText(RecyclerView list) {
        // The empty view is the list's only child, recognised by having a loading_txt view.
        TestSupport.waitFor("empty view", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.loading_txt) != null);
        return ((TextView) list.getChildAt(0).findViewById(R.id.loading_txt)).getText().toString();
    }

    /** Selects tab i of the orders page and answers its list once shown. */
    private static RecyclerView tab(MainActivity main, int i) {
        // Goes through page, so it waits and selects the tab just as page does.
        return (RecyclerView) page(main, i).getView().findViewById(R.id.recyclierview);
    }

    /** Selects tab i of the orders page and answers its page once shown. */
    private static Fragment page(MainActivity main, int i) {
        // A one-element array lets the lambda hand back the fragment it finds.
        Fragment[] page = new Fragment[1];
        TestSupport.waitFor("tab " + i, () -> {
            for (Fragment orders : main.getSupportFragmentManager().getFragments()) {
                // Only an OrderFragment that has a view holds the tab layout to select.
                if (!(orders instanceof OrderFragment) || orders.getView() == null) continue;
                ((TabLayout) orders.getView().findViewById(R.id.tabLayout)).getTabAt(i).select();
                // After each selection the child fragments are scanned for one whose class is
                // TABS[i] and that has a view; the poll repeats selection and scan until one is
                // found.
                for (Fragment f : orders.getChildFragmentManager().getFragments()) {
                    if (f != null && f.getClass() == TABS[i] && f.getView() != null) page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
