/*
 * Supplies the three pages of a customer service pager: position 0 is online service, 1 is the
 * service hotline and 2 is feedback. FragmentStatePagerAdapter calls getItem when it needs a page,
 * and it saves or destroys fragment state as pages move out of range. getCount fixes the page
 * count at three, so the pager asks only for positions 0 to 2.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.my.ui.fragment.FeedbackFragment;
import com.obvotor.nectar.ui.my.ui.fragment.OnlineServiceFragment;
import com.obvotor.nectar.ui.my.ui.fragment.ServiceHotlineFragment;

/**
 * 客服中心pager 适配器
 *
 */
public class CustomerServiceCenterPageAdapter extends FragmentStatePagerAdapter {

	/**
	 * This must match the number of cases handled in getItem, because the pager asks for every
	 * position below this count.
	 */
	private final int PAGER_COUNT = 3;
	
	private OnlineServiceFragment mOnlineServiceFragment = null;
	private ServiceHotlineFragment mServiceHotlineFragment = null;
	private FeedbackFragment mFeedbackFragment = null;
	
	public CustomerServiceCenterPageAdapter(FragmentManager fm) {
		super(fm);

		mOnlineServiceFragment = new OnlineServiceFragment();
		mServiceHotlineFragment = new ServiceHotlineFragment();
		mFeedbackFragment = new FeedbackFragment();
		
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
	 * The base class calls this when it has no live fragment for a position, and each call builds
	 * a new instance.
	 */
	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new OnlineServiceFragment();
			break;
		case 1:
			fragment = new ServiceHotlineFragment();
			break;
		case 2:
			fragment = new FeedbackFragment();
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
