/*
 * Shows the user's collected "selected" evaluations in a paged list with pull-to-refresh and
 * load-more. The first page is requested with request code 1 and later pages with code 2, always
 * 12 items per page. The presenter answers through onGetUserCollectionsBySelectedSuccess or
 * onGetUserCollectionsBySelectedError with that same code, and the code decides whether the list
 * is replaced or extended. mPage holds the next page number to ask for, and a page shorter than 12
 * items stops further loading. Tapping a row opens the evaluation detail screen.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.main.adapter.SelectedEvaluationAdapter;
import com.obvotor.nectar.ui.main.ui.activity.EvaluationDetailAct;
import com.obvotor.nectar.ui.my.ui.presenter.SelectedPresenter;
import com.obvotor.nectar.ui.my.ui.view.ISelectedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

//我的收藏-精选
public class SelectedFragment extends BaseFragment<SelectedPresenter>
        implements ISelectedView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SelectedEvaluationAdapter mAdapter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Next page number for load-more. It is reset to 2 after each successful first page and
     * increased after each extra page.
     */
    private int mPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_fragment_selected_layout;
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelectedEvaluationAdapter(1);
        mAdapter.bindToRecyclerView(rvList);
        // The loading layout stays as the empty view until the first response replaces it.
        mAdapter.setEmptyView(R.layout.view_loading, rvList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, rvList);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh re-requests page 1 with code 1, so a success resets mPage and
                // replaces the whole list.
                mPresenter.getUserCollectionsSelected(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
            }
        });
    }

    @Override
    public void loadData() {
        fetchDataFromServer();
    }

    private void fetchDataFromServer() {
        mPresenter.getUserCollectionsSelected(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String error) {

    }

    @Override
    protected SelectedPresenter createPresenter() {
        return new SelectedPresenter(this);
    }

    @Override
    public void onGetUserCollectionsBySelectedSuccess(List<GetEvaluationsBean> data, int requestCode) {
        dismissLoadDialog();
        // Code 1 means first page or refresh, and code 2 means a load-more page. Example: page 1
        // returns 12 items, so mPage becomes 2 and loading more stays on. Page 2 then returns 5
        // items, so mPage becomes 3, and because 5 < 12 loadMoreEnd stops further requests.
        switch (requestCode) {
            case 1:
                smartRefreshLayout.finishRefresh();
                if (data.size() == 0) {
                    // An empty first page swaps the loading placeholder for the no-data layout.
                    mAdapter.setEmptyView(R.layout.view_no_data, rvList);
                }
                mPage = 2;
                mAdapter.setNewData(data);
                break;
            case 2:
                mPage++;
                mAdapter.addData(data);
                break;
        }
        // A page with fewer than 12 items is treated as the last one.
        if (data.size() < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetUserCollectionsBySelectedError(String error, int requestCode) {
        showToast(error);
        switch (requestCode) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // A failed first page replaces the empty view with a failure layout. Tapping it
                // shows the loading view again and repeats the page-1 request.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_fail, rvList, false);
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
                // A failed extra page leaves mPage unchanged, so the next load-more asks for the
                // same page again.
                mAdapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, EvaluationDetailAct.class);
        // Passes the item's id, plus the URL of its first file, to the detail screen. The URL is
        // an empty string when the item has no files.
        intent.putExtra("intent_id", mAdapter.getData().get(position).getId());
        intent.putExtra("img_url",
                mAdapter.getData().get(position).getFiles().size() == 0 ? "" : mAdapter.getData().get(position).getFiles().get(0).getUrl());
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Request code 2 makes the success handler append to the list instead of replacing it.
        mPresenter.getUserCollectionsSelected(getDeviceId(), getToken(), getSecret(), mPage, 12, 2);
    }
}
