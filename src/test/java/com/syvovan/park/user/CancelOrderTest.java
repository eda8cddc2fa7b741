package com.syvovan.park.user;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovan.park.user.ui.activity.CancelOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    /** The fee from cancelMoney decides. With the driver on the way ("5") a typed reason is
     * asked for (empty: toast) and the fee confirmed in a popup before cancelling; once the car is at
     * the park ("-1") cancelling is refused. */
    @Test
    public void feeDecidesHowToCancel() throws Exception {
        String user = TestSupport.register()[0];
        String order = TestSupport.order(user);
        TestSupport.status(order, 10);
        CancelOrderActivity c = open(order, 1);
        c.findViewById(R.id.ll_cancel_four).performClick();
        c.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_cancel_reason)).setText("行程有变");
        c.findViewById(R.id.btn_submit).performClick();
        PopupWindow fee = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("取消订单您需要支付：5元手续费",
                ((TextView) fee.getContentView().findViewById(R.id.tv_hint)).getText().toString());
        fee.getContentView().findViewById(R.id.tv_look).performClick();
        TestSupport.waitFor("cancelled", c::isFinishing);
        assertEquals(-100, status(order));

        String parked = TestSupport.order(user);
        TestSupport.status(parked, 35);
        CancelOrderActivity d = open(parked, 2);
        d.findViewById(R.id.btn_submit).performClick();
        assertEquals("订单已经不能取消了！", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
        assertEquals(35, status(parked));
    }

    /** While the fee is unknown (its lookup failed) submit asks for it again and cancels nothing. */
    @Test
    public void unknownFeeCancelsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class).putExtra("orderId", "0");
        CancelOrderActivity c = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();
        c.findViewById(R.id.btn_submit).performClick();
        assertEquals("正在查询手续费，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(c.isFinishing());
    }

    /** The screen as ParkingActivity opens it, once its fee (the n-th of this test) has arrived. */
    private static CancelOrderActivity open(String order, int n) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class).putExtra("orderId", order);
        CancelOrderActivity c = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();
        TestSupport.waitFor("fee", () -> ShadowLog.getLogsForTag("money==").size() == n);
        return c;
    }

    private static int status(String order) {
        return TestSupport.call("GET", "order/details", "orderId", order).getAsJsonObject("t").get("status").getAsInt();
    }
}
