package com.pritator.mobileintegration.bean;

/**
 * 人脸识别返回Bean（调用方只判断结果，不读取其中字段）
 */

public class FaceVerificationBean {
}
