/*
 * Keeps one toast at a time: each showToast cancels the previous toast before showing a new short
 * one.
 */
package com.obvotor.nectar.ui.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 单个 Toast: 新的替换旧的
 */
public class ToastUtils {
    private static ToastUtils instance;
    private Toast toast;

    public static synchronized ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to the calling activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
