package com.pritator.mobileintegration.bean;

/**
 * 身份证识别返回Bean
 */

public class OrcIdCardBean {

    public String name;         //姓名
    public String idno;         //身份证号
    public String gender;       //性别
    public String nation;       //民族
    public String birthdate;    //出生日期
    public String address;      //住址
    public String issuedby;     //签发机关
    public String validthru;    //有效期限
}
