package com.pritator.mobileintegration.api2.api;

import com.pritator.mobileintegration.bean.SMSCodeBean;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.bean.param.LoginParam;
import com.pritator.mobileintegration.bean.param.RegisterParam;
import com.pritator.mobileintegration.bean.param.SendSMSCodeParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;

import e.c.a_2;
import e.c.o;
import e.c.t;
import f.b_2;

/**
 * All three calls send the token as "tokenid"; the parameter is named userId on login and token
 * elsewhere, but UserService passes BaseApplication.tokenId to each.
 */
public interface UserApi {
    /**
     * 登陆
     */
    @o(a = "/sisp/iface/account/accountLogin")
    b_2<ReplyBaseResultBean<UserInfoBean>> login(@t(a = "tokenid") String userId, @a_2 LoginParam param);

    /**
     * 注册
     */
    @o(a = "/sisp/iface/account/registerAccount")
    b_2<ReplyBaseResultBean> register(@t(a = "tokenid") String token, @a_2 RegisterParam param);

    /**
     * 获取短信验证码
     */
    @o(a = "/sisp/iface/account/sendCaptcha")
    b_2<ReplyBaseResultBean<SMSCodeBean>> sendSmsCode(@t(a = "tokenid") String token, @a_2 SendSMSCodeParam param);

}
