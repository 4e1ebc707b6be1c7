/*
 * Shows the user's sign-in record: a header that spreads the sign-in count over four single-digit
 * text views, above a paged list of sign-in entries with pull-to-refresh and load-more. Both
 * gestures and the first load call the presenter's getMySignIn with the device id, token, secret,
 * a page number, a page size of 12 and a load type (1 to replace, 2 to append). The result comes
 * back through onGetSignInSuccess or onGetSignInError, which end the refresh indicators. The field
 * mPage carries the next page to request between those callbacks and the load-more listener.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetSignQueBean;
import com.obvotor.nectar.data.bean.my.SignListB;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.adapter.SignListAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.MySignInPresenter;
import com.obvotor.nectar.ui.my.ui.view.IMySignInView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description : 我的签到
 */
public class MySignInAct extends BaseActivity<MySignInPresenter> implements IMySignInView {


    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Digit slots of the header, filled right-aligned: mTvDay4 holds the last digit and mTvDay1
     * the first of a four-digit count.
     */
    private TextView mTvDay1, mTvDay2, mTvDay3, mTvDay4;
    private SignListAdapter mAdapter;
    /**
     * Next page number for load-more; stays 0 until the first type-1 result sets it to 2.
     */
    private int mPage;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected MySignInPresenter createPresenter() {
        return new MySignInPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_sign_in;
    }

    @Override
    public void initView() {
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 with type 1, so a successful reply replaces the
                // list instead of appending.
                mPresenter.getMySignIn(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for mPage with type 2, so a successful reply is appended.
                mPresenter.getMySignIn(getDeviceId_2(), getToken(), getSecret(), mPage, 12, 2);
            }
        });

        mAdapter = new SignListAdapter();
        // Attaches the adapter to the list; the header and empty view below are added to this
        // adapter.
        mAdapter.bindToRecyclerView(rvList);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_head, rvList, false);
        mTvDay1 = headView.findViewById(R.id.tv_day1);
        mTvDay2 = headView.findViewById(R.id.tv_day2);
        mTvDay3 = headView.findViewById(R.id.tv_day3);
        mTvDay4 = headView.findViewById(R.id.tv_day4);

        mAdapter.addHeaderView(headView);

        // Shown by the adapter in place of rows when it holds no data.
        mAdapter.setEmptyView(R.layout.view_no_data, rvList);

        fetchDataFromServer();
    }

    private void fetchDataFromServer() {
        dismissLoadDialog();
        // The first load uses the same arguments as a pull-to-refresh, so its reply also replaces
        // the list and sets mPage.
        mPresenter.getMySignIn(getDeviceId_2(), getToken(), getSecret(), 1, 12, 1);
    }

    @Override
    public void onGetSignInSuccess(SignListB signListB, int loadType) {
        dismissLoadDialog();
        // The count is written right-aligned into the four slots; for "57", mTvDay3 gets "5" and
        // mTvDay4 gets "7", while mTvDay1 and mTvDay2 are not touched. An empty count or one
        // longer than four characters changes no slot, and a null count throws before the list is
        // updated.
        String count = signListB.getCount();
        if (count.length() == 1) {
            mTvDay4.setText(count);
        } else if (count.length() == 2) {
            mTvDay3.setText(String.valueOf(count.charAt(0)));
            mTvDay4.setText(String.valueOf(count.charAt(1)));
        } else if (count.length() == 3) {
            mTvDay2.setText(String.valueOf(count.charAt(0)));
            mTvDay3.setText(String.valueOf(count.charAt(1)));
            mTvDay4.setText(String.valueOf(count.charAt(2)));
        } else if (count.length() == 4) {
            mTvDay1.setText(String.valueOf(count.charAt(0)));
            mTvDay2.setText(String.valueOf(count.charAt(1)));
            mTvDay3.setText(String.valueOf(count.charAt(2)));
            mTvDay4.setText(String.valueOf(count.charAt(3)));
        }

        List<GetSignQueBean> data = signListB.getData();
        switch (loadType) {
            case 1:
                smartRefreshLayout.finishRefresh();
                mAdapter.setNewData(data);
                // Page 1 has just been shown, so the next load-more asks for page 2.
                mPage = 2;
                break;
            case 2:
                smartRefreshLayout.finishLoadMore();
                // An empty page ends here with mPage unchanged, so the next load-more asks for the
                // same page again.
                if (data.size() <= 0) return;
                // For example, mPage 2 with a non-empty reply becomes 3 before the rows are
                // appended.
                mPage++;
                smartRefreshLayout.finishLoadMore();
                mAdapter.addData(data);
                break;
        }

    }

    @Override
    public void onGetSignInError(String error) {
        // Both indicators are ended because the failed request may have come from either a refresh
        // or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToast(error);
    }

}
