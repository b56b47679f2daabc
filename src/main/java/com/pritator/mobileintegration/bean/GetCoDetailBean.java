/*
 * Holds the name and introduction of a job-fair company.
 */
package com.pritator.mobileintegration.bean;

/**
 * 招聘会公司明细Bean
 */

public class GetCoDetailBean {

    public String name;       //公司名称
    public String summary;    //公司简介
}
