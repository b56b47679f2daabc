package com.pritator.mobileintegration.bean;

/**
 * 账户信息Bean
 */

public class AccountInfoBean {

    public String accountName;    //账户名称
    public String sfzh;           //身份证号
    public String sex;            //性别
    public String nation;         //民族
    public String phone;          //手机号码
    public String address;        //通讯地址
    public String company;        //工作单位
    public String pic;            //头像,base64
}
