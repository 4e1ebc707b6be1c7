/*
 * Shows a paged list of evaluations grouped by day, with pull-to-refresh and load-more. initView
 * sets up the list and the SmartRefreshLayout listeners, and initData does the first load behind a
 * loading dialog. Every request goes to SelectedEvaluationPresenter.getEvaluationsByDay, whose
 * last argument is 1 for refresh or 2 for load more. These are the same codes
 * onGetEvaluationsByDaySuccess switches on to replace or append rows. mPage holds the next page to
 * ask for, and mData is the list the adapter draws from; after initView creates it, only that
 * callback changes it.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsByDayBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.utils.ToastUtils;
import com.obvotor.nectar.ui.main.adapter.SelectedEvaluationListAdapter;
import com.obvotor.nectar.ui.main.ui.presenter.SelectedEvaluationPresenter;
import com.obvotor.nectar.ui.main.ui.view.ISelectedEvaluationView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectedEvaluationAct extends BaseActivity<SelectedEvaluationPresenter> implements ISelectedEvaluationView {
    public static final String NAME = "评测详情";

    @BindView(R.id.rl_root)
    LinearLayout rlRoot;

    @BindView(R.id.ctb_selected_evaluation)
    CommonTitleBar ctbSelectedEvaluation;

    @BindView(R.id.rv_selected_evaluation_list)
    RecyclerView rvSelectedEvaluationList;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private SelectedEvaluationListAdapter mAdapter;
    private List<GetEvaluationsByDayBean> mData;
    /**
     * Next page to request on load more. The refresh path resets it to 2 after loading page 1.
     */
    private int mPage = 1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.rl_root);
    }

    @Override
    protected SelectedEvaluationPresenter createPresenter() {
        return new SelectedEvaluationPresenter(this);
    }

    @Override
    public void initData() {
        showLoadDialog();
        // The first load asks for page 1 with the refresh code, so its result clears mData and
        // sets mPage to 2. It needs initView to have created mData and mAdapter before the answer
        // arrives.
        mPresenter.getEvaluationsByDay(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
    }

    @Override
    public void initView() {
        if (ctbSelectedEvaluation != null) {
            ctbSelectedEvaluation.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        rvSelectedEvaluationList.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getEvaluationsByDay(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for page mPage. The counter moves forward only in the success callback, so
                // a failed request leaves it unchanged and the next pull retries the same page.
                mPresenter.getEvaluationsByDay(getDeviceId_2(), getToken(), getSecret(), mPage, 12, 2);
            }
        });

        mData = new ArrayList<>();
        mAdapter = new SelectedEvaluationListAdapter(this, mData);
        rvSelectedEvaluationList.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_selected_evaluation_layout;
    }

    @Override
    public void onServerError(String err) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onGetEvaluationsSuccess(List<GetEvaluationsBean> list) {

    }

    @Override
    public void onGetEvaluationsError(String err) {

    }

    @Override
    public void onGetEvaluationsByDaySuccess(List<GetEvaluationsByDayBean> getEvaluationsByDayBeanList, int type) {
        dismissLoadDialog();
        // type 1: refresh, type 2: load more
        switch (type) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // A refresh throws away every loaded page and keeps only the newly returned first
                // page.
                mData.clear();
                mData.addAll(getEvaluationsByDayBeanList);
                mAdapter.notifyDataSetChanged();
                mPage = 2;
                break;
            case 2:
                smartRefreshLayout.finishLoadMore();
                // An empty page ends load more without changing mPage or the list, so the next
                // pull asks for the same page again. Example: after a refresh mPage is 2, and a
                // load more that returns rows appends them and sets mPage to 3.
                if (getEvaluationsByDayBeanList.size() == 0) {
                    break;
                }
                mPage++;
                smartRefreshLayout.finishLoadMore();
                mData.addAll(getEvaluationsByDayBeanList);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onGetEvaluationsByDayError(String err) {
        dismissLoadDialog();
        // The error carries no type code, so both finishRefresh and finishLoadMore are called to
        // stop whichever gesture is running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtils.getInstance().showToast(getApplicationContext(), err);
    }
}
