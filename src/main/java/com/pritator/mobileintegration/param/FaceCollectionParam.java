package com.pritator.mobileintegration.param;

/**
 * 人脸采集参数
 */

public class FaceCollectionParam {

    public String xm;            //姓名
    public String sfzh;          //身份证号
    public String colType;       //采集类型
    public String colBus;        //业务类型
    public String colChannel;    //采集渠道
    public String colAddress;    //采集地点
    public String colTime;       //采集时间
    public String colData;       //采集照片picId
    public String deviceid;      //设备号
}
