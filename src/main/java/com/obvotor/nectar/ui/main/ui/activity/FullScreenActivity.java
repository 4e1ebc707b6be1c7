/*
 * Shows a swipeable full-screen gallery of image URLs passed in the starting intent, opening at a
 * given index.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.adapter.FullScreenPagerAdapter;

import java.util.ArrayList;

/**
 * Class description: 图片全屏查看
 */
public class FullScreenActivity extends BaseActivity {

    public static final String TAG = "FullScreenActivity";

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_full_screen_layout;
    }

    @Override
    public void initView() {
        // The URL list comes from the "full_screen_imgs" extra; the adapter receives null if the
        // caller omitted it.
        ArrayList<String> mImgList = getIntent().getStringArrayListExtra("full_screen_imgs");
        FullScreenPagerAdapter adapter = new FullScreenPagerAdapter(getSupportFragmentManager(), mImgList);
        viewPager.setAdapter(adapter);
        // Keeps up to eight pages on each side of the current one alive, so swiping back and forth
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(8);
        // The start index is stored under the TAG key and defaults to the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra(TAG, 0));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

}
