package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 个人简历--期望职位Bean
 */

public class ExceptJobBean implements Serializable {

    public String sfzh;           //身份证号
    public String jobName;        //期望职位
    public String address;        //期望工作地点
    public String salary;         //期望薪资编码
    public String salaryName;     //期望薪资
    public String types;          //工作类型编码
    public String typesName;      //工作类型
    public String style;          //求职状态编码
    public String styleName;      //求职状态
    public String summary;        //补充说明
    public String channelcode;    //渠道编码
}
