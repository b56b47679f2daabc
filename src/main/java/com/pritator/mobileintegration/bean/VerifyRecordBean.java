/*
 * Holds one verification record: its method, result, time and channel, all as strings.
 */
package com.pritator.mobileintegration.bean;

/**
 * 认证记录Bean
 */

public class VerifyRecordBean {

    public String verifyTypeName;    //认证方式
    public String verifyResult;      //认证结果
    public String verifyTime;        //认证时间
    public String channel;           //认证渠道
}
