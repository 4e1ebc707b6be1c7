/*
 * Tells whether a list is non-null and holds at least one element.
 */
package com.obvotor.nectar.utils;

import java.util.List;

/**
 * 列表非空
 */
public class ListUtils {
    public static boolean isList(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
