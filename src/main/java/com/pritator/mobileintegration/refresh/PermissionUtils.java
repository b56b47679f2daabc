/*
 * Groups runtime permissions into named arrays and helps request and check them. Both helpers read
 * only the first entry, so an empty array throws ArrayIndexOutOfBoundsException.
 */
package com.pritator.mobileintegration.refresh;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}; // 照相 写内存
    public static final String[] phonePermissions = {Manifest.permission.READ_PHONE_STATE}; // 读取手机设置
    public static final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO}; // 麦克风
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE}; // 写内存
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION}; // 定位

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns true only if permissions[0] is already granted. Otherwise it requests the whole
     * array and returns false, and the answer arrives later in the activity's permission callback.
     * With cameraPermissions, a granted CAMERA returns true without asking for storage.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return false;
        } else {
            return true;
        }
    }

    @TargetApi(23)
    public static boolean isPermissionGranted(Activity activity, String[] permissions,
                                              int[] grantResults) {
        // Only the first result is checked, matching permissions[0].
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (!activity.shouldShowRequestPermissionRationale(permissions[0])) {
            }
            return false;
        }
        return true;
    }
}
