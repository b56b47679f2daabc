/*
 * Checks the format of phone, password and email strings with precompiled regex patterns; each
 * method returns false for null instead of throwing.
 */
package com.pritator.base.util;

import java.util.regex.Pattern;

/**
 * 手机号、密码、邮箱格式校验
 */
public class PhoneUtils {

    /**
     * 大陆手机号码：1开头，第二位3-9，共11位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 密码：6-16位，字母和数字都要有
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 是否为正确的手机号码，null 为 false
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 密码是否符合规范
     */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 是否为正确的邮箱地址
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
