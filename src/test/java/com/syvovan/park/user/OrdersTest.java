package com.syvovan.park.user;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvovan.park.user.ui.activity.MainActivity;
import com.syvovan.park.user.ui.activity.OrderDetailsActivity;
import com.syvovan.park.user.ui.activity.RightNowEvaluationActivity;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private static final Class<?>[] TABS = {UnderwayFragment.class, NoEvaluateFragment.class, CompleteFragment.class};

    /** Job 16: the under-way tab lists the running order; the not-evaluated and complete tabs show
     * ten orders and append the eleventh page on scrolling down; a tap on a row of each tab opens its
     * details; pulling down reloads the first page. */
    @Test
    public void tabsPageOrdersOpenDetailsAndRefresh() throws Exception {
        String user = TestSupport.loggedIn()[0];
        String newest = null;
        for (int i = 0; i < 11; i++) {
            newest = TestSupport.order(user);
            TestSupport.status(newest, 90); // done, so the server takes the next order
        }
        String underway = TestSupport.order(user);
        TestSupport.status(underway, 10);
        MainActivity main = ordersTab();

        RecyclerView running = tab(main, 0);
        TestSupport.waitFor("order under way", () -> running.getChildCount() == 1);
        assertEquals("司机赶往汇合点", ((TextView) running.getChildAt(0).findViewById(R.id.status_tv)).getText().toString());
        running.getChildAt(0).performClick();
        OrderDetailsActivity details = TestSupport.next(main, OrderDetailsActivity.class);
        assertEquals(Integer.parseInt(underway), details.getIntent().getIntExtra("orderid", 0));
        TestSupport.waitFor("its details", () -> TestSupport.texts(details).contains("取车服务费：0元"));

        for (int t = 1; t <= 2; t++) {
            RecyclerView done = tab(main, t);
            TestSupport.waitFor("first page", () -> done.getAdapter().getItemCount() == 10);
            done.scrollToPosition(9);
            TestSupport.waitFor("second page", () -> done.getAdapter().getItemCount() == 11);
            done.scrollToPosition(0);
            TestSupport.waitFor("top row", () -> done.findViewHolderForAdapterPosition(0) != null);
            done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click_ll).performClick();
            assertEquals(Integer.parseInt(newest), TestSupport.next(main, OrderDetailsActivity.class)
                    .getIntent().getIntExtra("orderid", 0));
        }

        RecyclerView complete = tab(main, 2);
        View frame = (View) complete.getParent();
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 1000, 0));
        TestSupport.waitFor("first page again", () -> complete.getAdapter().getItemCount() == 10);
    }

    /** Job 16: without orders every tab shows the empty view; on the under-way tab a tap on it loads
     * again and shows the order made meanwhile. */
    @Test
    public void emptyTabsShowEmptyViewAndUnderwayReloadsOnTap() throws Exception {
        String user = TestSupport.loggedIn()[0];
        MainActivity main = ordersTab();
        for (int t = 2; t >= 0; t--) {
            assertEquals("暂无内容", emptyText(tab(main, t)));
        }
        TestSupport.status(TestSupport.order(user), 10);
        RecyclerView running = tab(main, 0);
        ((ViewGroup) running.getChildAt(0)).getChildAt(0).performClick();
        TestSupport.waitFor("order row", () -> running.getChildCount() == 1
                && running.getChildAt(0).findViewById(R.id.status_tv) != null);
    }

    /** Job 16: lists the server refuses (a saved user it does not know) show the complete tab's
     * error view and the other tabs' empty view. */
    @Test
    public void refusedListsShowErrorView() throws Exception {
        TestSupport.loggedIn();
        PreferenceUtils.getInstance().setUserId("999999999");
        MainActivity main = ordersTab();
        String[] shown = {"暂无内容", "暂无内容", "加载失败"};
        for (int t = 2; t >= 0; t--) {
            assertEquals(shown[t], emptyText(tab(main, t)));
        }
    }

    /** Job 17: a completed order with a booked pick-up: fees, time, service person, the receipt and
     * the order photos in the pager; call, message the driver, evaluate. */
    @Test
    public void orderDetailsShowFeesReceiptPhotosAndActions() throws Exception {
        String[] user = TestSupport.loggedIn();
        String id = TestSupport.order(user[0]);
        TestSupport.status(id, 40);
        TestSupport.call("POST", "order/createCollect", "orderId", id, "meetSpot", "天府广场地铁站C口",
                "meetCoordinates", "104.0651,30.6561", "meetTime", "2030-01-02 08:05");
        String photo = TestSupport.BASE + "files/driver-1.png";
        TestSupport.call("POST", "operator/status", "orderId", id, "status", "90",
                "files", photo + "?a," + photo + "?b", "fileType", "0");
        JsonObject row = TestSupport.call("POST", "operator/status", "orderId", id, "status", "90",
                "files", photo + "?r", "fileType", "2").getAsJsonObject("t");
        OrderDetailsActivity screen = details(Integer.parseInt(id));
        TestSupport.waitFor("details", () -> TestSupport.texts(screen).contains("此次为您服务人员：王师傅"));
        String shown = TestSupport.texts(screen);
        for (String s : new String[]{"泊车服务费：20元", "取车服务费：10元", "停车费：0元", "总计：30元",
                "创建时间：" + row.get("createTimeStr").getAsString()}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.add_img_type2)).getChildCount());

        ParkingDetailsTest.dial(screen, R.id.iv_phone, row.get("servicePhone").getAsString());
        screen.findViewById(R.id.iv_msg).performClick();
        ParkingDetailsTest.assertChat(screen, "driver1", "王师傅");
        screen.findViewById(R.id.btn_evaluate).performClick();
        TestSupport.next(screen, RightNowEvaluationActivity.class);
        ViewPager pager = ParkingDetailsTest.openPhoto(screen, 0, 2);
        assertEquals(0, pager.getCurrentItem());
    }

    /** Job 17: with more photos than the grid shows at once, a tap on one opens the pager over all of them. */
    @Test
    public void manyPhotosOpenPager() throws Exception {
        String id = TestSupport.order(TestSupport.loggedIn()[0]);
        TestSupport.call("POST", "operator/status", "orderId", id, "status", "90", "files", ParkingDetailsTest.photos(7), "fileType", "0");
        assertEquals(5, ParkingDetailsTest.openPhoto(details(Integer.parseInt(id)), 5, 7).getCurrentItem());
    }

    /** Job 17: an order the server does not know shows its message. */
    @Test
    public void unknownOrderShowsServerMessage() {
        details(0);
        TestSupport.waitFor("message", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static OrderDetailsActivity details(int orderId) {
        return Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("orderid", orderId)).setup().get();
    }

    private static MainActivity ordersTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_order).performClick();
        return main;
    }

    private static String emptyText(RecyclerView list) {
        TestSupport.waitFor("empty view", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.loading_txt) != null);
        return ((TextView) list.getChildAt(0).findViewById(R.id.loading_txt)).getText().toString();
    }

    /** Selects tab i of the orders page and answers its list once shown. */
    private static RecyclerView tab(MainActivity main, int i) {
        Fragment[] page = new Fragment[1];
        TestSupport.waitFor("tab " + i, () -> {
            for (Fragment orders : main.getSupportFragmentManager().getFragments()) {
                if (!(orders instanceof OrderFragment) || orders.getView() == null) continue;
                ((TabLayout) orders.getView().findViewById(R.id.tabLayout)).getTabAt(i).select();
                for (Fragment f : orders.getChildFragmentManager().getFragments()) {
                    if (f != null && f.getClass() == TABS[i] && f.getView() != null) page[0] = f;
                }
            }
            return page[0] != null;
        });
        return (RecyclerView) page[0].getView().findViewById(R.id.recyclierview);
    }
}
