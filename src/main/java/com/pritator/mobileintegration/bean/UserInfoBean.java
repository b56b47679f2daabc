package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 登录用户信息Bean
 */

public class UserInfoBean implements Serializable {

    public String accountId;      //账号(身份证号)
    public String accountName;    //账户名称
    public String sfzh;           //身份证号
    public String sex;            //性别
    public String phone;          //手机号码
    public String address;        //通讯地址
    public String company;        //工作单位
    public String pic;            //头像,base64
    public String roleCode;       //角色编码
    public String status;         //账户状态
}
