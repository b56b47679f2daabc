package com.pritator.mobileintegration.bean;

/**
 * 制卡进度Bean
 */

public class CardProgressBean {

    public String applytime;    //申请提交时间
    public String banktime;     //银行审核时间
    public String citytime;     //制卡完成时间
    public String gettime;      //寄送时间
}
