/*
 * Sends the account requests (login, registration and SMS code) through the Retrofit-generated
 * UserApi, each time attaching BaseApplication.tokenId as the tokenid query parameter and running
 * the Observable on BaseApplication's HTTP client with the caller's Subscriber. The instance is
 * created when the class loads, which is when the API proxy is built, so Retrofit must be ready by
 * then.
 */
package com.pritator.mobileintegration.api2;

import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.api2.api.UserApi;
import com.pritator.mobileintegration.bean.SMSCodeBean;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.bean.param.LoginParam;
import com.pritator.mobileintegration.bean.param.RegisterParam;
import com.pritator.mobileintegration.bean.param.SendSMSCodeParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 用户账户操作service
 */

public class UserService {
    private static UserService instance = new UserService();
    private UserApi api;

    private UserService(){
        initApi();
    }

    public static UserService getInstance() {
        return instance;
    }

    /**
     * 初始化接口
     */
    private void initApi(){
        api = BaseApplication.getRetrofit().create(UserApi.class);
    }

    /**
     * 用户登录
     * @param param api的参数实体类
     */
    public void login(LoginParam param, Subscriber<ReplyBaseResultBean<UserInfoBean>> callback){
        // Login also sends the current tokenId, whatever value it holds when login is called.
        Observable<ReplyBaseResultBean<UserInfoBean>> call = api.login(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * 用户注册
     */
    public void register(RegisterParam param, Subscriber<ReplyBaseResultBean> callback){
            Observable<ReplyBaseResultBean> call = api.register(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * Requests an SMS verification code; the server's reply is parsed as an SMSCodeBean inside the
     * standard result wrapper.
     */
    public void sendSmsCode(SendSMSCodeParam param, Subscriber<ReplyBaseResultBean<SMSCodeBean>> callback){
        Observable<ReplyBaseResultBean<SMSCodeBean>> call  = api.sendSmsCode(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }
}
