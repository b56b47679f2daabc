package com.pritator.mobileintegration.param;

/**
 * 查询附近网点参数
 */

public class GetBranchParam {

    public double latitude;               //纬度
    public double longitude;              //经度
    public String servicesCode;           //服务类型
    public int pagesize;                  //每页条数
    public String tokenid;                //令牌
    public String deviceid;               //设备号
    public String channelcode = "App";    //渠道编码
}
