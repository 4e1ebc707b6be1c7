/*
 * Keeps the SharedPreferences file "sp_obvotor" behind a singleton created on first use, and
 * offers string and long reads and writes on it. The first getInstance call needs ContextHolder to
 * already hold a context.
 */
package com.obvotor.nectar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vilyever.contextholder.ContextHolder;

/**
 * SharedPreferences 工具 (文件 sp_obvotor)
 */
public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = ContextHolder.getContext().getSharedPreferences("sp_obvotor", Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from each creating an instance on the first call.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // this one sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
