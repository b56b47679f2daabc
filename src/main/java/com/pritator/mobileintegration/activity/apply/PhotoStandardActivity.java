/*
 * Shows the photo requirements and lets the user take a picture or pick one from the gallery.
 * Before either path it sets the static TakePhotoActivity.isFromCamera flag, which
 * PhotoConfirmActivity reads to decide where its bitmap comes from. A gallery pick is scaled,
 * compressed, cached on the application and shown in PhotoConfirmActivity. The camera path opens
 * TakePhotoActivity, and on newer platforms it first goes through the runtime camera permission
 * request.
 */
package com.pritator.mobileintegration.activity.apply;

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
import com.pritator.mobileintegration.activity.ceritification.TakePhotoActivity;
import com.pritator.mobileintegration.refresh.BitmapUtils;
import com.pritator.mobileintegration.refresh.ImagePicker;
import com.pritator.mobileintegration.refresh.PermissionUtils;

public class PhotoStandardActivity extends BaseActivity {
    private Bitmap selectedBitmap;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle( R.string.photo_standard );
    }

    @Override
    public void initView() {
        setContentView( R.layout.activity_photo_standard );
    }

    @Override
    public void initData() {

        BaseApplication.addActivity(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful request 1 from phoneImages with data is handled; anything else shows
        // the retry toast.
        if ( 1 == requestCode && RESULT_OK == resultCode && data != null ) {
            Uri uri = data.getData();
            if ( selectedBitmap != null ) {
                selectedBitmap.recycle();
            }
            selectedBitmap = ImagePicker.getInstance().getBitmapFromUri(this, uri);
            if ( selectedBitmap == null ) {
                ToastUtils.show(this, "请重新选择图片");
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            Intent intent = new Intent( this, PhotoConfirmActivity.class );

            // Scales to 800 wide and keeps the aspect ratio with integer arithmetic: a 1200x1600
            // pick becomes 800 by 800*1600/1200 = 1066. compressBitmap then gets 50, while the
            // repick in PhotoConfirmActivity passes 80.
            selectedBitmap = BitmapUtils.scaleBitmap( selectedBitmap,
                    800.0,
                    800 * selectedBitmap.getHeight() / selectedBitmap.getWidth());

            selectedBitmap = BitmapUtils.compressBitmap(
                    selectedBitmap,
                    50);
            ((BaseApplication)getApplication()).setCachedBitmap( selectedBitmap );
            intent.putExtra( "take_photo_tip", "重新选择" );
            // Unlike the repick in PhotoConfirmActivity, this screen does not finish and stays in
            // the back stack.
            startActivity(intent);
        } else {
            ToastUtils.show(this, "请重新选择图片");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if ( selectedBitmap != null && selectedBitmap.isRecycled() ) {
            selectedBitmap.recycle();
            selectedBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Opens the camera only for request 321, and only when PermissionUtils reports the permissions
     * granted; otherwise nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(PhotoStandardActivity.this, TakePhotoActivity.class);
        intent.putExtra("last_activity_photo", "apply_photo");
        if ( PermissionUtils.isPermissionGranted(this, permissions, grantResults) ){
            if ( requestCode == 321 ) {
                Logger.debug("从这里去，3");
                startActivity(intent);
            }
        }
    }

     /**
      * Sets the flag false so PhotoConfirmActivity reads the cached bitmap instead of a camera
      * file.
      */
     public void phoneImages(View view) {
         TakePhotoActivity.isFromCamera = false;
         //启动手机像册
         Intent i = new Intent(Intent.ACTION_GET_CONTENT);
         i.addCategory(Intent.CATEGORY_OPENABLE);
         i.setType("image/*");
         startActivityForResult(Intent.createChooser(i, "选择图片"), 1);
     }

    /**
     * On Marshmallow or later, the camera opens at once only when requestPermissions returns true;
     * otherwise it waits for onRequestPermissionsResult with code 321. Earlier platforms open it
     * directly.
     */
    public void takePic(View view)
    {
        TakePhotoActivity.isFromCamera=true;
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("last_activity_photo", "apply_photo");
        if ( PermissionUtils.isMarshmallowOrLater() ){
            if ( PermissionUtils.requestPermissions( this, PermissionUtils.cameraPermissions,
                    321) ) {
                Logger.debug("从这里去，1");
                startActivity(intent);
            }
        } else {
            Logger.debug("从这里去，2");
            startActivity(intent);
        }
    }
}
