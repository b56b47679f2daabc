/*
 * Holds the face library's settings in static fields. Each value is shared by the whole process
 * and stays until it is changed or the process ends.
 */
package com.solvodor.facedetectlib;

/**
 * 人脸库的全局设置
 */
public class FaceConfig {
    // 采图的最长边（像素），大于它的图片先缩小
    public static int maxImageSize = 640;
    // 是否使用前置摄像头
    public static boolean frontCamera = true;
    // SDK初始化成功后为true
    public static boolean sdkInitialized = false;
    // 相机预览的显示角度，由CameraManager打开相机时设置
    private static int rotation = 0;

    public static int getRotation() {
        return rotation;
    }

    public static void setRotation(int degrees) {
        rotation = degrees;
    }
}
