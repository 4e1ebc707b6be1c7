/*
 * Shows a list of entries, each an icon resource plus a name, using the item_my_table layout. The
 * list is passed in at construction.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.TableB;

import java.util.List;

public class MyTableAdapter extends BaseQuickAdapter<TableB, BaseViewHolder> {


    public MyTableAdapter(@Nullable List<TableB> data) {
        super(R.layout.item_my_table, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TableB item) {
        // getImg must return a drawable resource id, because the value goes straight to
        // setImageResource.
        helper.setImageResource(R.id.iv_my, item.getImg());
        helper.setText(R.id.tv_my, item.getName());
    }
}
