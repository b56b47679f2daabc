package com.pritator.mobileintegration.param;

/**
 * 认证记录查询参数
 */

public class GetVerifyRecordParam {

    public String xm;              //姓名
    public String sfzh;            //身份证号
    public String type;            //认证类型
    public String verifyResult;    //认证结果
    public String beginTime;       //开始日期
    public String endTime;         //结束日期
    public int pageno;             //页码
    public int pagesize;           //每页条数
}
