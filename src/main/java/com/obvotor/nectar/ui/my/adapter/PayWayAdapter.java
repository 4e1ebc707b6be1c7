/*
 * Lists payment methods with single-choice selection, keeping each bean's open flag in step with
 * mSelectedPos. The constructor takes the last open bean as the starting selection. A tap on a
 * row's selector clears open on the previous selection, sets it on the tapped row and redraws the
 * whole list. Because the list is held by reference, the caller sees the open flags change.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RvPayWayBean;

import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter<PayWayAdapter.PayWayVh> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<RvPayWayBean> mDatas;
    /**
     * Index of the selected bean; it stays 0 if no bean is open at construction.
     */
    private int mSelectedPos = 0;


    public PayWayAdapter(Context context , List<RvPayWayBean> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);

        // If several beans are open, the last one wins: open flags at 1 and 3 give 3. The earlier
        // beans keep their flag, because a tap clears only the bean at mSelectedPos.
        for(int i=0;i<datas.size();i++){
            if(datas.get(i).isOpen()){
                mSelectedPos = i;
            }
        }
    }

    @NonNull
    @Override
    public PayWayAdapter.PayWayVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root =  mLayoutInflater.inflate( R.layout.co_my_rv_pay_way_layout, parent, false );
        PayWayAdapter.PayWayVh vh = new PayWayAdapter.PayWayVh(root);
        return vh;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(@NonNull PayWayAdapter.PayWayVh holder, final int position) {
        RvPayWayBean rvPayWayBean = mDatas.get(position);
        holder.ivPayIcon.setBackground(rvPayWayBean.getIcResId());
        holder.tvPayName.setText(rvPayWayBean.getPayName());
        // The selected state comes from the bean's open flag, so the selector's look always
        // follows the data.
        holder.cbPay.setSelected(rvPayWayBean.isOpen());
        holder.cbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatas.get(mSelectedPos).setOpen(false);
                // position is fixed when the row is bound. notifyDataSetChanged rebinds every row,
                // which refreshes both the old and new selectors and gives each listener its
                // current position.
                mSelectedPos = position;
                mDatas.get(mSelectedPos).setOpen(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class PayWayVh extends RecyclerView.ViewHolder{


        /**
         * These fields are filled by ButterKnife.bind in the constructor and must stay non-private
         * so the binding can assign them.
         */
        @BindView(R.id.iv_pay_icon)
        ImageView ivPayIcon;
        @BindView(R.id.tv_pay_name)
        TextView tvPayName;
        @BindView(R.id.cb_pay)
        TextView cbPay;   //选中支付方式的控件

        public PayWayVh(View root){
            super(root);
            ButterKnife.bind(this, root);
        }
    }

}
