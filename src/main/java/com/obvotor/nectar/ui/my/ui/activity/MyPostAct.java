/*
 * Lists the user's posts or, when the intent extra keyed by TAG is not 1, their dynamics, in pages
 * of 12 with pull-to-refresh and load-more. Both requests report through OnGetUserNotesSuccess,
 * where actionType 1 replaces the list and 2 appends to it, while mPage tracks the next page to
 * fetch. Tapping a row opens post detail, or starts the reward flow when the post still has a coin
 * price. An EventBus event of type 1 then marks that row paid and fills in its file URLs.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.discover.adapter.SelectedFollowAdapter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.main.ui.activity.WelfareServiceAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.ui.my.ui.presenter.MyPostPresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyPostView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的帖子
 */
public class MyPostAct extends BaseActivity<MyPostPresenter> implements IMyPostView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public static final String TAG = "MyPostAct";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_my_post)
    RecyclerView rvMyPost;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Next page for load-more; set to 2 after any refresh and raised by one for each non-empty
     * page appended.
     */
    private int mPage = 1;

    private SelectedFollowAdapter mAdapter;

    /**
     * Read from the intent in initView, where 1 selects notes and any other value selects
     * dynamics. initData branches on it, so it must be set first; otherwise it is still 0 and the
     * dynamics request is sent.
     */
    private int type;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected MyPostPresenter createPresenter() {
        return new MyPostPresenter(this);
    }

    @Override
    public void initData() {
        showLoadDialog();
        // The first load uses actionType 1, the same path as pull-to-refresh, so it also sets
        // mPage to 2.
        if (type == 1) {
            mPresenter.getUserNotes(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
        } else {
            ctbTitle.setTitle("我的动态");
            mPresenter.getUserDynamic(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_my_post_layout;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra(TAG, 1);

        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        rvMyPost.setLayoutManager(new LinearLayoutManager(this));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (type == 1) {
                    mPresenter.getUserNotes(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
                } else {
                    mPresenter.getUserDynamic(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type == 1) {
                    mPresenter.getUserNotes(getDeviceId_2(), getToken(), getSecret(), mPage, 12, 2);
                } else {
                    mPresenter.getUserDynamic(getDeviceId_2(), getToken(), getSecret(), mPage, 12, 2);
                }
            }
        });

        mAdapter = new SelectedFollowAdapter(1);
        mAdapter.bindToRecyclerView(rvMyPost);
        mAdapter.setEmptyView(R.layout.view_no_data, rvMyPost);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void OnGetUserNotesSuccess(List<GetSelectedBean> datas, int actionType) {
        dismissLoadDialog();

        switch (actionType) {
            case 1://刷新
                smartRefreshLayout.finishRefresh();
                mAdapter.setNewData(datas);
                mPage = 2;
                break;
            case 2://加载更多
                smartRefreshLayout.finishLoadMore();
                // Example: after a refresh mPage is 2, so load-more asks for page 2. If that page
                // returns 12 items mPage becomes 3; if it returns none, mPage stays 2 and the next
                // pull asks for page 2 again.
                if (datas.size() == 0) return;
                mPage++;
                mAdapter.addData(datas);
                break;
        }
    }

    @Override
    public void OnGetUserNotesError(String msg) {
        dismissLoadDialog();
        // Both are finished because this callback does not know whether a refresh or a load-more
        // was pending.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onServerError(String msg) {
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithListString listEvent) {
        if (listEvent.getType() == 1) {
            // isFirst decides whether the detail page opens at once; the row is updated below
            // either way.
            if (listEvent.isFirst()) {
                Intent intent = new Intent(mContext, PostDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getData().get(listEvent.getPosition()).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            // Setting the price to 0 makes a later tap on this row open the detail page instead of
            // the reward flow; notifyDataSetChanged then redraws every row.
            mAdapter.getData().get(listEvent.getPosition()).setCoin(true);
            (mAdapter.getData().get(listEvent.getPosition())).setCoin(0);
            for (int i = 0; i < listEvent.getmDatas().size(); i++) {
                mAdapter.getData().get(listEvent.getPosition()).getFiles().get(i).setUrl(listEvent.getmDatas().get(i));
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // Each branch uses a different field of the tapped row: userId, circleId with name, or id
        // with price for the reward.
        GetSelectedBean getSelectedBean = (GetSelectedBean) adapter.getData().get(position);
        if (i == R.id.iv_head_img) {
            startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", getSelectedBean.getUserId()));
        } else if (i == R.id.tv_from) {
            startActivity(new Intent(mContext, WelfareServiceAct.class)
                    .putExtra("id", getSelectedBean.getCircleId())
                    .putExtra("name", getSelectedBean.getName()));
        } else if (i == R.id.tv_reward) {
            if (isLogin()) {
                RewardUtils.getInstance()
                        .getUserBalance(this, getSelectedBean.getCoin(), getSelectedBean.getId(),
                                getSelectedBean.getHeadimg(), getSelectedBean.getNick(),
                                getDeviceId_2(), getToken(), getSecret(), 1, position);
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        } else if (i == R.id.tv_follow) {
            // When the user is logged in, this click does nothing here.
            if (!isLogin()) {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetSelectedBean getSelectedBean = (GetSelectedBean) adapter.getData().get(position);

        //需要解锁
        if (mAdapter.getData().get(position).getCoin() > 0) {
            if (isLogin()) {
                RewardUtils.getInstance()
                        .getUserBalance(mContext, getSelectedBean.getCoin(), getSelectedBean.getId(),
                                getSelectedBean.getHeadimg(), getSelectedBean.getNick(),
                                getDeviceId_2(), getToken(), getSecret(), 1, position);
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        } else {
            Intent intent = new Intent(mContext, PostDetailAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", ((GetSelectedBean) adapter.getData().get(position)).getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
