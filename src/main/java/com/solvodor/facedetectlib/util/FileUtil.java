/*
 * Helpers for putting assets on the device: copyAsset streams an asset into a file path, and
 * fileExists checks a path without letting errors escape.
 */
package com.solvodor.facedetectlib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    //外部存储根目录
    private final static File externalStorageDir =
            Environment.getExternalStorageDirectory();
    private static String defaultPath = "";

    /**
     * Android apk中assets下面储存的文件没有映射成ID,无法用getResouces去得到资源
     * 所以文件的拷贝只能通过AssetsManager获得InputStream，要想实现文件的拷贝
     * 只能通过他的输入输出流进行拷贝
     *
     * @param assetFileName 文件名
     * @param destFileName 文件保存到本地的路径
     * @param ctx 应用程序context
     * @throws IOException 抛出文件操作异常
     */
    public static void copyAsset(String assetFileName, String destFileName, Context ctx) throws IOException {
        // The output is opened in append mode, so copying onto an existing file adds to it rather
        // than replacing it; installModels copies only when the target is absent.
        OutputStream fos = new FileOutputStream(destFileName, true);
        try {
            int read;
            byte[] buffer = new byte[1024];
            InputStream is = ctx.getAssets().open(assetFileName);
            try {
                // Copies in 1024-byte chunks until read returns -1 at end of stream; the nested
                // finally blocks close the asset stream, then the file stream, even when a write
                // fails.
                read = is.read(buffer);
                while (read > 0) {
                    fos.write(buffer, 0, read);
                    read = is.read(buffer);
                }
                fos.flush();
            } finally {
                is.close();
            }
        } finally {
            fos.close();
        }
    }

    public static boolean fileExists(String fullPath) {
        // Any exception while building or checking the File is printed and reported as false.
        boolean exists = false;
        try {
            File theFile = new File(fullPath);
            exists = theFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }
}
