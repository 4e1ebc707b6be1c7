/*
 * Encodes a bitmap as PNG bytes and can recycle the bitmap afterwards.
 */
package com.obvotor.nectar.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图
 */
public class WeiXinUtils {
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress, because a recycled bitmap cannot be
            // compressed.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
