package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 个人简历--基本信息Bean
 */

public class BasicMsgBean implements Serializable {

    public String id;                      //简历id
    public String name;                    //姓名
    public String sex;                     //性别 1男 2女
    public String phone;                   //手机号码
    public String email;                   //邮箱
    public String address;                 //现居住地
    public String education;               //学历编码
    public String educationName;           //学历名称
    public String workingSeniority;        //工作年限编码
    public String workingSeniorityName;    //工作年限名称
    public String picture;                 //照片,base64
    public String summary;                 //个人导言
    public String skill;                   //专业技能
    public String prizes;                  //获奖信息
}
