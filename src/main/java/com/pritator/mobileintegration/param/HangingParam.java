package com.pritator.mobileintegration.param;

/**
 * 社保卡挂失/解挂参数
 */

public class HangingParam {

    public String xm;          //姓名
    public String sfzh;        //身份证号
    public String sbkh;        //社保卡号
    public String name;        //姓名(查询页)
    public String idCardNo;    //身份证号(查询页)
}
