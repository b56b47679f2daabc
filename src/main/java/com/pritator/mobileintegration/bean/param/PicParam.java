package com.pritator.mobileintegration.bean.param;

/**
 * 社保卡 -上传图片参数实体
 */

public class PicParam {
    public String sfzh;//身份证号码
    /**
     * Does not extend BaseParam, so no channelcode is sent; picType starts as "01".
     */
    public String picType = "01";    //图片类型，默认01
    public String xm;    //姓名
    public String picBase64; //上传图片,base64
    public String picId; //图片标识,临时文件的标识
    public String base64String;//需要上传的照片
}
