/*
 * Formats a count string for display.
 */
package com.obvotor.nectar.utils;

import android.text.TextUtils;

/**
 * 数量显示: 一万及以上显示为 x.xw
 */
public class QuantityUtils {
    public static String getW(String num) {
        if (TextUtils.isEmpty(num)) {
            // An empty or null count shows as "0".
            return "0";
        }
        try {
            int n = Integer.parseInt(num);
            if (n >= 10000) {
                // Locale.US keeps the decimal mark a dot: 12345 gives "1.2w" and 10000 gives
                // "1.0w". Text that is not a number comes back unchanged.
                return String.format(java.util.Locale.US, "%.1fw", n / 10000f);
            }
            return String.valueOf(n);
        } catch (NumberFormatException e) {
            return num;
        }
    }
}
