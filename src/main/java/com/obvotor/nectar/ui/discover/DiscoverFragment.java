/*
 * Builds the discover page as three swipeable tabs, each backed by its own child fragment, and
 * reports page start and end to Umeng analytics on resume and pause. initData pairs titles with
 * fragments by index in a FragmentViewpagerAdapter, then links the SlidingTabLayout to the
 * ViewPager. Showing or hiding the fragment posts an EventBus event carrying the visibility.
 */
package com.obvotor.nectar.ui.discover;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.event.IsVerticalBannerStartE;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.fragment.FollowFragment;
import com.obvotor.nectar.ui.discover.ui.fragment.IdPhotoFragment;
import com.obvotor.nectar.ui.discover.ui.fragment.SelectedFragment;
import com.obvotor.nectar.ui.my.adapter.FragmentViewpagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.tl_discover)
    SlidingTabLayout tl;

    @BindView(R.id.vp_page)
    ViewPager vp;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_discover_fragment_discover_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发现");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // Titles and fragments must keep the same order and count, since the adapter matches them
        // by index.
        List<String> items = new ArrayList<>();
        items.add("关注");
        items.add("精选");
        items.add("ID照");

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FollowFragment());
        fragments.add(new SelectedFragment());
        fragments.add(new IdPhotoFragment());

        vp.setAdapter(new FragmentViewpagerAdapter(getChildFragmentManager(), fragments, items));
        tl.setViewPager(vp);
        // The page opens on index 1, the middle tab. An offscreen limit of 2 keeps both neighbours
        // of any page alive, so all three pages stay loaded.
        vp.setCurrentItem(1);
        vp.setOffscreenPageLimit(2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts true when the fragment becomes visible and false when it is hidden.
        EventBus.getDefault().post(new IsVerticalBannerStartE(!hidden));
    }


}
