/*
 * Encodes a bitmap as Base64 text of a quality-100 JPEG built in memory. Null gives an empty
 * string, and the DEFAULT flag inserts line breaks into the output.
 */
package com.pritator.mobileintegration.refresh;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageEncoder {
    /**
     * encodeToBase64(将图片进行Base64编码)
     *
     * @param image 原始的图片
     */
    public static String encodeToBase64(Bitmap image) {
        if (image == null)
            return "";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
}
