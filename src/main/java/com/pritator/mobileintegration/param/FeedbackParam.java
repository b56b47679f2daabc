package com.pritator.mobileintegration.param;

/**
 * 支付结果反馈参数
 */

public class FeedbackParam {

    public String flowNum;                //业务流水号
    public String tranNum;                //第三方支付流水号
    public String payType;                //支付方式 Alipay/UnionPay/WeChat
    public int status;                    //支付状态
    public String message;                //支付返回信息
    public String tokenid;                //令牌
    public String deviceid;               //设备号
    public String channelcode = "App";    //渠道编码
}
