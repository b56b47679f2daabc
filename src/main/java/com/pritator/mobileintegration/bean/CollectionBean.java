/*
 * Holds one signing record, carrying only its type.
 */
package com.pritator.mobileintegration.bean;

/**
 * 签约情况Bean
 */

public class CollectionBean {

    public String type;    //签约类型
}
