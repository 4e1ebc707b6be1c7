/*
 * Lists text options through BaseQuickAdapter. Checked items show a select mark, and every row
 * except the last has a divider.
 */
package com.obvotor.nectar.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RvSingleSelectBean;

import java.util.List;

public class SingleSelectAdapter extends BaseQuickAdapter<RvSingleSelectBean, BaseViewHolder> {
    public SingleSelectAdapter(List<RvSingleSelectBean> data){
        super(R.layout.co_my_rv_single_select_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RvSingleSelectBean item) {

        helper.setText(R.id.tv_title,item.getContent());

        // In BaseQuickAdapter, setGone(id, true) makes the view visible and false sets it to GONE,
        // so the mark shows only on checked items.
        if (item.isChecked()){
            helper.setGone(R.id.iv_select, true);
        } else{
            helper.setGone(R.id.iv_select, false);
        }

        // For example, with 3 items, the row at position 2 drops its divider.
        if (helper.getLayoutPosition() == getData().size() -1){
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
    }

}
