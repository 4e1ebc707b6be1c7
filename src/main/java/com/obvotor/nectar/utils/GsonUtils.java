/*
 * Parses JSON into an object of the given class with one shared Gson instance.
 */
package com.obvotor.nectar.utils;

import com.google.gson.Gson;

/**
 * json 转对象
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T gsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
