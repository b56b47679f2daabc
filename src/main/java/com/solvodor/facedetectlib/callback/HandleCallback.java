/*
 * Callback that hands the fetched liveness-detection settings to the caller.
 */
package com.solvodor.facedetectlib.callback;

import com.solvodor.facedetectlib.model.DetectConfig;

/**
 * 活体参数获取回调，获取失败时为null
 */
public interface HandleCallback {
    void onResult(DetectConfig config);
}
