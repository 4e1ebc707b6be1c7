/*
 * Writes error and debug messages to Logcat under the tag "obvotor", unless a caller gives another
 * tag.
 */
package com.obvotor.nectar.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "obvotor";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
