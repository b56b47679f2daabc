/*
 * Holds one hospital entry for a list view, including its picture as a base64 string.
 */
package com.pritator.mobileintegration.bean;

/**
 * 医院信息Bean
 */

public class GetAllHisInfoBean {

    public String hospitalId;               //医院id
    public String hospitalName;             //医院名称
    public String hospitalAddr;             //医院地址
    public String hospitalPhone;            //医院电话
    public String hospitalPictureBase64;    //医院图片
}
