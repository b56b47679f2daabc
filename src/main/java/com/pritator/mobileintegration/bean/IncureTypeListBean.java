package com.pritator.mobileintegration.bean;

/**
 * 缴费状态列表
 */

public class IncureTypeListBean {

    /**
     * Status fields are raw strings; no values are checked here.
     */
    public String title;   //标题：事业养老/生育保险
    public String url;   //链接
    public String cbzt;   // 参保状态
    public String cbxz;   // 参保性质
    public String cbsj;   // 参保时间
}
