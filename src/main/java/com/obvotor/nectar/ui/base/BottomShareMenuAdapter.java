/*
 * Adapts a list of RvBottomShareMenuBean to a RecyclerView of share menu items, each showing a
 * name and a drawable background. Taps are reported through OnItemClickListener with the tapped
 * bean. The list is stored by reference, so any change to it needs the usual notify calls before
 * the view updates.
 */
package com.obvotor.nectar.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RvBottomShareMenuBean;

import java.util.List;

public class BottomShareMenuAdapter extends RecyclerView.Adapter<BottomShareMenuAdapter.BottomShareMenuVh> {

    private Context mContext;
    private List<RvBottomShareMenuBean> mDatas;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener OnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    /**
     * data must not be null, because getItemCount reads its size.
     */
    public BottomShareMenuAdapter(Context mContext, List<RvBottomShareMenuBean> data) {
        this.mContext = mContext;
        this.mDatas = data;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @NonNull
    @Override
    public BottomShareMenuVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.dialog_rv_bottom_share_menu_layout, parent, false);
        return new BottomShareMenuVh(view);
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull BottomShareMenuVh holder, int position) {
        // Declared final so the click handler captures the bean for this position.
        final RvBottomShareMenuBean bean = mDatas.get(position);
        holder.tvItem.setText(bean.getName());
        holder.ivShare.setBackground(bean.getDrawable());
        // The listener is checked at bind time. One set after items are bound takes effect only
        // when those items are bound again, and without a listener items get no click handler.
        if (OnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener.onItemClick(bean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class BottomShareMenuVh extends RecyclerView.ViewHolder {

        TextView tvItem;
        ImageView ivShare;

        public BottomShareMenuVh(View itemView) {
            super(itemView);

            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
            ivShare = (ImageView) itemView.findViewById(R.id.iv_share);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RvBottomShareMenuBean bean);
    }


}
