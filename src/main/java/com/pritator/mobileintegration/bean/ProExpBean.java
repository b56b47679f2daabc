package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 个人简历--项目经验Bean
 */

public class ProExpBean implements Serializable {

    public String id;            //项目经验id
    public String resumeId;      //简历id
    public String name;          //项目名称
    public String position;      //担任职位
    public String beginTime;     //开始时间
    public String endTime;       //结束时间
    public String proSummary;    //项目职责
}
