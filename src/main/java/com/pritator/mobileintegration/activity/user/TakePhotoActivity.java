/*
 * Shows a live camera preview on a surface view, takes one photo, saves it as a scaled JPEG and
 * opens PhotoConfirActivity. SurfaceCallback opens the camera and runs setupCamera when the
 * surface is created, and marks previewing when the surface changes. A tap on the capture button
 * then goes through takePhoto, autoFocusAndCapture and PictureSavedCallback. The fields camera,
 * previewing, capturing and cameraFacing are shared by these steps and by the lifecycle methods,
 * which release the camera on pause and attach it again on resume or restart. The title bar action
 * swaps between the front and back cameras.
 */
package com.pritator.mobileintegration.activity.user;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CameraUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.ceritification.PhotoConfirActivity;
import com.pritator.mobileintegration.databinding.TakePhotoBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 自定义相机拍照界面
 */
public class TakePhotoActivity extends BaseActivity {
    private TakePhotoBinding binding;
    private Camera camera;
    private SurfaceCallback surfaceCallback;
    /**
     * Set true when the focus callback queues a picture and cleared only in the picture callback's
     * finally block, so taps during a capture queue nothing.
     */
    private boolean capturing;
    /**
     * Becomes true in surfaceChanged or after a successful reopen in onResume, and false in
     * onPause. takePhoto captures only while it is true.
     */
    public boolean previewing = false;
    Handler handler = null;
    private SurfaceHolder surfaceHolder = null;

    /**
     * Scales by separate horizontal and vertical factors, so the output is exactly newWidth by
     * reHeight. Passing a height derived from the aspect ratio keeps proportions: 2000x1500 to
     * 1024x768 uses 0.512 both ways.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double reHeight) {
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) reHeight / height);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
        return newBM;
    }

    private Camera.Parameters cameraParameters = null;

    /**
     * 启动摄像头
     */
    private void setupCamera(SurfaceHolder surface, int cameraPost) {
        try {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            Camera.Parameters parameters = camera.getParameters();

            // 选取支持的最大预览尺寸
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            int sizeWidth = 0;
            int sizeHeight = 0;
            if (sizes.size() > 0) {
                // A size replaces the pick only when both dimensions are at least the current
                // ones, so the result depends on list order. For 640x480, 1920x1080, 1280x960 the
                // pick is 1920x1080, since 1280 is below 1920. An empty list leaves 0x0.
                for (Camera.Size size : sizes) {
                    if (size.width >= sizeWidth && size.height >= sizeHeight) {
                        sizeWidth = size.width;
                        sizeHeight = size.height;
                    }
                }
            }
            parameters.setPreviewSize(sizeWidth, sizeHeight);

            // 设置预览最大帧速
            List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
            int value = 0;
            int index = 0;
            // Picks the range with the highest minimum rate, and ties keep the earlier entry. With
            // [15000,30000] and [30000,30000] the second wins.
            for (int i = 0; i < fpsRanges.size(); i++) {
                int[] data = fpsRanges.get(i);
                if (data[0] > value) {
                    value = data[0];
                    index = i;
                }
            }
            parameters.setPreviewFpsRange(fpsRanges.get(index)[0],
                    fpsRanges.get(index)[1]);

            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.set("jpeg-quality", 85);

            // The picture size is matched to the preview size only when CameraUtils allows it and
            // the camera lists that exact size. Camera.Size equality compares width and height.
            // Otherwise the camera keeps its own picture size.
            if (!CameraUtils.useDefaultPictureSize()
                    && parameters.getSupportedPictureSizes().contains(camera.new Size(sizeWidth, sizeHeight))) {
                parameters.setPictureSize(sizeWidth, sizeHeight);
            }

            parameters.setRotation(180);
            // On N and later the front camera is turned 270 degrees and the back camera 90;
            // earlier releases use 90 for both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (cameraPost == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera.setDisplayOrientation(90);
                } else {
                    camera.setDisplayOrientation(270);
                }
            } else {
                camera.setDisplayOrientation(90);
            }
            camera.setParameters(parameters);

            camera.setPreviewDisplay(surface);

            // Remembered so switchCamera and releaseAndReopenCamera can bind a newly opened camera
            // to the same surface.
            this.surfaceHolder = surface;
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                }
            });

            camera.startPreview();
        } catch (IOException e) {
            Log.e("tag", e.toString());
        }
    }

    /**
     * 开始拍照
     */
    private void takePhoto() {
        // While no preview is running, a tap only swaps in a fresh SurfaceCallback and returns. No
        // photo is taken until a later tap, after surfaceChanged has set previewing.
        if (!previewing) {
            if (surfaceCallback != null) {
                surfaceHolder.removeCallback(surfaceCallback);
            }
            surfaceCallback = new SurfaceCallback();
            surfaceHolder.addCallback(surfaceCallback);
            return;
        }
        autoFocusAndCapture();
    }

    /**
     * Focuses first and captures from the focus callback whatever its success value. The
     * previewing and capturing check queues at most one picture until the save finishes.
     * takePicture runs later through a Handler bound to the thread that delivers the focus
     * callback.
     */
    private void autoFocusAndCapture() {
        if (camera == null) {
            return;
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (previewing && !capturing) {
                    capturing = true;
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            TakePhotoActivity.this.camera.takePicture(null, null, new PictureSavedCallback());
                        }
                    };
                    handler.post(runnable);
                }
            }
        });
    }

    /**
     * Starts at the front camera and switchCamera flips it. The same value is passed to
     * Camera.open as the camera id and handed to the confirmation screen.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Finds the first camera facing the other way from cameraFacing. When found, it releases the
     * current camera, opens that one by index, sets it up on the remembered surface and flips
     * cameraFacing. With no such camera nothing changes.
     */
    private void switchCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (binding.svTakePhoto != null && surfaceHolder != null && surfaceCallback != null) {
                        surfaceHolder.removeCallback(surfaceCallback);
                    }
                    // Same teardown order as onPause and onDestroy: callback cleared, preview
                    // stopped, camera released and the field nulled before the new camera is
                    // opened.
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.lock();
                    camera.release();
                    camera = null;
                    camera = Camera.open(i);
                    if (surfaceHolder != null) {
                        setupCamera(surfaceHolder, Camera.CameraInfo.CAMERA_FACING_BACK);
                    }
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                    break;
                }
            } else {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (binding.svTakePhoto != null && surfaceHolder != null && surfaceCallback != null) {
                        surfaceHolder.removeCallback(surfaceCallback);
                    }
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.lock();
                    camera.release();
                    camera = null;
                    camera = Camera.open(i);
                    if (surfaceHolder != null) {
                        setupCamera(surfaceHolder, Camera.CameraInfo.CAMERA_FACING_FRONT);
                    }
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                    break;
                }
            }
        }
    }

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("拍照");
        // This title bar icon is the only caller of switchCamera.
        titleBar.addAction(new TitleBar.TitleBarIconAction(R.drawable.ic_change_camera) {
            @Override
            public void performAction(View v) {
                switchCamera();
            }
        });
    }

    @Override
    public void initView() {
        // The returned binding supplies svTakePhoto, whose holder carries every preview in this
        // screen.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_photo);
        surfaceHolder = binding.svTakePhoto.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        // Push buffers is the surface type camera preview needed before API 11; later releases
        // choose it automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    /**
     * Decodes the JPEG, scales it to width 1024 with the aspect kept, and writes it to
     * DCIM/camera/faceCerification.jpg, replacing the previous shot. It then opens
     * PhotoConfirActivity. Any exception is printed and the confirmation screen is not opened.
     */
    private final class PictureSavedCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            FileOutputStream outputStream = null;
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                File path = new File(Environment.getExternalStorageDirectory() + "/DCIM/camera");
                if (!path.exists()) {
                    // mkdir creates only the last directory level, so this relies on DCIM already
                    // existing.
                    path.mkdir();
                }
                File saveFile = new File(path.getAbsoluteFile(), "faceCerification.jpg");
                Logger.debug("照片储存地址为：" + saveFile.toString());
                outputStream = new FileOutputStream(saveFile);
                // The height is 1024*h/w in int arithmetic: 3264x2448 gives 2506752/3264 = 768, so
                // the saved image is 1024x768.
                Bitmap scaledBitmap = scaleBitmap(bitmap, 1024, 1024 * bitmap.getHeight() / bitmap.getWidth());
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                Logger.debug("宽为：" + scaledBitmap.getWidth() + "高为：" + scaledBitmap.getHeight() + "内存大小为：" + scaledBitmap.getByteCount());
                outputStream.close();
                Bundle bundle = new Bundle();
                // The confirmation screen receives the current facing under "cameraposition".
                bundle.putInt("cameraposition", cameraFacing);
                if (!scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                }

                Intent intent = new Intent(TakePhotoActivity.this, PhotoConfirActivity.class);
                intent.putExtras(bundle);
                TakePhotoActivity.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // takePicture leaves the preview stopped. On N and later the camera is released
                // and reopened here to restore it. Earlier releases rely on onPause and onResume
                // around the confirmation screen to reopen the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    releaseAndReopenCamera();
                }
                // Cleared last, so a new capture is accepted only after saving and reopening have
                // finished.
                capturing = false;
            }
        }
    }

    /**
     * Releases the current camera and opens cameraFacing again on the remembered surface. Does
     * nothing when no camera is open.
     */
    public void releaseAndReopenCamera() {
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        if (camera == null) {
            return;
        }
        if (binding.svTakePhoto != null && surfaceHolder != null && surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.lock();
        camera.release();
        camera = null;
        // The facing constant is passed here as the camera id.
        camera = Camera.open(cameraFacing);
        if (surfaceHolder != null) {
            setupCamera(surfaceHolder, cameraFacing);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is usually already null here, because onPause has released it.
        if (camera == null) {
            return;
        }
        if (binding.svTakePhoto != null && surfaceHolder != null && surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.lock();
        camera.release();
        camera = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When onPause released the camera, a new SurfaceCallback is registered so a recreated
        // surface opens the camera again. Removing the old callback first keeps only one attached.
        if (camera == null && !previewing) {
            if (surfaceCallback != null) {
                surfaceHolder.removeCallback(surfaceCallback);
            }
            surfaceCallback = new SurfaceCallback();
            surfaceHolder.addCallback(surfaceCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null) {
            if (surfaceCallback != null) {
                surfaceHolder.removeCallback(surfaceCallback);
            }
            surfaceCallback = new SurfaceCallback();
            surfaceHolder.addCallback(surfaceCallback);
            // If the surface survived the pause, surfaceCreated will not fire again, so it is
            // called directly. previewing then shows whether opening the camera succeeded.
            if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                surfaceCallback.surfaceCreated(surfaceHolder);
                previewing = camera != null;
            }
        } else {
            if (!previewing) {
                camera.startPreview();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first, so a tap after returning takes the re-register path in takePhoto until
        // the surface reports a change.
        previewing = false;
        if (camera == null) {
            return;
        }
        if (binding.svTakePhoto != null && surfaceHolder != null && surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.lock();
        camera.release();
        camera = null;
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            System.out.println("surfaceChanged");
            // Besides onResume, this is the only place previewing becomes true.
            previewing = true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens a camera only when none is held. On failure, a camera that did open is
            // released and the activity finishes.
            if (camera == null) {
                try {
                    camera = Camera.open(cameraFacing);
                    setupCamera(holder, cameraFacing);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (camera != null) {
                        camera.stopPreview();
                        camera.lock();
                        camera.release();
                        camera = null;
                    }
                    finish();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            System.out.println("surfaceDestroyed");
            // Releases only while previewing; after onPause, previewing is false and the camera is
            // already released.
            if (previewing && camera != null) {
                holder.removeCallback(this);
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
            }
        }

    }
}
