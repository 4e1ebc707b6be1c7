/*
 * Shows one of three user lists chosen by an integer mode from the intent (1 my follows, 2 my
 * fans, 3 blacklist) and loads it in pages of 12 through MyBlackListPresenter. Each request
 * carries a state flag: 1 is sent for a first-page refresh and 2 for load more, and
 * onQueryBlacklistSuccess uses it to replace or to append rows. The row button calls
 * cancelPullBlack, and a success reloads page 1. A row tap opens PersonalMainPageAct with an id
 * whose field depends on the mode.
 */
package com.obvotor.nectar.ui.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.msg.GetMyPullBlackBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.msg.adapter.MyBlackListAdapter;
import com.obvotor.nectar.ui.msg.ui.presenter.MyBlackListPresenter;
import com.obvotor.nectar.ui.msg.ui.view.IMyBlackListView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 *
 * 关注 / 粉丝 / 黑名单列表
 *
 */
public class MyBlackListAct extends BaseActivity<MyBlackListPresenter> implements IMyBlackListView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The value equals the extra key that initView reads for the list mode.
     */
    public static final String TAG = "MyBlackListAct";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_my_black_list)
    RecyclerView rvMyBlackList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private MyBlackListAdapter mAdapter;
    /**
     * List mode from the intent. It picks the title, the adapter's layout mode, the id field used
     * on clicks and the type sent to the presenter.
     */
    private int mType;
    /**
     * Next page for load more. A refresh sets it to 2 and each non-empty page adds one: refresh
     * gives 2, then 12 rows on page 2 gives 3, then an empty page leaves 3.
     */
    private int mPage = 1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected MyBlackListPresenter createPresenter() {
        return new MyBlackListPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_msg_act_my_black_list_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        fetchDataFromServer();

    }

    /**
     * 获取数据
     */
    private void fetchDataFromServer() {
        // Asks for page 1, 12 rows, with state 1 so the result replaces the list; it sends
        // whatever mType holds, which initView sets.
        mPresenter.getMyPullBlack(mType, getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
    }

    @Override
    public void initView() {
        // A missing extra defaults to 1, the follow list; a value outside 1 to 3 leaves the title
        // unset and makes both click switches do nothing.
        mType = getIntent().getIntExtra("MyBlackListAct", 1);
        //设置标题
        switch (mType) {
            case 1:
                ctbTitle.setTitle("我的关注");
                break;
            case 2:
                ctbTitle.setTitle("我的粉丝");
                break;
            case 3:
                ctbTitle.setTitle("黑名单");
                break;
        }
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        rvMyBlackList.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getMyPullBlack(mType, getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests mPage with state 2 so the rows are appended rather than replacing the
                // list.
                mPresenter.getMyPullBlack(mType, getDeviceId_2(), getToken(), getSecret(), mPage, 12, 2);
            }
        });
        mAdapter = new MyBlackListAdapter(mType);
        rvMyBlackList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // 添加空布局
        mAdapter.setEmptyView(R.layout.view_no_data, rvMyBlackList);

    }

    @Override
    public void onQueryBlacklistSuccess(List<GetMyPullBlackBean> blackList, int state) {
        dismissLoadDialog();
        // State 1 is handled as a refresh and 2 as load more, the two values this class passes as
        // the last argument of getMyPullBlack.
        switch (state) {
            case 1:
                // 刷新
                smartRefreshLayout.finishRefresh();
                mAdapter.setNewData(blackList);
                mPage = 2;
                break;
            case 2:
                // 加载更多
                smartRefreshLayout.finishLoadMore();
                // An empty page stops the spinner without advancing mPage, so the next load more
                // asks for the same page again.
                if (blackList.size() > 0) {
                    mPage++;
                    mAdapter.addData(blackList);
                }
                break;
        }
    }

    @Override
    public void onQueryBlacklistError(String message) {

        // The error callback carries no state, so both the refresh and load-more spinners are
        // stopped.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToast(message);

    }

    @Override
    public void onCancelPullBlackSuccess(String message) {
        showToast(message);
        // After a successful change page 1 is fetched again with state 1, so the whole list is
        // replaced rather than edited in place.
        mPresenter.getMyPullBlack(mType, getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
    }

    @Override
    public void onCancelPullBlackError(String message) {
        showToast(message);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's btn_follow acts. The id sent is attentionId in mode 1, userId in mode 2
        // and toUserId in mode 3, matching onItemClick.
        if (view.getId() == R.id.btn_follow) {
            switch (mType) {
                case 1:
                    mPresenter.cancelPullBlack(mType, getDeviceId_2(), getToken(), getSecret(), mAdapter.getData().get(position).getAttentionId());
                    break;
                case 2:
                    // In the fans list, a fan the user already follows is sent with type 1, the
                    // follow list's type; other fans are sent with type 2.
                    if(mAdapter.getData().get(position).isFollow()){
                        mPresenter.cancelPullBlack(1, getDeviceId_2(), getToken(), getSecret(), mAdapter.getData().get(position).getUserId());
                    }else{
                        mPresenter.cancelPullBlack(mType, getDeviceId_2(), getToken(), getSecret(), mAdapter.getData().get(position).getUserId());
                    }
                    break;
                case 3:
                    mPresenter.cancelPullBlack(mType, getDeviceId_2(), getToken(), getSecret(), mAdapter.getData().get(position).getToUserId());
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the person's page under the extra "id", taken from the same per-mode field that
        // the button uses.
        switch (mType) {
            case 1:
                startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", mAdapter.getData().get(position).getAttentionId()));
                break;
            case 2:
                startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", mAdapter.getData().get(position).getUserId()));
                break;
            case 3:
                startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", mAdapter.getData().get(position).getToUserId()));
                break;
        }
    }

    /**
     * The progress callbacks do nothing here; the loading dialog is closed by dismissLoadDialog on
     * a successful query.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String message) {

    }
}
