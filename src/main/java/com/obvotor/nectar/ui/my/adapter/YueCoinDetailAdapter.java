/*
 * Flattens each day's coin records into one list and shows every record as a row, built with
 * MyWalletYueCoinDetailItemAdapter's holder and layout.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetTasksDetailBean;
import com.obvotor.nectar.data.bean.my.GetYueCoinDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 月币明细 适配器：逐条列出每天的记录
 */
public class YueCoinDetailAdapter extends RecyclerView.Adapter<MyWalletYueCoinDetailItemAdapter.DetailVh> {
    private LayoutInflater mLayoutInflater;
    /**
     * Initialised at its declaration, so it already exists when the constructor calls setDatas.
     */
    private List<GetTasksDetailBean.DetailBean> mDetails = new ArrayList<>();

    public YueCoinDetailAdapter(Context context, List<GetYueCoinDetailBean> datas) {
        mLayoutInflater = LayoutInflater.from(context);
        setDatas(datas);
    }

    public void setDatas(List<GetYueCoinDetailBean> datas) {
        // Rebuilds from scratch: two days with 3 and 2 records give 5 rows, and the first day's
        // records take positions 0 to 2. The list and each day's detail list must be non-null,
        // because the loop and addAll read them.
        mDetails.clear();
        for (GetYueCoinDetailBean day : datas) {
            mDetails.addAll(day.getDetail());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyWalletYueCoinDetailItemAdapter.DetailVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyWalletYueCoinDetailItemAdapter.DetailVh(mLayoutInflater.inflate(R.layout.co_my_rv_yue_coin_detail_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyWalletYueCoinDetailItemAdapter.DetailVh holder, int position) {
        holder.bind(mDetails.get(position));
    }

    @Override
    public int getItemCount() {
        return mDetails.size();
    }
}
