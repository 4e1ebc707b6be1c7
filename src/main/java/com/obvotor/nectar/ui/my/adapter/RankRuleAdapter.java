/*
 * Shows level rules as RecyclerView rows, one for each LevelRulesBean in the caller's list, which
 * the adapter keeps by reference. Each row shows three things. The rank title is a symbol string
 * followed by the bean's num. The day count comes from the bean. The level label comes from the
 * row position rather than from the bean.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetLevelInfoBean;
import com.obvotor.nectar.utils.ListUtils;

import java.util.List;

public class RankRuleAdapter extends RecyclerView.Adapter<RankRuleAdapter.RankRuleVh> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<GetLevelInfoBean.LevelRulesBean> mDatas;

    public RankRuleAdapter(Context context, List<GetLevelInfoBean.LevelRulesBean> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RankRuleVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.co_my_rv_rank_rule_layout, parent, false);
        return new RankRuleVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankRuleVh holder, int position) {
        GetLevelInfoBean.LevelRulesBean bean = mDatas.get(position);

        holder.tvRankTitle.setText(mContext.getResources().getString(R.string.co_my_rank_symbol) + bean.getNum());
        // String.valueOf is needed here: passing the int straight to setText would be read as a
        // string resource id.
        holder.tvRankDay.setText(String.valueOf(bean.getDays()));
        // Levels count from 1 by position, so row 0 shows the lv string followed by 1, and row 2
        // shows it followed by 3.
        holder.tvRankNum.setText(mContext.getString(R.string.lv) + String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class RankRuleVh extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank_title)
        TextView tvRankTitle;
        @BindView(R.id.tv_rank_num)
        TextView tvRankNum;
        @BindView(R.id.tv_rank_day)
        TextView tvRankDay;

        public RankRuleVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the rows in place on the list object the constructor received. The list is cleared
     * only when ListUtils.isList accepts it.
     */
    public void setDatas(List<GetLevelInfoBean.LevelRulesBean> list) {
        if (ListUtils.isList(mDatas)) {
            mDatas.clear();
        }
        mDatas.addAll(list);
    }

}
