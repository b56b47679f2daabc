/*
 * Converts text to toneless lower-case pinyin for sorting and indexing, with ü written as v.
 */
package com.pritator.mobileintegration.cityselect;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
    /**
     * 将字符串中的中文转化为拼音,其他字符不变
     */
    public static String toPinyin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        String output = "";

        // Null, empty or the literal text "null" yields "*", which CitySelectActivity's A-Z check
        // then leaves without a letter.
        if (inputString == null || inputString.length() <= 0 || "null".equals(inputString)) {
            output = "*";
        } else {
            char[] input = inputString.trim().toCharArray();
            try {
                for (char curchar : input) {
                    // Only characters in the U+4E00 to U+9FA5 block are converted; digits, Latin
                    // letters and spaces are copied unchanged.
                    if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                        String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                        // Characters with several readings use the first one returned.
                        output += temp[0];
                    } else
                        output += java.lang.Character.toString(curchar);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On a bad format the text converted so far is returned.
                e.printStackTrace();
            }
        }
        return output;
    }
}
