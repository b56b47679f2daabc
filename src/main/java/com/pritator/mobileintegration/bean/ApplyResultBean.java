package com.pritator.mobileintegration.bean;

/**
 * 申领社保卡返回Bean（调用方只判断结果，不读取其中字段）
 */

public class ApplyResultBean {
}
