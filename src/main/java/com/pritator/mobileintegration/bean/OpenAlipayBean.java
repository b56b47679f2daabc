package com.pritator.mobileintegration.bean;

/**
 * 支付下单返回Bean
 */

public class OpenAlipayBean {

    public String body;         //支付宝订单信息
    public String appid;        //微信应用id
    public String mch_id;       //微信商户号
    public String prepay_id;    //微信预支付交易会话id
    public String nonce_str;    //随机字符串
    public String timestamp;    //时间戳
    public String sign;         //签名
}
