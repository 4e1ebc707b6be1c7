/*
 * Drives a discover screen: a header with a top image banner and a flipping strip of circles,
 * above a list of selected posts. initData builds the header, hooks up the adapter and fires three
 * independent presenter requests, whose success and error callbacks fill the banner, the flipper
 * and the list. Pull-to-refresh repeats the same three requests, while load-more opens the circle
 * category list instead of paging. EventBus handlers start or stop the flipper, write a finished
 * reward back into a post by its list position, and reload the list after a successful status
 * event. Taps route to detail, profile, circle or login screens.
 */
package com.obvotor.nectar.ui.discover.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetBoutiqueCircleBean;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.event.IsVerticalBannerStartE;
import com.obvotor.nectar.data.bean.main.AdsAndBannerBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.WebActivity;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.discover.adapter.SelectedFollowAdapter;
import com.obvotor.nectar.ui.discover.ui.CircleCategoryListAct;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.discover.ui.presenter.SelectedPresenter;
import com.obvotor.nectar.ui.discover.ui.view.ISelectedView;
import com.obvotor.nectar.ui.main.other.BannerImageLoader;
import com.obvotor.nectar.ui.main.ui.activity.EvaluationDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.main.ui.activity.StatureShowAct;
import com.obvotor.nectar.ui.main.ui.activity.WelfareServiceAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.DensityUtils;
import com.obvotor.nectar.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vilyever.contextholder.ContextHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the adapter's click listeners. It is registered with
 * EventBus in initData and unregistered in onDestroyView.
 */
public class SelectedFragment extends BaseFragment<SelectedPresenter> implements ISelectedView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_selected)
    RecyclerView rvSelected;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Its data list is what click positions and the positions carried by reward events index into.
     */
    private SelectedFollowAdapter mAdapter;
    /**
     * This view and the flipper below live in the header inflated in initData, so they are null
     * before that; the visibility and event handlers check for this.
     */
    private Banner bannerTop;
    private ViewFlipper verticalBannerView;


    @Override
    public int getLayoutResId() {
        return R.layout.co_discover_fragment_selected_layout;
    }

    @Override
    protected SelectedPresenter createPresenter() {
        return new SelectedPresenter(this);
    }

    /**
     * Left empty because every request is issued from initData.
     */
    @Override
    public void loadData() {
    }

    @Override
    protected void initData() {
        // Registered before the requests go out, so events that arrive during loading are
        // delivered.
        registerEventBus(this);
        rvSelected.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPresenter.getAdsAndBanner(getDeviceId(), getToken(), getSecret());
        mPresenter.getBoutiqueCircle(getDeviceId(), getToken(), getSecret());
        mPresenter.getSelected(getDeviceId(), getToken(), getSecret());

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stopped while refreshing; onGetBoutiqueCircleSuccess restarts it after
                // rebuilding its children.
                verticalBannerView.stopFlipping();
                mPresenter.getAdsAndBanner(getDeviceId(), getToken(), getSecret());
                mPresenter.getBoutiqueCircle(getDeviceId(), getToken(), getSecret());
                mPresenter.getSelected(getDeviceId(), getToken(), getSecret());
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Finished at once so the footer indicator does not keep spinning, since no
                // further page is ever loaded here.
                smartRefreshLayout.finishLoadMore();
                startActivity(new Intent(mContext,CircleCategoryListAct.class));
            }
        });
        mAdapter = new SelectedFollowAdapter();
        // Bound first, because the empty view and header below are attached through this
        // RecyclerView.
        mAdapter.bindToRecyclerView(rvSelected);
        // Passing rvSelected with attachToRoot false lets the layout params resolve against the
        // list, while the adapter attaches the header itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.co_discover_fragment_selected_head, rvSelected, false);
        bannerTop = view.findViewById(R.id.banner_top);
        final ViewGroup.LayoutParams layoutParams = bannerTop.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(ContextHolder.getContext());
        // Height keeps a 1.80 ratio to the screen width: a 1080 px wide screen gives 1080 / 1.80 =
        // 600 px, truncated by the int cast.
        layoutParams.height = (int) (DensityUtils.getScreenWidth() / 1.80);

        //设置图片的长宽
        bannerTop.setLayoutParams(layoutParams);


        verticalBannerView = view.findViewById(R.id.verticalBannerView);
        ImageView ivLookMore = view.findViewById(R.id.iv_look_more);
        ivLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,CircleCategoryListAct.class));
            }
        });
        // The loading layout shows while the adapter holds no items.
        mAdapter.setEmptyView(R.layout.view_loading, rvSelected);
        mAdapter.addHeaderView(view);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);


    }


    /**
     * Keeps the flipper animating only while the fragment is visible.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (verticalBannerView != null) {
            if (isVisible) {
                verticalBannerView.startFlipping();
            } else {
                verticalBannerView.stopFlipping();
            }
        }
    }

    /**
     * Lets other screens pause or resume the flipper from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsStartEvent(IsVerticalBannerStartE e) {
        if (verticalBannerView != null) {
            if (e.isStart()) {
                verticalBannerView.startFlipping();
            } else {
                verticalBannerView.stopFlipping();
            }
        }
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onAdsAndBannerSuccess(final AdsAndBannerBean bean) {
        // The image loader is set before setImages and start, which reads it.
        bannerTop.setImageLoader(new BannerImageLoader());

        //设置图片集合
        bannerTop.setImages(getOkResult(bean.getAds()));
        //banner设置方法全部调用完毕时最后调用
        bannerTop.start();
        //广告点击
        bannerTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                try {
                    // getOkResult keeps the order of bean.getAds(), so the clicked position picks
                    // the ad whose image was shown. Any exception here, such as from a missing
                    // getOther(), is printed and the click does nothing.
                    AdsAndBannerBean.AdsBean adsBean = bean.getAds().get(position);
                    // The type string picks the target: "0" evaluation detail, "1" welfare service
                    // with a name, "2" stature show with an image, "3" a web page using linkUrl as
                    // the URL. Other values open nothing.
                    switch (adsBean.getType()) {
                        case "0":
                            startActivity(new Intent(mContext, EvaluationDetailAct.class).putExtra("intent_id", adsBean.getLinkUrl()));
                            break;
                        case "1":
                            startActivity(new Intent(mContext, WelfareServiceAct.class).putExtra("id", adsBean.getLinkUrl()).putExtra("name", adsBean.getOther().getName()));
                            break;
                        case "2":
                            Intent intent = new Intent(getActivity(), StatureShowAct.class);
                            Bundle statureBundle = new Bundle();
                            statureBundle.putString("intent_img_url", adsBean.getOther().getImg());
                            statureBundle.putString("intent_id", adsBean.getLinkUrl());
                            statureBundle.putString("intent_name", adsBean.getOther().getName());
                            intent.putExtras(statureBundle);
                            startActivity(intent);
                            break;
                        case "3":
                            startActivity(new Intent(mContext, WebActivity.class).putExtra("url", adsBean.getLinkUrl()));
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Maps each ad to its image URL in order; when ListUtils.isList rejects the input, an empty
     * list is returned instead.
     */
    private List<String> getOkResult(List<AdsAndBannerBean.AdsBean> bean) {
        List<String> list = new ArrayList<>();
        if (ListUtils.isList(bean)) {
            for (int i = 0; i < bean.size(); i++) {
                list.add(bean.get(i).getUrl());
            }
        }
        return list;
    }

    @Override
    public void onAdsAndBannerError(String msg) {
        showToast(msg);
    }

    @Override
    public void onServerError(String msg) {
    }

    @Override
    public void onGetBoutiqueCircleSuccess(final List<GetBoutiqueCircleBean> beans) {
        // When the check fails, the existing flipper children are left in place.
        if (ListUtils.isList(beans)) {
            //添加循环布局
            verticalBannerView.removeAllViews();
            verticalBannerView.stopFlipping();
            for (int i = 0; i < beans.size(); i++) {
                // The copied index lets the click listener read the matching bean when it is
                // tapped.
                final int finalI = i;
                // Inflated without a parent; the flipper supplies its own layout params in
                // addView.
                View view = LayoutInflater.from(mContext).inflate(R.layout.co_discover_fragment_selected_circle, null);
                ImageView ivFirst = view.findViewById(R.id.iv_first);
                ImageLoader.getInstance().displayRoundedConner(mContext, beans.get(i).getImg(), ivFirst);
                ((TextView) view.findViewById(R.id.tv_first_from)).setText(beans.get(i).getName());
                ((TextView) view.findViewById(R.id.tv_first_content)).setText(beans.get(i).getContent());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WelfareServiceAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", beans.get(finalI).getId());
                        bundle.putString("name", beans.get(finalI).getName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                verticalBannerView.addView(view);
            }
            // Restarted only after every child has been added.
            verticalBannerView.startFlipping();
        }
    }

    @Override
    public void onGetBoutiqueCircleError(String msg) {
        showToast(msg);
    }

    @Override
    public void onGetSelectedSuccess(List<GetSelectedBean> beans) {
        // Both are finished because this result can end either a refresh or the first load.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Replaces the whole list, so positions carried by later reward events refer to this data.
        mAdapter.setNewData(beans);
    }

    @Override
    public void onGetSelectedError(String msg) {
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onAddFansSuccess(String msg, String userId, View view, int pos) {
        // Every post by this author is flagged as followed, since one author can appear more than
        // once. Only the tapped button is restyled here; other rows pick up the flag when they are
        // next bound.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(userId, mAdapter.getData().get(i).getUserId())) {
                mAdapter.getData().get(i).setFollow(true);
            }
        }
        // view is the tv_follow passed through addFans from onItemChildClick, so the cast holds.
        TextView tvState = (TextView) view;
        tvState.setText("已关注");
        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_4));
        view.setBackgroundResource(R.drawable.shape_follow_ed);
        showToast(msg);
    }

    @Override
    public void onAddFansError(String msg) {
        showToast(msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithListString eventBusWithListString) {
        // 102 matches the type code that both click handlers pass to RewardUtils.getUserBalance
        // along with the position, which the event carries back.
        if (eventBusWithListString.getType2() == 102) {
            // On the first reward the post detail opens before the list data is updated.
            if (eventBusWithListString.isFirst()) {
                Intent intent = new Intent(mContext, PostDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getData().get(eventBusWithListString.getPosition()).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // Marks the post as rewarded and sets its coin cost to zero, so onItemClick later
            // opens the detail directly instead of the reward flow.
            mAdapter.getData().get(eventBusWithListString.getPosition()).setCoin(true);
            mAdapter.getData().get(eventBusWithListString.getPosition()).setCoin(0);
            // File URLs are overwritten in order from the event list, one per index.
            for (int i = 0; i < eventBusWithListString.getmDatas().size(); i++) {
                mAdapter.getData().get(eventBusWithListString.getPosition()).getFiles().get(i).setUrl(eventBusWithListString.getmDatas().get(i));
            }
            // The reward count is kept as a string: it is parsed, incremented and written back,
            // e.g. "7" becomes "8".
            mAdapter.getData().get(eventBusWithListString.getPosition()).setReward(String.valueOf(Integer.parseInt(mAdapter.getData().get(eventBusWithListString.getPosition()).getReward()) + 1));
            mAdapter.notifyDataSetChanged();
        }
    }

    private void fetchDataFromServer() {
        mPresenter.getSelected(getDeviceId(), getToken(), getSecret());
    }

    /**
     * A successful status event reloads only the post list, not the banner or circles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorFollow(EventBusWithStatus eventBusWithStatus) {
        if (eventBusWithStatus != null && eventBusWithStatus.isSuccess()) {
            fetchDataFromServer();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // The clicked item is read from the adapter's data and cast to GetSelectedBean.
        GetSelectedBean bean = (GetSelectedBean) adapter.getData().get(position);
        // The avatar opens the author's page, and the source label opens the post's circle.
        if (viewId == R.id.iv_head_img) {
            startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", bean.getUserId()));
        } else if (viewId == R.id.tv_from) {
            startActivity(new Intent(mContext, WelfareServiceAct.class).putExtra("id", bean.getCircleId()).putExtra("name", bean.getName()));
        } else if (viewId == R.id.tv_reward) {
            if (isLogin()) {
                // Users cannot reward their own posts, so a toast is shown instead.
                if (TextUtils.equals(getUserId(), bean.getUserId())) {
                    showToast(getString(R.string.no_myself_reward));
                } else {
                    // The type code 102 and the position come back through monitorServer once the
                    // reward completes.
                    RewardUtils.getInstance().getUserBalance(mContext, bean.getCoin(), bean.getId(), bean.getHeadimg(), bean.getNick(), getDeviceId(), getToken(), getSecret(), 1, 102, position);
                }
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }

        } else if (viewId == R.id.tv_follow) {
            if (isLogin()) {
                // Already-followed posts send no request. The view and position go along so
                // onAddFansSuccess can restyle the button.
                if (!bean.isFollow()) {
                    mPresenter.addFans(getDeviceId(), getToken(), getSecret(), bean.getUserId(), view, position);
                }
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetSelectedBean bean = (GetSelectedBean) adapter.getData().get(position);
        // A post with a coin cost goes through the reward flow first, which can open the detail
        // through monitorServer. Free posts open the detail directly.
        if (mAdapter.getData().get(position).getCoin() > 0) {
            if (isLogin()) {
                RewardUtils.getInstance().getUserBalance(mContext, bean.getCoin(), bean.getId(), bean.getHeadimg(), bean.getNick(), getDeviceId(), getToken(), getSecret(), 1, 102, position);
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        } else {
            Intent intent = new Intent(mContext, PostDetailAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", mAdapter.getData().get(position).getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so no event handler touches views after they
        // are destroyed.
        unRegisterEventBus(this);
    }
}
