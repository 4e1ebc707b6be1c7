/*
 * Image view whose measured height is two thirds of its measured width, set after the normal
 * measurement. The division runs first, so a width of 301 gives 100 * 2 = 200.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 自己的图片视类，能自适应宽度，自适应的图片宽高为（3：2）
 */
public class MyImageView2 extends AppCompatImageView {

    public MyImageView2(Context context) {
        super(context);
    }

    public MyImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(getMeasuredWidth(), (getMeasuredWidth() / 3) * 2);
    }
}
