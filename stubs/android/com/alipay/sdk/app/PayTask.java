/* Stand-in for Alipay's PayTask (billing is not reachable here): every payment comes back unpaid,
   resultStatus "6001" (not completed), as the real SDK reports an unfinished payment. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
