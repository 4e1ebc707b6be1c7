// Stand-in for Banner 1.x (com.youth.banner.Banner), a library that no registry here serves. Written from the
// app's callers: start() shows one page per image, loaded by the image loader, in a ViewPager that pages by
// itself every 2 s and wraps around from the last image to the first (unless isLooper(false)); an indicator
// shows the position ("2/5" for style 2, dots otherwise); a tap on a page reports its index.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int NUM_INDICATOR = 2;
    private static final int DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final TextView mIndicator;
    private final List<ImageView> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private int mBannerStyle = 1;
    private boolean mLooper = true;
    private int mCount;

    /**
     * Auto-play keeps paging while a finger is on the banner, whereas the library's Banner stops
     * auto-play on touch down and restarts it on release.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mCount > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(looping() ? next : next % mCount);
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(0xFFFFFFFF);
        mIndicator.setShadowLayer(2, 0, 0, 0xFF000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showIndicator(toRealPosition(position));
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The copies at both ends give way to the real page they show.
                if (state == ViewPager.SCROLL_STATE_IDLE && looping()) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) mViewPager.setCurrentItem(mCount, false);
                    else if (current == mCount + 1) mViewPager.setCurrentItem(1, false);
                }
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /** 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        int horizontal = type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        mIndicator.requestLayout();
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner isLooper(boolean looper) {
        mLooper = looper;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public Banner start() {
        removeCallbacks(mAutoPlay);
        mCount = mImages.size();
        mPages.clear();
        int pages = looping() ? mCount + 2 : mCount;
        for (int i = 0; i < pages; i++) {
            final int real = toRealPosition(i);
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) mImageLoader.displayImage(getContext(), mImages.get(real), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.OnBannerClick(real);
                }
            });
            mPages.add(page);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.setCurrentItem(looping() ? 1 : 0, false);
        showIndicator(0);
        if (mCount > 1) postDelayed(mAutoPlay, DELAY_TIME);
        return this;
    }

    private boolean looping() {
        return mLooper && mCount > 1;
    }

    private int toRealPosition(int position) {
        if (mCount == 0) return 0;
        return looping() ? (position - 1 + mCount) % mCount : position;
    }

    private void showIndicator(int real) {
        if (mCount <= 1) {
            mIndicator.setText("");
        } else if (mBannerStyle == NUM_INDICATOR) {
            mIndicator.setText((real + 1) + "/" + mCount);
        } else {
            // Dots are text characters in the indicator view, whereas the library's circle
            // indicator draws a row of image views.
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < mCount; i++) dots.append(i == real ? '●' : '○');
            mIndicator.setText(dots);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mAutoPlay);
        if (mCount > 1) postDelayed(mAutoPlay, DELAY_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}
