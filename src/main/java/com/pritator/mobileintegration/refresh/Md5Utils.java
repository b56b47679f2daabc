/*
 * Returns the lowercase 32-character hex MD5 of a string, or null when anything throws.
 */
package com.pritator.mobileintegration.refresh;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String str) {
        // 十六进制字符
        char md5String[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        // getBytes() uses the platform default charset, so non-ASCII input can hash differently
        // under other defaults. A null argument throws inside this try and so also returns null.
        try {
            // 使用平台的默认字符集将此 String 编码为 byte序列，并将结果存储到一个新的 byte数组中
            byte[] btInput = str.getBytes();

            // 信息摘要
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // MessageDigest使用指定的 byte数组更新摘要
            mdInst.update(btInput);
            // 摘要更新之后，通过调用digest（）执行哈希计算，获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char[] strs = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to an int, so the mask keeps only the high nibble. For
                // example, 0xAB gives 'a' here and 'b' on the next line.
                strs[k++] = md5String[byte0 >>> 4 & 0xf];
                strs[k++] = md5String[byte0 & 0xf];
            }
            return new String(strs);
        } catch (Exception e) {
            return null;
        }
    }

}
