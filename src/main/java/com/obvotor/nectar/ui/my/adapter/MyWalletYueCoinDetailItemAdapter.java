/*
 * Shows one row for each detail record, with its title, date and coin text. DetailVh finds the
 * three TextViews once per inflated row and bind fills them. YueCoinDetailAdapter uses the same
 * holder class over the same row layout.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetTasksDetailBean;

import java.util.List;

/**
 * 月币明细 一天内的每一条记录
 */
public class MyWalletYueCoinDetailItemAdapter extends RecyclerView.Adapter<MyWalletYueCoinDetailItemAdapter.DetailVh> {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference and must be non-null, since getItemCount reads its size.
     */
    private List<GetTasksDetailBean.DetailBean> mDatas;

    public MyWalletYueCoinDetailItemAdapter(Context context, List<GetTasksDetailBean.DetailBean> datas) {
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @NonNull
    @Override
    public DetailVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailVh(mLayoutInflater.inflate(R.layout.co_my_rv_yue_coin_detail_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailVh holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Static and package-visible so that YueCoinDetailAdapter in this package can create and bind
     * it. The row layout must contain tv_title, tv_date and tv_coin, or the fields stay null.
     */
    static class DetailVh extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvCoin;

        DetailVh(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvCoin = itemView.findViewById(R.id.tv_coin);
        }

        void bind(GetTasksDetailBean.DetailBean bean) {
            tvTitle.setText(bean.getTitle());
            tvDate.setText(bean.getDate());
            tvCoin.setText(bean.getCoin());
        }
    }
}
