// Stand-in of the Alipay payment SDK's PayTask (SDK not served here; no payment can be taken):
// payV2 answers "4000" (the payment was not made) unless a test has called setPaid(true); then it
// answers "9000" with an alipay_trade_app_pay_response for the order's out_trade_no and
// total_amount. Written from our callers and the SDK's public API.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean paid;

    public PayTask(Activity activity) {
        // The stand-in shows no payment screen, so it keeps no activity.
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Pays the signed order (app_id=..&biz_content={..}&..); answers resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "4000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"40004\",\"sub_msg\":\"支付未完成\"}}");
            result.put("memo", "支付未完成");
            return result;
        }
        String biz = Uri.parse("?" + orderInfo).getQueryParameter("biz_content");
        try {
            JSONObject bizContent = new JSONObject(biz == null ? "{}" : biz);
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("out_trade_no", bizContent.optString("out_trade_no"))
                    .put("trade_no", String.valueOf(System.currentTimeMillis()))
                    .put("total_amount", bizContent.optString("total_amount"));
            result.put("resultStatus", "9000");
            result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
            result.put("memo", "");
        } catch (JSONException e) {
            // An order whose biz_content is not JSON is refused, as the payment service would.
            result.put("resultStatus", "4000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"40004\",\"sub_msg\":\"订单信息有误\"}}");
            result.put("memo", "订单信息有误");
        }
        return result;
    }
}
