/*
 * Converts Bitmaps to and from Base64 text and keeps named JPEG copies under DCIM on external
 * storage. bitmapToBase64 and saveBitmap both encode JPEG at quality 100, and base64ToBitmap
 * reverses the first. cacheFile gives saveBitmap and clearCachedBitmap the same DCIM/name.jpg
 * path, so the file that one writes for a name is the file the other deletes. getBitmap reads any
 * path directly.
 */
package com.pritator.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap 与 Base64 字符串互转，以及保存在 DCIM 目录下的图片缓存（如头像 userPic）
 */
public class BitmapBase64Utils {

    /**
     * Bitmap 转为 Base64 字符串（JPEG），bitmap 为null时返回null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP produces one line with no line breaks; the DEFAULT decoding below accepts both
        // wrapped and unwrapped text.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64 字符串转为 Bitmap，为空或无法解码时返回null
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (StringUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null instead of throwing when the bytes are valid Base64 but
            // not an image, so callers still get null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * 缓存文件：DCIM/name.jpg
     */
    private static File cacheFile(String name) {
        return new File(Environment.getExternalStorageDirectory() + "/DCIM", name + ".jpg");
    }

    /**
     * 保存为 DCIM/name.jpg，已有时覆盖
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return;
        }
        File file = cacheFile(name);
        // Creates DCIM if it is missing. The result is ignored because mkdirs also returns false
        // when the directory already exists.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /**
     * 读取指定路径的图片，文件不存在时返回null
     */
    public static Bitmap getBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 回收内存中的图片（可为null）并删除缓存文件 DCIM/name.jpg
     */
    public static void clearCachedBitmap(Bitmap bitmap, String name) {
        // Recycle is skipped for a bitmap that is already recycled. The file delete runs either
        // way and its result is ignored, so a missing file is fine.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        cacheFile(name).delete();
    }
}
