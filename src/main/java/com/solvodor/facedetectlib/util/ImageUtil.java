/*
 * Static Bitmap helpers for the face flow. NV21 preview frames become Bitmaps by encoding to JPEG
 * and decoding that. Large images can be scaled down and rotated. cropFace uses Android's
 * FaceDetector to cut a head-sized region around the first face it finds. scaleDown and rotate
 * return the input itself when no change is needed, so callers cannot count on getting a new
 * Bitmap.
 */
package com.solvodor.facedetectlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;

import java.io.ByteArrayOutputStream;

/**
 * 图片的编码、解码、缩放、旋转和人脸裁剪
 */
public class ImageUtil {

    public static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * @return 数据为空或无法解码时为null
     */
    public static Bitmap decodeBytes(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 相机预览帧（NV21）转为图片
     */
    public static Bitmap yuvToBitmap(byte[] nv21, int width, int height) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Converts by encoding to JPEG at quality 90 and decoding the result. A failed encode
        // yields null.
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 90, out)) {
            return null;
        }
        return decodeBytes(out.toByteArray());
    }

    /**
     * 等比缩小到最长边不超过maxSize，不超过时原样返回
     */
    public static Bitmap scaleDown(Bitmap bitmap, int maxSize) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= maxSize) {
            return bitmap;
        }
        // Example: 2000x1500 with maxSize 1000 gives scale 0.5 and a 1000x750 result.
        float scale = (float) maxSize / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        // Multiples of 360, negative ones included, need no work, since -360 % 360 is 0 in Java.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 找出图中的人脸，裁出以两眼为中心、含整个头部的区域
     *
     * @return 没有人脸时为null
     */
    public static Bitmap cropFace(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // FaceDetector要求RGB_565且宽度为偶数
        int width = bitmap.getWidth() & ~1;
        Bitmap rgb = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        if (new FaceDetector(width, bitmap.getHeight(), 1).findFaces(rgb, faces) < 1) {
            return null;
        }
        PointF eyes = new PointF();
        faces[0].getMidPoint(eyes);
        float d = faces[0].eyesDistance();
        // Box around the eye midpoint: two eye distances left, right and up, three down, clamped
        // to the bitmap. Example: eyes at (200,150) with d=40 give left 120, top 70, right 280,
        // bottom 270.
        int left = Math.max(0, (int) (eyes.x - 2 * d));
        int top = Math.max(0, (int) (eyes.y - 2 * d));
        int right = Math.min(bitmap.getWidth(), (int) (eyes.x + 2 * d));
        int bottom = Math.min(bitmap.getHeight(), (int) (eyes.y + 3 * d));
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
