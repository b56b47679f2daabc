/*
 * Checks and requests permission to draw over other apps. Below Android 6.0 (M) isGranted always
 * returns true; from M on it asks Settings using the application instance. request only opens the
 * settings screen, so the caller must call isGranted again afterwards.
 */
package com.pritator.mobileintegration.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.pritator.mobileintegration.BaseApplication;

/**
 * 悬浮窗（在其他应用上层显示）权限，6.0以下安装时即已授予
 */
public class OverlayPermission {

    /**
     * The short-circuit keeps Settings.canDrawOverlays, which exists only from API 23, from
     * running on older devices.
     */
    public static boolean isGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(BaseApplication.getInstance());
    }

    /**
     * 打开本应用的悬浮窗权限设置页
     */
    public static void request(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
