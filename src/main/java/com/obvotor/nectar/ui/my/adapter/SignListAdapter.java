/*
 * Draws one row per sign-in question through BaseQuickAdapter, showing the date, the question and
 * the yes and no option labels. The answer string chooses the style. An empty answer gets the
 * ring2 icon, grey question text and both options in the plain style. Otherwise the row gets the
 * ring1 icon, and one option is highlighted in pink according to how the answer compares with the
 * yes label.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetSignQueBean;

public class SignListAdapter extends BaseQuickAdapter<GetSignQueBean, BaseViewHolder> {

    public SignListAdapter() {
        super(R.layout.item_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSignQueBean item) {
        helper.setText(R.id.tv_sign_time, item.getDate());
        helper.setText(R.id.tv_sign_question, item.getQues());
        helper.setText(R.id.tv_sign_list_yes, item.getAnsYes());
        helper.setText(R.id.tv_sign_list_no, item.getAnsNo());
        // TextUtils.isEmpty treats null and "" alike, so a missing answer also counts as
        // unanswered.
        if (TextUtils.isEmpty(item.getAnswer())) {
            // 未作答
            helper.setImageResource(R.id.iv_sign_list_ring, R.mipmap.ic_sign_list_ring2);
            // Each branch sets the ring, the question color and both options' color and
            // background, so a recycled row keeps nothing from its previous item.
            helper.setTextColor(R.id.tv_sign_question, ContextCompat.getColor(mContext, R.color.my_txt_4));
            helper.setTextColor(R.id.tv_sign_list_yes, ContextCompat.getColor(mContext, R.color.my_txt_8));
            helper.setBackgroundRes(R.id.tv_sign_list_yes, R.drawable.shape_sign_list_no);
            helper.setTextColor(R.id.tv_sign_list_no, ContextCompat.getColor(mContext, R.color.my_txt_8));
            helper.setBackgroundRes(R.id.tv_sign_list_no, R.drawable.shape_sign_list_no);
        } else {
            // 已作答
            helper.setImageResource(R.id.iv_sign_list_ring, R.mipmap.ic_sign_list_ring1);
            helper.setTextColor(R.id.tv_sign_question, ContextCompat.getColor(mContext, R.color.my_txt_2));
            // The answer is compared with the yes label's text, not with a code. Any answer that
            // differs from it, including one that matches neither label, highlights the no option.
            if (TextUtils.equals(item.getAnswer(), item.getAnsYes())) {
                // 答案为"是", 高亮"是"选项
                helper.setTextColor(R.id.tv_sign_list_yes, ContextCompat.getColor(mContext, R.color.my_pink));
                helper.setBackgroundRes(R.id.tv_sign_list_yes, R.drawable.shape_sign_list);
                helper.setTextColor(R.id.tv_sign_list_no, ContextCompat.getColor(mContext, R.color.my_txt_8));
                helper.setBackgroundRes(R.id.tv_sign_list_no, R.drawable.shape_sign_list_no);
            } else {
                // 答案为"否", 高亮"否"选项
                helper.setTextColor(R.id.tv_sign_list_yes, ContextCompat.getColor(mContext, R.color.my_txt_8));
                helper.setBackgroundRes(R.id.tv_sign_list_yes, R.drawable.shape_sign_list_no);
                helper.setTextColor(R.id.tv_sign_list_no, ContextCompat.getColor(mContext, R.color.my_pink));
                helper.setBackgroundRes(R.id.tv_sign_list_no, R.drawable.shape_sign_list);
            }
        }
    }
}
