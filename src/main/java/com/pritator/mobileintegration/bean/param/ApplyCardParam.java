package com.pritator.mobileintegration.bean.param;

/**
 * 申领社保卡参数
 */

public class ApplyCardParam extends BaseParam {

    /**
     * Inherits channelcode "App" from BaseParam, so every request built from it carries that
     * value; dates and codes are plain strings, unchecked here.
     */
    public String accountProties; //账户属性
    public String addrOrgCode; //应用机构编号
    public String cardAddressShort; //社会保障卡地址简码
    public String personType; //人员类别
    // 姓名、身份证、 性别、民族、国籍、出生日期、常住户口所在县级行政区划代码
    public String xm;    //姓名
    public String sfzh;  //身份证
    public String sex;   //性别
    public String nation;//民族
    public String guoji;       //国籍
    public String birthday;    //出生日期
    public String domicile;    //常住户口所在县级行政区划代码
    public String personStatus; //个人身份状态,参保人状态 -- 01
    public String mobile;      //手机号码
    public String cardAddress;  //社会保障卡地址
    public String addressee;  //收件人姓名
    public String addrType;    //应用类别
    public String addrPhone;   //收件人电话
    public String address;     //详细信息
    public String photoBuzId; //照片业务编号
    public String picupId;  //上传照片
    public String picdownId; //下载照片
    public String certIssuingOrg; //证书签发机构
    public String certValidity;  //有效期

    public String bankCode;   //银行代码
    public String bankName;  //银行名称  开户行名称
}
