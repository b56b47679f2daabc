package com.pritator.mobileintegration.bean;

/**
 * 医生排班号源Bean
 */

public class DoctorScheduleBean {

    public String clinicDate;         //就诊日期
    public String timeInterval;       //就诊时段
    public String clinicLabel;        //号别
    public String clinicFee;          //诊查费
    public String registrationFee;    //挂号费
    public int registrationlimits;    //号源总数
    public int appointAmount;         //已预约数
}
