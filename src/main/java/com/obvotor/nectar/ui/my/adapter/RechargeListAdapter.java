/*
 * Renders recharge options through BaseQuickAdapter, one row per RechargeB. A checked option gets
 * the selected background and pink coin text. Every other option gets the unselected look.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RechargeB;

import java.util.List;

public class RechargeListAdapter extends BaseQuickAdapter<RechargeB, BaseViewHolder> {

    public RechargeListAdapter(List<RechargeB> data){
        super(R.layout.co_my_rv_recharge_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeB item) {
        // Both branches set the background and the coin color, so a recycled row keeps no
        // selection look from its previous item.
        if (item.isChecked()){
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_recharge_item_selected);
            helper.setTextColor(R.id.tv_yue_coin, ContextCompat.getColor(mContext, R.color.my_pink));
        } else{
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_recharge_item_unselect);
            helper.setTextColor(R.id.tv_yue_coin, ContextCompat.getColor(mContext, R.color.my_txt_2));
        }

        // The coin text is the coin count followed by the coin word, and the price is the currency
        // prefix followed by the money value.
        helper.setText(R.id.tv_yue_coin,item.getCoinNum() + mContext.getResources().getString(R.string.my_coin));
        helper.setText(R.id.tv_cny, mContext.getResources().getString(R.string.co_my_cny) + item.getMoney());
    }

}
