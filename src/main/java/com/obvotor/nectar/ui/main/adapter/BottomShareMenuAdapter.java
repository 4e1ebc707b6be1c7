/*
 * Plain RecyclerView adapter for a share menu: each row shows a menu bean's name and drawable, and
 * a tap passes that bean to a registered listener. The list is kept by reference, so changes the
 * caller makes to it appear only after the adapter is notified. Click handlers are attached while
 * rows are bound, so the listener must be set before binding for taps to reach it.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RvBottomShareMenuBean;

import java.util.List;

public class BottomShareMenuAdapter extends RecyclerView.Adapter<BottomShareMenuAdapter.BottomShareMenuVh>  {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<RvBottomShareMenuBean> mDatas;

    /**
     * Rows that are already bound keep the handler they got at bind time; setting the listener
     * later affects only rows bound afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        OnItemClickListener = onItemClickListener;
    }

    /**
     * This field has the same name as the interface type, so inside this class OnItemClickListener
     * in an expression refers to the field.
     */
    private OnItemClickListener OnItemClickListener;
    public BottomShareMenuAdapter(Context context, List<RvBottomShareMenuBean> list) {
        mContext = context;
        mDatas = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BottomShareMenuVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.dialog_rv_bottom_share_menu_layout, parent, false);
        return new BottomShareMenuVh(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull BottomShareMenuVh holder, int position) {
        // Declared final so the anonymous click handler below can capture this row's bean.
        final RvBottomShareMenuBean bean = mDatas.get(position);
        holder.tvItem.setText(bean.getName());
        // setBackground needs API 16, which is why the NewApi lint warning is suppressed on this
        // method.
        holder.ivShare.setBackground(bean.getDrawable());

        // No click handler is attached while the listener is null.
        if (OnItemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener.onItemClick(bean);
                }
            });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class BottomShareMenuVh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.iv_share)
        ImageView ivShare;


        public BottomShareMenuVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RvBottomShareMenuBean bean);
    }
}
