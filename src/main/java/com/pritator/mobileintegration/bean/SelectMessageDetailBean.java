package com.pritator.mobileintegration.bean;

/**
 * 培训详情Bean
 */

public class SelectMessageDetailBean {

    public long trainId;         //培训id
    public String profession;    //专业
    public String grade;         //等级
    public String content;       //培训内容
    public String pubDate;       //发布日期
    public String classTime;     //开班时间
    public String periods;       //课时
    public String synopsis;      //简介
    public String organName;     //培训机构
    public String address;       //培训地址
    public String cost;          //费用
    public String phone;         //联系电话
    public String goal;          //培训目标
    public String regine;        //报名条件
    public String isApply;       //报名状态
}
