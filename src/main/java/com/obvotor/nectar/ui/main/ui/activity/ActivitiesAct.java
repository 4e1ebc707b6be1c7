/*
 * Shows a paged list of activity items fetched through ActivitiesPresenter, with pull-to-refresh
 * and load-more on a SmartRefreshLayout. Each fetch sends the device id, token and secret from the
 * base activity, a page number, a page size of 12 and a type flag. onGetActivitySuccess branches
 * on the returned type: 1 replaces the list and 2 appends to it. mPage holds the next page to ask
 * for and is moved only by successful responses. Tapping an item opens StatureShowAct with that
 * item's cover URL, id and name.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetActivityBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.adapter.ActivitiesAdapter;
import com.obvotor.nectar.ui.main.ui.presenter.ActivitiesPresenter;
import com.obvotor.nectar.ui.main.ui.view.IActivitiesView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ActivitiesAct extends BaseActivity<ActivitiesPresenter> implements IActivitiesView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ctb_title)
    CommonTitleBar       ctbTitle;
    @BindView(R.id.rv_acitities)
    RecyclerView         rvAcitities;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout         smartRefreshLayout;

    /**
     * Next page for load-more to request; starts at 1 and is reset to 2 after each type 1
     * response, since refreshes always fetch page 1.
     */
    private int mPage = 1;
    private ActivitiesAdapter mAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected ActivitiesPresenter createPresenter() {
        return new ActivitiesPresenter(this);
    }

    @Override
    protected void initData() {
        // The first load uses the same arguments as a pull-to-refresh (page 1, 12 items, type 1),
        // so its response replaces the adapter contents.
        mPresenter.getActivity(getDeviceId_2(),getToken(),getSecret(),1,12,1);
    }

    @Override
    protected void initView() {
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvAcitities.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getActivity(getDeviceId_2(),getToken(),getSecret(),1,12,1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for page mPage with type 2; if the request fails, mPage is
                // unchanged and the next pull asks for the same page again.
                mPresenter.getActivity(getDeviceId_2(),getToken(),getSecret(),mPage,12,2);
            }
        });
        mAdapter = new ActivitiesAdapter();
        mAdapter.bindToRecyclerView(rvAcitities);
        // The adapter shows this layout in the list while its data is empty, for example after a
        // refresh that returns no items.
        mAdapter.setEmptyView(R.layout.view_no_data,rvAcitities);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_activities_layout;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onGetActivitySuccess(List<GetActivityBean> list, int type) {
        switch (type){
            case 1://拉取新数据
                // Type 1 is the first load or a refresh: the new list replaces everything shown,
                // so the next load-more must continue from page 2.
                smartRefreshLayout.finishRefresh();
                mAdapter.setNewData(list);
                mAdapter.notifyDataSetChanged();
                mPage = 2;
                break;
            case 2:
                smartRefreshLayout.finishLoadMore();
                // An empty page stops the load-more spinner and leaves mPage as it is; with mPage
                // 3 and no items, the next pull requests page 3 again.
                if (list.size() == 0){
                    return;
                }
                // After page N arrives, the next request is for N+1; loading page 2 sets mPage to
                // 3.
                mPage ++;
                smartRefreshLayout.finishLoadMore();
                mAdapter.addData(list);
                break;
        }
    }

    @Override
    public void onGetActivityError(String msg) {
        // Both indicators are stopped because this callback does not say whether a refresh or a
        // load-more failed.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onServerError(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, which holds refreshed and appended items in
        // the order shown.
        GetActivityBean bean = mAdapter.getData().get(position);
        Intent intent = new Intent(this, StatureShowAct.class);
        Bundle bundle = new Bundle();
        // Cover URL, id and name go to the next screen as string extras under these keys.
        bundle.putString("intent_img_url",bean.getCoverUrl());
        bundle.putString("intent_id",bean.getId());
        bundle.putString("intent_name",bean.getActiveName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
