/*
 * Search reply: the base status fields plus the list of matched users.
 */
package com.solvodor.facedetectlib.model;

import java.util.ArrayList;

/**
 * 人脸查找结果
 */
public class SearchResponse extends EmptyResponse {
    public ArrayList<FaceMatch> matches;
}
