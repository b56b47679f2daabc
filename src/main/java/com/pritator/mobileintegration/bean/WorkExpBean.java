package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 个人简历--工作经验Bean
 */

public class WorkExpBean implements Serializable {

    public String id;            //工作经验id
    public String resumeId;      //简历id
    public String name;          //公司名称
    public String position;      //职位
    public String beginTime;     //开始时间
    public String endTime;       //结束时间
    public String proSummary;    //工作内容
}
