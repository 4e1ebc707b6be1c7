/*
 * Glide transformation that draws the source bitmap into a same-sized bitmap with rounded corners
 * of a fixed radius. Equality, hash code and disk cache key all depend on the radius alone, so
 * Glide shares cached results only between transforms with the same radius.
 */
package com.obvotor.nectar.img.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角图片
 */
public class MyGlideRoundTransform extends BitmapTransformation {
    private final float radius;

    /**
     * The int radius becomes a float and is used for both corner axes.
     */
    public MyGlideRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output takes the source's size rather than outWidth and outHeight, and is taken from
        // Glide's bitmap pool.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader paints source pixels at their own coordinates, so the full-size rounded
        // rect shows the whole image with only the corners cut away.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MyGlideRoundTransform && ((MyGlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("MyGlideRoundTransform" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This key text must stay in step with equals and hashCode. For example, radius 10 gives
        // the key MyGlideRoundTransform10.0.
        messageDigest.update(("MyGlideRoundTransform" + radius).getBytes());
    }
}
