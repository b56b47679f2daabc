/*
 * Runs a camera capture screen. A SurfaceHolder callback opens the camera and starts the preview
 * once the surface exists. A tap on the capture button focuses and then takes a picture, and a
 * picture callback scales the JPEG to 800 pixels wide, saves it and opens a confirm screen with
 * the path plus the collected name and ID number. The fields camera, previewReady and capturing
 * are shared by the callbacks and the lifecycle methods, which release the camera in onPause and
 * onDestroy and reopen it in onResume, while a title bar action swaps between back and front
 * cameras.
 */
package com.pritator.mobileintegration.activity.worker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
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
import com.pritator.base.util.StatusBarUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.TakePhotoBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照采集
 */
public class TakePhotoActivity extends BaseActivity {
    private TakePhotoBinding binding;

    /**
     * Scales by separate x and y factors, so the aspect ratio is kept only if the caller keeps it;
     * a 1600x1200 source with an 800x600 target gives factors 0.5 and 0.5. The matrix is applied
     * to the whole source rectangle with filtering on.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
        float height = origin.getHeight();
        float width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);
        return Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
    }


    private Camera camera;
    /**
     * Set by surfaceChanged, or by onResume when it finds a valid surface and opens the camera,
     * and cleared by onPause; startCapture takes a picture only while it is true.
     */
    public boolean previewReady = false;
    private PreviewSurfaceCallback surfaceCallback;
    /**
     * Blocks a second takePicture while one is in flight; it is set in the autofocus callback and
     * cleared in PictureSaver's finally block.
     */
    private boolean capturing;
    Handler handler = null;

    /**
     * Set in initView and again by startCameraPreview; startCapture, onRestart and onResume use it
     * without a null check.
     */
    private SurfaceHolder surfaceHolder = null;


    private Camera.Parameters cameraParameters = null;
    /**
     * Used as the camera id by surfaceCreated and restartCamera and as the orientation selector in
     * startCameraPreview; switchCamera flips it between 0 and 1.
     */
    private int cameraPosition = 1;// 0是后置摄像头，1是前置摄像头

    private String collectName, collectIdCard; //采集的姓名，身份证；

    /**
     * Opens the camera when the preview surface appears and releases it when the surface goes
     * away; onResume may also call surfaceCreated directly.
     */
    private final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            System.out.println("surfaceChanged");
            previewReady = true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opening only when no camera is held keeps a repeated surfaceCreated, such as the
            // direct call from onResume, from opening the device twice.
            if (camera == null) {
                try {
                    camera = Camera.open(cameraPosition);
                    startCameraPreview(holder, cameraPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while opening or configuring releases whatever was opened and
                    // closes the screen.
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
            // When previewReady is already false, as after onPause, the camera has already been
            // released there.
            if (previewReady) {
                if (camera != null) {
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

    /**
     * Configures the open camera and starts the preview on the holder; camera must be non-null.
     * The cameraPosition argument only selects the display orientation, 0 for back and 1 for
     * front. Only the IOException from setPreviewDisplay is caught here, so runtime camera
     * failures reach the caller.
     */
    private void startCameraPreview(SurfaceHolder holder, int cameraPosition) {
        try {
            int maxPreviewWidth = 0, maxPreviewHeight = 0;
            int maxFpsIndex = 0;
            WindowManager window = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Camera.Parameters p = camera.getParameters();

            List<Camera.Size> srcSizeList = p.getSupportedPreviewSizes();
            if (srcSizeList.size() > 0) {
                // Keeps a size only if it is at least as large as the current best in both width
                // and height: for 640x480, 1280x720, 1024x768 the result is 1280x720, because 1024
                // is narrower than 1280. An empty list leaves 0x0.
                for (Camera.Size cur : srcSizeList) {
                    if (cur.width >= maxPreviewWidth) {
                        if (cur.height >= maxPreviewHeight) {
                            maxPreviewWidth = cur.width;
                            maxPreviewHeight = cur.height;
                        }
                    }
                }
            }
            p.setPreviewSize(maxPreviewWidth, maxPreviewHeight);

            List<int[]> fpsRange = p.getSupportedPreviewFpsRange();
            int fpsMax = 0;
            // Picks the range with the highest minimum, and the strict comparison lets the first
            // of equal ranges win; if every minimum is 0, index 0 stays. For [15000,30000] and
            // [30000,30000] the second is chosen.
            for (int i = 0; i < fpsRange.size(); i++) {
                int[] curFpsRange = fpsRange.get(i);
                if (curFpsRange[0] > fpsMax) {
                    fpsMax = curFpsRange[0];
                    maxFpsIndex = i;
                }
            }
            p.setPreviewFpsRange(fpsRange.get(maxFpsIndex)[0], fpsRange.get(maxFpsIndex)[1]);
            p.setPictureFormat(PixelFormat.JPEG);
            p.set("jpeg-quality", 85);
            // The picture size follows the preview size only when CameraUtils allows it and the
            // device lists that exact size; Camera.Size equality compares width and height.
            if (!CameraUtils.useDefaultPictureSize()
                    && p.getSupportedPictureSizes().contains(camera.new Size(maxPreviewWidth, maxPreviewHeight))) {
                p.setPictureSize(maxPreviewWidth, maxPreviewHeight);
            }
            // Rotation 180 goes into the JPEG settings, while setDisplayOrientation below turns
            // only the on-screen preview.
            p.setRotation(180);
            // From Android N on, the back camera uses 90 degrees and the front camera 270; older
            // versions use 90 for both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (cameraPosition == 0) {
                    camera.setDisplayOrientation(90);
                } else {
                    camera.setDisplayOrientation(270);
                }
            } else {
                camera.setDisplayOrientation(90);
            }
            // None of the settings above take effect until they are applied here.
            camera.setParameters(p);
            camera.setPreviewDisplay(holder);
            // Records the holder so switchCamera and restartCamera can start the preview on it
            // again.
            surfaceHolder = holder;

            // Frames are not used; this empty callback is cleared with setPreviewCallback(null)
            // before each release.
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {

                }
            });
            camera.startPreview();
        } catch (IOException ie) {
            Log.e("tag", ie.toString());
        }

    }

    /**
     * When the preview is not ready, the tap only registers a fresh surface callback and takes no
     * picture, so the user must tap again after surfaceChanged sets previewReady. The old callback
     * is removed first, so only one stays registered.
     */
    private void startCapture() {
        if (!previewReady) {
            if (surfaceCallback != null) {
                surfaceHolder.removeCallback(surfaceCallback);
            }
            surfaceCallback = new PreviewSurfaceCallback();
            surfaceHolder.addCallback(surfaceCallback);
        } else {
            autoFocusAndCapture();
        }
    }

    private void autoFocusAndCapture() {
//        先做一次对焦
        if (camera != null) {
            // The capture runs whether or not focusing succeeded, because the success flag is
            // never checked.
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {

                    // Checking previewReady again skips the capture if the screen paused while
                    // focusing, and capturing drops repeated focus callbacks.
                    if (previewReady && !capturing) {
                        capturing = true;
                        handler = new Handler();
                        // Posting runs takePicture after the autofocus callback has returned.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                TakePhotoActivity.this.camera.takePicture(null, null, new PictureSaver());
                            }
                        });

                    }
                }
            });
        }

    }

    /**
     * Turns the captured JPEG into an 800-pixel-wide file and hands its path to the confirm
     * screen. Whether or not that succeeds, it ends by restarting the camera on Android N and
     * above and clearing capturing.
     */
    private final class PictureSaver implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            FileOutputStream fos = null;
            try {
                Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix m = new Matrix();
                // mkdir creates only the last folder level, so a missing parent folder leaves the
                // directory uncreated.
                File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/camera");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // A fixed file name means each capture overwrites the previous one.
                String pictureName = "faceCollection.jpg";
                File filepath = new File(dir.getAbsoluteFile(), pictureName);
                Logger.debug("照片储存地址为：" + filepath.toString());
                fos = new FileOutputStream(filepath);
                double newWidth = 800;//目标图片宽度
                // Keeps the aspect ratio with integer arithmetic: a 1920x1080 picture gives
                // 1080*800/1920 = 450.
                double newHeight = (src.getHeight() * 800 / src.getWidth());//目标图片高度
                Bitmap bitmap = scaleBitmap(src, newWidth, newHeight);

                // The scaled bitmap is re-encoded at JPEG quality 80 instead of saving the
                // camera's own bytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                Logger.debug("宽为：" + bitmap.getWidth() + "高为：" + bitmap.getHeight() + "内存大小为：" + bitmap.getByteCount());
                fos.close();

                Bundle bundle = new Bundle();
                // Along with the path from confirmIntent, the confirm screen gets the camera
                // position and the collected name and ID number.
                bundle.putInt("cameraposition", cameraPosition);
                bundle.putString("collect_name", collectName);
                bundle.putString("collect_sfzh", collectIdCard);
                // Only the file path travels to the next screen, so the scaled bitmap can be freed
                // before starting it.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();   //    回收图片所占的内存
                }
                startActivity(confirmIntent(filepath.toString()).putExtras(bundle));

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                // takePicture stops the preview, so on Android N and above the camera is reopened
                // and its preview started again.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    restartCamera();
                }
                // Cleared last, so a new capture can start only after the restart above.
                capturing = false;
            }
        }
    }

    /**
     * The confirm screen that gets the saved photo, with its path under the extra that screen reads.
     */
    protected Intent confirmIntent(String photoPath) {
        return new Intent(this, PhotoConfirActivity.class).putExtra("apw", photoPath);
    }

    /**
     * Finds the first camera id whose facing is opposite to cameraPosition, releases the current
     * camera, opens that id, restarts the preview and then flips cameraPosition. If no such camera
     * exists, nothing changes. The current camera is released without a null check, so it must be
     * open when the action is tapped.
     */
    private void switchCamera() {

        // 获取摄像头的个数
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // 现在是前置，变更为后置
            if (cameraPosition == 1) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) { // 代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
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

                    camera = Camera.open(i);
                    if (surfaceHolder != null) {
                        // The facing constant is passed as the orientation selector, matching the
                        // 0-back, 1-front convention of cameraPosition.
                        startCameraPreview(surfaceHolder, Camera.CameraInfo.CAMERA_FACING_BACK);
                    }
                    // cameraPosition now records the facing, while the camera actually opened is
                    // id i.
                    cameraPosition = 0;
                    break;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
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

                    camera = Camera.open(i);
                    if (surfaceHolder != null) {
                        startCameraPreview(surfaceHolder, Camera.CameraInfo.CAMERA_FACING_FRONT);
                    }

                    cameraPosition = 1;

                    break;
                }
            }

        }
    }

    /**
     * This screen ignores events.
     */
    @Override
    public void handleEvent(EventMessage evt) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("拍照");
        titleBar.setTitleColor(getResources().getColor(R.color.c_black));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setLeftImageResource(R.drawable.ic_back_work);
        titleBar.setDividerColor(getResources().getColor(R.color.gray));


        //摄像头翻转;
        TitleBar.TitleBarIconAction changeCameraIcon = new TitleBar.TitleBarIconAction(R.drawable.ic_work_change_camere) {
            @Override
            public void performAction(View v) {
                switchCamera();
            }
        };
        // This title bar action is the only caller of switchCamera.
        titleBar.addAction(changeCameraIcon); //  添加翻转摄像头icon事件

    }


    @Override
    protected boolean isStatusBarImmersive() {
        // The status bar counts as immersive when setStatusBarDarkMode returns a nonzero value.
        return StatusBarUtils.setStatusBarDarkMode(this) != 0;
    }

    @Override
    public void initView() {
        // Name and ID number are only stored here and passed on to the confirm screen after a
        // capture; missing extras leave them null.
        if (getIntent() != null) {
            collectName = getIntent().getStringExtra("collect_name");
            collectIdCard = getIntent().getStringExtra("collect_sfzh");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_photo);
        // startCapture and the lifecycle methods use the holder taken here without null checks.
        surfaceHolder = binding.svTakePhoto.getHolder();
        surfaceHolder.setKeepScreenOn(true);// 屏幕长亮
        // Push buffers are needed for camera preview only on very old Android versions; newer
        // versions ignore this setting.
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
                startCapture();
            }
        });
    }

    /**
     * Reopens camera id cameraPosition and restarts the preview, using that camera's facing to
     * pick the orientation. It does nothing when no camera is held. PictureSaver calls it after
     * each capture on Android N and above.
     */
    public void restartCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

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

            camera = Camera.open(cameraPosition);
            Camera.getCameraInfo(cameraPosition, cameraInfo);
            if (surfaceHolder != null) {
                startCameraPreview(surfaceHolder, cameraInfo.facing);
            }
        }

    }

    //============================生命周期start====================================================
    @Override
    protected void onDestroy() {
        // Releases the camera if onPause has not already done so.
        super.onDestroy();
        if (camera != null) {
            if (binding.svTakePhoto != null && surfaceHolder != null) {
                if (surfaceCallback != null) {
                    surfaceHolder.removeCallback(surfaceCallback);
                }
            }
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing previewReady before the release makes startCapture re-register the surface
        // callback instead of capturing on a released camera, and stops surfaceDestroyed from
        // releasing again.
        previewReady = false;
        if (camera != null) {
            if (binding.svTakePhoto != null && surfaceHolder != null) {
                if (surfaceCallback != null) {
                    surfaceHolder.removeCallback(surfaceCallback);
                }
            }
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers a fresh surface callback when the activity returns from the stopped state, so
        // surfaceCreated can reopen the camera.
        if ((camera == null) && (!previewReady)) {
            if (surfaceCallback != null) {
                surfaceHolder.removeCallback(surfaceCallback);
            }
            surfaceCallback = new PreviewSurfaceCallback();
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
            surfaceCallback = new PreviewSurfaceCallback();
            surfaceHolder.addCallback(surfaceCallback);
            // If the surface survived the pause, surfaceCreated will not fire again, so it is
            // called directly and previewReady then shows whether the camera opened.
            if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                surfaceCallback.surfaceCreated(surfaceHolder);
                previewReady = camera != null;
            }
        } else {
            // A camera that is still held but not marked ready only needs its preview started
            // again.
            if (!previewReady) {
                camera.startPreview();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    //============================生命周期end======================================================
}
