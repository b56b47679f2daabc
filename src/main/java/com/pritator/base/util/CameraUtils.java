/*
 * Reads camera facing through the legacy Camera API without opening a camera. facingOf returns -1
 * for ids at or past getNumberOfCameras. As a result, isFrontCamera is false on a device with no
 * camera, and useDefaultPictureSize is true when no camera reports a back facing, including when
 * there are no cameras.
 */
package com.pritator.base.util;

import android.hardware.Camera;

/**
 * 摄像头相关判断
 */
public class CameraUtils {

    /**
     * 0号摄像头是否为前置摄像头（有的设备只有前置摄像头，或前后编号与常见相反）
     */
    public static boolean isFrontCamera() {
        return facingOf(0) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 没有后置摄像头的设备保持相机默认的照片尺寸，不按预览尺寸设置
     */
    public static boolean useDefaultPictureSize() {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (facingOf(i) == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return false;
            }
        }
        return true;
    }

    /**
     * 指定编号摄像头的朝向，不存在时返回-1
     */
    private static int facingOf(int cameraId) {
        if (cameraId >= Camera.getNumberOfCameras()) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing;
    }
}
