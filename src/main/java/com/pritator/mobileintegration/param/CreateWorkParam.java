package com.pritator.mobileintegration.param;

/**
 * 发布招工/求职信息参数
 */

public class CreateWorkParam {

    public String xm;               //姓名
    public String sfzh;             //身份证号
    public String ineCode;          //信息编号
    public String queryType;        //信息类型 0招工 1求职
    public String positionCode;     //岗位编码
    public String sal;              //薪资
    public String accountMethod;    //结算方式
    public String eatWay;           //就餐方式
    public String liveWay;          //住宿方式
    public String education;        //学历
    public String isWorked;         //工作经验
    public String years;            //年龄
    public String amounts;          //招工人数
    public String areaCode;         //区域编码
    public String area;             //区域
    public String address;          //详细地址
    public String tel;              //联系电话
    public String workStartDate;    //开工日期
    public String workEndDate;      //完工日期
    public String workStartTime;    //每日开工时间
    public String workEndTime;      //每日收工时间
    public String remark;           //备注
}
