/*
 * Callback that receives the outcome of a face comparison as a RegisterResponse.
 */
package com.solvodor.facedetectlib.callback;

import com.solvodor.facedetectlib.model.RegisterResponse;

/**
 * 人脸比对结果回调
 */
public interface FaceCallback {
    void onResult(RegisterResponse result);
}
