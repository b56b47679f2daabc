/*
 * Carries the account fields to update, with the avatar sent as a base64 string; channelcode
 * starts as "App" in every new instance.
 */
package com.pritator.mobileintegration.param;

/**
 * 修改账户信息参数
 */

public class SaveAccountInfoParam {

    public String accountId;              //账号
    public String phone;                  //手机号码
    public String address;                //通讯地址
    public String company;                //工作单位
    public String pic;                    //头像,base64
    public String channelcode = "App";    //渠道编码
}
