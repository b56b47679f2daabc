/*
 * Filters and paging for a training list or enrolment-record query. profession, date and grade are
 * lists, so each filter can carry several values, and channelcode starts as "App".
 */
package com.pritator.mobileintegration.param;

import java.util.List;

/**
 * 培训列表/报名记录查询参数
 */

public class SelectMessageListParam {

    public String xm;                     //姓名
    public String sfzh;                   //身份证号
    public List<String> profession;       //专业
    public List<String> date;             //开班时间
    public List<String> grade;            //等级
    public int pageno;                    //页码
    public long pagesize;                 //每页条数
    public String channelcode = "App";    //渠道编码
}
