/*
 * Holds one institution entry, carrying only its display name.
 */
package com.pritator.mobileintegration.bean;

/**
 * 机构信息Bean
 */

public class AllOrgInfoBean {

    public String orgName;    //机构名称
}
