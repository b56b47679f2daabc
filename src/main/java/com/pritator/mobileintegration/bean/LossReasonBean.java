package com.pritator.mobileintegration.bean;

/**
 * 挂失/解挂结果Bean
 */

public class LossReasonBean {

    public String name;        //姓名
    public String idCardNo;    //身份证号
    public String time;        //办理时间
    public String reason;      //结果说明
    public boolean isFail;     //是否失败
}
