package com.pritator.mobileintegration.bean;

/**
 * 招聘会列表Bean
 */

public class GetJobFairListBean {

    public String id;           //招聘会id
    public String name;         //招聘会名称
    public String address;      //举办地点
    public String tel;          //联系电话
    public String beginTime;    //开始时间
    public String endTime;      //结束时间
    public String status;       //状态：进行中等
}
