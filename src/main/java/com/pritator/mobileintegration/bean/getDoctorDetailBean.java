package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 医生详情返回Bean
 */

public class getDoctorDetailBean implements Serializable {

    /**
     * The class is Serializable, so any field added must be Serializable too or marked transient;
     * the remaining-slot count is kept as a String.
     */
    public String hospitalId;       //医院id
    public String hospitalName;     //医院名称
    public String deptCode;         //科室编号
    public String deptName;         //科室名称
    public String doctorName;       //医生名称
    public String doctorNo;         //医生编号
    public String doctorTitle;      //医生级别
    public String scheduleflag;     //号源余数
    public String doctorDes;       //医生描述
    public String doctorPictBase64;//医生图片
}
