package com.pritator.mobileintegration.param;

/**
 * 修改招工/求职信息状态参数
 */

public class UpdateIneInfoParam {

    public String infoId;                 //信息编号
    public String queryType;              //信息类型 0招工 1求职
    public String channelcode = "App";    //渠道编码
}
