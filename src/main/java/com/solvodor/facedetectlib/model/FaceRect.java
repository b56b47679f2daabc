/*
 * Value holder for one detected face, filled by CameraSurfaceView from the detector's result
 * array. The box coordinates are truncated to int and the remaining floats become the feature
 * points.
 */
package com.solvodor.facedetectlib.model;

/**
 * 检测帧中的一张人脸：位置、大小及特征点（x、y依次排列）
 */
public class FaceRect {
    private int left;
    private int top;
    private int width;
    private int height;
    private float[] featurePoints;

    public FaceRect(int left, int top, int width, int height, float[] featurePoints) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.featurePoints = featurePoints;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float[] getFeaturePoints() {
        // Returns the stored array itself, not a copy.
        return featurePoints;
    }
}
