/*
 * Adapts the banner library's loader to the app's ImageLoader, turning the url object into text
 * with String.valueOf before calling displayBanner.
 */
package com.obvotor.nectar.ui.main.other;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        // A null url becomes the string "null".
        com.obvotor.nectar.img.ImageLoader.getInstance().displayBanner(context, String.valueOf(url), imageView);
    }
}
