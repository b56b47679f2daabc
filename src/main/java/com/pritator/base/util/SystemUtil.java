/*
 * Compares the running SDK level with platform version codes so callers can choose whether to use
 * the translucent status bar and status bar color APIs.
 */
package com.pritator.base.util;

import android.os.Build;

/**
 * 系统版本相关判断
 */
public class SystemUtil {

    /**
     * 是否支持透明状态栏（4.4及以上）
     */
    public static boolean supportsTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 是否支持设置状态栏颜色（5.0及以上）
     */
    public static boolean supportsStatusBarColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
