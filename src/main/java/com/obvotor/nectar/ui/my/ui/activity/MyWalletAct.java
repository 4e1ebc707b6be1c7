/*
 * Shows the user's coin wallet: a header with the coin balance and links to recharge and to the
 * rules page, above a paged list of coin detail entries with pull-to-refresh and load-more. The
 * first load and each refresh call the presenter twice: getTasksDetail for page 1 of 12 entries
 * with load type 1, and getUserBalance. Load-more asks for page mPage with load type 2. The
 * replies come back through the success and failure callbacks, which fill the list or the balance
 * and end the refresh indicators. Detail pages and the balance are handled separately, so either
 * can fail on its own.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetTasksDetailBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.adapter.MyWalletYueCoinDetailAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.MyWalletPresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyWalletView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description : 我的钱包
 */

public class MyWalletAct extends BaseActivity<MyWalletPresenter> implements IMyWalletView {


    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Balance text view inside the list header; it is set in initView and written only by
     * onGetUserBalanceSuccess.
     */
    TextView tvYueCoinNum;
    private MyWalletYueCoinDetailAdapter mAdapter;
    /**
     * Next page for load-more; starts at 1 and is set to 2 by each type-1 result.
     */
    private int mPage = 1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_my_wallet_layout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ctbTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right action opens the recharge screen.
                startActivity(new Intent(mContext, RechargeCoinAct.class));
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getTasksDetail(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
                // A refresh also reloads the balance, so the header stays in step with the list.
                mPresenter.getUserBalance(getDeviceId_2(), getToken(), getSecret());
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Type 2 makes a successful reply append to the list instead of replacing it.
                mPresenter.getTasksDetail(getDeviceId_2(), getToken(), getSecret(), mPage, 12, 2);
            }
        });



        mAdapter = new MyWalletYueCoinDetailAdapter();
        // The header is inflated with the list as its parent but not attached to it; the adapter
        // places it above the rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.co_my_act_my_wallet_head, rvList, false);
        TextView tvMyCoin = headView.findViewById(R.id.tv_my_coin);
        tvMyCoin.setText("我的" + getString(R.string.my_coin));

        TextView tvMyCoinDetail = headView.findViewById(R.id.tv_my_coin_detail);
        tvMyCoinDetail.setText(getString(R.string.my_coin) + "明细");

        ImageView imageView = headView.findViewById(R.id.iv_wallet_rule);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletAct.this, UserProtocolAct.class);
                // The rules screen gets a title extra and a URL extra pointing at an HTML page in
                // the app's assets.
                intent.putExtra("UserProtocolAct", "规则说明");
                intent.putExtra("url", "file:///android_asset/recharge_rule.html");
                startActivity(intent);
            }
        });

        tvYueCoinNum = headView.findViewById(R.id.tv_my_coin_num);

        mAdapter.addHeaderView(headView);
        // The adapter is set only after the header has been added, so the first layout already
        // includes the header.
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The first load uses the same calls as a pull-to-refresh.
        mPresenter.getTasksDetail(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
        mPresenter.getUserBalance(getDeviceId_2(), getToken(), getSecret());
    }

    @Override
    public void onGetTasksDetailSuccess(List<GetTasksDetailBean> list, int loadType) {
        dismissLoadDialog();
        switch (loadType) {
            case 1:
                smartRefreshLayout.finishRefresh();
                mAdapter.setNewData(list);
                // After page 1 is shown, the next load-more asks for page 2.
                mPage = 2;
                break;
            case 2:
                smartRefreshLayout.finishLoadMore();
                // An empty page returns here with mPage unchanged, so the next load-more asks for
                // the same page again; a non-empty page moves mPage from 2 to 3, for example.
                if (list.size() == 0) return;
                mPage++;
                smartRefreshLayout.finishLoadMore();
                mAdapter.addData(list);
                break;
        }

    }

    @Override
    public void onServerError(String error) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onGetTasksDetailFailed(String error) {
        dismissLoadDialog();
        // Both indicators are ended because the failed request may have come from either gesture.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToast(error);
    }

    @Override
    public void onGetUserBalanceSuccess(String balance) {
        // The balance string must parse as a number, or Double.parseDouble throws
        // NumberFormatException.
        double balanceValue = Double.parseDouble(balance);
        // The cast drops the fraction toward zero, so "12.9" shows as 12.
        int coinNum = (int) balanceValue;
        tvYueCoinNum.setText(String.valueOf(coinNum));
    }

    @Override
    public void onGetUserBalanceError(String error) {
        showToast(error);
    }


}
