package com.pritator.mobileintegration.param;

/**
 * 招工/求职信息操作参数
 */

public class PrepareWorkParam {

    public String xm;           //姓名
    public String sfzh;         //身份证号
    public String tel;          //联系电话
    public String infoId;       //信息编号
    public String recordId;     //记录id
    public String queryType;    //信息类型 0招工 1求职
}
