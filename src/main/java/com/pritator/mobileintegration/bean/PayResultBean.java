/*
 * Holds the parsed Alipay app-pay result, with the response nested under the field name Alipay
 * uses.
 */
package com.pritator.mobileintegration.bean;

/**
 * 支付宝支付结果Bean
 */

public class PayResultBean {

    public AlipayTradeAppPayResponse alipay_trade_app_pay_response;    //支付宝返回的支付结果

    /**
     * Static, so it can be created without an outer PayResultBean.
     */
    public static class AlipayTradeAppPayResponse {
        public String trade_no;    //支付宝交易号
        public String sub_msg;     //错误描述
    }
}
