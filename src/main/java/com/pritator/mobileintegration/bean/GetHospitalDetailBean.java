/*
 * Holds the full detail of one hospital for its detail screen, including booking notes and a
 * base64 picture. It is Serializable.
 */
package com.pritator.mobileintegration.bean;

import java.io.Serializable;

/**
 * 医院详情Bean
 */

public class GetHospitalDetailBean implements Serializable {

    public String hospitalName;             //医院名称
    public String hospitalLevel;            //医院等级
    public String hospitalAddr;             //医院地址
    public String hospitalPhone;            //医院电话
    public String hospitalDes;              //医院简介
    public String hospitalPictureBase64;    //医院图片
    public String appointment;              //预约须知
}
