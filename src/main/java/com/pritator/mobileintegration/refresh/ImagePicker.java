/*
 * Starts the camera, gallery and crop activities, and reads picked images back as bitmaps. One
 * shared instance keeps imageFile, the output path of the latest takePhoto or cropImage call, so
 * the caller reads that field in onActivityResult, and any new call before then replaces it.
 * Output files go to the external cache directory, or to the internal cache when that is null.
 * From Android 7 on, camera and crop sources are passed to other apps as content URIs.
 */
package com.pritator.mobileintegration.refresh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照、从相册选图、裁剪。结果回到调用的 Activity 的 onActivityResult：
 * 拍照为请求码0，相册为1，裁剪为调用 cropImage 时给的请求码。
 * 拍照和裁剪的图片写入 imageFile
 */
public class ImagePicker {

    /**
     * Created lazily by the synchronized getInstance, so all callers share one imageFile.
     */
    private static ImagePicker instance;

    /**
     * 最近一次拍照或裁剪输出的文件
     */
    public File imageFile;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * 打开相机拍照，照片写入 imageFile，context 须为 Activity
     */
    public void takePhoto(Context context) {
        // The file is created before the intent so that EXTRA_OUTPUT can point at it. The camera
        // app then writes the full photo there.
        imageFile = newImageFile(context, "photo");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Write permission lets the camera app write through the content URI that shareableUri
        // returns on Android 7 and above.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareableUri(context, imageFile));
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * 打开相册选图，选中图片的 Uri 在返回的 Intent 的 data 中，context 须为 Activity
     */
    public void selectFromAlbum(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * 按 width:height 裁剪并输出为 width x height 的图片，写入新的 imageFile
     */
    public void cropImage(Context context, Uri uri, int width, int height, int requestCode) {
        imageFile = newImageFile(context, "crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType("file".equals(uri.getScheme()) ? shareableUri(context, new File(uri.getPath())) : uri, "image/*");
        // Read permission lets the crop activity open the source image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Both the aspect ratio and the output size use width and height. For example, 300 and 300
        // give a square crop saved as a 300x300 image.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the cropped image lands in imageFile
        // instead of in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 读取 Uri 对应的图片，读取失败时返回null
     */
    public Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // The finally closes the stream even when decoding fails; its null check covers a
            // provider that returns no stream.
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException | SecurityException e) {
            // A missing file, an I/O error or a denied content permission all end here and give
            // null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Android 7 起不能把 file:// 交给别的应用，改用 FileProvider 的 content://
     */
    private Uri shareableUri(Context context, File file) {
        // The authority is the package name followed by ".fileprovider", so a FileProvider must be
        // registered under exactly that authority.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
    }

    private File newImageFile(Context context, String prefix) {
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback to the internal cache.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The current time in milliseconds keeps names distinct between calls, for example "crop"
        // plus the timestamp plus ".jpg".
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
