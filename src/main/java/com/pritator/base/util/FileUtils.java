/*
 * Keeps small string lists, such as search history, in the app's private files directory as
 * serialized ArrayList objects, plus a few plain file helpers. saveRecentItem and
 * removeFromObjectList each read, change and write the whole list. readObjectList returns a new
 * mutable list, which is empty when anything goes wrong, and writeObjectList replaces the whole
 * file.
 */
package com.pritator.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具。搜索历史等字符串列表以对象流保存在应用的 files 目录下
 */
public class FileUtils {

    /**
     * 读取 files 目录下保存的字符串列表，文件不存在或读取失败时返回空列表
     */
    @SuppressWarnings("unchecked")
    public static List<String> readObjectList(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // A missing file is the normal first-use case; returning a new ArrayList lets callers add
        // to it.
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try {
            FileInputStream fileIn = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fileIn);
                // The cast is unchecked, so only the List part is checked here. A stored object
                // that is not a List throws ClassCastException, which the catch below turns into
                // an empty list.
                return (List<String>) in.readObject();
            } finally {
                // Closing the file stream releases the file even if ObjectInputStream construction
                // or readObject fails.
                fileIn.close();
            }
        } catch (Exception e) {
            Logger.error(e);
            return new ArrayList<>();
        }
    }

    /**
     * 保存字符串列表到 files 目录，覆盖原文件
     */
    private static void writeObjectList(Context context, String fileName, List<String> list) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(context.getFilesDir(), fileName)));
            try {
                // Copying into an ArrayList means the stored object is always a mutable list that
                // readObjectList can cast back, whatever List type the caller passed.
                out.writeObject(new ArrayList<>(list));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /**
     * 把一条记录放到列表最前面（已有的相同记录移到最前），最多保留 maxCount 条
     */
    public static void saveRecentItem(Context context, String fileName, String item, int maxCount) {
        List<String> list = readObjectList(context, fileName);
        // Removing the item first avoids duplicates: with [a, b, c] and item b the list becomes
        // [b, a, c], not [b, a, b, c].
        list.remove(item);
        list.add(0, item);
        // Trims from the end, so the oldest entries are dropped first. With maxCount 0 or less,
        // even the new item is removed and an empty list is written.
        while (list.size() > maxCount) {
            list.remove(list.size() - 1);
        }
        writeObjectList(context, fileName, list);
    }

    /**
     * 从保存的列表中删除一条记录
     */
    public static void removeFromObjectList(Context context, String fileName, String item) {
        List<String> list = readObjectList(context, fileName);
        // The file is rewritten only when an entry was actually removed; remove drops only the
        // first equal entry.
        if (list.remove(item)) {
            writeObjectList(context, fileName, list);
        }
    }

    /**
     * 删除文件，删除成功时返回true
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for a directory or a missing path without trying to delete.
        return file.isFile() && file.delete();
    }

    /**
     * 文件大小（字节），文件不存在时为0
     */
    public static long fileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /**
     * 读取文件全部内容，失败时返回null
     */
    public static byte[] readBytes(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // Reads 4096-byte chunks until end of stream and writes only the number of bytes
                // actually read each time.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }
}
