/*
 * Saves, loads and deletes single Java-serialized objects in the app's private files directory
 * through Context. Reads check the file list first and return null for a missing file or any
 * failure, so a stored null and an error look the same. Writes open with MODE_PRIVATE, which
 * replaces earlier content, and remove the file if serialization fails. Exceptions are printed and
 * never passed to callers.
 */
package com.pritator.mobileintegration.refresh;

import android.content.Context;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Description: 对象的文件存储
 */
public class ObjectFileStore {
    /**
     * 判断文件是否存在
     */
    private static boolean fileExists(Context context, String fileName) {
        boolean exists = false;
        String[] files = context.fileList();
        // fileName must be non-null, since it is the receiver of equals.
        for (String file : files) {
            // Names are compared exactly as stored.
            if (fileName.equals(file)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * 从文件中读取对象（可序列化的）
     *
     * @param context
     * @param fileName 对象存储的文件名
     * @return 读取的对象
     */
    public static Object readObject(Context context, String fileName) {
        Object object = null;
        if (fileExists(context, fileName)) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = context.openFileInput(fileName);
                ObjectInputStream objectInputStream = new ObjectInputStream(
                        fileInputStream);
                Object readObject = objectInputStream.readObject();
                // Closing the object stream also closes the file stream. closeQuietly in finally
                // covers the case where construction or readObject throws before this line.
                objectInputStream.close();
                // Assigned only after a complete read, so any failure leaves the result null.
                object = readObject;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fileInputStream);
            }
        }
        return object;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写对象（可序列化）到文件
     *
     * @param context
     * @param object   即将写入到文件中的对象
     * @param fileName 对象存储的文件名
     * @return 如果成功返回true，否则false
     */
    public static boolean writeObject(Context context, Object object,
                                      String fileName) {
        boolean writeOK = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = context.openFileOutput(
                    fileName, Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    fileOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.close();
            writeOK = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
            // Deletion happens only when the file was opened. If openFileOutput itself failed, an
            // existing file stays as it was. A failure after opening has already truncated the
            // file, so it is removed.
            if (!writeOK && fileOutputStream != null) {
                context.deleteFile(fileName);
            }
        }
        return writeOK;
    }

    /**
     * 删除文件中的对象
     *
     * @param context
     * @param fileName 对象存储的文件名
     * @return 如果文件删除成功，则为true；如果该文件不存在或无法删除，则为false
     */
    public static boolean deleteObject(Context context, String fileName) {
        boolean deleteOK = false;
        try {
            // Returns false when no such file exists.
            deleteOK = context.deleteFile(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteOK;
    }

}
