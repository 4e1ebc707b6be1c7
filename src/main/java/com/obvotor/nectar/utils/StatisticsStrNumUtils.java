/*
 * Counts a string's length in units where characters below 128 weigh half.
 */
package com.obvotor.nectar.utils;

/**
 * 字数: 英文和数字算半个, 其他算一个 (向上取整)
 */
public class StatisticsStrNumUtils {
    public static int getNum(String str) {
        int half = 0;
        for (int i = 0; i < str.length(); i++) {
            half += str.charAt(i) < 128 ? 1 : 2;
        }
        // Adding 1 before halving rounds up: "ab中" is 1+1+2=4 half units, giving 2, and "a" is 1
        // half unit, giving 1.
        return (half + 1) / 2;
    }
}
