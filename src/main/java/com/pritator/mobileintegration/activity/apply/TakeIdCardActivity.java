/*
 * Shows a camera preview on a SurfaceView to photograph the front or back of an ID card. It then
 * crops the centre of the shot, scales it, stores it in the application cache and returns. The
 * camera is opened in surfaceCreated, sized and started in surfaceChanged, and released on pause,
 * destroy or surface loss; onResume reopens it when the surface outlived a pause. camera,
 * parameters, cameraReady and takingPicture are shared across these callbacks. takeIdCard starts
 * an autofocus whose callback calls takePicture, and onPictureTaken finishes the screen.
 */
package com.pritator.mobileintegration.activity.apply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.refresh.BitmapUtils;

import java.util.List;

public class TakeIdCardActivity extends BaseActivity implements Camera.PictureCallback,
        SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * 1 for the front and 2 for the back, read from take_id_source. It is also the result code,
     * which tells the caller which side was captured.
     */
    private int source = 1;
    private Camera camera;
    /**
     * Set false only when opening the camera fails. While it is false, release and preview setup
     * are skipped.
     */
    private boolean cameraReady = true;
    /**
     * Shared by configureCamera, setCameraOrientation and the refocus steps. Each refocus fetches
     * it again from the camera before changing it.
     */
    private Camera.Parameters parameters = null;
    private SurfaceView preview;
    private Bitmap bitmap;
    private TextView tipView;
    /**
     * Blocks a second capture between takeIdCard and onPictureTaken. onResume also clears it.
     */
    private boolean takingPicture = false;

    /**
     * Picks the supported preview size whose long-to-short side ratio is closest to the surface's,
     * ignoring orientation. Ties keep the earlier size, because only a strictly smaller difference
     * replaces it. For a 1080x1920 surface (ratio 1.78), 1280x720 (1.78) beats 640x480 (1.33).
     */
    private Camera.Size chooseBestPreviewSize(int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size bestSize = null;
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        float ratio = (float) Math.max(width, height) / (float) Math.min(width, height);
        float tmpRatio;
        float delta = -1;
        Camera.Size s;
        float d;
        for (int i = 0; i < sizeList.size(); i++) {
            s = sizeList.get(i);
            tmpRatio = (float) Math.max(s.width, s.height) / (float) Math.min(s.width, s.height);

            d = Math.abs(tmpRatio - ratio);
            // The first size always seeds the best match, since delta is negative only before it.
            if (delta < 0) {
                delta = d;
                bestSize = s;

            }
            if (d < delta) {
                delta = d;
                bestSize = s;
            }
        }
        return bestSize;
    }

    private void configureCamera() {
        parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        parameters.setPreviewFormat(ImageFormat.YV12);
        //帧率
        List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
        int maxFPS = 0;
        int maxIndex = 0;
        // Chooses the range with the highest minimum frame rate and keeps the earlier one on ties.
        // With [15000,15000], [7500,30000] and [30000,30000], index 2 wins; if every minimum is 0,
        // index 0 is used.
        for (int i = 0; i < fpsRanges.size(); i++) {
            int[] range = fpsRanges.get(i);
            if (range[0] > maxFPS) {
                maxFPS = range[0];
                maxIndex = i;
            }
        }
        parameters.setPreviewFpsRange(fpsRanges.get(maxIndex)[0], fpsRanges.get(maxIndex)[1]);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        // Takes the middle entry of the supported picture sizes, for example index 3 of 7.
        Camera.Size orientationSize = sizes.get(sizes.size() / 2);
        parameters.setPictureSize(orientationSize.width, orientationSize.height);
        camera.setParameters(parameters);
        setCameraOrientation();
        // Queues one 2560 * 720 byte buffer for preview frame callbacks.
        byte[] buffer = new byte[2560 * 720];
        camera.addCallbackBuffer(buffer);
    }

    private void setCameraOrientation() {
        // 2 is Configuration.ORIENTATION_LANDSCAPE. Any other orientation counts as portrait and
        // rotates the display 90 degrees.
        if (getResources().getConfiguration().orientation != 2) {
            parameters.set("orientation", "portrait");
            parameters.set("rotation", 90);
            camera.setDisplayOrientation(90);
        } else {
            parameters.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
        }
    }

    private void releaseCamera() {
        // Skipped when no camera is open or opening failed. Nulling camera afterwards is what lets
        // onResume open it again.
        if (camera != null && cameraReady) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            Logger.verbose("释放相机");
            camera.release();
            camera = null;
        }
    }

    // 持续对焦
    private void refocusContinuously() {
        // Runs one autofocus in auto mode. On success it cancels that focus and switches to
        // continuous picture focus, except on one device model checked through Build.MODEL, which
        // stays in auto mode.
        parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    camera.cancelAutoFocus();
                    if (!Build.MODEL.equals("KORIDY H30")) {
                        parameters = camera.getParameters();
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        camera.setParameters(parameters);
                    } else {
                        parameters = camera.getParameters();
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(parameters);
                    }
                }
            }
        });
    }

    /**
     * Treats a zero notification volume as silent. takeIdCard then captures without a shutter
     * callback.
     */
    private boolean isSilentMode() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0;
    }

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.apply_take_id_card);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_take_id_card);
        preview = (SurfaceView) findView(R.id.sv_take_id_card);
        SurfaceHolder surfaceHolder = preview.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // Defaults to the front side when the extra is absent.
            source = getIntent().getIntExtra("take_id_source", 1);
        }
        // The back side swaps the guide background and the tip text.
        if (source == 2) {
            preview.setBackgroundResource(R.drawable.bg_id_card_negative_new);
            tipView = (TextView) findView(R.id.tv_take_id_tip);
            tipView.setText(R.string.take_id_negative_tip);
        }
    }

    @Override
    public void initListener() {
        // Tapping the preview asks for a one-off autofocus and ignores the result.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null) {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy. It does nothing if onPause already released the camera.
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps, and onResume reopens it.
        releaseCamera();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        takingPicture = false;
        if (data != null) {
            // Crops the centre, keeping 900/1708 of the width and 720/1080 of the height;
            // multiplying first keeps integer division from rounding to zero. For 1920x1080, the
            // crop is 1011x720 at offset (454,180). It is then scaled with 720 and 720 * 720 /
            // 1011 = 512, which keeps the crop's aspect ratio.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = 900 * width / 1708;
            int cropHeight = 720 * height / 1080;
            bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth)
                    / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            bitmap = BitmapUtils.scaleBitmap(bitmap, 720D,
                    720 * bitmap.getHeight() / bitmap.getWidth());
            ((BaseApplication) getApplication()).setCachedBitmap(bitmap);
            Intent intent = new Intent();
            // The result code is the source, 1 or 2. The image itself travels through the
            // application's cached bitmap, not through the intent.
            setResult(source, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (preview != null) {
            preview.setVisibility(View.VISIBLE);
        }
        takingPicture = false;
        if (camera == null && preview != null && preview.getHolder().getSurface() != null
                && preview.getHolder().getSurface().isValid()) {
            // The surface survived the pause, so surfaceCreated will not run again.
            surfaceCreated(preview.getHolder());
            surfaceChanged(preview.getHolder(), 0, preview.getWidth(), preview.getHeight());
        }
    }

    /**
     * 触摸聚焦
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A button press and a touch down both start an autofocus that toasts when it reports
        // back, whatever the success flag. Returning false lets other handlers still get the
        // event.
        if (event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    ToastUtils.show(context, "聚焦成功");
                }
            });
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    ToastUtils.show(context, "聚焦成功");
                }
            });
        }
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Needs an open camera and a surface. stopPreview sits in its own try so that a failure
        // there still lets the new preview start.
        if (camera != null && cameraReady && holder.getSurface() != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.setPreviewDisplay(holder);
                Camera.Parameters parameters = camera.getParameters();
                // Matches the preview size to the surface's aspect ratio before starting.
                Camera.Size bestSize = chooseBestPreviewSize(width, height);
                parameters.setPreviewSize(bestSize.width, bestSize.height);
                camera.setParameters(parameters);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After the first successful focus, refocusContinuously moves the camera to continuous
            // focus.
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        TakeIdCardActivity.this.camera.cancelAutoFocus();
                        refocusContinuously();
                    }
                }
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no id opens the first back-facing camera. On any failure, a
            // partly opened camera is released, the permission toast is shown and the screen
            // finishes.
            camera = Camera.open();
            configureCamera();
            cameraReady = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (camera != null) {
                camera.release();
                camera = null;
            }
            ToastUtils.show(this, getString(R.string.request_camera_permissions_faild));
            finish();
            cameraReady = false;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null && cameraReady) {
            // Removes the callback so no further surface events reach this activity for the holder
            // before the camera is released.
            holder.removeCallback(this);
            releaseCamera();
        }
    }

    public void takeIdCard(View view) {
        // Captures only after an autofocus finishes, whatever its success, and posts the capture
        // through a Handler created on the callback's thread. Silent mode passes no shutter
        // callback and otherwise an empty one, and onPictureTaken receives the JPEG data.
        if (camera != null && !takingPicture) {
            takingPicture = true;
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Handler mainThreadHandler = new Handler();
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isSilentMode()) {
                                TakeIdCardActivity.this.camera.takePicture(null, null,
                                        TakeIdCardActivity.this);
                            } else {
                                TakeIdCardActivity.this.camera.takePicture(
                                        new Camera.ShutterCallback() {
                                            @Override
                                            public void onShutter() {
                                            }
                                        }, null, TakeIdCardActivity.this);
                            }
                        }
                    });
                }
            });
        }
    }
}
