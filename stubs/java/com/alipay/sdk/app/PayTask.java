// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). No payment service is reachable
// here, so every payment answers as cancelled by the user: resultStatus "6001".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Takes the signed order string and answers with the keys the callers read: resultStatus,
     * memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
