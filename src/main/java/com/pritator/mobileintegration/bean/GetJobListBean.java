package com.pritator.mobileintegration.bean;

/**
 * 职位列表Bean
 */

public class GetJobListBean {

    public String id;                      //职位id
    public String jobId;                   //收藏的职位id
    public String name;                    //职位名称
    public String coName;                  //公司名称
    public String jobProperty;             //工作性质
    public String salaryMin;               //最低薪资
    public String salaryMax;               //最高薪资
    public String areaIdName;              //工作地区
    public String educationName;           //学历要求
    public String workingSeniorityName;    //工作年限
    public String updateTime;              //更新时间
    public String applyType;               //申请状态
    public String applyTime;               //申请时间
    public String collectTime;             //收藏时间
    public boolean isCollect;              //是否已收藏
}
