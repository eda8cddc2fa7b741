/*
 * Tests the coupon list screen against the test backend that TestSupport sets up. A logged-in
 * user's list shows a discount label and an expiry date worked out from today, and reaching the
 * end sends a page-2 request, which is found in the backend log read through
 * RechargeTest.serverLog. The stored user id decides whether a fresh screen shows the empty view
 * or the failure view. One adapter row is bound twice to check that the second bind replaces both
 * text fields.
 */
package com.syvovan.park.user;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.syvovan.park.user.entity.response.CouponResponse;
import com.syvovan.park.user.ui.activity.CouponActivity;
import com.syvovan.park.user.ui.adapter.CouponAdapter;
import com.syvovan.park.user.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /** A new user's coupons (rates 0.8, 0 and 0.5) show as 8折, free and 5折 with their expiry;
     * reaching the end asks for page 2, which adds nothing. */
    @Test
    public void couponsShowTheirDiscount() throws Exception {
        String id = TestSupport.loggedIn()[0];
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Loading is asynchronous, so the test waits for a label to appear instead of sleeping for
        // a fixed time.
        TestSupport.waitFor("coupons", () -> TestSupport.texts(screen).contains("8折券"));
        String shown = TestSupport.texts(screen);
        // The expected dates come from the day the test runs: 30, 7 and 15 days ahead for the
        // three coupons.
        assertTrue(shown, shown.contains("8折券 | 有效期:" + LocalDate.now().plusDays(30)));
        assertTrue(shown, shown.contains("免费券 | 有效期:" + LocalDate.now().plusDays(7)));
        assertTrue(shown, shown.contains("5折券 | 有效期:" + LocalDate.now().plusDays(15)));
        // The pattern needs this user's id followed by a comma or a closing brace, so a longer id
        // that merely starts with it cannot match.
        TestSupport.waitFor("page 2", () -> Arrays.stream(RechargeTest.serverLog().split("\n"))
                .anyMatch(l -> l.matches(".*coupon/user \\{.*userId=" + id + "[,}].*") && l.contains("pageNo=2")));
        // Advances the main looper two simulated seconds so that any answer to page 2 is bound
        // before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclierview)).getAdapter().getItemCount());
    }

    /** A user without coupons sees the empty view; a list refused (no user) the failure view. */
    @Test
    public void emptyAndFailureViews() {
        // Set before the screen is built, because emptyText builds a fresh screen that reads the
        // id when it loads.
        PreferenceUtils.getInstance().setUserId("999999");
        assertEquals("暂无内容", emptyText());
        PreferenceUtils.getInstance().setUserId("");
        assertEquals("加载失败", emptyText());
    }

    /** A row bound again to a coupon of another type shows that coupon's expiry, not the
     * discount and expiry of the one before. */
    @Test
    public void reboundRowShowsItsOwnCoupon() {
        // Gson reads this lenient JSON with unquoted names and single quotes; the first coupon is
        // type 1 at 0.8, the second type 2 at 5.
        CouponAdapter adapter = new CouponAdapter(Arrays.asList(new Gson().fromJson("[{type:1,money:0.8,"
                + "expiryTimeStr:'2030-01-01'},{type:2,money:5,expiryTimeStr:'2030-02-02'}]", CouponResponse.ListBean[].class)));
        // Only one holder is made and it is bound twice, which mimics a recycled row.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Both fields must come from the second coupon; a label or date left over from the 0.8
        // coupon fails the check.
        assertEquals("优惠券 | 有效期:2030-02-02", ((TextView) row.getView(R.id.discount_coupon_tv)).getText() + " | "
                + ((TextView) row.getView(R.id.validity_tv)).getText());
    }

    /**
     * Builds a new screen each time, waits for the empty view, checks that the list frame is gone,
     * and returns the empty view's label.
     */
    private static String emptyText() {
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        View empty = screen.findViewById(R.id.empty_view);
        TestSupport.waitFor("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_view_frame).getVisibility());
        return ((android.widget.TextView) empty.findViewById(R.id.loading_txt)).getText().toString();
    }
}
