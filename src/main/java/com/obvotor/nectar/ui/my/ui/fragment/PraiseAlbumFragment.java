/*
 * Shows albums in a two-column grid, loaded a page of 12 at a time through
 * InterestAlbumPresenter.otherAlbum with pull-to-refresh and load-more. Requests pass 1 to load
 * page 1 and replace the data, or 2 to append page mPage; the two-argument success and error
 * callbacks switch on that value. The one-argument callback overloads are empty. Tapping an album
 * opens InterestManDetailAct, and tapping any child view opens the owner's personal page.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.main.adapter.InterestAlbumAdapter;
import com.obvotor.nectar.ui.main.ui.activity.InterestManDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.main.ui.presenter.InterestAlbumPresenter;
import com.obvotor.nectar.ui.main.ui.view.IInterestAlbumView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PraiseAlbumFragment extends BaseFragment<InterestAlbumPresenter> implements IInterestAlbumView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private InterestAlbumAdapter mAdapter;
    private int mType;
    /**
     * Next page for load-more: set to 2 after page 1 arrives and raised by one after each appended
     * page.
     */
    private int mPage;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_praise_album;
    }

    @Override
    protected InterestAlbumPresenter createPresenter() {
        return new InterestAlbumPresenter(this);
    }

    @Override
    public void initData() {
        // Two columns, so each page of 12 fills six rows.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh asks for page 1 with request type 1, so the result replaces the grid.
                mPresenter.otherAlbum(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
            }
        });
        mAdapter = new InterestAlbumAdapter(1);
        mAdapter.bindToRecyclerView(rvList);
        mAdapter.setEmptyView(R.layout.view_loading, rvList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    @Override
    public void loadData() {
        fetchDataFromServer();
    }

    private void fetchDataFromServer() {
        // Builds a presenter if none exists so the first-page request is never sent through null.
        if (mPresenter == null) {
            mPresenter = new InterestAlbumPresenter(this);
        }
        mPresenter.otherAlbum(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
    }

    /**
     * This overload and the matching error overload do nothing; results are handled by the
     * two-argument versions below.
     */
    @Override
    public void onOtherAlbumSuccess(List<GetAlbumsBean> listData) {

    }

    @Override
    public void onOtherAlbumError(String msg) {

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
    public void onOtherAlbumSuccess(List<GetAlbumsBean> listData, int requestType) {
        dismissLoadDialog();
        switch (requestType) {
            case 1:
                smartRefreshLayout.finishRefresh();
                if (listData.size() == 0) {
                    mAdapter.setEmptyView(R.layout.view_no_data, rvList);
                }
                // Whatever mPage held before, the next load-more after page 1 asks for page 2.
                mPage = 2;
                mAdapter.setNewData(listData);
                break;
            case 2:
                mPage++;
                mAdapter.addData(listData);
                break;
        }

        // Fewer than 12 items marks the end, e.g. 5 items stops load-more; exactly 12 allows
        // another request.
        if (listData.size() < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onOtherAlbumError(String error, int requestType) {
        showToast(error);
        switch (requestType) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // A failed first page shows a fail layout; tapping it shows loading again and
                // re-requests page 1.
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
                // mPage is unchanged on failure, so the retry requests the same page.
                mAdapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child view tap opens the album owner's personal page, whichever child was tapped.
        startActivity(new Intent(mContext, PersonalMainPageAct.class)
                .putExtra("id", mAdapter.getData().get(position).getUserId()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetAlbumsBean bean = mAdapter.getData().get(position);
        Intent intent = new Intent(mContext, InterestManDetailAct.class);
        Bundle bundle = new Bundle();
        // InterestManDetailAct receives the album id, avatar and nickname under these keys.
        bundle.putString("intent_id", bean.getId());
        bundle.putString("intent_head_img", bean.getHeadimg());
        bundle.putString("intent_nick", bean.getNick());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Request type 2 makes the success callback append and advance mPage.
        mPresenter.otherAlbum(getDeviceId(), getToken(), getSecret(), mPage, 12, 2);
    }
}
