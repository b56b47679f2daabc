/*
 * Switches the status bar to dark icons and text. It tries MIUI's extra window flag, then Flyme's
 * layout-params field, both through reflection, then the standard light-status-bar flag on API 23
 * and above. It returns a code for the first approach that succeeded. Each vendor helper returns
 * false when its reflected class, field or method is missing, which is how the chain falls through
 * on other systems.
 */
package com.pritator.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * 设置状态栏黑色字体图标，
     *
     * @param activity
     * @return 1:MIUI 2:Flyme 3:android6.0 0:未设置
     */
    @SuppressLint("NewApi")
    public static int setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Once one approach succeeds, the later ones are not applied.
            if (setMiuiDarkIcon(activity.getWindow(), true)) {
                return 1;
            }
            if (setMeizuDarkIcon(activity.getWindow(), true)) {
                return 2;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces all existing system UI visibility flags on the decor view.
                // LAYOUT_FULLSCREEN lets content draw beneath the status bar.
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return 0;
    }

    /**
     * 设置 Flyme 状态栏字体图标颜色
     */
    public static boolean setMeizuDarkIcon(Window window, boolean isLightStatusBar) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence the null instance; the flags word is
                // read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isLightStatusBar) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The modified params only take effect once they are set back on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }

        return result;
    }

    /**
     * 设置 MIUI 状态栏字体图标颜色
     */
    public static boolean setMiuiDarkIcon(Window window, boolean darkmode) {
        // Starts true and is cleared on a null window or any reflection failure.
        boolean result = true;
        if (window != null) {
            Class<? extends Window> classWindow = window.getClass();
            try {
                Class<?> clazzLayoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The argument is ignored because the field is static.
                int darkModeFlag = clazzLayoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(clazzLayoutParams);
                Method extraFlagField = classWindow.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // setExtraFlags takes a value and a mask: passing the flag as the value sets
                    // the bit, and passing 0 clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                result = false;
            }
        } else result = false;
        return result;
    }
}
