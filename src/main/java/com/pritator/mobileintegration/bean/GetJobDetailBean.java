package com.pritator.mobileintegration.bean;

/**
 * 职位明细Bean
 */

public class GetJobDetailBean {

    public String name;                    //职位名称
    public String url;                     //分享链接
    public String coName;                  //公司名称
    public String coSummary;               //公司简介
    public String summary;                 //职位描述
    public String duty;                    //岗位职责
    public String salaryMin;               //最低薪资
    public String salaryMax;               //最高薪资
    public String[] welfareName;           //福利待遇
    public String educationName;           //学历要求
    public String workingSeniorityName;    //工作年限
    public String jobProperty;             //工作性质
    public String hireNum;                 //招聘人数
    public String city;                    //城市
    public String area;                    //区域
    public String areaIdName;              //工作地区
    public String address;                 //工作地点
    public String contact;                 //联系人
    public String phone;                   //联系手机
    public String tel;                     //联系电话
    public String language;                //语言要求
    public String certificate;             //证书要求
    public String applyType;               //申请状态
    public String collectType;             //收藏状态
}
