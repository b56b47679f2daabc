/*
 * Holds one payment grade; its amount is kept as a string, not a number.
 */
package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 缴费档次Bean
 */

public class GradesBean implements Serializable {

    public String gradeCode;      //档次编码
    public String gradeName;      //档次名称
    public String gradeAmount;    //档次金额
}
