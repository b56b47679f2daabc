/*
 * Query fields for one training item's details, selected by trainId; channelcode starts as "App"
 * unless the caller changes it.
 */
package com.pritator.mobileintegration.param;

/**
 * 培训详情查询参数
 */

public class SelectMessageDetailParam {

    public String xm;                     //姓名
    public String sfzh;                   //身份证号
    public long trainId;                  //培训id
    public String channelcode = "App";    //渠道编码
}
