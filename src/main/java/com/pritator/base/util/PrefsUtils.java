package com.pritator.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    /**
     * 键 DEFAULT PREFERENCES
     */
    public static final String DEF_PREFS_NAME = "com.pritator.mobile_integration";

    /**
     * 获取默认配置参数
     *
     * @param context
     * @return
     */
    public static SharedPreferences getDefaultPrefs(Context context) {
        return getPrefs(context, DEF_PREFS_NAME);
    }

    /**
     * 获取配置参数
     *
     * @param context
     * @param prefsName 配置文件名称
     * @return
     */
    public static SharedPreferences getPrefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 设置 int 类型参数
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putInt(Context context, String key, int value) {
        getDefaultPrefs(context).edit().putInt(key, value).commit();
    }

    /**
     * 设置 String 类型参数
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value) {
        getDefaultPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * 设置 boolean 类型参数
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, boolean value) {
        getDefaultPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 获取 int 类型参数
     *
     * @param context
     * @param key
     * @return
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    /**
     * 获取 int 类型参数
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        return getDefaultPrefs(context).getInt(key, defValue);
    }

    /**
     * 获取 String 类型参数
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(Context context, String key, String defValue) {
        return getDefaultPrefs(context).getString(key, defValue);
    }

    /**
     * 获取 boolean 类型参数
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getDefaultPrefs(context).getBoolean(key, defValue);
    }

    /**
     * 获取 boolean 类型参数
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * 获取 String 类型参数
     *
     * @param context
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }
}
