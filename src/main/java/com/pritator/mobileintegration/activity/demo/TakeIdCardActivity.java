/*
 * Shows a live camera preview on a SurfaceView so the user can photograph one side of an ID card,
 * then crops the centre of the photo and returns it. initView registers the activity as the
 * surface callback; surfaceCreated opens and configures the camera, and surfaceChanged sizes and
 * starts the preview and autofocus. takeIdCard focuses and shoots, and onPictureTaken crops and
 * scales the image, places it in the application's cached bitmap and finishes with a result code
 * equal to takeSource. onPause releases the camera and onResume reopens it when the surface is
 * still valid, with cameraReady and takingPicture gating these steps.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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


@SuppressWarnings("deprecation")
public class TakeIdCardActivity extends BaseActivity implements Camera.PictureCallback, SurfaceHolder.Callback, View.OnTouchListener {

    private SurfaceView surfaceView;
    private Camera camera;
    private Camera.Parameters parameters = null;

    private Bitmap photoBitmap;
    /**
     * Side being shot: 1 by default, 2 switches the background and tip text; it is also returned
     * as the result code.
     */
    private int takeSource = 1;
    /**
     * Set false only when opening the camera fails, which keeps surfaceChanged, surfaceDestroyed
     * and releaseCamera from touching it.
     */
    private boolean cameraReady = true;
    private TextView tipView;
    /**
     * Set by takeIdCard to block a second shot, and cleared by onPictureTaken and onResume.
     */
    private boolean takingPicture = false;

    // Picks the supported preview size whose aspect ratio is closest to the surface's
    private Camera.Size chooseBestPreviewSize(int width, int height) {

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size bestSize = null;
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        // Ratio is long side over short side, so portrait and landscape sizes compare alike: a
        // 1080×1920 surface gives 1920/1080 ≈ 1.778.
        float previewRatio = (float) Math.max(width, height),
                previewViewRatio = Math.min(width, height);
        previewRatio /= previewViewRatio;

        float minPreviewRatioBias = -1;
        for (Camera.Size s : sizeList) {
            float k = ((float) Math.max(s.width, s.height)) / Math.min(s.width, s.height);
            float bias = Math.abs(k - previewRatio);
            // A 1280×720 size (bias 0) beats 640×480 (bias about 0.444); ties keep the earlier
            // size because the test is strict, and an empty list returns null.
            if (minPreviewRatioBias < 0 || bias < minPreviewRatioBias) {
                minPreviewRatioBias = bias;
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
        List<int[]> frameRates = parameters.getSupportedPreviewFpsRange();
        int dk = 0;
        int minIdx = 0;
        // Picks the range with the highest minimum: of [7500,30000], [15000,15000] and
        // [30000,30000] it takes [30000,30000]; if no minimum exceeds 0, index 0 is kept.
        for (int i = 0; i < frameRates.size(); i++) {
            int[] tmp = frameRates.get(i);
            if (tmp[0] > dk) {
                dk = tmp[0];
                minIdx = i;
            }
        }

        parameters.setPreviewFpsRange(frameRates.get(minIdx)[0], frameRates.get(minIdx)[1]);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        List<Camera.Size> picSizeList = parameters.getSupportedPictureSizes();

        // Takes the middle entry of the supported list, for example index 3 of seven sizes.
        Camera.Size picSize = picSizeList.get(picSizeList.size() / 2);

        parameters.setPictureSize(picSize.width, picSize.height);


        camera.setParameters(parameters);


        setCameraOrientation();

        // One buffer of 1280*720*2 = 1,843,200 bytes.
        byte[] buffer = new byte[1280 * 720 * 2];
        camera.addCallbackBuffer(buffer);

    }

    private void setCameraOrientation() {
        // Any orientation other than landscape is treated as portrait, rotating the display by 90
        // degrees.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "portrait");
            parameters.set("rotation", 90);
            camera.setDisplayOrientation(90);
        } else {
            parameters.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
        }
    }

    private void releaseCamera() {
        if (camera != null && cameraReady) {
            // The preview callback is cleared before stopping and releasing so no frame is
            // delivered to a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            Logger.verbose("释放相机");
            camera.release();
            // Nulling the field lets onResume detect that the camera must be reopened.
            camera = null;
        }
    }

    /**
     * Runs one autofocus pass; after a successful pass it switches to continuous-picture focus,
     * except on one device model, which stays in auto mode.
     */
    private void resetFocusMode() {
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

    private boolean isSilentMode() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Treats a notification volume of zero as silent mode, which takeIdCard uses to choose its
        // takePicture call.
        return am.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0;
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.apply_take_id_card);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_take_id_card);
        surfaceView = (SurfaceView) findView(R.id.sv_take_id_card);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // Push buffers are what older platforms require for a camera preview surface; newer ones
        // set it themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering here is what makes surfaceCreated and surfaceChanged open and start the
        // camera.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            takeSource = getIntent().getIntExtra("take_id_source", 1);
        }
        if (takeSource == 2) {
            // Only source 2 changes the screen; source 1 keeps the layout's default background and
            // tip.
            surfaceView.setBackgroundResource(R.drawable.bg_id_card_negative_new);
            tipView = (TextView) findView(R.id.tv_take_id_tip);
            tipView.setText(R.string.take_id_negative_tip);
        }
    }

    @Override
    public void initListener() {
        surfaceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the preview refocuses; the result is ignored.
                if (null != camera) {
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
        if (photoBitmap != null && photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy; if onPause already released the camera, it is null and
        // nothing happens.
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the screen leaves the foreground; onResume reopens it.
        releaseCamera();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        takingPicture = false;
        if (data != null) {
            photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            int photoWidth = photoBitmap.getWidth();
            int photoHeight = photoBitmap.getHeight();

            // Crops the centre: a 1920×1080 photo gives width 1920*900/1708 = 1011 and height 720,
            // with offsets (1920-1011)/2 = 454 and (1080-720)/2 = 180.
            int width = photoWidth * 900 / 1708;
            int height = photoHeight * 720 / 1080;

            photoBitmap = Bitmap.createBitmap(photoBitmap, (photoWidth - width) / 2,
                    (photoHeight - height) / 2, width, height);
            // Continuing the example, 1011×720 is scaled to 720 wide and 720*720/1011 = 512 high.
            photoBitmap = BitmapUtils.scaleBitmap(photoBitmap, 720.0,
                    photoBitmap.getHeight() * 720 / photoBitmap.getWidth());

            ((BaseApplication)getApplication()).setCachedBitmap(photoBitmap);
            Intent idCardIntent = new Intent();
            // The intent is empty, so the caller gets only the side through the result code and
            // reads the image from the application cache.
            setResult(takeSource, idCardIntent);

            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
        }
        takingPicture = false;
        // After a pause the camera is null but the surface can still be valid, and then no surface
        // callback would reopen it.
        if (camera == null && surfaceView != null && surfaceView.getHolder().getSurface() != null
                && surfaceView.getHolder().getSurface().isValid()) {
            // The surface survived the pause, so surfaceCreated will not run again.
            surfaceCreated(surfaceView.getHolder());
            // Format 0 is passed because surfaceChanged does not read it; the view's current size
            // drives preview sizing.
            surfaceChanged(surfaceView.getHolder(), 0, surfaceView.getWidth(), surfaceView.getHeight());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A down or button-press event triggers autofocus, and the toast appears whether focusing
        // succeeded or not.
        if (event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    ToastUtils.show(context, "聚焦成功");
                }
            });
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    ToastUtils.show(context, "聚焦成功");
                }
            });
        }
        // Returning false leaves the event unconsumed, so other handlers, such as the click
        // listener, still receive it.
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Does nothing when the camera failed to open or was released.
        if (camera != null && cameraReady) {
            if (holder.getSurface() == null) {
                return;
            }

            try {
                // Preview is stopped before the display and preview size change; failures are only
                // logged.
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.setPreviewDisplay(holder);
                Camera.Parameters param = camera.getParameters();
                // The surface's width and height decide the preview size, so the preview's aspect
                // ratio follows the view.
                Camera.Size ps = chooseBestPreviewSize(width, height);

                param.setPreviewSize(ps.width, ps.height);

                camera.setParameters(param);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Starts autofocus once the preview is running; on success it cancels and hands off to
            // resetFocusMode, which focuses again and then moves to continuous focus.
            camera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        TakeIdCardActivity.this.camera.cancelAutoFocus();
                        resetFocusMode();
                    }
                }
            });
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the default camera; any failure, including a permission refusal, lands in the
            // catch below.
            camera = Camera.open();
            configureCamera();
            cameraReady = true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(TakeIdCardActivity.this, getString(R.string.request_camera_permissions_faild));
            // finish is called before cleanup; the camera is still released, and cameraReady false
            // stops the other callbacks from using it.
            finish();
            if (camera != null) {
                camera.release();
                camera = null;
            }
            cameraReady = false;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null && cameraReady) {
            // Removes this callback before releasing so a later surface event cannot act on the
            // released camera.
            holder.removeCallback(this);
            releaseCamera();
        }
    }

    public void takeIdCard(View view) {
        // Ignores presses while no camera is open or a shot is pending.
        if (camera != null && !takingPicture) {
            takingPicture = true;

            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // The shot is posted to this thread's looper instead of being taken inside the
                    // focus callback, and it is taken whether or not focus succeeded.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // In silent mode no shutter callback is passed; otherwise an empty one
                            // is, and either way onPictureTaken receives the JPEG data.
                            if (isSilentMode()) {
                                TakeIdCardActivity.this.camera.takePicture(null, null, TakeIdCardActivity.this);
                            } else {
                                TakeIdCardActivity.this.camera.takePicture(new Camera.ShutterCallback() {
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
