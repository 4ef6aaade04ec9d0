// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no payment service here, so
// every payment answers unpaid (resultStatus 6001, the code for a payment the user did not finish).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
