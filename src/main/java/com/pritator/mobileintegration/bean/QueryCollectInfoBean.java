/*
 * Holds one collection record: its type and time.
 */
package com.pritator.mobileintegration.bean;

/**
 * 采集信息Bean
 */

public class QueryCollectInfoBean {

    public String type;           //采集类型
    public String collecttime;    //采集时间
}
