/*
 * Holds one payment option row for a list: an icon drawable, a display name and a flag for whether
 * the row is currently chosen, all set by the constructor and changeable through the setters.
 */
package com.obvotor.nectar.data.bean.demo;

import android.graphics.drawable.Drawable;

/**
 * 支付方式item
 */

public class RvPayWayBean {
    //微信,支付宝
    private Drawable icResId;

    /**
     * Returns the Drawable object itself, as stored by the constructor or setter, not a resource
     * number.
     */
    public Drawable getIcResId() {
        return icResId;
    }

    public void setIcResId(Drawable icResId) {
        this.icResId = icResId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    //名称
    private String payName;
    //是否选中
    private boolean isOpen;

    public RvPayWayBean(Drawable icResId, String payName, boolean isOpen) {
        this.icResId = icResId;
        this.payName = payName;
        this.isOpen = isOpen;
    }
}
