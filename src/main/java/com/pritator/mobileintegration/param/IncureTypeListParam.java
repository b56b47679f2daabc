package com.pritator.mobileintegration.param;

/**
 * 参保险种查询参数
 */

public class IncureTypeListParam {

    public String xm;      //姓名
    public String sfzh;    //身份证号
    public int pageno;     //页码
}
