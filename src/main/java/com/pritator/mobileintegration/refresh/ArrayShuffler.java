/*
 * Returns a shuffled copy of an int array and leaves the input untouched; null or empty input
 * gives a new empty array.
 */
package com.pritator.mobileintegration.refresh;

import java.util.Date;
import java.util.Random;

/**
 * Description:  数组乱序
 */
public class ArrayShuffler {

    /**
     * 随机打乱int[]数组元素位置
     */
    public static int[] shuffle(int[] array) {
        if (array == null || array.length == 0) {
            return new int[]{};
        }
        int[] copy = new int[array.length];
        for (int j = 0; j < array.length; j++) {
            copy[j] = array[j];
        }
        // The seed is the current millisecond, so two calls in the same millisecond on equal input
        // give the same order.
        Random RANDOM = new Random(new Date().getTime()); // 随机种子
        for (int i = 0; i < copy.length; i++) {
            // t is drawn from 0..i, so each element swaps either with itself or with an earlier
            // slot.
            int t = RANDOM.nextInt(i + 1);
            int tempValue = copy[i]; // set next to temp value
            copy[i] = copy[t]; // set next=t
            copy[t] = tempValue; // set t=temp value
        }
        return copy;
    }
}
