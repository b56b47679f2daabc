/*
 * Holds one doctor entry for a list, with the picture as base64.
 */
package com.pritator.mobileintegration.bean;

/**
 * 医生列表Bean
 */

public class GetDoctorListBean {

    public String doctorNo;            //医生编号
    public String doctorName;          //医生名称
    public String doctorTitle;         //医生级别
    public String doctorPictBase64;    //医生图片
}
