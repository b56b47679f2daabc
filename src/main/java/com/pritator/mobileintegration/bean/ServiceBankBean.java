/*
 * Holds a bank and its branches; childBanks uses the same type, so the tree can nest.
 */
package com.pritator.mobileintegration.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务银行Bean
 */

public class ServiceBankBean implements Serializable {

    public String bankCode;                     //银行代码
    public String bankName;                     //银行名称
    public List<ServiceBankBean> childBanks;    //下属支行
}
