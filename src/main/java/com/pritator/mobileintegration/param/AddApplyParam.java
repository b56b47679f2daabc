/*
 * Request fields for a training sign-up: the strings start null, trainId starts at 0 and
 * channelcode at "App".
 */
package com.pritator.mobileintegration.param;

/**
 * 培训报名参数
 */

public class AddApplyParam {

    public String xm;                     //姓名
    public String sfzh;                   //身份证号
    public String phone;                  //联系电话
    public long trainId;                  //培训id
    public String channelcode = "App";    //渠道编码
}
