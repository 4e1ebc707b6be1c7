/*
 * Shows a paged list of posts fetched through PostPresenter, with pull-to-refresh, load-more and
 * taps on items and their child views. The type given to newInstance travels in the arguments, is
 * read into mType in onCreate and is sent with every list request. It also picks the adapter
 * constructor and decides which child-view taps like, collect or reward a post. Each list request
 * carries a requestType: 1 asks for the first page and replaces the data, 2 appends the page
 * numbered by mPage. The success and error callbacks switch on it to set the refresh, empty-view
 * and load-more states. EventBus is registered in initData and unregistered in onDestroyView, and
 * its events either reload the list or patch a rewarded post in place.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.discover.adapter.SelectedFollowAdapter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.main.ui.activity.WelfareServiceAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.ui.my.ui.presenter.PostPresenter;
import com.obvotor.nectar.ui.my.ui.view.IPostView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Deacription 我的帖子
 */

public class PostFragment extends BaseFragment<PostPresenter> implements IPostView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Besides tagging, this string is the Bundle key under which newInstance stores the type and
     * onCreate reads it back.
     */
    private final static String TAG = "PostFragment";
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Stays 0 when no arguments were set, since the Bundle read is skipped, and getInt also yields
     * 0 for a missing key; only the value 2 switches on the like, collect and reward branches
     * below.
     */
    private int mType;
    private SelectedFollowAdapter mAdapter;
    /**
     * Next page number for load-more: a first-page result sets it to 2 and each appended page adds
     * one, so after a refresh and two loads it is 4.
     */
    private int mPage;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_fragment_selected_layout;
    }

    @Override
    protected PostPresenter createPresenter() {
        return new PostPresenter(this);
    }

    /**
     * Use this instead of the constructor so the type survives fragment re-creation through the
     * arguments Bundle.
     */
    public static PostFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, type);
        PostFragment fragment = new PostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(TAG);
        }
    }

    @Override
    public void initData() {
        // Subscribes monitor and monitorServer; the matching unregister is in onDestroyView, so
        // the fragment stops receiving events once its view is gone.
        registerEventBus(this);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads page 1 of size 12 with requestType 1, so onPostSuccess replaces
                // the list rather than appending.
                mPresenter.getUserCollectionsPost(getDeviceId(), getToken(), getSecret(), 1, 12, mType, 1);
            }
        });
        // Type 2 uses the two-argument adapter constructor; every other type uses the one-argument
        // form.
        if (mType == 2) {
            mAdapter = new SelectedFollowAdapter(0, 1);
        } else {
            mAdapter = new SelectedFollowAdapter(0);
        }
        mAdapter.bindToRecyclerView(rvList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The loading layout stays as the empty view until the first result swaps it for the
        // no-data or fail layout.
        mAdapter.setEmptyView(R.layout.view_loading, rvList);
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    @Override
    public void loadData() {
        fetchDataFromServer();
    }

    private void fetchDataFromServer() {
        mPresenter.getUserCollectionsPost(getDeviceId(), getToken(), getSecret(), 1, 12, mType, 1);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onServerError(String msg) {
    }

    @Override
    public void onPostSuccess(List<GetSelectedBean> listData, int requestType) {
        dismissLoadDialog();
        switch (requestType) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // A no-data layout replaces the loading one when page 1 comes back empty; the
                // empty view only shows while the list has no items.
                if (listData.size() == 0) {
                    mAdapter.setEmptyView(R.layout.view_no_data, rvList);
                }
                // The next load-more must ask for page 2, whatever mPage held before the refresh.
                mPage = 2;
                mAdapter.setNewData(listData);
                break;
            case 2:
                mPage++;
                mAdapter.addData(listData);
                break;
        }

        // Runs for both request types: a page of fewer than 12 items means the server has no more,
        // e.g. 7 items calls loadMoreEnd and stops further requests, while exactly 12 allows one
        // more request that may return 0 and then end.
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
                // On a failed first page, a fail layout becomes the empty view; tapping it
                // restores the loading layout and asks for page 1 again.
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
                // mPage only moves on success, so a retried load-more asks for the same page that
                // just failed.
                mAdapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void onAddFansSuccess(String msg, String id) {
        // Every row by the followed user is marked, since one author can own several posts in the
        // list.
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
    public void onEditCollectionSuccess(String msg, int position) {
        GetSelectedBean bean = mAdapter.getData().get(position);
        // The toast text decides the direction: matching the collection_success string means the
        // post was collected and its count goes up, e.g. "5" becomes "6"; any other text means it
        // was removed and the count goes down by one.
        if (TextUtils.equals(getString(R.string.collection_success), msg)) {
            bean.setCollection(true);
            bean.setCollection(String.valueOf(Integer.parseInt(bean.getCollection()) + 1));
        } else {
            bean.setCollection(false);
            bean.setCollection(String.valueOf(Integer.parseInt(bean.getCollection()) - 1));
        }
        mAdapter.notifyDataSetChanged();
        showToast(msg);
    }

    @Override
    public void onEditCollectionError(String msg) {
        showToast(msg);
    }

    @Override
    public void onEditZanDetailSuccess(String msg, int position) {
        GetSelectedBean bean = mAdapter.getData().get(position);
        // Same rule as collection: the str_zan_success text counts as a like and adds one to the
        // string count, any other text removes it and subtracts one.
        if (TextUtils.equals(getString(R.string.str_zan_success), msg)) {
            bean.setZan(true);
            bean.setZan(String.valueOf(Integer.parseInt(bean.getZan()) + 1));
        } else {
            bean.setZan(false);
            bean.setZan(String.valueOf(Integer.parseInt(bean.getZan()) - 1));
        }
        mAdapter.notifyDataSetChanged();
        showToast(msg);
    }

    @Override
    public void onEditZanDetailError(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        GetSelectedBean bean = (GetSelectedBean) adapter.getData().get(position);
        if (id == R.id.iv_head_img) {
            Intent intent = new Intent();
            intent.setClass(mContext, PersonalMainPageAct.class);
            intent.putExtra("id", bean.getUserId());
            startActivity(intent);
        } else if (id == R.id.tv_from) {
            Intent intent = new Intent(mContext, WelfareServiceAct.class);
            intent.putExtra("id", bean.getCircleId());
            intent.putExtra("name", ((GetSelectedBean) adapter.getData().get(position)).getName());
            startActivity(intent);
        } else if (id == R.id.tv_comment) {
            // Only type 2 sends this like request; position is passed along so
            // onEditZanDetailSuccess can update the same row.
            if (mType == 2) {
                mPresenter.editZanDetail(getDeviceId(), getToken(), getSecret(), bean.getId(), "2", position);
            }
        } else if (id == R.id.tv_see_num) {
            if (mType == 2) {
                // A user cannot reward their own post; otherwise RewardUtils takes the post's
                // coin, id, author avatar and nick plus the row position.
                if (TextUtils.equals(getUserId(), bean.getUserId())) {
                    showToast(R.string.no_myself_reward);
                } else {
                    RewardUtils.getInstance().getUserBalance(mContext, bean.getCoin(), bean.getId(), bean.getHeadimg(),
                            bean.getNick(), getDeviceId(), getToken(), getSecret(), 1, position);
                }
            }
        } else if (id == R.id.tv_reward) {
            // Needs a logged-in user, else the login screen opens; type 2 collects the post and
            // other types start the reward flow.
            if (isLogin()) {
                if (mType == 2) {
                    mPresenter.editCollection(getDeviceId(), getToken(), getSecret(), bean.getId(), "1", position);
                } else {
                    if (TextUtils.equals(getUserId(), bean.getUserId())) {
                        showToast(R.string.no_myself_reward);
                    } else {
                        RewardUtils.getInstance().getUserBalance(mContext, bean.getCoin(), bean.getId(), bean.getHeadimg(),
                                bean.getNick(), getDeviceId(), getToken(), getSecret(), 1, position);
                    }
                }
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        } else if (id == R.id.tv_follow) {
            if (isLogin()) {
                // Already-followed authors are skipped; the result arrives in onAddFansSuccess
                // with the author id.
                if (!bean.isFollow()) {
                    mPresenter.addFans(getDeviceId(), getToken(), getSecret(), bean.getUserId());
                }
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // requestType 2 makes the success callback append and advance mPage.
        mPresenter.getUserCollectionsPost(getDeviceId(), getToken(), getSecret(), mPage, 12, mType, 2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(mContext, PostDetailAct.class).putExtra("id", ((GetSelectedBean) adapter.getData().get(position)).getId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitor(EventBusWithStatus stringObjectHashMap) {
        // Any successful status event reloads page 1; null or failed events are ignored.
        if (stringObjectHashMap != null && stringObjectHashMap.isSuccess()) {
            fetchDataFromServer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithListString eventBusWithListString) {
        // Only type 1 events act; the event position indexes the adapter data, and a first event
        // also opens that post's detail screen.
        if (eventBusWithListString.getType() == 1) {
            if (eventBusWithListString.isFirst()) {
                Intent intent = new Intent(mContext, PostDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getData().get(eventBusWithListString.getPosition()).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
            mAdapter.getData().get(eventBusWithListString.getPosition()).setCoin(true);
            mAdapter.getData().get(eventBusWithListString.getPosition()).setCoin(0);
            // Each string i in the event replaces the URL of file i, so the post must hold at
            // least as many files as the event carries.
            for (int i = 0; i < eventBusWithListString.getmDatas().size(); i++) {
                mAdapter.getData().get(eventBusWithListString.getPosition()).getFiles().get(i).setUrl(eventBusWithListString.getmDatas().get(i));
            }
            // The reward count is a numeric string increased by one, e.g. "3" becomes "4".
            mAdapter.getData().get(eventBusWithListString.getPosition()).setReward(String.valueOf(Integer.parseInt(mAdapter.getData().get(eventBusWithListString.getPosition()).getReward()) + 1));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus(this);
    }
}
