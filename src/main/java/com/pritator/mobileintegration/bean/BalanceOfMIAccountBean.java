/*
 * Holds two medical-insurance account balances, both kept as strings.
 */
package com.pritator.mobileintegration.bean;

/**
 * 医保账户余额Bean
 */

public class BalanceOfMIAccountBean {

    public String poolAccount;          //统筹账户余额
    public String individualAccount;    //个人账户余额
}
