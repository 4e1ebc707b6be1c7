/*
 * Shows the user's coin detail records in a list. loadData asks the presenter for page 1 with 12
 * items. onYueCoinDetailSuccess builds the adapter on the first accepted result and hands later
 * results to that same adapter. Pull-to-refresh and load-more only close their indicators after
 * 2000 ms, without asking for data. Views are bound with ButterKnife in onCreateView and released
 * in onDestroyView.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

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

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetYueCoinDetailBean;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.base.utils.ToastUtils;
import com.obvotor.nectar.ui.my.adapter.YueCoinDetailAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.YueCoinDetailPresenter;
import com.obvotor.nectar.ui.my.ui.view.IYueCoinDetailView;
import com.obvotor.nectar.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class YueCoinDetailFragment extends BaseFragment<YueCoinDetailPresenter> implements IYueCoinDetailView {
    /**
     * Binding handle from ButterKnife.bind; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_yue_coin_detail)
    RecyclerView rvYueCoinDetail;
    private YueCoinDetailAdapter mYueCoinDetailAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_fragment_yue_coin_detail_layout;
    }

    @Override
    public void initData() {
        rvYueCoinDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after a 2000 ms delay; no request is sent.
                smartRefreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void loadData() {
        // Requests a fixed first page of 12 records.
        mPresenter.getYueCoinDetail(getDeviceId(), getToken(), getSecret(), 1, 12);
    }

    @Override
    protected YueCoinDetailPresenter createPresenter() {
        return new YueCoinDetailPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has created the view, so the annotated fields refer to this
        // view's children.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the field references once the fragment's view is destroyed.
        unbinder.unbind();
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
    public void onYueCoinDetailSuccess(List<GetYueCoinDetailBean> data) {
        // Results that fail ListUtils.isList are ignored, so the list keeps whatever it showed
        // before.
        if (ListUtils.isList(data)) {
            // The adapter is created once and then reused; later results replace its data through
            // setDatas.
            if (mYueCoinDetailAdapter == null) {
                mYueCoinDetailAdapter = new YueCoinDetailAdapter(getActivity(), data);
            } else {
                mYueCoinDetailAdapter.setDatas(data);
            }
            // The adapter is set again on every accepted result, even when it is the same
            // instance.
            rvYueCoinDetail.setAdapter(mYueCoinDetailAdapter);
        }
    }

    @Override
    public void onYueCoinDetailError(String error) {
        // Errors from the coin detail request are shown only as a toast.
        ToastUtils.getInstance().showToast(getActivity(), error);
    }
}
