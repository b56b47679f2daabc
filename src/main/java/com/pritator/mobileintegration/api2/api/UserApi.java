/*
 * Declares the account endpoints as a Retrofit interface: each is a POST with the request object
 * as its body and the token as the tokenid query parameter, returning an rx Observable that runs
 * only when subscribed.
 */
package com.pritator.mobileintegration.api2.api;

import com.pritator.mobileintegration.bean.SMSCodeBean;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.bean.param.LoginParam;
import com.pritator.mobileintegration.bean.param.RegisterParam;
import com.pritator.mobileintegration.bean.param.SendSMSCodeParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Registration replies with an untyped ReplyBaseResultBean, while login and SMS replies carry
 * typed data.
 */
public interface UserApi {
    /**
     * 登陆
     */
    @POST("/sisp/iface/account/accountLogin")
    Observable<ReplyBaseResultBean<UserInfoBean>> login(@Query("tokenid") String userId, @Body LoginParam param);

    /**
     * 注册
     */
    @POST("/sisp/iface/account/registerAccount")
    Observable<ReplyBaseResultBean> register(@Query("tokenid") String token, @Body RegisterParam param);

    /**
     * 获取短信验证码
     */
    @POST("/sisp/iface/account/sendCaptcha")
    Observable<ReplyBaseResultBean<SMSCodeBean>> sendSmsCode(@Query("tokenid") String token, @Body SendSMSCodeParam param);

}
