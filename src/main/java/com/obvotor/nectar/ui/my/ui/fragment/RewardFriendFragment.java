/*
 * Shows a paged list of users from RewardFriendPresenter, with pull-to-refresh and load-more, and
 * lets the viewer follow them. Requests pass 1 for page 1, which replaces the list, or 2 for page
 * mPage, which is appended; the success and error callbacks switch on that value to set the
 * refresh, empty-view and load-more states. Tapping a row opens that user's personal page, and
 * tapping a child view sends a follow request unless the user is already followed. A successful
 * follow marks every matching row and redraws the list.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.RewardFriendB;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.my.adapter.RewardFriendAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.RewardFriendPresenter;
import com.obvotor.nectar.ui.my.ui.view.IRewardFriendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @Deacription 打赏我的好友
 */

public class RewardFriendFragment extends BaseFragment<RewardFriendPresenter> implements IRewardFriendView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private RewardFriendAdapter mAdapter;
    /**
     * Next page for load-more: 2 after the first page, then one higher after each appended page.
     */
    private int mPage;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_reward_friend;
    }

    @Override
    protected RewardFriendPresenter createPresenter() {
        return new RewardFriendPresenter(this);
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh reloads page 1 of size 12 with request type 1 so the list is replaced.
                mPresenter.getUserCollectionsPost(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
            }
        });
        mAdapter = new RewardFriendAdapter();
        mAdapter.bindToRecyclerView(rvList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The loading layout is shown until the first result replaces it with the list, a no-data
        // layout or a fail layout.
        mAdapter.setEmptyView(R.layout.view_loading, rvList);
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    @Override
    public void loadData() {
        fetchDataFromServer();
    }

    private void fetchDataFromServer() {
        mPresenter.getUserCollectionsPost(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
    }

    @Override
    public void onPostSuccess(List<RewardFriendB> listData, int requestType) {
        dismissLoadDialog();
        switch (requestType) {
            case 1:
                smartRefreshLayout.finishRefresh();
                if (listData.size() == 0) {
                    mAdapter.setEmptyView(R.layout.view_no_data, rvList);
                }
                // After page 1 the next load-more must ask for page 2.
                mPage = 2;
                mAdapter.setNewData(listData);
                break;
            case 2:
                mPage++;
                mAdapter.addData(listData);
                break;
        }

        // A short page ends paging, e.g. 4 users calls loadMoreEnd; a full page of 12 leaves
        // load-more open.
        if (listData.size() < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onPostError(String error, int requestType) {
        showToast(error);
        switch (requestType) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // On a failed first page the fail layout becomes the empty view, and tapping it
                // shows loading and re-requests page 1.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_fail,
                        rvList, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.setEmptyView(R.layout.view_loading, rvList);
                        fetchDataFromServer();
                    }
                });
                mAdapter.setEmptyView(view);
                break;
            case 2:
                mAdapter.loadMoreFail();
                // mPage only advances on success, so retrying load-more asks for the same page.
                break;
        }
    }

    @Override
    public void onAddFansSuccess(String msg, String id) {
        // Marks every row whose user id matches, in case the same user appears more than once.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(id, mAdapter.getData().get(i).getUserId())) {
                mAdapter.getData().get(i).setFollow(true);
            }
        }
        mAdapter.notifyDataSetChanged();
        showToast(msg);
    }

    @Override
    public void onAddFansError(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child view tap sends a follow request, but only for users not yet followed; the
        // reply arrives in onAddFansSuccess.
        if (!mAdapter.getData().get(position).isFollow()) {
            mPresenter.addFans(getDeviceId(), getToken(), getSecret(), mAdapter.getData().get(position).getUserId());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Request type 2 makes onPostSuccess append the page and advance mPage.
        mPresenter.getUserCollectionsPost(getDeviceId(), getToken(), getSecret(), mPage, 12, 2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The user id is passed under the "id" key to the personal page.
        startActivity(new Intent(mContext, PersonalMainPageAct.class)
                .putExtra("id", mAdapter.getData().get(position).getUserId()));
    }
}
