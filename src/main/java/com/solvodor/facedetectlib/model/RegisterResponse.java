/*
 * Comparison reply that adds the verdict and the score to the base reply fields.
 */
package com.solvodor.facedetectlib.model;

/**
 * 人脸比对结果：userId为比对结论（yes/no），confidence为相似度
 */
public class RegisterResponse extends EmptyResponse {
    public String userId;
    public double confidence;
}
