/*
 * Drives AccountRechargeActivity and WXPayEntryActivity under Robolectric. Recharge options load
 * from the backend into a grid, a pick sets the price and enables confirm, and payment goes to
 * Alipay or to a WeChat order that the server logs. WeChat's answer is built with the SDK's own
 * MMessageActV2 channel and handed to the result screen either at launch or as a new intent.
 * Server-side effects are read from the backend's log file through serverLog.
 */
package com.syvovan.park.user;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvovan.park.user.ui.activity.AccountRechargeActivity;
import com.syvovan.park.user.utils.PreferenceUtils;
import com.syvovan.park.user.wxapi.WXPayEntryActivity;
import com.syvovan.park.user.wxapi.WxPayConfig;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /** The panel's options fill the grid; a pick highlights it (and only it), shows its price
     * and enables confirm; Alipay answers unpaid, WeChat records the server's unpaid order. */
    @Test
    public void pickedOptionIsPaidByAlipayOrWeChat() throws Exception {
        String[] user = TestSupport.loggedIn();
        AccountRechargeActivity screen = Robolectric.buildActivity(AccountRechargeActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.jine_recyclerview);
        // Options arrive asynchronously from the server; six rows mean the list is fully bound.
        TestSupport.waitFor("options", () -> grid.getChildCount() == 6);
        String shown = TestSupport.texts(screen);
        assertTrue(shown, shown.contains("200元 | 售价：190.0元 | 送优惠券"));
        assertTrue(shown, shown.contains("50元 | 售价：50.0元"));
        View sure = screen.findViewById(R.id.btn_sure);
        // Confirm stays disabled until an option is picked.
        assertFalse(sure.isEnabled());

        // Each row has a coupon layout and a no-coupon layout. Position 2 is an option with a
        // coupon, so it is picked through its coupon layout.
        View withCoupon = pick(grid, 2, R.id.ll_have_coupon);
        // The drawable a background was created from tells selected rows from unselected ones.
        assertEquals(R.drawable.acount_recharge_select_shape, shadowOf(withCoupon.getBackground()).getCreatedFromResId());
        assertEquals("190.0", amount(screen));
        assertTrue(sure.isEnabled());
        View plain = pick(grid, 0, R.id.ll_no_coupon);
        assertEquals(R.drawable.acount_recharge_select_shape, shadowOf(plain.getBackground()).getCreatedFromResId());
        // Picking another option rebinds the rows, so the view at position 2 is looked up again
        // rather than reusing the earlier reference.
        withCoupon = grid.getChildAt(2).findViewById(R.id.ll_have_coupon);
        assertEquals(R.drawable.acount_recharge_unselect_shape, shadowOf(withCoupon.getBackground()).getCreatedFromResId());
        // The amount shown is the sale price, not the face value; the coupon option showed 190.0
        // for 200.
        assertEquals("50.0", amount(screen));

        // Alipay is the method in effect here, and the payment is answered as unfinished.
        sure.performClick();
        TestSupport.waitFor("Alipay answer", () -> "支付未完成：支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the WeChat row switches the method, checking its box and clearing Alipay's.
        screen.findViewById(R.id.wx_rl).performClick();
        assertTrue(((CheckBox) screen.findViewById(R.id.checkbox_wx)).isChecked());
        assertFalse(((CheckBox) screen.findViewById(R.id.checkbox_zhifubao)).isChecked());
        sure.performClick();
        // The server logs the order with the user id and the option's two amounts, both 50 for the
        // plain option picked above.
        String order = ": user " + user[0] + " pays 50 for 50 (unpaid)";
        TestSupport.waitFor("WeChat order", () -> serverLog().contains(order));

        // A refused WeChat order shows the server's message
        PreferenceUtils.getInstance().setUserId("0");
        AccountRechargeActivity stranger = Robolectric.buildActivity(AccountRechargeActivity.class).setup().get();
        RecyclerView options = (RecyclerView) stranger.findViewById(R.id.jine_recyclerview);
        TestSupport.waitFor("options", () -> options.getChildCount() == 6);
        pick(options, 1, R.id.ll_no_coupon);
        // Here the checkbox itself is tapped instead of the row.
        stranger.findViewById(R.id.checkbox_wx).performClick();
        stranger.findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor("refusal", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** WeChat's pay answer closes the result screen with each code's text (none for other
     * codes); an intent not from WeChat leaves it open until the answer comes as a new intent. */
    @Test
    public void payResultShowsEachCode() {
        // These are parallel arrays pairing each code with its expected toast; null marks a code
        // that shows none.
        int[] codes = {0, -1, -2, -3};
        String[] texts = {"支付成功", "支付失败", "支付取消", null};
        for (int i = 0; i < codes.length; i++) {
            // Counting toasts before launch lets a code with no text be checked as adding no new
            // toast.
            int before = ShadowToast.shownToastCount();
            WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer(codes[i])).setup().get();
            assertTrue(result.isFinishing());
            if (texts[i] == null) {
                assertEquals(before, ShadowToast.shownToastCount());
            } else {
                assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
            }
        }
        // Started with no intent, the screen waits instead of finishing.
        ActivityController<WXPayEntryActivity> waiting = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        assertFalse(waiting.get().isFinishing());
        waiting.newIntent(payAnswer(0));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(waiting.get().isFinishing());
    }

    /** The intent WeChat sends back after a payment, built by the SDK's own channel. */
    private static Intent payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content names the app id from WxPayConfig, so the answer is addressed to this app.
        args.content = "weixin://sendresp?appid=" + WxPayConfig.APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the start that send makes instead of launching it, so the built
        // intent is taken from the application's started activities.
        return shadowOf(app).getNextStartedActivity();
    }

    private static View pick(RecyclerView grid, int position, int part) {
        grid.getChildAt(position).findViewById(part).performClick();
        // Clicks post adapter updates to the main looper, and idling applies them before the view
        // is read back.
        ShadowLooper.idleMainLooper();
        // The view is looked up again after idling, since the rebind may change the view at this
        // position.
        return grid.getChildAt(position).findViewById(part);
    }

    private static String amount(AccountRechargeActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_jine)).getText().toString();
    }

    static String serverLog() {
        try {
            // The backend writes its log to target/server.log under the working directory. Any
            // read failure fails the calling test.
            return new String(Files.readAllBytes(Paths.get("target/server.log")), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
