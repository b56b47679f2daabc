/*
 * Request body naming the account and channel whose account information is to be queried.
 */
package com.pritator.mobileintegration.bean;

/**
 * 查询账户信息参数
 */

public class AccountInfoParam {

    public String accountId;      //账号
    public String channelcode;    //渠道编码
}
