/*
 * A pager adapter that serves fragments and tab titles by position from two parallel lists.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页 pager 适配器: 页面与标题一一对应
 */
public class FragmentViewpagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private List<String> mTitles;

    public FragmentViewpagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page here only when no fragment for that position is
        // already in the manager.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone. The titles list needs at least as many
        // entries, or getPageTitle throws for the extra pages.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
