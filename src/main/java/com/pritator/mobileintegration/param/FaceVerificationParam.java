package com.pritator.mobileintegration.param;

/**
 * 人脸认证参数
 */

public class FaceVerificationParam {

    public String xm;               //姓名
    public String sfzh;             //身份证号
    public String verifyId;         //认证id
    public String verifyType;       //认证方式
    public String verifyBus;        //业务类型
    public String verifyChannel;    //认证渠道
    public String verifyAddress;    //认证地点
    public String verifyTime;       //认证时间
    public String verifyData;       //认证照片picId
    public String verifyResult;     //认证结果
    public String failReason;       //失败原因
    public String colType;          //采集类型
    public String deviceid;         //设备号
}
