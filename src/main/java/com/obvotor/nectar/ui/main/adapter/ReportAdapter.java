/*
 * Single-select list of report reasons; each row shows the reason text, with a checked or
 * unchecked background picked from the bean's flag. The list is passed in at construction, so
 * whoever toggles the flags must refresh the adapter before the mark changes.
 */
package com.obvotor.nectar.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RvSingleSelectBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<RvSingleSelectBean, BaseViewHolder>{

    public ReportAdapter(List<RvSingleSelectBean> data) {
        super(R.layout.co_main_rv_report_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RvSingleSelectBean item) {
        helper.setText(R.id.tv_title, item.getContent());
        // Both branches set a background, so a recycled row does not keep the previous row's mark.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_select, R.mipmap.ic_recharge_cb_selected);
        } else {
            helper.setBackgroundRes(R.id.tv_select, R.mipmap.ic_recharge_cb_unselect);
        }
    }
}
