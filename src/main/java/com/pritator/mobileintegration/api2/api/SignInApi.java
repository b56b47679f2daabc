package com.pritator.mobileintegration.api2.api;

import com.pritator.mobileintegration.bean.SignInResultBean;
import com.pritator.mobileintegration.bean.param.SignInParam;

import e.c.a_2;
import e.c.o;
import f.b_2;

public interface SignInApi {
    /**
     * Sends no "tokenid" value, only the parameter object.
     */
    @o(a = "/sisp/iface/user/checkLogin")
    b_2<SignInResultBean> signIn(@a_2 SignInParam param);
}
