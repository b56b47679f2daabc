/*
 * Formats the current time as a string with SimpleDateFormat in the default locale; the
 * fixed-pattern getters all route through formatNow.
 */
package com.pritator.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String datePattern = "yyyy年MM月dd日";

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getDateTime() {
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 按指定格式获取当前时间
     **/
    public static String formatNow(String dateFormat) {
        Date currentTime = new Date();
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        String dateString = formatter.format(currentTime);
        return dateString;
    }


    /**
     * 获取当前日期
     * yyyy-MM-dd
     *
     * @return
     */
    public static String getDate() {
        return formatNow("yyyy-MM-dd");
    }


}
