/*
 * Robolectric shadow of Alipay's PayTask that lets tests choose the outcome of payV2 through the
 * static paid flag. The flag is volatile, so a write on the test thread is seen by whichever
 * thread calls payV2. The success map carries the fixed status, memo and result fields the payment
 * screen reads.
 */
package com.taltador.yxg;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Tests only: while paid is set, the Alipay stand-in answers as paid (resultStatus "9000");
 * otherwise it answers as the stand-in does, unpaid.
 */
@Implements(PayTask.class)
public class PaidPayTask {
    static volatile boolean paid;

    @RealObject
    private PayTask real;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (!paid) {
            // @Direct runs PayTask's own payV2 body. Calling real.payV2 instead would be routed
            // back into this shadow.
            return reflector(PayTaskReflector.class, real).payV2(orderInfo, showLoading);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }
}
