package com.pritator.mobileintegration.bean;

/**
 * 预约挂号--可选日期
 */

public class WeekDay {

    public String clinicDate;     //就诊日期 yyyy-MM-dd
    public String day;            //日期 MM.dd
    public String week;           //星期
    public boolean isSelected;    //是否选中
}
