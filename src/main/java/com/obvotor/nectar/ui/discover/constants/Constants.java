/*
 * Named integer page indices 0, 1 and 2 kept as static constants.
 */
package com.obvotor.nectar.ui.discover.constants;

public class Constants {
    public static final int PAGE_INDEX_0 = 0;
    public static final int PAGE_INDEX_1 = 1;
    public static final int PAGE_INDEX_2 = 2;
}
