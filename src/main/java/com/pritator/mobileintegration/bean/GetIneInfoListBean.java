package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 灵活就业--招工/求职信息Bean
 */

public class GetIneInfoListBean implements Serializable {

    public String ineCode;              //信息编号
    public String recordId;             //记录id
    public String infoUrl;              //分享链接
    public String xm;                   //姓名
    public String phone;                //报名/邀请人电话
    public String tel;                  //联系电话
    public String positionCode;         //岗位编码
    public String positionName;         //岗位名称
    public String sal;                  //薪资
    public String salUnit;              //薪资单位
    public String salper;               //薪资单位(求职)
    public String accountMethod;        //结算方式编码
    public String accountMethodName;    //结算方式
    public String eatWay;               //就餐方式编码
    public String eatWayName;           //就餐方式
    public String liveWay;              //住宿方式编码
    public String liveWayName;          //住宿方式
    public String education;            //学历编码
    public String educationName;        //学历
    public String isWorked;             //工作经验编码
    public String isWorkedName;         //工作经验
    public String amounts;              //招工人数
    public String years;                //年龄
    public String areaCode;             //区域编码
    public String area;                 //区域
    public String areaDetail;           //详细区域
    public String address;              //详细地址
    public String workStartDate;        //开工日期
    public String workEndDate;          //完工日期
    public String workStartTime;        //每日开工时间
    public String workEndTime;          //每日收工时间
    public String remark;               //备注
    public String createTime;           //创建时间
    public String updateTime;           //更新时间
    public String isOwn;                //是否自己发布("我的")
    public String opType;               //可做操作：报名/邀请
    public boolean isOpType;            //是否显示报名或邀请(本地状态)
    public String isClickble;           //是否可点击(本地状态)
    public String text;                 //按钮文字(本地状态)
}
