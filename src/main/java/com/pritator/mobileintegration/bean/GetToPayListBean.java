/*
 * Holds one pending payment; the type parameter T lets the caller decide how the grade list is
 * parsed. The trailing local fields record which grade the user picked.
 */
package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 待缴费列表Bean，T为档次列表
 */

public class GetToPayListBean<T> implements Serializable {

    public String payId;             //缴费id
    public String xm;                //姓名
    public String sfzh;              //身份证号
    public String relation;          //与本人关系
    public String year;              //缴费年度
    public String subInsureCode;     //险种编码
    public String subInsureName;     //险种名称
    public T grades;                 //缴费档次
    public boolean mIsSelected;      //是否选中(本地状态)
    /**
     * -1 means no grade is picked; any other value is an index into grades.
     */
    public int mCurPosition = -1;    //选中的档次位置,-1为未选(本地状态)
    public String mCurGrades;        //选中的档次名称(本地状态)
    public double mCurPayment;       //选中的档次金额(本地状态)
}
