/*
 * Shows provinces as rows, each with a name and a checkbox, and moves a single selection between
 * them. The adapter works on the caller's list object directly, so setDatas clears and refills
 * that same list. mSelectedPos holds the index of the checked bean. A checkbox click moves the
 * checked flag from that index to the clicked row, redraws every row, and then reports the clicked
 * bean to the optional listener.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetProvinceBean;
import com.obvotor.nectar.utils.ListUtils;

import java.util.List;

public class ProvinceListAdapter extends RecyclerView.Adapter<ProvinceListAdapter.ProvinceListVh> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<GetProvinceBean> mDatas;
    private int mSelectedPos = 0;

    public ProvinceListAdapter(Context context, List<GetProvinceBean> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
        // If several beans arrive checked, the last one wins: flags false, true, true give
        // mSelectedPos 2. If none is checked, it stays 0, so the first click unchecks row 0.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                mSelectedPos = i;
            }
        }
    }

    public interface OnCheckBoxSelectedListener {
        void onItemSelected(GetProvinceBean bean);
    }

    private OnCheckBoxSelectedListener OnCheckBoxSelectedListener;

    public void setOnCheckBoxSelectedListener(OnCheckBoxSelectedListener listener) {
        OnCheckBoxSelectedListener = listener;
    }

    @NonNull
    @Override
    public ProvinceListVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.co_my_rv_province_list_layout, parent, false);
        return new ProvinceListVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProvinceListVh holder, final int position) {
        final GetProvinceBean bean = mDatas.get(position);
        holder.tvName.setText(bean.getProvince());

        holder.cbSelect.setChecked(bean.isChecked());
        // The old row is unchecked through mSelectedPos and the clicked row is checked.
        // notifyDataSetChanged then rebinds every row, so each checkbox is set again from its
        // bean's flag. For example, with row 2 selected, clicking row 5 unchecks bean 2 and checks
        // bean 5.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas.get(mSelectedPos).setChecked(false);
                mSelectedPos = position;
                mDatas.get(mSelectedPos).setChecked(true);
                notifyDataSetChanged();
                if (OnCheckBoxSelectedListener != null) {
                    OnCheckBoxSelectedListener.onItemSelected(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ProvinceListVh extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        public ProvinceListVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Refills the list in place and recomputes mSelectedPos from the new flags. It resets to 0
     * first, so an index from the old list is never kept.
     */
    public void setDatas(List<GetProvinceBean> list) {
        if (ListUtils.isList(mDatas)) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        mSelectedPos = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                mSelectedPos = i;
            }
        }
        notifyDataSetChanged();
    }
}
