package com.pritator.mobileintegration.param;

/**
 * 修改简历基本信息参数
 */

public class UpdateBasicMsgParam {

    public String id;                  //简历id
    public String name;                //姓名
    public String sex;                 //性别 1男 2女
    public String education;           //学历编码
    public String workingSeniority;    //工作年限编码
    public String phone;               //手机号码
    public String email;               //邮箱
    public String address;             //现居住地
    public String picture;             //照片,base64
}
