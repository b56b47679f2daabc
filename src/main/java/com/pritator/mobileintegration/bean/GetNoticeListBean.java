package com.pritator.mobileintegration.bean;

/**
 * 公告列表Bean
 */

public class GetNoticeListBean {

    /**
     * Plain public fields with no logic; times and images are kept as Strings.
     */
    public String title;          //公告列表String集合
    public String id;      //公告列表id集合
    public String picBase64String;    //公告图片
    public String publishTime;    //发布时间
    public String publisher;    //发布人
    public String detailUrl;    //扩展内容
    public String content;    //内容url
}
