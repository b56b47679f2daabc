package com.pritator.mobileintegration.bean.param;

/**
 * 接口调取的baseParam 参数
 */

public class BaseParam {
    /**
     * Every subclass gets this channel code unless it reassigns the field.
     */
    public String channelcode = "App"; //基类参数

}
