package com.pritator.mobileintegration.param;

/**
 * 医院/科室/医生查询参数
 */

public class HospitalParam {

    public String hospitalId;      //医院id
    public String hospitalName;    //医院名称
    public String deptCode;        //科室编号
    public String doctorNo;        //医生编号
    public String clinicDate;      //就诊日期
    public long pagesize;          //每页条数
}
