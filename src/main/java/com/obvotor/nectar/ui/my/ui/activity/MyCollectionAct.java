/*
 * Tabbed screen whose title and tabs depend on an int extra stored under TAG, with values 0 to 3.
 * initView reads that type and sets the title for types 1 to 3, keeping the layout's own title for
 * 0. initData then builds matching lists of tab titles and fragments and attaches them through a
 * pager adapter to the ViewPager and the sliding tab strip. Any other type gives no titles and no
 * fragments.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.fragment.IdPhotoFragment;
import com.obvotor.nectar.ui.my.adapter.FragmentViewpagerAdapter;
import com.obvotor.nectar.ui.my.ui.fragment.CommentFragment;
import com.obvotor.nectar.ui.my.ui.fragment.PostFragment;
import com.obvotor.nectar.ui.my.ui.fragment.PraiseAlbumFragment;
import com.obvotor.nectar.ui.my.ui.fragment.RewardFriendFragment;
import com.obvotor.nectar.ui.my.ui.fragment.SelectedFragment;
import com.obvotor.nectar.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAct extends BaseActivity {

    public static final String TAG = "MyCollectionAct";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.vp_collection)
    ViewPager vpCollection;
    @BindView(R.id.tl_collection)
    SlidingTabLayout tlCollection;

    // 0 收藏，1 打赏，2 点赞，3 评论
    private int mType;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, since this screen only hosts fragments and sends no requests itself.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_my_collection_layout;
    }

    @Override
    public void initView() {
        // A missing extra falls back to 0.
        mType = getIntent().getIntExtra(TAG, 0);

        ctbTitle.setIconClickListener(v -> finish());

        if (mType == 1) ctbTitle.setTitle("我的打赏");
        if (mType == 2) ctbTitle.setTitle("我的点赞");
        if (mType == 3) ctbTitle.setTitle("我的评论");
    }

    @Override
    public void initData() {
        // Titles and fragments are built in parallel, so index i of each list belongs to the same
        // tab, and each type from 0 to 3 yields equal counts. For example, type 2 gives 专辑, 帖子 and
        // ID照 with PraiseAlbumFragment, PostFragment(2) and IdPhotoFragment(1).
        List<String> titles = new ArrayList<>();
        if (mType == 0) titles.add("精选");
        if (mType == 1) titles.add("觅友");
        if (mType == 2) titles.add("专辑");
        if (mType == 3) titles.add("评测");
        if (mType == 0 ||
                mType == 1 ||
                mType == 2 ||
                mType == 3)
            titles.add("帖子");

        if (mType == 2) titles.add("ID照");

        ArrayList<Fragment> fragments = new ArrayList<>();

        if (mType == 0) fragments.add(new SelectedFragment());
        if (mType == 1) fragments.add(new RewardFriendFragment());
        if (mType == 2) fragments.add(new PraiseAlbumFragment());
        if (mType == 0 ||
                mType == 1 ||
                mType == 2)
            fragments.add(PostFragment.newInstance(mType));
        if (mType == 2)
            fragments.add(IdPhotoFragment.newInstance(1));
        // Type 3 gets no PostFragment; its 帖子 tab is paired with the second CommentFragment.
        if (mType == 3) {
            fragments.add(CommentFragment.newInstance(0));
            fragments.add(CommentFragment.newInstance(1));
        }

        FragmentViewpagerAdapter adapter = new FragmentViewpagerAdapter(getSupportFragmentManager(),
                fragments, titles);

        vpCollection.setAdapter(adapter);
        tlCollection.setViewPager(vpCollection);
        // Keeps up to two pages on each side alive, which holds every tab in memory when there are
        // three.
        vpCollection.setOffscreenPageLimit(2);
    }
}
