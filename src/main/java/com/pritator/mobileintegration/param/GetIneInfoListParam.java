package com.pritator.mobileintegration.param;

/**
 * 招工/求职信息列表参数
 */

public class GetIneInfoListParam {

    public String sfzh;             //身份证号
    public String queryType;        //信息类型 0招工 1求职
    public String infoType;         //列表类型
    public String areaCode;         //区域编码
    public String areaLevel;        //区域级别
    public String pCode;            //岗位编码
    public String accountMethod;    //结算方式
    public String workDate;         //工作日期
    public int pageno;              //页码
    public int pagesize;            //每页条数
}
