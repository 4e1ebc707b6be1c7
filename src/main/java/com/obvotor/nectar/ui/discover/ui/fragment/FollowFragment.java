/*
 * Shows a paged, pull-to-refresh list of posts and routes taps to profiles, circles, post details,
 * login or the reward/payment flow. Every fetch goes through FollowPresenter.getAboutsUser with
 * page size 12 and a request type: 1 for a first-page load and 2 for an appended page. The
 * presenter answers through onGetAboutsUserSuccess or onGetAboutsUserError with that same type.
 * mPage holds the next page to request and is reset by each first-page success. EventBus events
 * either reload page one or, after a reward or payment for a row completes, patch that row in
 * place.
 */
package com.obvotor.nectar.ui.discover.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.discover.adapter.SelectedFollowAdapter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.discover.ui.presenter.FollowPresenter;
import com.obvotor.nectar.ui.discover.ui.view.IFollowView;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.main.ui.activity.WelfareServiceAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseFragment<FollowPresenter> implements IFollowView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    Unbinder unbinder;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private SelectedFollowAdapter mAdapter;
    private boolean isNeedCoin = false;
    private int needCoinNum = 0;
    /**
     * Next page number for load-more. It starts at 1, but a first-page success sets it to 2 before
     * any load-more can request it.
     */
    private int mPage = 1;
    private String fid;

    @Override
    public int getLayoutResId() {
        return R.layout.co_discover_fragment_follow_layout;
    }

    @Override
    public void initData() {
        rvFollow.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFollow.setHasFixedSize(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh requests page 1 as type 1, so its result replaces the list
                // instead of appending to it.
                mPresenter.getAboutsUser(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
            }
        });
        mAdapter = new SelectedFollowAdapter(1);
        mAdapter.bindToRecyclerView(rvFollow);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The loading layout stays as the empty view until the first response replaces the list or
        // swaps in the no-data or failure layout.
        mAdapter.setEmptyView(R.layout.view_loading, rvFollow);
        mAdapter.setOnLoadMoreListener(this, rvFollow);

    }

    @Override
    public void loadData() {
        fetchDataFromServer();
    }


    private void fetchDataFromServer() {
        mPresenter.getAboutsUser(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unRegisterEventBus in onDestroyView, so the two
        // @Subscribe methods only run while this view exists.
        registerEventBus(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unRegisterEventBus(this);
    }

    @Override
    public void onGetAboutsUserSuccess(List<GetSelectedBean> mDatas, int type) {
        dismissLoadDialog();
        switch (type) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // An empty first page swaps the loading layout for the no-data layout, which
                // setNewData then shows.
                if (mDatas.size() == 0) {
                    mAdapter.setEmptyView(R.layout.view_no_data, rvFollow);
                }
                // Page 1 has just been loaded, so the next load-more asks for page 2. Each later
                // successful append advances it, so 2 becomes 3 after page 2 arrives.
                mPage = 2;
                mAdapter.setNewData(mDatas);
                break;
            case 2:
                mPage++;
                mAdapter.addData(mDatas);
                break;
        }

        // Each request asks for 12 items, so a shorter page is treated as the last one. For
        // example, 7 items ends load-more, while exactly 12 leaves it enabled for another request.
        if (mDatas.size() < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }


    }

    @Override
    public void onGetAboutsUserError(String msg, int type) {
        showToast(msg);
        switch (type) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // A failed first load gives the list a tappable failure view. A tap restores the
                // loading view and retries page 1.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_fail, rvFollow, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.setEmptyView(R.layout.view_loading, rvFollow);
                        fetchDataFromServer();
                    }
                });
                mAdapter.setEmptyView(view);
                break;
            case 2:
                // A failed append keeps the current rows and leaves mPage unchanged, so the next
                // load-more asks for the same page again.
                mAdapter.loadMoreFail();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorFollow(EventBusWithStatus eventBusWithStatus) {
        if (eventBusWithStatus != null) {
            if (eventBusWithStatus.isSuccess()) {
                fetchDataFromServer();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithListString eventBusWithListString) {
        // 101 is the same value this fragment passes to RewardUtils, and the event position is
        // matched against the adapter position passed with it.
        if (eventBusWithListString.getType2() == 101) {
            if (eventBusWithListString.isFirst()) {
                Intent intent = new Intent(mContext, PostDetailAct.class);
                Bundle bundle = new Bundle();
                // When isFirst is set, the detail screen for that row opens here, because
                // onItemClick does not open it for priced rows.
                bundle.putString("id", mAdapter.getData().get(eventBusWithListString.getPosition()).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
            //付费成功
            mAdapter.getData().get(eventBusWithListString.getPosition()).setCoin(true);
            mAdapter.getData().get(eventBusWithListString.getPosition()).setCoin(0);

            // Each string in the event list becomes the URL of the row's file at the same index,
            // so the row must hold at least as many files as the event list has strings.
            for (int i = 0; i < eventBusWithListString.getmDatas().size(); i++) {
                mAdapter.getData().get(eventBusWithListString.getPosition()).getFiles().get(i).setUrl(eventBusWithListString.getmDatas().get(i));
            }
            // The reward count is stored as a numeric string and incremented by one, for example
            // "3" becomes "4", before the whole list is redrawn.
            mAdapter.getData().get(eventBusWithListString.getPosition()).setReward(String.valueOf(Integer.parseInt(mAdapter.getData().get(eventBusWithListString.getPosition()).getReward()) + 1));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRewardSuccess(Integer gold) {

    }

    @Override
    public void onRewardError(String msg) {

    }

    @Override
    public void onGetUserBalanceSuccess(Integer gold) {

    }

    @Override
    public void onGetUserBalanceError(String msg) {

    }

    @Override
    public void onServerError(String msg) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // Child clicks are resolved by view id, and each branch reads the clicked row from the
        // adapter data at that position.
        GetSelectedBean getSelectedBean = (GetSelectedBean) adapter.getData().get(position);
        if (viewId == R.id.iv_head_img) {
            //个人信息
            Intent intent = new Intent();
            intent.setClass(mContext, PersonalMainPageAct.class);
            intent.putExtra("id", getSelectedBean.getUserId());
            startActivity(intent);
        } else if (viewId == R.id.tv_from) {
            startActivity(new Intent(mContext, WelfareServiceAct.class)
                    .putExtra("id", getSelectedBean.getCircleId())
                    .putExtra("name", getSelectedBean.getName()));

        } else if (viewId == R.id.tv_reward) {
            //打赏
            if(isLogin()){
                // The reward button and a tap on a priced row both enter the same RewardUtils
                // balance flow. Both pass the value 101 and the row position that monitorServer
                // matches on.
                RewardUtils.getInstance().getUserBalance(mContext, getSelectedBean.getCoin(), getSelectedBean.getId(),
                        getSelectedBean.getHeadimg(), getSelectedBean.getNick(), getDeviceId(), getToken(), getSecret(),1,101,position);
            }else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //item 点击
        GetSelectedBean getSelectedBean = (GetSelectedBean) adapter.getData().get(position);
        //是否收费
        if (mAdapter.getData().get(position).getCoin() > 0) {

            if(isLogin()){
                RewardUtils.getInstance().getUserBalance(mContext, getSelectedBean.getCoin(), getSelectedBean.getId(),
                        getSelectedBean.getHeadimg(), getSelectedBean.getNick(), getDeviceId(), getToken(), getSecret(),1,101,position);
            }else {
                startActivity(new Intent(mContext, LoginAct.class));
            }

        } else {
            startActivity(new Intent(mContext, PostDetailAct.class)
                    .putExtra("id", ((GetSelectedBean) adapter.getData().get(position)).getId()));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends page mPage as type 2. mPage only advances once the response succeeds.
        mPresenter.getAboutsUser(getDeviceId(), getToken(), getSecret(), mPage, 12, 2);
    }
}
