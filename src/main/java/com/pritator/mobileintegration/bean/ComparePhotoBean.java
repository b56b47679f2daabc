package com.pritator.mobileintegration.bean;

/**
 * 照片比对返回Bean(比对通过的账户信息)
 */

public class ComparePhotoBean {

    public String accountId;      //账号
    public String accountName;    //账户名称
    public String sfzh;           //身份证号
    public String sex;            //性别
    public String phone;          //手机号码
    public String address;        //通讯地址
    public String company;        //工作单位
    public String roleCode;       //角色编码
    public String status;         //账户状态
}
