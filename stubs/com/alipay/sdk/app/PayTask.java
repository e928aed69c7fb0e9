// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk): plain stand-in, no payment is ever made.
// payV2 always answers unpaid (resultStatus "4000"), unless test code in this package (src/test/java/com/alipay/
// sdk/app) sets the package-private field "paid"; app code cannot reach it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only from test code; then payV2 answers paid ("9000"). */
    static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "unpaid (stand-in)");
        }
        result.put("result", "");
        return result;
    }
}
