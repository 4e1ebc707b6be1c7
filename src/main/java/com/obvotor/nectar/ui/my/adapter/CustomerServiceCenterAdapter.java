/*
 * Lists question titles from GetQuestionsBean items and reports taps through an optional listener.
 * The list is held by reference: setDatas swaps it and redraws every row. Each bind reads the bean
 * at its position and sets a fresh click handler on the row.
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
import com.obvotor.nectar.data.bean.my.GetQuestionsBean;

import java.util.List;

/**
 * 客服中心-常见问题 适配器
 */
public class CustomerServiceCenterAdapter extends RecyclerView.Adapter<CustomerServiceCenterAdapter.QuestionVh> {
    private LayoutInflater mLayoutInflater;
    /**
     * Must not be null, because getItemCount and onBindViewHolder read it directly.
     */
    private List<GetQuestionsBean> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public CustomerServiceCenterAdapter(Context context, List<GetQuestionsBean> datas) {
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The handler checks this field at click time, so a listener set after the rows are bound
        // still gets taps. Setting null turns taps off.
        mOnItemClickListener = listener;
    }

    public void setDatas(List<GetQuestionsBean> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuestionVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionVh(mLayoutInflater.inflate(R.layout.co_my_rv_question_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionVh holder, int position) {
        final GetQuestionsBean bean = mDatas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // 问题详情页以 HTML 展示答案，所以点击时交出答案内容
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean.getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class QuestionVh extends RecyclerView.ViewHolder {
        TextView tvTitle;

        QuestionVh(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
