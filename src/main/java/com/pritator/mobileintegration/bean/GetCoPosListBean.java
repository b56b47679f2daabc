package com.pritator.mobileintegration.bean;

/**
 * 招聘会公司职位Bean
 */

public class GetCoPosListBean {

    public String id;           //职位id
    public String name;         //职位名称
    public String hireNum;      //招聘人数
    public String address;      //工作地点
    public String salaryMin;    //最低薪资
    public String salaryMax;    //最高薪资
}
