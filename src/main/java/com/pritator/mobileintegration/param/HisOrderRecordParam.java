package com.pritator.mobileintegration.param;

/**
 * 挂号记录查询/取消参数
 */

public class HisOrderRecordParam {

    public String patientName;      //就诊人姓名
    public String patientIdcard;    //就诊人身份证号
    public String startDate;        //开始日期
    public String endDate;          //结束日期
    public int pageno;              //页码
    public String orderId;          //订单号
    public String hisbusId;         //HIS业务id
    public String hospitalId;       //医院id
    public String deptCode;         //科室编号
    public String doctorNo;         //医生编号
    public String clinicLabel;      //号别
}
