/*
 * Declares the single login-check POST endpoint, which takes a body but no token parameter.
 */
package com.pritator.mobileintegration.api2.api;

import com.pritator.mobileintegration.bean.SignInResultBean;
import com.pritator.mobileintegration.bean.param.SignInParam;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface SignInApi {
    /**
     * The whole reply is parsed straight into SignInResultBean.
     */
    @POST("/sisp/iface/user/checkLogin")
    Observable<SignInResultBean> signIn(@Body SignInParam param);
}
