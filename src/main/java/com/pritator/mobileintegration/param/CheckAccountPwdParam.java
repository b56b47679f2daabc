/*
 * Request fields for an account check or password reset; all four start null until set.
 */
package com.pritator.mobileintegration.param;

/**
 * 验证/重置账户密码参数
 */

public class CheckAccountPwdParam {

    public String accountId;       //账号
    public String phone;           //手机号码
    public String accountPwd;      //密码,md5
    public String reAccountPwd;    //确认密码,md5
}
