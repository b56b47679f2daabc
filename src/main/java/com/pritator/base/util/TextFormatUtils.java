/*
 * Hides the middle digits of a phone number for display.
 */
package com.pritator.base.util;

public class TextFormatUtils {

    /**
     * 手机号码中间四位显示为*，如 138****5678；不足11位时原样返回
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps characters 0–2 and everything from index 7 onward, so an input longer than 11
        // characters keeps its extra tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
