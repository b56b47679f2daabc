package com.pritator.mobileintegration.bean;

/**
 * 挂号记录Bean
 */

public class GetHisOrderRecordBean {

    public String orderId;          //订单号
    public String hisbusId;         //HIS业务id
    public String hospitalId;       //医院id
    public String hospitalName;     //医院名称
    public String deptCode;         //科室编号
    public String deptName;         //科室名称
    public String doctorNo;         //医生编号
    public String doctorName;       //医生名称
    public String clinicLabel;      //号别
    public String clinicDate;       //就诊日期
    public String timeInterval;     //就诊时段
    public String amountFee;        //总费用
    public String patientName;      //就诊人姓名
    public String patientIdcard;    //就诊人身份证号
    public String orderStatus;      //订单状态
}
