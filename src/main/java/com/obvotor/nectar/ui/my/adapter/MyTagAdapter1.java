/*
 * A FlowLayout TagAdapter over SysLoveTypeBean items that keeps the Context passed in alongside
 * the list given to the base class.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.content.Context;
import android.view.View;

import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyTagAdapter1 extends TagAdapter<SysLoveTypeBean> {
    private Context mContext;

    public MyTagAdapter1(List<SysLoveTypeBean> datas, Context context) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, SysLoveTypeBean o) {
        return null;
    }
}
