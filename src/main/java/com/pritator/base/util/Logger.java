/*
 * Wraps android.util.Log with a global on/off switch and a minimum level, and builds each tag from
 * the calling class, method and line. Every public logging method checks both settings, then
 * getCallerTag reads the current stack at a fixed depth to find the code that called it.
 */
package com.pritator.base.util;

import android.util.Log;

/**
 * Log工具类，默认打印格式 如：
 * <p>
 * className.methodName(L:lineNumber)
 * <p>
 * message
 */
public class Logger {

    private static boolean enabled = true;
    /**
     * At 1, below every Log priority constant, the level check lets every message through.
     */
    private static int level = 1;

    /**
     * Log工具，类似android.util.Log。 tag自动产生，格式: AppLog|className.methodName(L:lineNumber),
     * 其中AppLog为默认TAG
     *
     * @param depth 堆栈深度
     * @return StackTraceElement
     */
    public static StackTraceElement getStackTraceElement(int depth) {
        return Thread.currentThread().getStackTrace()[depth];
    }

    private static String getCallerTag() {
        // Depth 5 skips the runtime's getStackTrace frames, getStackTraceElement, this method and
        // the public logging method, so it lands on the caller. Adding another wrapper layer would
        // shift the tag to the wrong frame.
        return buildTag(getStackTraceElement(5));
    }

    private static String buildTag(StackTraceElement caller) {
        String className = caller.getClassName();
        // Drops the package prefix, so "com.pritator.base.util.CryptoStore" becomes "CryptoStore"
        // and the tag reads like "AppLog|CryptoStore.decryptValue(L:42)"; a name without dots is
        // kept whole.
        String callerClazzName = className.substring(className.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClazzName, caller.getMethodName(),
                caller.getLineNumber());
        return "AppLog" + "|" + tag;
    }

    /**
     * 有选择的开启Log。初始默认是开启
     *
     * @param enabled 是否开启
     */
    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void verbose(String msg) {
        if (enabled && level <= Log.VERBOSE) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.v(getCallerTag(), String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (enabled && level <= Log.DEBUG) {
            Log.d(getCallerTag(), String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled && level <= Log.INFO) {
            Log.i(getCallerTag(), String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        if (enabled && level <= Log.WARN) {
            Log.w(getCallerTag(), String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (enabled && level <= Log.ERROR) {
            Log.e(getCallerTag(), String.valueOf(msg));
        }
    }

    public static void error(Throwable e) {
        if (enabled && level <= Log.ERROR) {
            // Logs the full stack trace text of the throwable.
            Log.e(getCallerTag(), getStackTraceString(e));
        }
    }

    /**
     * Handy function to get a loggable stack trace from a Throwable
     *
     * @param tr An exception to log
     */
    private static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

}
