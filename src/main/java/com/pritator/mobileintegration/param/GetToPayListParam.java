package com.pritator.mobileintegration.param;

/**
 * 待缴费/医院列表查询参数
 */

public class GetToPayListParam {

    public String xm;                     //姓名
    public String sfzh;                   //身份证号
    public String payNum;                 //缴费号
    public String insureCode;             //保险业务类型
    public String hospitalName;           //医院名称
    public int pageno;                    //页码
    public String tokenid;                //令牌
    public String deviceid;               //设备号
    public String channelcode = "App";    //渠道编码
}
