/*
 * Converts dp to pixels and reads the screen width, using the context held by ContextHolder when
 * none is passed.
 */
package com.obvotor.nectar.utils;

import android.content.Context;

import com.vilyever.contextholder.ContextHolder;

/**
 * 尺寸换算
 */
public class DensityUtils {
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * ContextHolder.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getScreenWidth(ContextHolder.getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
