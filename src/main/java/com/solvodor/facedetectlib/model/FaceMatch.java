/*
 * One search hit, carried in SearchResponse's matches list.
 */
package com.solvodor.facedetectlib.model;

/**
 * 查找到的一个用户及其相似度
 */
public class FaceMatch {
    public String userId;
    public double similarity;
}
