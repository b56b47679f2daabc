package com.pritator.mobileintegration.param;

/**
 * 验证码参数
 */

public class SendCaptchaParam {

    public String accountId;              //账号
    public String phone;                  //手机号码
    public String captcha;                //验证码
    public String smsType;                //短信类型 1注册 2忘记密码 3修改手机号
    public String channelcode = "App";    //渠道编码
}
