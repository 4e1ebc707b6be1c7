/*
 * Pairs a name with a drawable; nothing in the class assigns either field, so both read null
 * unless they are set from outside.
 */
package com.obvotor.nectar.data.bean.demo;

import android.graphics.drawable.Drawable;

public class RvBottomShareMenuBean {

    private String name;
    private Drawable drawable;

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
