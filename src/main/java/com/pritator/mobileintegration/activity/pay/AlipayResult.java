/*
 * Wraps the map returned by Alipay's payV2 call and exposes its three entries as strings.
 */
package com.pritator.mobileintegration.activity.pay;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 resultStatus、result、memo 三项
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /**
     * 状态码：9000 成功，4000 失败，6001 用户取消，6002 网络出错
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 支付结果的 JSON 文本（含 alipay_trade_app_pay_response）
     */
    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
