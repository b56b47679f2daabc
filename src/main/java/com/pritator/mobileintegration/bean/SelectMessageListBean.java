package com.pritator.mobileintegration.bean;

/**
 * 培训列表/报名记录Bean
 */

public class SelectMessageListBean {

    public long trainId;         //培训id
    public String profession;    //专业
    public String grade;         //等级
    public String pubDate;       //发布日期
    public String classTime;     //开班时间
    public String periods;       //课时
    public String organName;     //培训机构
    public String applyTime;     //报名时间
    public String isApply;       //报名状态
    public String xm;            //报名人姓名
    public String sfzh;          //报名人身份证号
    public String phone;         //报名人电话
}
