/*
 * Holds a Base64 image string; the constructor leaves the image id unset.
 */
package com.pritator.mobileintegration.bean;

/**
 * 公共的图片实体类
 */

public class PictureBean {
    public String picId;
    public String picBase64;

    public PictureBean(String picBase64) {
        this.picBase64 = picBase64;
    }

}
