/*
 * Sends the login-check request through SignInApi and runs it on BaseApplication's HTTP client,
 * delivering the result to the caller's Subscriber. Like the other services, it builds its API
 * proxy once in an eagerly created singleton.
 */
package com.pritator.mobileintegration.api2;

import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.api2.api.SignInApi;
import com.pritator.mobileintegration.bean.SignInResultBean;
import com.pritator.mobileintegration.bean.param.SignInParam;

import rx.Observable;
import rx.Subscriber;

public class SignInService2 {
    private static SignInService2 instance = new SignInService2();
    private SignInApi api;
    private SignInService2() {
        initApi();
    }

    public static SignInService2 getInstance() {
        return instance;
    }

    private void initApi() {
        api = BaseApplication.getRetrofit().create(SignInApi.class);
    }

    /**
     * 判断是否登陆
     */
    public void signIn(SignInParam param, Subscriber<SignInResultBean> callback) {
         // Unlike the card and user calls, no tokenid is passed here, and the reply is a bare
         // SignInResultBean rather than a ReplyBaseResultBean wrapper.
         Observable<SignInResultBean> call = api.signIn(param);

         BaseApplication.getHttpClient().execute(call, callback);
    }
}
