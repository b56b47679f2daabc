/*
 * Holds a department's name and description; ActivitySelectDoctorBinding shows deptName.
 */
package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 科室详情Bean
 */

public class GetDeptmentDetailBean implements Serializable {

    public String deptName;    //科室名称
    public String deptDes;     //科室简介
}
