/*
 * Changes only how letters look in a text field, by mapping each lowercase letter to its uppercase
 * pair or the reverse. The stored text is left as typed.
 */
package com.pritator.mobileintegration.refresh;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示时的字母大小写转换（不改变实际内容）：toUpperCase 为 true 时小写字母显示为大写
 * （如身份证号末位 x 显示为 X），为 false 时大写显示为小写
 */
public class MaskTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final boolean toUpperCase;

    public MaskTransformation(boolean toUpperCase) {
        this.toUpperCase = toUpperCase;
    }

    @Override
    protected char[] getOriginal() {
        // The two arrays line up by index. With toUpperCase true, 'x' at index 23 is shown as 'X',
        // which is also at index 23.
        return toUpperCase ? LOWER : UPPER;
    }

    @Override
    protected char[] getReplacement() {
        return toUpperCase ? UPPER : LOWER;
    }
}
