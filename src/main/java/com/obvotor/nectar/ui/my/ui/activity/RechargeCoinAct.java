/*
 * Lists fixed coin packages in a three-column grid, shows the user's current coin balance and
 * passes the chosen package on to RechargeAct. The balance is requested from the presenter on
 * every onStart, and the reply lands in onGetUserBalanceSuccess. Tapping a grid item replaces
 * mRechargeB and resets each item's checked flag. The go button then sends mRechargeB as a
 * parcelable extra under TAG.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RechargeB;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.adapter.RechargeListAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.RechargeCoinPresenter;
import com.obvotor.nectar.ui.my.ui.view.IRechargeCoinView;
import com.obvotor.nectar.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class RechargeCoinAct extends BaseActivity<RechargeCoinPresenter> implements IRechargeCoinView
        , BaseQuickAdapter.OnItemClickListener {

    /**
     * Intent extra key shared with RechargeAct, which reads the package back with the same
     * constant.
     */
    public static final String TAG = "选择充值M币";

    @BindView(R.id.ctb_title)
    CommonTitleBar mCtbTitle;

    @BindView(R.id.tv_recharge_balance)
    TextView mTvRechargeBalance;

    @BindView(R.id.tv_recharge_balance_txt)
    TextView mTvRechargeBalanceTxt;

    @BindView(R.id.rv_recharge)
    RecyclerView mRvRecharge;

    private RechargeListAdapter mAdapter;

    /**
     * Package handed to RechargeAct. Until an item is tapped, it is a separate object built with
     * the same values as the first list entry, which starts out checked.
     */
    private RechargeB mRechargeB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected RechargeCoinPresenter createPresenter() {
        return new RechargeCoinPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {

        mCtbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvRechargeBalanceTxt.setText("当前" + getString(R.string.my_coin));
    }

    @Override
    protected void initData() {

        // 默认选中第一个
        mRechargeB = new RechargeB(true, 10, 1);

        mAdapter = new RechargeListAdapter(getData());
        mRvRecharge.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvRecharge.setAdapter(mAdapter);
        mRvRecharge.setHasFixedSize(true);
        mRvRecharge.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onGetUserBalanceSuccess(String msg) {

        // The balance string is parsed as a double and truncated to int, so "12.7" shows as 12.
        // Non-numeric text throws NumberFormatException.
        mTvRechargeBalance.setText(String.valueOf((int)Double.parseDouble(msg)));
    }

    @Override
    public void onGetUserBalanceError(String msg) {

    }

    @Override
    public void onServerError(String error) {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Fetched in onStart rather than once at creation, so the figure is requested again each
        // time the screen becomes visible, such as after RechargeAct finishes.
        mPresenter.getUserBalance(getDeviceId_2(),getToken(),getSecret());

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge_coin;
    }

    /**
     * Six fixed packages. Only the first starts checked, which matches the default mRechargeB.
     */
    private List<RechargeB> getData() {
        List<RechargeB> list = new ArrayList<>();
        list.add(new RechargeB(true, 10, 1));
        list.add(new RechargeB(false, 100, 10));
        list.add(new RechargeB(false, 300, 30));
        list.add(new RechargeB(false, 500, 50));
        list.add(new RechargeB(false, 1000, 100));
        list.add(new RechargeB(false, 3000, 300));
        return list;
    }

    @OnClick(R.id.tv_go)
    public void onViewClicked() {

        Intent intent = new Intent(mContext,RechargeAct.class);
        // RechargeB must be parcelable for putExtra, and RechargeAct reads it back with
        // getParcelableExtra under the same key.
        intent.putExtra(TAG,mRechargeB);
        startActivity(intent);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The tapped item becomes the selection, and the loop leaves exactly that one item
        // checked. notifyDataSetChanged then redraws the whole grid so the old check mark clears.
        mRechargeB = (RechargeB) mAdapter.getData().get(position);

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (i == position) {
                ((RechargeB) mAdapter.getData().get(i)).setChecked(true);
            } else {
                ((RechargeB) mAdapter.getData().get(i)).setChecked(false);
            }
        }

        mAdapter.notifyDataSetChanged();

    }
}
