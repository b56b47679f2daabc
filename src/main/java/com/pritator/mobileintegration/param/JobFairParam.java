/*
 * Request fields for viewing or saving a job or company as a favourite; channelcode starts as
 * "App" in every new instance.
 */
package com.pritator.mobileintegration.param;

/**
 * 职位/公司明细、收藏参数
 */

public class JobFairParam {

    public String id;                     //职位或公司id
    public String jobId;                  //职位id
    public String sfzh;                   //身份证号
    public String channelcode = "App";    //渠道编码
}
