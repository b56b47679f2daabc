/*
 * Envelope for one page of a list. data holds the current page and count the total, so count can
 * exceed the page's size.
 */
package com.pritator.tsb.network.bean;

import java.io.Serializable;

/**
 * 分页列表的返回结果
 */

public class ReplyListResultBean<T> implements Serializable {

    public T data;      //当前页的列表
    public int count;   //总条数
    public String payNum;   //缴费号(待缴费列表)
}
