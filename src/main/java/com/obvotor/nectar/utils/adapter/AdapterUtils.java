/*
 * Sizes one image view of a picture grid as a square whose side depends on how many pictures the
 * grid holds.
 */
package com.obvotor.nectar.utils.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvotor.nectar.utils.DensityUtils;

import java.util.List;

/**
 * 九宫格图片尺寸: 一张占满一行, 两张或四张两列, 其余三列 (正方形)
 */
public class AdapterUtils {
    public static void adapterList(Context context, ImageView imageView, List<?> datas) {
        int count = datas == null ? 0 : datas.size();
        // One picture gives 1 column, two or four give 2, and every other count, including 0,
        // gives 3.
        int columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
        // The width left after 30 dp is split between the columns: on a 1080 px screen at density
        // 3, 90 px are taken off, so three columns give 330 px squares.
        int size = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(30)) / columns;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // A view not yet placed in a layout has no layout params, so new ones are created.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(size, size);
        }
        lp.width = size;
        lp.height = size;
        imageView.setLayoutParams(lp);
    }
}
