/*
 * Pager adapter that creates one full-screen fragment for each string in the list.
 * FragmentStatePagerAdapter lets pages that are off screen be destroyed while keeping their saved
 * state.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvotor.nectar.ui.main.ui.fragment.FullScreenFragment;

import java.util.ArrayList;

public class FullScreenPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> mList;

    public FullScreenPagerAdapter(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Makes a new fragment whenever the pager asks; position must be within the list.
        return FullScreenFragment.newInstance(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
