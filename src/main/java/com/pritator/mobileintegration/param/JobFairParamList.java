package com.pritator.mobileintegration.param;

/**
 * 招聘会公司列表参数
 */

public class JobFairParamList {

    public String id;        //招聘会id
    public int pageno;       //页码
    public long pagesize;    //每页条数
}
