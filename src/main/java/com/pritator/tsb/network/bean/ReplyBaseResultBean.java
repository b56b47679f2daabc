/*
 * Generic response envelope with a success flag, a message and a payload whose type the caller
 * chooses through T.
 */
package com.pritator.tsb.network.bean;

import java.io.Serializable;

/**
 * 接口返回的基础结果
 */

public class ReplyBaseResultBean<T> implements Serializable {

    public boolean success;   //是否成功
    public String message;    //返回信息
    public T data;            //返回数据

    public boolean isSuccess() {
        return success;
    }
}
