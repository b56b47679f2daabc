/*
 * Checks and reads 18-character resident ID numbers by position. The checksum uses the first 17
 * digits, index 16 gives the sex, and indices 6–13 hold the birth date as yyyyMMdd. Calling
 * normalizeIdNumber first removes surrounding spaces and lowercase x that would otherwise fail the
 * format check. maskIdCard leaves only the ends visible.
 */
package com.pritator.base.util;

import java.util.Calendar;

/**
 * 居民身份证号码（18位）工具
 */
public class IdCardUtils {

    /**
     * 前17位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和模11后对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验身份证号码：18位，前17位为数字，末位为数字或X（不区分大小写）且与校验码一致
     */
    public static boolean isValidIdNumber(String idNumber) {
        // The regex requires exactly 17 digits plus a final digit or X/x, so the loop below can
        // subtract '0' without further checks.
        if (idNumber == null || !idNumber.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is the index into CHECK_CODES: a remainder of 0 expects '1', 2 expects 'X', and
        // 10 expects '2'. The last character is upper-cased so 'x' matches 'X'.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idNumber.charAt(17));
    }

    /**
     * 去掉首尾空白，末位小写x转为大写
     */
    public static String normalizeIdNumber(String idNumber) {
        // toUpperCase only changes letters, so the digits stay as they are.
        return idNumber == null ? null : idNumber.trim().toUpperCase();
    }

    /**
     * 由第17位得到性别：奇数为男，偶数为女；号码不足18位时返回空字符串
     */
    public static String getSex(String idNumber) {
        if (idNumber == null || idNumber.length() < 18 || !Character.isDigit(idNumber.charAt(16))) {
            return "";
        }
        // The parity of the digit at index 16 decides the result: 3 gives 男, and 4 gives 女.
        return (idNumber.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * 由出生日期（第7至14位）计算周岁，号码不足18位时返回0
     */
    public static int getAge(String idNumber) {
        // Only the first 14 characters must be digits; any longer string passes this check.
        if (idNumber == null || !idNumber.matches("\\d{14}.*")) {
            return 0;
        }
        int year = Integer.parseInt(idNumber.substring(6, 10));
        int month = Integer.parseInt(idNumber.substring(10, 12));
        int day = Integer.parseInt(idNumber.substring(12, 14));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // Calendar.MONTH is zero-based, so 1 is added to compare it with the 1–12 month in the
        // number.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // One year is subtracted when this year's birthday has not come yet. For a birth month of
        // 6 and day of 15, on month 6 day 14 the age is the year difference minus 1; from day 15
        // on, it is the full difference.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // A birth date in the future gives 0 instead of a negative age.
        return Math.max(age, 0);
    }

    /**
     * 只显示前3位和后4位，其余显示为*
     */
    public static String maskIdCard(String idNumber) {
        // null and strings shorter than 8 characters are returned unmasked.
        if (idNumber == null || idNumber.length() < 8) {
            return idNumber;
        }
        StringBuilder masked = new StringBuilder(idNumber.substring(0, 3));
        // For an 18-character number, characters 0–2 are kept, then 11 stars follow, then the last
        // 4 characters.
        for (int i = 3; i < idNumber.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idNumber.substring(idNumber.length() - 4)).toString();
    }
}
