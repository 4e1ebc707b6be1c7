/*
 * Shows a list of days, each with a month and day cut from the day string and a nested list of
 * that day's evaluations. Every bind builds a fresh nested adapter over the day's result list and
 * attaches it to the row's inner RecyclerView. A tap on a nested item starts the evaluation detail
 * screen with that item's id. The outer list is the same object the caller passed in: setDatas
 * changes it in place and makes no notify call here.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsByDayBean;
import com.obvotor.nectar.ui.main.ui.activity.EvaluationDetailAct;
import com.obvotor.nectar.utils.ListUtils;

import java.util.List;

public class SelectedEvaluationListAdapter extends RecyclerView.Adapter<SelectedEvaluationListAdapter.SelectedEvaluationListVh> {

    private Context mContext;
    private List<GetEvaluationsByDayBean> mDatas;
    private LayoutInflater mLayoutInflater;

    public SelectedEvaluationListAdapter(Context mContext, List<GetEvaluationsByDayBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public SelectedEvaluationListVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.co_main_rv_selected_evaluation_list_layout, parent, false);
        return new SelectedEvaluationListVh(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SelectedEvaluationListVh vh, int position) {
        GetEvaluationsByDayBean bean = mDatas.get(position);

        String data = bean.getDay();
        // For a day in yyyy-MM-dd form, indices 5–6 give MM and index 8 to the end gives dd. A
        // string shorter than 8 characters makes substring throw StringIndexOutOfBoundsException.
        String mouth = data.substring(5, 7);
        String day = data.substring(8, data.length());

        vh.tvDateDay.setText(day);
        vh.tvDataMouth.setText(mouth);
        // A new layout manager and adapter are made on every bind, so a recycled row drops the
        // previous day's nested list.
        vh.rvSelectedEvaluationListDetail.setLayoutManager(new LinearLayoutManager(mContext));
        SelectedEvaluationAdapter mAdapter = new SelectedEvaluationAdapter(bean.getResult());
        mAdapter.bindToRecyclerView(vh.rvSelectedEvaluationListDetail);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position here is the index inside the nested adapter's data, not the outer row
                // index. The outer bean and position are shadowed by these locals.
                List<GetEvaluationsBean> datas = mAdapter.getData();
                GetEvaluationsBean bean = datas.get(position);
                Intent intent = new Intent(mContext, EvaluationDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("intent_id", bean.getId());
                // img_url is put, as an empty string, only when the item has no files. When files
                // exist the key is absent from the bundle.
                if (bean.getFiles() == null || bean.getFiles().size() == 0) {
                    bundle.putString("img_url", "");
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setDatas(List<GetEvaluationsByDayBean> datas) {
        // The list is cleared only when ListUtils.isList accepts it; the new items are then
        // appended. Because mDatas is the constructor's list, the caller sees the change, and a
        // null datas makes addAll throw.
        if (ListUtils.isList(mDatas))
            mDatas.clear();
        mDatas.addAll(datas);
    }

    public static class SelectedEvaluationListVh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date_day)
        TextView tvDateDay;
        @BindView(R.id.tv_date_mouth)
        TextView tvDataMouth;
        @BindView(R.id.rv_selected_evaluation_list_detail)
        RecyclerView rvSelectedEvaluationListDetail;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public SelectedEvaluationListVh(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through the generated holder binding,
            // which throws if any id is missing from itemView.
            ButterKnife.bind(this, itemView);
        }

    }
}
