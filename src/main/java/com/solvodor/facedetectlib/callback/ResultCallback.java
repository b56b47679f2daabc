/*
 * One callback for registration and search replies. A SearchResponse arrives through the
 * EmptyResponse parameter as its subclass.
 */
package com.solvodor.facedetectlib.callback;

import com.solvodor.facedetectlib.model.EmptyResponse;

/**
 * 人脸注册、查找结果回调：注册为EmptyResponse，查找为SearchResponse
 */
public interface ResultCallback {
    void onResult(EmptyResponse result);
}
