/*
 * Request fields for creating a payment flow number, generic in the type of its detail records;
 * every field is public and filled by the caller.
 */
package com.pritator.mobileintegration.param;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成缴费流水号参数，T为缴费明细
 */

public class CreateFlowNumParam<T> {

    public String xm;                              //姓名
    public String sfzh;                            //身份证号
    public String insureCode;                      //保险业务类型 EI/MI/FE
    public String payNum;                          //缴费号
    public String allAmount;                       //缴费总金额
    /**
     * Starts as an empty list, not null, so callers can add records directly.
     */
    public List<T> records = new ArrayList<>();    //缴费明细
    public String tokenid;                         //令牌
    public String deviceid;                        //设备号
    public String channelcode = "App";             //渠道编码
}
