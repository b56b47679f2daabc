/*
 * Checks whether a package is installed by asking PackageManager for its application info; a null
 * or empty name, or NameNotFoundException, gives false.
 */
package com.pritator.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * 判断指定包名的应用是否已安装
     */
    public static boolean isPackageInstalled(Context context, String targetPackage) {
        if (targetPackage == null || "".equals(targetPackage)) {
            return false;
        }
        try {
            context.getPackageManager()
                    .getApplicationInfo(targetPackage, 0);
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
        return true;
    }
}
