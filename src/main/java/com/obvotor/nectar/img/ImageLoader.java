/*
 * Puts Glide behind one shared, stateless object with a method per display case: remote URLs with
 * placeholders, fixed or screen-derived sizes, corner transforms, layout backgrounds, in-memory
 * models and blocking downloads. Each display method builds a fresh RequestOptions and starts a
 * request through Glide.with(context), so the request's lifetime follows that context. The result
 * goes to an ImageView, or to a custom target that resizes the view first. No state is kept
 * between calls, so the methods can be called in any order. Only loadFile and getGlideCache block,
 * and they must run off the main thread.
 */
package com.obvotor.nectar.img;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.obvotor.nectar.R;
import com.obvotor.nectar.img.my.MyGlideRoundTransform;
import com.obvotor.nectar.utils.BitmapUtils;
import com.obvotor.nectar.utils.DensityUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * CheckResult is suppressed because option setters below are called for their effect and their
 * returned value is dropped; an unlocked RequestOptions changes in place and returns itself, so
 * the dropped value is the same object.
 */
@SuppressLint("CheckResult")
public class ImageLoader {
    private static volatile ImageLoader instance;

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        // Double-checked locking: volatile makes the constructed instance visible to other
        // threads, and the second null check inside the lock stops two threads that both saw null
        // from each creating an object.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 读取本地资源
     */
    public void displayMipmap(Context context, int id, ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions();
        // RESOURCE caches the decoded, transformed result on disk rather than the raw source.
        sRequestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(id)
                .apply(sRequestOptions)
                .into(iv);
    }

    /**
     * @param context context
     * @param url     url
     */
    public void display(final Context context, String url, final ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions.placeholder(R.mipmap.ic_obvotor_placeholder);
        sRequestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(url)
                .apply(sRequestOptions)
                .into(iv);
    }

    /**
     * 固定长宽比的 image 显示
     */
    public void displayOneThreeSize(final Context context, String url, final ImageView ivNormal) {
        RequestOptions sRequestOptions = new RequestOptions().fitCenter();
        sRequestOptions.placeholder(R.mipmap.ic_obvotor_placeholder);

        // A SimpleTarget has no view to measure, so Glide decodes the image at the source's
        // original size before this callback runs.
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int oldWidth = BitmapUtils.drawable2Bitmap(resource).getWidth();
                int oldHeight = BitmapUtils.drawable2Bitmap(resource).getHeight();
                ViewGroup.LayoutParams params = ivNormal.getLayoutParams();
                params.width = oldWidth;
                // Width keeps the image's own width, while height is scaled by screen width over
                // image width, e.g. a 200x100 image on a 1080-pixel screen gives width 200 and
                // height 100*1080/200 = 540; multiplying before dividing keeps integer truncation
                // to one step.
                params.height = oldHeight * DensityUtils.getScreenWidth(context) / oldWidth;
                ivNormal.setLayoutParams(params);
                ivNormal.setImageDrawable(resource);
            }
        };
        Glide.with(context)
                .load(url)
                .apply(sRequestOptions)
                .into(simpleTarget);
    }

    /**
     * 动态宽高比的 image 显示
     */
    public void displayDynamicSize(final Context context, String url, final ImageView ivNormal) {
        RequestOptions sRequestOptions = new RequestOptions().fitCenter();
        sRequestOptions.placeholder(R.mipmap.ic_obvotor_placeholder);

        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int oldWidth = BitmapUtils.drawable2Bitmap(resource).getWidth();
                int oldHeight = BitmapUtils.drawable2Bitmap(resource).getHeight();
                ViewGroup.LayoutParams params = ivNormal.getLayoutParams();
                // Fixes the width at half the screen and keeps the image's aspect ratio, e.g. a
                // 400x300 image on a 1080-pixel screen gives 540 by 540*300/400 = 405.
                params.width = DensityUtils.getScreenWidth(context) / 2;
                params.height = (DensityUtils.getScreenWidth(context) / 2) * oldHeight / oldWidth;
                ivNormal.setLayoutParams(params);
                ivNormal.setImageDrawable(resource);
            }
        };
        Glide.with(context)
                .load(url)
                .apply(sRequestOptions)
                .into(simpleTarget);
    }

    /**
     * @param context context
     * @param url     url
     */
    public void displayTransverse(final Context context, String url, final ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions();

        sRequestOptions.placeholder(R.mipmap.ic_obvotor_transverse_placeholder);
        // asBitmap decodes to a single static frame even for animated sources; the options are
        // applied before the model is set, and Glide accepts either order.
        Glide.with(context)
                .asBitmap()
                .apply(sRequestOptions)
                .load(url)
                .into(iv);
    }

    /**
     * @param context context
     * @param url     url
     */
    public void displayTransverse(final Context context, String url, final ImageView iv, int radis) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions = sRequestOptions.centerCrop().transform(new MyGlideRoundTransform(context, radis));

        sRequestOptions.placeholder(R.mipmap.ic_obvotor_transverse_placeholder);
        Glide.with(context)
                .asBitmap()
                .apply(sRequestOptions)
                .load(url)
                .into(iv);
    }

    /**
     * @param context context
     * @param url     url
     */
    public void displayBanner(final Context context, String url, final ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions();

        Glide.with(context)
                .asBitmap()
                .apply(sRequestOptions)
                .load(url)
                .into(iv);
    }

    /**
     * gif 显示
     *
     * @param context context
     * @param url     url
     */
    public void displayGif(final Context context, String url, final ImageView iv) {
        // asGif only decodes GIF sources; a non-GIF URL fails the load, and with no error drawable
        // set the view is left without an image.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(iv);
    }

    /**
     * 自定义尺寸
     *
     * @param context context
     * @param url     url
     */
    public void displaySize(final Context context, String url, float size, final ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions();
        // override with one argument sets both width and height, so the image is decoded into a
        // size-by-size box; the float is truncated, e.g. 120.7 becomes 120.
        sRequestOptions.override((int) size);

        Glide.with(context)
                .asBitmap()
                .apply(sRequestOptions)
                .load(url)
                .into(iv);
    }

    /**
     * @param context   context
     * @param url       url
     * @param resErrDra error 显示的图片
     */
    public void displayError(final Context context, String url, int resErrDra, final ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions();
        // The error drawable replaces the view's content only when the load fails; with no
        // placeholder, the view is cleared while loading.
        sRequestOptions.error(resErrDra);

        Glide.with(context)
                .asBitmap()
                .apply(sRequestOptions)
                .load(url)
                .into(iv);
    }

    /**
     * @param context     context
     * @param url         url
     * @param resLoadDraw loading
     */
    public void displayPlaceHolder(final Context context, String url, int resLoadDraw, final ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions.placeholder(resLoadDraw);

        Glide.with(context)
                .asBitmap()
                .apply(sRequestOptions)
                .load(url)
                .into(iv);
    }

    public void displayFile(final Context context, File file, final ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions();
        sRequestOptions.placeholder(R.mipmap.ic_obvotor_placeholder);
        // NONE writes nothing to the disk cache for this request, so a file edited in place is
        // read from disk again rather than from a cached copy; the memory cache can still serve
        // it.
        sRequestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .asBitmap()
                .apply(sRequestOptions)
                .load(file)
                .into(iv);
    }

    /**
     * 本地读取 assets
     */
    public void displayAsset(final Context context, String url, final ImageView iv) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(iv);
    }

    public void displayByte(final Context context, Byte[] b, final ImageView iv) {
        // Unboxes into the primitive array Glide accepts; a null array or a null element throws
        // NullPointerException here, before any request starts.
        byte[] bytes = new byte[b.length];
        for (int i = 0; i < b.length; i++) {
            bytes[i] = b[i];
        }
        Glide.with(context)
                .asBitmap()
                .load(bytes)
                .into(iv);
    }

    public void displayDrawable(final Context context, Drawable drawable, final ImageView iv) {
        Glide.with(context)
                .asBitmap()
                .load(drawable)
                .into(iv);
    }

    /**
     * bitmap顯示 demo
     */
    public void displayBitmap(final Context context, Bitmap bitmap, final ImageView iv) {
        Glide.with(context)
                .asBitmap()
                .load(bitmap)
                .into(iv);
    }

    /**
     * sdcard顯示 demo
     */
    public void displaySdcard(final Context context, File file, final ImageView iv) {
        Glide.with(context)
                .asBitmap()
                .load(file)
                .into(iv);
    }

    public void displayRoundedConner(final Context context, String url, final ImageView iv) {
        RequestOptions sRequestOptions = new RequestOptions()
                .transform(new MyGlideRoundTransform(context, DensityUtils.dp2px(30)));
        sRequestOptions.placeholder(R.mipmap.ic_obvotor_placeholder);

        Glide.with(context)
                .load(url)
                .apply(sRequestOptions)
                .into(iv);
    }

    public void displayRoundedConner(final Context context, String url, final ImageView iv, int radis) {
        RequestOptions sRequestOptions = new RequestOptions().centerCrop()
                .transform(new MyGlideRoundTransform(context, radis));
        // Using the view's current drawable as the placeholder keeps the old picture visible
        // during a reload instead of switching to the default; a view with no drawable yet gets
        // the default.
        if (iv.getDrawable()!=null) {
            sRequestOptions.placeholder(iv.getDrawable());
        } else {
            sRequestOptions.placeholder(R.mipmap.ic_obvotor_placeholder);
        }

        Glide.with(context)
                .load(url)
                .apply(sRequestOptions)
                .into(iv);
    }

    public void displayRoundedConner(final Context context, String url, final ImageView iv, int radis, Object tag) {
        RequestOptions sRequestOptions = new RequestOptions().centerCrop()
                .transform(new MyGlideRoundTransform(context, radis));
        // The current drawable is reused only when the tag's string form equals url, e.g. a
        // recycled view whose tag names another URL shows the default placeholder rather than the
        // previous picture; a null tag becomes "null".
        if (iv.getDrawable()!=null && TextUtils.equals(url, String.valueOf(tag))) {
            sRequestOptions.placeholder(iv.getDrawable());
        } else {
            sRequestOptions.placeholder(R.mipmap.ic_obvotor_placeholder);
        }

        Glide.with(context)
                .load(url)
                .apply(sRequestOptions)
                .into(iv);
    }

    public void displayLayout(Context context, String url, final LinearLayout layout) {
        RequestOptions sRequestOptions = new RequestOptions().centerCrop();
        sRequestOptions.placeholder(R.mipmap.ic_obvotor_placeholder);

        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // setBackground exists from API 16; older devices use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layout.setBackground(resource);
                } else {
                    layout.setBackgroundDrawable(resource);
                }
            }
        };

        Glide.with(context)
                .load(url)
                .apply(sRequestOptions)
                .into(simpleTarget);
    }

    public File loadFile(Context context, String url) {
        // downloadOnly at SIZE_ORIGINAL fetches the source into Glide's disk cache and returns a
        // future for the cached file.
        FutureTarget<File> target = Glide.with(context)
                .load(url)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            // get blocks until the download finishes; Glide rejects a blocking get on the main
            // thread with IllegalArgumentException, which this method does not catch.
            return target.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that the exception cleared, so callers further up still
            // see it; the method then returns null, as it also does after an ExecutionException
            // from a failed download.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    public File getGlideCache(Context context, String url) {
        File file = null;
        try {
            file = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            file = new File("");
        }
        return file;
    }
}
