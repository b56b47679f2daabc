/*
 * Shrinks bitmaps and writes them as JPEG files with a size target. scaleBitmap uses one scale
 * factor for both sides, and compressToFile re-encodes in memory at falling quality, then writes
 * the final bytes once.
 */
package com.pritator.base.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 等比缩放到不超过 maxWidth x maxHeight，本身更小时不放大；bitmap 为null时返回null
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxWidth, float maxHeight) {
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio is used so both limits hold: 4000x3000 into 1000x1000 gives min(0.25,
        // 0.333) = 0.25, which produces 1000x750.
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // Math.max(1, …) keeps a very thin image at least 1 pixel wide or tall after rounding.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * 以JPEG写入文件，逐步降低质量直到不超过 maxKb（最低质量10）
     */
    public static void compressToFile(Bitmap bitmap, String filePath, int maxKb) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 (100, 90, …, 10) and stops at 10 even if the size is still
        // above maxKb, so the file can be larger than the limit.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Overwrites any existing file; an IOException is passed to the caller.
        FileOutputStream fos = new FileOutputStream(filePath);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
    }
}
