package com.pritator.mobileintegration.bean;

/**
 * 待遇领取人员信息Bean
 */

public class TreatPersonInfoBean {

    public String xm;                //姓名
    public String sfzh;              //身份证号
    public String sex;               //性别
    public String phone;             //手机号码
    public String address;           //住址
    public String company;           //工作单位
    public String personPicId;       //人员照片id
    public String personPicPhoto;    //人员照片,base64
}
