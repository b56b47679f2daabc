/*
 * Holds one payment record's grade details. The five-argument constructor calls the four-argument
 * one and then sets subInsureCode, which otherwise stays null.
 */
package com.pritator.mobileintegration.param;

/**
 * 缴费明细
 */

public class RecordsBean {

    public String payId;            //缴费id
    public String gradeCode;        //档次编码
    public String gradeName;        //档次名称
    public String gradeAmount;      //档次金额
    public String subInsureCode;    //险种编码

    public RecordsBean(String payId, String gradeCode, String gradeName, String gradeAmount) {
        this.payId = payId;
        this.gradeCode = gradeCode;
        this.gradeName = gradeName;
        this.gradeAmount = gradeAmount;
    }

    /**
     * Chaining through this(...) keeps the four shared assignments in one place, so only
     * subInsureCode is set here.
     */
    public RecordsBean(String payId, String gradeCode, String gradeName, String gradeAmount, String subInsureCode) {
        this(payId, gradeCode, gradeName, gradeAmount);
        this.subInsureCode = subInsureCode;
    }
}
