/*
 * Returns the id of the newly created verification record.
 */
package com.pritator.mobileintegration.bean;

/**
 * 生成认证记录返回Bean
 */

public class InsertVerifyResultBean {

    public String verifyId;    //认证id
}
