/*
 * Holds one process-wide camera. open picks a camera by facing, sets the display rotation and
 * shares it through FaceConfig, chooses a preview size close to 640x480 and starts a preview that
 * feeds every frame to the given callback. The facing and the chosen size stay in fields so that
 * frame consumers can read them after open. close stops the preview, releases the camera and
 * clears the field. getInstance is synchronized, but open and close are not.
 */
package com.solvodor.facedetectlib.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.solvodor.facedetectlib.FaceConfig;

/**
 * 相机管理：打开FaceConfig.frontCamera指定一侧的摄像头（没有时用第一个），竖屏预览
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    private static CameraManager instance = null;

    private Camera camera;
    private boolean frontCamera;
    private int previewWidth = 640;
    private int previewHeight = 480;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * 打开摄像头并开始预览，每帧交给callback
     *
     * @return 打开失败时为false
     */
    public boolean open(SurfaceHolder holder, Camera.PreviewCallback callback) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return false;
        }
        int facing = FaceConfig.frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = 0;
        // Scans from the highest index down, so the lowest-numbered camera with the wanted facing
        // wins. If none matches, cameraId stays 0.
        for (int i = count - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
            }
        }
        // Reads info again because after the loop it holds camera 0's data, which need not be the
        // chosen camera.
        Camera.getCameraInfo(cameraId, info);
        frontCamera = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        try {
            camera = Camera.open(cameraId);
            // 竖屏时的显示角度，前置摄像头为镜像
            int degrees = frontCamera ? (360 - info.orientation) % 360 : info.orientation;
            camera.setDisplayOrientation(degrees);
            // Shares the same angle so that frame detection in CameraSurfaceView rotates frames to
            // match the display.
            FaceConfig.setRotation(degrees);

            // 选面积最接近640x480的预览尺寸
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = params.getPreviewSize();
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                // Compares pixel counts, not shapes. Against 307200, 720x480 (345600, off by
                // 38400) beats 1280x720 (921600, off by 614400). On a tie the current best is
                // kept.
                if (Math.abs(size.width * size.height - 640 * 480) < Math.abs(best.width * best.height - 640 * 480)) {
                    best = size;
                }
            }
            params.setPreviewSize(best.width, best.height);
            camera.setParameters(params);
            // Consumers need the real frame size to read NV21 data. Until the first successful
            // open they see the 640x480 defaults.
            previewWidth = best.width;
            previewHeight = best.height;

            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(callback);
            camera.startPreview();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "打开摄像头失败", e);
            // Releases a partly opened camera so that a failed open holds nothing.
            close();
            return false;
        }
    }

    public void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
