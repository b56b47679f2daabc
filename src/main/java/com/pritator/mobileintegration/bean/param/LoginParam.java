/*
 * Request body for account login: account id and password.
 */
package com.pritator.mobileintegration.bean.param;

/**
 * 账号登录参数
 */

public class LoginParam extends BaseParam {

    public String accountId;     //账号
    public String accountPwd;    //密码,md5
}
