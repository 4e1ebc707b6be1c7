/*
 * Supplies the two pages of the coin area pager: position 0 is earning coins and 1 is the coin
 * detail list. FragmentStatePagerAdapter calls getItem when a page is needed, and it saves or
 * drops fragment state as pages leave range. getCount limits the pager to these two positions.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.my.ui.fragment.EarnYueCoinFragment;
import com.obvotor.nectar.ui.my.ui.fragment.YueCoinDetailFragment;

/**
 * 月币专区 pager 适配器
 */
public class MyWalletPageAdapter extends FragmentStatePagerAdapter {

	/**
	 * This must match the cases in getItem, because the pager requests every position below this
	 * count.
	 */
	private final int PAGER_COUNT = 2;
	
	private EarnYueCoinFragment mEarnYueCoinFragment = null;
	private YueCoinDetailFragment mYueCoinDetailFragment = null;
	
	public MyWalletPageAdapter(FragmentManager fm) {
		super(fm);

		mEarnYueCoinFragment = new EarnYueCoinFragment();
		mYueCoinDetailFragment = new YueCoinDetailFragment();
		
	}
	
    @Override  
    public Object instantiateItem(ViewGroup arg0, int arg1) {
        return super.instantiateItem(arg0, arg1);
    }

    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
	
	/**
	 * A new fragment instance is built on each call; the base class decides when to call it.
	 */
	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new EarnYueCoinFragment();
			break;
		case 1:
			fragment = new YueCoinDetailFragment();
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return PAGER_COUNT;
	}

}
