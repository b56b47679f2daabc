package com.pritator.mobileintegration.bean.param;

/**
 * 获取短信验证码参数
 */

public class SendSMSCodeParam extends BaseParam {

    public String accountId;    //账号
    public String sfzh;         //身份证号
    public String phone;        //手机号码
    public String smsType;      //短信类型 1注册
}
