/*
 * Each row is one day of coin records. The row shows the day and month cut from the day string,
 * then nests a vertical RecyclerView that lists that day's detail entries.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetTasksDetailBean;

/**
 * 月币专区-月币明细 适配器
 */

public class MyWalletYueCoinDetailAdapter extends BaseQuickAdapter<GetTasksDetailBean, BaseViewHolder> {

    public MyWalletYueCoinDetailAdapter() {
        super(R.layout.co_my_rv_my_wallet_yue_coin_detail_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetTasksDetailBean getTasksDetailBean) {

        String date = getTasksDetailBean.getDay();
        // Assumes the month sits at characters 5 and 6 and the day runs from index 8 to the end. A
        // string shorter than 8 characters throws StringIndexOutOfBoundsException.
        String month = date.substring(5, 7);
        String day = date.substring(8, date.length());
        baseViewHolder.setText(R.id.tv_wallet_day, day + "/");
        baseViewHolder.setText(R.id.tv_wallet_month, month + "月");

        RecyclerView rvList = baseViewHolder.getView(R.id.rv_list);
        // A new layout manager and child adapter are made on every bind, so a recycled row shows
        // only the current day's entries.
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        MyWalletYueCoinDetailItemAdapter itemAdapter = new MyWalletYueCoinDetailItemAdapter(mContext,getTasksDetailBean.getDetail());
        rvList.setAdapter(itemAdapter);
    }
}
