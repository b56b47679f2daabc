/*
 * Surface view that opens the shared camera when its surface is created, closes it when the
 * surface is destroyed, and receives every preview frame itself. Each frame goes through CRFaceV4
 * detection using the preview size and rotation fixed at open. The returned float array is
 * unpacked into a DetectionState, which is passed with the raw frame to the registered
 * FaceCatchCallback. Frames are dropped until a catcher is set.
 */
package com.solvodor.facedetectlib.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.colorreco.libface.CRFaceV4;
import com.solvodor.facedetectlib.FaceConfig;
import com.solvodor.facedetectlib.model.DetectionState;
import com.solvodor.facedetectlib.model.FaceRect;

import java.util.Arrays;

/**
 * 相机预览，每帧用人脸SDK检测后交给FaceCatchCallback
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface FaceCatchCallback {
        /**
         * @param rd   本帧检测结果
         * @param data 本帧NV21数据
         */
        void onFaceCaught(DetectionState rd, byte[] data);
    }

    private FaceCatchCallback faceCatcher;

    public CameraSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFaceCatcher(FaceCatchCallback faceCatcher) {
        this.faceCatcher = faceCatcher;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The return value is ignored. If the camera fails to open, no frames arrive.
        CameraManager.getInstance().open(holder, this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 预览尺寸在打开时已定，不随界面变化
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().close();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (faceCatcher == null) {
            return;
        }
        CameraManager cm = CameraManager.getInstance();
        float[] r = CRFaceV4.getInstance().detect(data, cm.getPreviewWidth(), cm.getPreviewHeight(), FaceConfig.getRotation());
        DetectionState state;
        if (r == null) {
            // No face: faces are null, the pose is three zero angles, the eyes count as open and
            // the mouth as closed.
            state = new DetectionState(null, new float[3], true, false);
        } else {
            // Array layout read here: indices 0-3 are the face box, 4-6 the pose angles, 7 the eye
            // score and 8 the mouth score (each open above 0.5), and 9 onward the feature points.
            FaceRect face = new FaceRect((int) r[0], (int) r[1], (int) r[2], (int) r[3], Arrays.copyOfRange(r, 9, r.length));
            state = new DetectionState(new FaceRect[]{face}, Arrays.copyOfRange(r, 4, 7), r[7] > 0.5f, r[8] > 0.5f);
        }
        faceCatcher.onFaceCaught(state, data);
    }
}
