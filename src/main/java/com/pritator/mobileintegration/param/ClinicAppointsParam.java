package com.pritator.mobileintegration.param;

import java.io.Serializable;

/**
 * 门诊预约挂号参数
 */

public class ClinicAppointsParam implements Serializable {

    public String hospitalId;           //医院id
    public String hospitalName;         //医院名称
    public String deptCode;             //科室编号
    public String deptName;             //科室名称
    public String doctorNo;             //医生编号
    public String doctorName;           //医生名称
    public String clinicDate;           //就诊日期
    public String timeInterval;         //就诊时段
    public String clinicLabel;          //号别
    public long clinicFee;              //诊查费
    public long registrationFee;        //挂号费
    public long amountFee;              //总费用
    public String orderType;            //预约类型
    public String cardType;             //证件类型
    public String patientName;          //就诊人姓名
    public String patientIdcard;        //就诊人身份证号
    public String clinicDateAndTime;    //就诊时间(显示用)
    public String mclinicFee;           //诊查费(显示用)
    public String mregistrationFee;     //挂号费(显示用)
    public String mamountFee;           //总费用(显示用)
}
