package com.pritator.mobileintegration.param;

/**
 * 支付下单参数
 */

public class OpenAlipayParam {

    public String type;              //支付方式 alipay/wechat
    public String body;              //商品描述
    public String subject;           //商品标题
    public String productCode;       //销售产品码
    public String timeoutExpress;    //支付超时时间
    public String totalAmount;       //支付宝订单金额
    public String outTradeNo;        //商户订单号
    public String orderNum;          //订单号
    public String money;             //微信订单金额
}
