package com.pritator.mobileintegration.param;

/**
 * 微信支付结果
 */

public class WechatRessultParam {

    public int errCode;    //错误码 0成功 -1错误 -2取消
}
