/*
 * Two stateless bitmap helpers: exact resizing with filtering, and lossy JPEG re-encoding that
 * returns a newly decoded bitmap.
 */
package com.pritator.mobileintegration.refresh;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 缩放到指定宽高（不保持比例，调用方自己按比例算好高度）
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        // The double sizes are truncated, not rounded, so a width of 199.9 becomes 199 pixels.
        return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
    }

    /**
     * 按 JPEG 质量（0-100）重新压缩，返回压缩后的图片
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoding and then decoding makes the returned bitmap carry the JPEG artefacts of the
        // chosen quality, and it is a separate object from the input.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
