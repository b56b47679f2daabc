/*
 * Runs a camera preview on a SurfaceView and captures the applicant's photo. SurfaceStateCallback
 * opens the camera chosen by the static cameraFacing when the surface is created and starts it
 * through startPreview. surfaceChanged sets surfaceReady, which the capture path needs. A tap
 * either re-registers the callback when the surface is not ready, or autofocuses and takes a
 * picture. PictureTakenCallback decodes the JPEG, scales it to 800 px wide, caches it on the
 * application and opens PhotoConfirmActivity. onPause and onDestroy release the camera, onResume
 * and onRestart reattach it, and the title-bar action toggles between camera ids 0 and 1.
 */
package com.pritator.mobileintegration.activity.apply;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.TakePhotoBinding;
import com.pritator.mobileintegration.refresh.BitmapUtils;

import java.io.IOException;
import java.util.List;

public class ApplyPhotoActivity extends BaseActivity {

    /**当前摄像头ID*/
    public static int cameraFacing = 0;
    public static boolean cameraSwitchPending = false;

    private TakePhotoBinding binding;
    private Camera camera;
    /**
     * Only one instance stays attached: each place that creates a new callback first removes the
     * previous one from the holder.
     */
    private SurfaceStateCallback surfaceCallback;
    /**
     * Set when a picture is scheduled and cleared in the picture callback's finally block, so a
     * second autofocus callback cannot start another takePicture while one is pending.
     */
    private boolean isCapturing;
    /**标识SurfaceView是否准备ok*/
    public boolean surfaceReady = false;
    /**
     * Set from the SurfaceView in initView; takePhoto, switchCamera and the lifecycle methods use
     * it to attach callbacks and restart the preview.
     */
    private SurfaceHolder surfaceHolder = null;
    /**
     * The full-size decoded photo; only a scaled copy goes to the application, and this one is
     * recycled in onDestroy.
     */
    private Bitmap photoBitmap = null;

    /**
     * The camera must already be open. The picture size is set from the chosen preview size when
     * the camera supports that size as a picture size.
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            // Stays 0x0 if the device lists no preview sizes.
            int previewWidth = 0;
            int previewHeight = 0;
            Camera.Size biggestSize;
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            if (sizeList.size() > 0) {
                biggestSize = null;
                // Every real size passes the non-negative check, so the loop stops at the first
                // listed size.
                for (Camera.Size cur : sizeList) {
                    if (cur.width >= 0 && cur.height >= 0) {
                        biggestSize = cur;
                        previewWidth = biggestSize.width;
                        previewHeight = biggestSize.height;
                        break;
                    }
                }
            }
            parameters.setPreviewSize(previewWidth, previewHeight);
            int index = 0;
            int maxfps = 0;
            List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
            // Keeps the range with the highest minimum fps; a tie keeps the earlier range because
            // the comparison is strict. For example, [15000,15000], [7000,30000] and [30000,30000]
            // give index 2.
            for (int i = 0; i < ranges.size(); ++i) {
                int[] r = ranges.get(i);
                if (r[0] > maxfps) {
                    index = i;
                    maxfps = r[0];
                }
            }
            parameters.setPreviewFpsRange(ranges.get(index)[0], ranges.get(index)[1]);
            parameters.setPictureFormat(PixelFormat.JPEG);
            parameters.set("jpeg-quality", 85);
            // Camera.Size compares width and height, so this tests whether the preview dimensions
            // are also a supported picture size. If they are not, the camera's default picture
            // size stays.
            if (parameters.getSupportedPictureSizes().contains(camera.new Size(previewWidth, previewHeight))) {
                parameters.setPictureSize(previewWidth, previewHeight);
            }
            // Rotates only the on-screen preview for portrait; the JPEG bytes given to
            // onPictureTaken are not rotated by this call.
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            surfaceHolder = holder;

            // A no-op callback; every release path clears it with setPreviewCallback(null) before
            // stopping the preview.
            camera.setPreviewCallback(new Camera.PreviewCallback() {

                @Override
                public void onPreviewFrame(byte[] data, Camera previewCamera) {
                }
            });

            camera.startPreview();
        } catch (IOException e) {
            Log.e("tag", e.toString());
        }
    }

    private final class SurfaceStateCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Readiness is set here, not in surfaceCreated, so a capture waits until the surface
            // has reported its size.
            surfaceReady = true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Any failure while opening or starting the preview releases whatever was opened
                // and closes the screen.
                camera = Camera.open(cameraFacing);
                startPreview(holder);
            } catch (Exception ex) {
                ex.printStackTrace();
                if (camera != null) {
                    camera.stopPreview();
                    camera.lock();
                    camera.release();
                    camera = null;
                }
                finish();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releases only when the surface reached the changed state; the callback also removes
            // itself so this instance gets no further events.
            if (surfaceReady && camera != null) {
                holder.removeCallback(this);
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
            }
        }
    }

    private final class PictureTakenCallback implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Logger.error("bitmap01 --- " + photoBitmap.getByteCount() / 1024 / 1024 + "MB");
                // The width is fixed at 800 and the height keeps the aspect ratio using integer
                // math: 3264x2448 becomes 800 x (2448*800/3264) = 800x600.
                Bitmap tempBitmap = BitmapUtils.scaleBitmap(photoBitmap, 800.0, photoBitmap.getHeight() * 800 / photoBitmap.getWidth());
                ((BaseApplication)getApplication()).setCachedBitmap(tempBitmap);
                Logger.error("bitmap02 --- " + tempBitmap.getByteCount() / 1024 / 1024 + "MB");
                Intent confirmIntent = new Intent(ApplyPhotoActivity.this, PhotoConfirmActivity.class);
                startActivity(confirmIntent);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs even when decoding fails. On API 24 and above the camera
                // is reopened after every capture, while older versions keep the current instance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    reopenCamera();
                }
                // Reset in finally, so a failed capture does not block later taps.
                isCapturing = false;
            }
        }
    }

    private void takePhoto() {
        // When the surface is not ready, this tap only registers a fresh callback so the next
        // surface events can open the camera; no picture is taken.
        if (!surfaceReady) {
            if (surfaceCallback != null) {
                surfaceHolder.removeCallback(surfaceCallback);
            }
            surfaceCallback = new SurfaceStateCallback();
            surfaceHolder.addCallback(surfaceCallback);
        } else {
            autoFocusAndCapture();
        }
    }

    private void autoFocusAndCapture() {
        if (camera != null) {
            camera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // The capture runs whether or not focus succeeded, because the success flag is
                    // not checked.
                    if (surfaceReady && !isCapturing) {
                        isCapturing = true;
                        // Posting moves takePicture out of the autofocus callback and onto the
                        // looper of the thread that delivered it.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ApplyPhotoActivity.this.camera.takePicture(null, null, new PictureTakenCallback());
                            }
                        });
                    }
                }
            });
        }
    }

    //在前后摄像头之间切换
    private void switchCamera() {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        final int numberOfCamera = Camera.getNumberOfCameras();
        // With one camera or none, the tap does nothing.
        if (1 < numberOfCamera) {
            Camera.getCameraInfo(0, info);
            // A value of 1 switches to camera 0; any other value switches to camera 1. Both
            // branches need an open camera, since they call it without a null check.
            if (cameraFacing == 1) {
                if (binding.svTakePhoto != null && surfaceHolder != null) {
                    if (surfaceCallback != null) {
                        surfaceHolder.removeCallback(surfaceCallback);
                    }
                }
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
                camera = Camera.open(0);
                if (surfaceHolder != null) {
                    startPreview(surfaceHolder);
                }
                // Updated only after the new camera opened, so cameraFacing matches the device in
                // use.
                cameraFacing = 0;
            } else {
                if (binding.svTakePhoto != null && surfaceHolder != null) {
                    if (surfaceCallback != null) {
                        surfaceHolder.removeCallback(surfaceCallback);
                    }
                }
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
                camera = Camera.open(1);
                if (surfaceHolder != null) {
                    startPreview(surfaceHolder);
                }
                cameraFacing = 1;
            }
        }
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("拍照");
        titleBar.addAction(new TitleBar.TitleBarIconAction(R.drawable.ic_change_camera) {
            @Override
            public void performAction(View v) {
                switchCamera();
            }
        });
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_photo);
        surfaceHolder = binding.svTakePhoto.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
    }

    /**
     * 重新打开相机
     */
    public void reopenCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Does nothing when no camera is open. Otherwise it releases the camera and opens the same
        // id again.
        if (camera != null) {
            if (binding.svTakePhoto != null && surfaceHolder != null) {
                if (surfaceCallback != null) {
                    surfaceHolder.removeCallback(surfaceCallback);
                }
            }
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
            camera = Camera.open(cameraFacing);
            if (surfaceHolder != null) {
                startPreview(surfaceHolder);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The full-size bitmap is recycled here; the scaled copy on the application is left for
        // the confirm screen.
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        if (camera != null) {
            if (binding.svTakePhoto != null && surfaceHolder != null) {
                if (surfaceCallback != null) {
                    surfaceHolder.removeCallback(surfaceCallback);
                }
            }
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that onResume and onRestart know the camera and callback must be set up
        // again.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers the callback only when the camera is gone and the surface is not ready, so
        // the next surface events reopen the camera.
        if (camera == null && !surfaceReady) {
            if (surfaceCallback != null) {
                surfaceHolder.removeCallback(surfaceCallback);
            }
            surfaceCallback = new SurfaceStateCallback();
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
            surfaceCallback = new SurfaceStateCallback();
            surfaceHolder.addCallback(surfaceCallback);
            // An existing valid surface gets no new surfaceCreated event, so it is called
            // directly. surfaceReady then depends on whether the camera actually opened.
            if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                surfaceCallback.surfaceCreated(surfaceHolder);
                surfaceReady = camera != null;
            }
        } else {
            // The camera is still open but the surface is not marked ready, so only the preview is
            // restarted.
            if (!surfaceReady) {
                camera.startPreview();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
