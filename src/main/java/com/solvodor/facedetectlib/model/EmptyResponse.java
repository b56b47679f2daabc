/*
 * Base server reply fields shared by the other response models.
 */
package com.solvodor.facedetectlib.model;

/**
 * 服务器应答：code为0表示成功，否则message为错误说明
 */
public class EmptyResponse {
    public int code;
    public String message;
}
