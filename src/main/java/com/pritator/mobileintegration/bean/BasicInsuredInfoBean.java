package com.pritator.mobileintegration.bean;

/**
 * 参保基础信息Bean
 */

public class BasicInsuredInfoBean {

    public String xm;      //姓名
    public String sfzh;    //身份证号
    public String sbkh;    //社保卡号
    public String cbdw;    //参保单位
    public String cbsj;    //参保时间
    public String cbzt;    //参保状态
}
