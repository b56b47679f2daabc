/*
 * A single-field request for the positions under one parent code.
 */
package com.pritator.mobileintegration.param;

/**
 * 岗位列表参数
 */

public class GetPositionListParam {

    public String pCode;    //父级岗位编码
}
