package com.syvovan.park.user.utils;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.syvovan.park.user.entity.response.WXPayReponse;
import com.syvovan.park.user.wxapi.WxPayConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment: WeChat from the server's prepay order (the answer comes to
 * WXPayEntryActivity), Alipay from the amount (the answer shows as a toast).
 */
public class PaymentHelper {

    public void startWeChatPay(Activity activity, WXPayReponse order) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, WxPayConfig.APP_ID);
        wxapi.registerApp(WxPayConfig.APP_ID);
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        wxapi.sendReq(req);
    }

    /**
     * PayTask blocks until Alipay answers, so it runs on its own thread; resultStatus 9000 is paid.
     */
    public void startAliPay(Activity activity, String payRMB) {
        String orderInfo = "method=alipay.trade.app.pay&biz_content={\"subject\":\"账户充值\",\"total_amount\":\""
                + payRMB + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String msg = "9000".equals(result.get("resultStatus")) ? "支付成功" : "支付未完成：" + result.get("memo");
            activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
