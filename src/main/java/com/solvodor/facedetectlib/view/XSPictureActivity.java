/*
 * Base activity for picking a face image. takePhoto or pickFromAlbum starts another app.
 * onActivityResult turns its answer into a Bitmap, scales it to FaceConfig.maxImageSize and passes
 * it to onBitmapLoaded, which subclasses can override. By default onBitmapLoaded crops the face
 * and sets pictureReady only when a face is found.
 */
package com.solvodor.facedetectlib.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import com.solvodor.facedetectlib.FaceConfig;
import com.solvodor.facedetectlib.util.ImageUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 选取人脸图片的页面：拍照或从相册选图，载入后交给onBitmapLoaded
 */
public class XSPictureActivity extends XSActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    // 当前的人脸图片
    protected Bitmap faceBitmap = null;
    // 已有可用的人脸图片
    protected boolean pictureReady = false;

    protected void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    protected void pickFromAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    /**
     * 图片载入后调用，默认裁出人脸作为faceBitmap
     */
    protected void onBitmapLoaded(Bitmap bitmap) {
        faceBitmap = ImageUtil.cropFace(bitmap);
        pictureReady = (faceBitmap != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results return silently, without the error dialog.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA) {
            // 相机未指定输出文件时，结果里带着照片
            bitmap = data.getParcelableExtra("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            try {
                // An IOException leaves bitmap null, which leads to the error dialog below.
                InputStream in = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                Log.e("XSPictureActivity", "读取图片失败", e);
            }
        }
        if (bitmap != null) {
            // Scaling happens before cropping, so face detection works on an image whose long side
            // is at most maxImageSize.
            onBitmapLoaded(ImageUtil.scaleDown(bitmap, FaceConfig.maxImageSize));
        } else {
            showConfirmDialog("读取图片失败", this, null);
        }
    }
}
