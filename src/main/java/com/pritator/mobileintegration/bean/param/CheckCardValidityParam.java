/*
 * Request body for a certificate validity check, identified by name and ID number.
 */
package com.pritator.mobileintegration.bean.param;

/**
 * 证书有效性检查参数
 */

public class CheckCardValidityParam extends BaseParam {

    public String xm;      //姓名
    public String sfzh;    //身份证号
}
