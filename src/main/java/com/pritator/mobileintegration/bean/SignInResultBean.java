/*
 * Returns the sign-in result; data carries the token string.
 */
package com.pritator.mobileintegration.bean;

/**
 * 签到返回Bean
 */

public class SignInResultBean {

    public String data;    //签到令牌tokenid
}
