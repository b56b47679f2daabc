/*
 * Name and ID-number pair. The no-argument constructor leaves both null for callers that fill the
 * fields later.
 */
package com.pritator.tsb.network.bean.param;

/**
 * 姓名、身份证号参数
 */

public class IdNameParam {

    public String xm;    //姓名
    public String sfzh;  //身份证号

    public IdNameParam() {
    }

    public IdNameParam(String xm, String sfzh) {
        this.xm = xm;
        this.sfzh = sfzh;
    }
}
