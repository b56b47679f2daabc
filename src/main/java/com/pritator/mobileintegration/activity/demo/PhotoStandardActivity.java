/*
 * Lets the user pick a photo either from a content chooser or from the camera screen. The chooser
 * path starts a GET_CONTENT chooser with request code 1, then onActivityResult decodes the
 * returned Uri, scales it to 800 pixels wide, compresses it, hands it to the application's cached
 * bitmap and opens PhotoConfirmActivity. The camera path sets the static
 * TakePhotoActivity.isFromCamera flag and opens TakePhotoActivity, either at once or from
 * onRequestPermissionsResult once code 321 is granted.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.refresh.BitmapUtils;
import com.pritator.mobileintegration.refresh.ImagePicker;
import com.pritator.mobileintegration.refresh.PermissionUtils;

public class PhotoStandardActivity extends BaseActivity {

    /**
     * Most recent bitmap decoded from a chosen image; it is replaced on each successful pick.
     */
    private Bitmap bitmap;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.photo_standard);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_photo_standard);
    }

    @Override
    public void initData() {
        BaseApplication.addActivity(PhotoStandardActivity.this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only code 1 comes from phoneImages; any other code, a cancel or missing data shows the
        // retry toast.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();

            // Recycles the bitmap from an earlier pick before decoding the new one.
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = ImagePicker.getInstance().getBitmapFromUri(this, selectedImage);
            if (bitmap == null) {
                ToastUtils.show(PhotoStandardActivity.this, "请重新选择图片");
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Intent intent = new Intent(PhotoStandardActivity.this, PhotoConfirmActivity.class);
            // Keeps the aspect ratio with integer arithmetic: a 4000×3000 image becomes 800 wide
            // and 3000*800/4000 = 600 high.
            bitmap = BitmapUtils.scaleBitmap(bitmap, 800.0, bitmap.getHeight() * 800 / bitmap.getWidth());
            bitmap = BitmapUtils.compressBitmap(bitmap, 50);
            ((BaseApplication)getApplication()).setCachedBitmap(bitmap);
            intent.putExtra("take_photo_tip", "重新选择");
            startActivity(intent);
        } else {
            ToastUtils.show(PhotoStandardActivity.this, "请重新选择图片");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Built before the grant check so it carries the same extra that takePic sets.
        Intent intent = new Intent(PhotoStandardActivity.this, TakePhotoActivity.class);
        intent.putExtra("last_activity_photo", "apply_photo");
        if (PermissionUtils.isPermissionGranted(PhotoStandardActivity.this, permissions, grantResults)) {
            switch (requestCode) {
                // 321 is the code takePic passes when requesting camera permissions.
                case 321:
                    Logger.debug("从这里去，3");
                    startActivity(intent);
                    break;
            }
        }
    }

    public void phoneImages(View view) {
        // Cleared here and set in takePic so TakePhotoActivity can tell which button led to it.
        TakePhotoActivity.isFromCamera = false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
    }

    public void takePic(View view) {
        TakePhotoActivity.isFromCamera = true;
        Intent intent = new Intent(PhotoStandardActivity.this, TakePhotoActivity.class);
        intent.putExtra("last_activity_photo", "apply_photo");
        if (PermissionUtils.isMarshmallowOrLater()) {
            // When this returns true the camera screen opens at once; the 321 code is what
            // onRequestPermissionsResult matches to open it later.
            if (PermissionUtils.requestPermissions(PhotoStandardActivity.this, PermissionUtils.cameraPermissions, 321)) {
                Logger.debug("从这里去，1");
                startActivity(intent);
            }
        } else {
            // Before runtime permissions there is nothing to request, so the screen opens
            // directly.
            Logger.debug("从这里去，2");
            startActivity(intent);
        }
    }
}
