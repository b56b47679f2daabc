/*
 * Snapshot of one frame's detection, built by CameraSurfaceView for each preview frame. The
 * getters return the stored arrays themselves, so callers share them with this state.
 */
package com.solvodor.facedetectlib.model;

/**
 * 一帧的检测结果
 */
public class DetectionState {
    private FaceRect[] faces;
    // 俯仰、偏航、翻滚角（度）
    private float[] pose;
    private boolean eyesOpen;
    private boolean mouthOpen;

    public DetectionState(FaceRect[] faces, float[] pose, boolean eyesOpen, boolean mouthOpen) {
        this.faces = faces;
        this.pose = pose;
        this.eyesOpen = eyesOpen;
        this.mouthOpen = mouthOpen;
    }

    /**
     * 检测到的人脸，没有人脸时为null
     */
    public FaceRect[] getFaces() {
        return faces;
    }

    public float[] getPose() {
        return pose;
    }

    /**
     * 帧中有人脸，正在跟踪
     */
    public boolean hasFace() {
        // False for both a null and an empty array, so callers need not null-check getFaces first.
        return faces != null && faces.length > 0;
    }

    /**
     * 嘴张开
     */
    public boolean isMouthOpen() {
        return mouthOpen;
    }

    /**
     * 眼睛睁开
     */
    public boolean isEyesOpen() {
        return eyesOpen;
    }
}
