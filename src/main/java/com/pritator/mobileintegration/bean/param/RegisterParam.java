package com.pritator.mobileintegration.bean.param;

/**
 * 注册参数
 */

public class RegisterParam extends BaseParam {

    public String accountId;       //账号
    public String sfzh;            //身份证号
    public String accountName;     //账户名称
    public String accountPwd;      //密码,md5
    public String reAccountPwd;    //确认密码,md5
    public String phone;           //手机号码
    public String roleCode;        //角色编码
}
