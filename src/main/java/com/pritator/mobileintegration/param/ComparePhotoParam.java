package com.pritator.mobileintegration.param;

/**
 * Request body for a photo comparison; channelcode stays "App" unless the caller overwrites it.
 */
public class ComparePhotoParam {

    public String sfzh; //证件号码
    public String xm; //姓名
    public String comparisonData; //比对照片base64
    public String verifyType; //比对类型
    public String verifyBus; //业务类型
    public String verifyData; //存储比对数据
    public String verifyTime; //比对时间
    public String verifyChannel; //比对渠道
    public String verifyAddress; //比对地点
    public String picType; //比对照片类型
    public String deviceid;
    public String channelcode = "App";
}
