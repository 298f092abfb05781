package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask; the SDK is not served).
 * There is no Alipay app to pay in: every payment ends unpaid, answered as Alipay answers a payment
 * the user left (resultStatus 6001). Whether an order is paid is only ever decided by the server.
 */
public class PayTask {
    public static final String RESULT_UNPAID = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo; Alipay's payV2 blocks while paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_UNPAID);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
